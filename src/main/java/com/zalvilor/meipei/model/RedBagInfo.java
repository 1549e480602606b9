/*
 * Same code, message and data shape as DataResponse, but declared separately, with data typed as
 * RedBagDataEntity.
 */
package com.zalvilor.meipei.model;

/**
 * 红包详情的返回：code 为 "200" 时 data 为红包
 */
public class RedBagInfo {

	private String code;
	private String message;
	private RedBagDataEntity data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public RedBagDataEntity getData() {
		return data;
	}
}
