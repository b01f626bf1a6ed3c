/*
 * Generic wrapper for each API reply. status and errorCode report the outcome, msg carries the
 * text and data the typed payload. data has a getter but no setter, so only reflective
 * deserialisation fills it.
 */
package com.dorretor.framework.http.base;

/**
 * 接口返回的统一结构: {status, msg, data, errorCode}
 */
public class BaseResponse<T> {

    private String status;

    private String msg;

    private T data;

    private String errorCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * A null string field is printed inside the quotes as 'null'.
     */
    @Override
    public String toString() {
        return "BaseResponse{status='" + status + "', msg='" + msg + "', data=" + data + ", errorCode='" + errorCode + "'}";
    }
}
