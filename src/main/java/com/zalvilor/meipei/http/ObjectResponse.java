/*
 * Reply with a single data object of type T; raw-typed callers cast getData().
 */
package com.zalvilor.meipei.http;

/**
 * data 为单个对象的返回
 */
public class ObjectResponse<T> extends BaseResponse {
	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
