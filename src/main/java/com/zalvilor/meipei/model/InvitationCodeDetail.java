package com.zalvilor.meipei.model;

/**
 * 领取邀请码的结果：code 为 "200" 时领取成功，message 为提示；data 不用
 */
public class InvitationCodeDetail extends DataResponse<Object> {
}
