package com.zalvilor.meipei.http;

/**
 * code 为字符串（"200" 为成功）的返回，data 为 T
 */
public class CodeResponse<T> {
	private String code;
	private String message;
	private T data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}
