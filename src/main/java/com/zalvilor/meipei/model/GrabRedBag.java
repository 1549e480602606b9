/*
 * Grab result with a text code. type is also text, so compare it with "1" and not with 1.
 */
package com.zalvilor.meipei.model;

/**
 * 抢红包的结果：data.type 为 1 红包已派完，2、3 抢到（去看红包详情）
 */
public class GrabRedBag {
	private String code;
	private String message;
	private DataEntity data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {
		private String type;

		public String getType() {
			return type;
		}
	}
}
