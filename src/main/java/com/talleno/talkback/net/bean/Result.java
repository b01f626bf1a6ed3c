package com.talleno.talkback.net.bean;

/** A talkback request's outcome: code one of TalkBackRequestCallback's RESULT_CODE_*, with its message and data. */
public class Result<T> {
    public final int code;
    public final String msg;
    public final T data;

    public Result(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
