/*
 * Generic envelope that holds a string status code, a description and a payload of type T in
 * public fields, which the accessors read and write without checks.
 */
package com.torsano.core.network.bean;

import java.io.Serializable;

/**
 * Serializing works only if the object in data is itself serializable; otherwise writing it throws
 * NotSerializableException.
 */
public class BaseResponse<T> implements Serializable {
    // 返回数据状态码
    public String code;

    // 状态描述
    public String desc;
    //返回数据
    public T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
