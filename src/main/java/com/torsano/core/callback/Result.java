package com.torsano.core.callback;

/** An SDK request's outcome: type 1 success, 2 failed (APIHelper.handleCallback), 3 not initialised (checkIsInit). */
public class Result<T> {
    public final int type;
    public final String message;
    public final T data;

    public Result(int type, String message, T data) {
        this.type = type;
        this.message = message;
        this.data = data;
    }

    /** A request that failed before any answer, e.g. "Network Error". */
    public Result(String message) {
        this(2, message, null);
    }
}
