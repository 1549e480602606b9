/*
 * Reply whose data is a list of strings; null when never set.
 */
package com.zalvilor.meipei.http;

import java.util.List;

/**
 * data 为字符串数组的返回
 */
public class StringsResponse extends BaseResponse {
	private List<String> data;

	public List<String> getData() {
		return data;
	}
}
