/*
 * Base for replies whose code is text, so success is checked with "200".equals(code), not ==.
 */
package com.zalvilor.meipei.model;

/**
 * 以文字 code 作答的返回：code 为 "200" 时成功，message 为提示，data 为内容
 */
public class DataResponse<T> {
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
