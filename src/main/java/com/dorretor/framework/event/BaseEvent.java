package com.dorretor.framework.event;

/**
 * EventBus message of the module line, shaped like android.os.Message: what is the request state
 * (1 sent, 2 success, 3 failure), arg3 carries the result (read back as data), arg4 the failure
 * detail, requestTag names the screen that asked.
 */
public class BaseEvent<T, E> {

    private int what;
    private int arg1;
    private T arg3;
    private E arg4;
    private String code;
    private String message;
    private String requestTag;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public T getArg3() {
        return arg3;
    }

    public void setArg3(T arg3) {
        this.arg3 = arg3;
    }

    public E getArg4() {
        return arg4;
    }

    public void setArg4(E arg4) {
        this.arg4 = arg4;
    }

    /**
     * The result carried in arg3.
     */
    public T getData() {
        return arg3;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    public String toString() {
        return "BaseEvent(what=" + what + ", arg1=" + arg1 + ", arg3=" + arg3 + ", arg4=" + arg4
                + ", code=" + code + ", message=" + message + ", requestTag=" + requestTag + ")";
    }
}
