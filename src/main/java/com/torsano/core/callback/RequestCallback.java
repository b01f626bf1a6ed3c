package com.torsano.core.callback;

/** Receives the outcome of an SDK request (TalleNoSDK.refreshInfo), on the main thread. */
public interface RequestCallback<T> {
    void onResult(Result<T> result);
}
