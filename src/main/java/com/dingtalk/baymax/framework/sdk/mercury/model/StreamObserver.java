/*
 * Callback interface for streamed values, with separate error and completion signals.
 */
package com.dingtalk.baymax.framework.sdk.mercury.model;

public interface StreamObserver<T> {
    void onNext(T value);

    void onError(Throwable t);

    void onCompleted();
}
