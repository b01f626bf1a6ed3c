/*
 * Generic wrapper for a server reply that holds a code, a description and a typed data payload.
 * The getters turn a null or empty code or desc into an empty string. isSuccess counts only the
 * exact code "200" as success.
 */
package com.talleno.talkback.net.bean;

import android.text.TextUtils;

public class BaseResponse<T> extends BaseModel {

	private String code;
	private String desc;

	private T data;

	public String getCode() {
		if (TextUtils.isEmpty(code)) {
			code = "";
		}
		return code;
	}

	public T getData() {
		return data;
	}

	public String getDesc() {
		if (TextUtils.isEmpty(desc)) {
			desc = "";
		}
		return desc;
	}


	public boolean isSuccess() {
		return code != null && code.equals("200");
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

	@Override
	public String toString() {
		return "BaseResponse{" +
				"data=" + data +
				", code='" + code + '\'' +
				", desc='" + desc + '\'' +
				'}';
	}
}
