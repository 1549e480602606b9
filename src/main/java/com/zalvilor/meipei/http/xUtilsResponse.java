/*
 * Reply with untyped data, written through setData; no getter exists.
 */
package com.zalvilor.meipei.http;

/**
 * 任意 data 的返回，用来生成接口的 JSON
 */
public class xUtilsResponse extends BaseResponse {
	private Object data;

	public void setData(Object data) {
		this.data = data;
	}
}
