/*
 * Reply whose data is one integer; it stays 0 when never set.
 */
package com.zalvilor.meipei.http;

/**
 * data 为整数的返回
 */
public class IntResponse extends BaseResponse {
	private int data;

	public int getData() {
		return data;
	}
}
