/*
 * Reply whose data is a list of T; data is also reachable as a public field.
 */
package com.zalvilor.meipei.http;

import java.util.List;

/**
 * data 为对象列表的返回
 */
public class ListResponse<T> extends BaseResponse {
	public List<T> data;

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}
}
