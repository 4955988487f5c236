/*
 * Adapts a string stream observer so that subclass hooks run under the logging MDC of the thread
 * that built it. Each final callback installs that captured map, calls its doOn hook, logs and
 * rethrows any throwable, and then clears the MDC. onError and onCompleted also complete a shared
 * future that await blocks on.
 */
package com.dingtalk.baymax.framework.sdk.mercury.remoting.stream;

import com.dingtalk.baymax.framework.sdk.mercury.model.StreamObserver;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public abstract class BaseStreamObserver implements StreamObserver<String> {

    private static final Logger log = LoggerFactory.getLogger(BaseStreamObserver.class);
    /**
     * Only the first terminal callback settles this future, and later ones leave it unchanged.
     */
    private final CompletableFuture<String> future = new CompletableFuture<>();
    // MDC context of the creating thread, restored on each callback
    private final Map<String, String> context = MDC.getCopyOfContextMap();

    public BaseStreamObserver() {

    }

    public abstract void doOnNext(String data);

    public abstract void doOnError(Throwable t);

    public abstract void doOnCompleted();

    @Override
    public final void onNext(String data) {
        try {
            MDC.setContextMap(context);
            this.doOnNext(data);
        } catch (Throwable e) {
            log.error("BaseStreamObserver onNext error. the data={}.the error={}", data, e.getMessage(), e);
            throw e;
        } finally {
            // Clears the whole MDC of the calling thread rather than restoring what it held
            // before.
            MDC.clear();
        }
    }

    @Override
    public final void onError(Throwable t) {
        try {
            MDC.setContextMap(context);
            this.doOnError(t);
        } catch (Throwable e) {
            log.error("BaseStreamObserver onError error. the error={}", e.getMessage(), e);
            throw e;
        } finally {
            MDC.clear();
            // This sits in finally, so the future settles and await returns even when doOnError
            // throws.
            future.completeExceptionally(t);
        }
    }

    @Override
    public final void onCompleted() {
        try {
            MDC.setContextMap(context);
            this.doOnCompleted();
        } catch (Throwable e) {
            log.error("BaseStreamObserver onCompleted error. the error={}", e.getMessage(), e);
            throw e;
        } finally {
            MDC.clear();
            future.complete(null);
        }
    }

    @Deprecated
    public final void await(Long timeout, TimeUnit timeUnit) throws ExecutionException, InterruptedException, TimeoutException {
        // Waits for onCompleted or onError. An error surfaces as an ExecutionException wrapping t,
        // and no terminal call within the timeout gives a TimeoutException.
        future.get(timeout, timeUnit);
    }
}
