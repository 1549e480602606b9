/*
 * Shared code and message fields of every reply class below; code 200 marks success and message is
 * the text shown to the user.
 */
package com.zalvilor.meipei.http;

/**
 * 接口返回的公共部分：code 为 200 时成功，message 为提示信息
 */
public class BaseResponse {
	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
