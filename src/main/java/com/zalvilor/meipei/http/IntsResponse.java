/*
 * Reply whose data is a list of integers; null when never set.
 */
package com.zalvilor.meipei.http;

import java.util.List;

/**
 * data 为整数数组的返回
 */
public class IntsResponse extends BaseResponse {
	private List<Integer> data;

	public List<Integer> getData() {
		return data;
	}
}
