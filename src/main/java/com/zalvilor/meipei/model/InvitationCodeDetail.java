package com.zalvilor.meipei.model;

/**
 * 领取邀请码的返回：code 为 "200" 时领取成功，message 为提示信息
 */
public class InvitationCodeDetail {

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
