/*
 * Checks that BaseStreamObserver copies the MDC of the thread that constructs it and applies that
 * copy when its callbacks run on another thread. It also checks that await returns once the stream
 * completes and rethrows a stream error. The recording subclass appends each callback's data with
 * the traceId it sees, so one list shows both call order and context.
 */
package com.dingtalk.baymax.framework.sdk.mercury.remoting.stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.slf4j.MDC;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Job 8: the observer runs its callbacks under the creating thread's MDC, and await follows the
 * stream's end.
 */
class BaseStreamObserverTest {

    static class RecordingObserver extends BaseStreamObserver {
        final List<String> seen = new ArrayList<>();

        public void doOnNext(String data) {
            seen.add(data + "@" + MDC.get("traceId"));
        }

        public void doOnError(Throwable t) {
            seen.add("error@" + MDC.get("traceId"));
        }

        public void doOnCompleted() {
            seen.add("completed@" + MDC.get("traceId"));
        }
    }

    @Test
    void callbacksRunUnderTheCreatorsMdcAndAwaitReturnsAfterCompleted() throws Exception {
        // The traceId is set before construction and cleared right after, so a worker thread
        // seeing "t-1" can only get it from the copy the observer took.
        MDC.put("traceId", "t-1");
        RecordingObserver observer = new RecordingObserver();
        MDC.clear();
        Thread stream = new Thread(() -> {
            observer.onNext("a");
            observer.onCompleted();
        });
        stream.start();
        // Bounded to five seconds so a callback that never arrives makes the test fail instead of
        // hang.
        observer.await(5L, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("a@t-1", "completed@t-1"), observer.seen);
    }

    @Test
    void awaitThrowsTheStreamErrorAfterOnError() {
        RecordingObserver observer = new RecordingObserver();
        IllegalStateException error = new IllegalStateException("stream broke");
        new Thread(() -> observer.onError(error)).start();
        // The stream's error is expected to arrive wrapped in an ExecutionException whose cause is
        // the very same instance.
        ExecutionException thrown = assertThrows(ExecutionException.class, () -> observer.await(5L, TimeUnit.SECONDS));
        assertSame(error, thrown.getCause());
    }
}
