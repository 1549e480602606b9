/*
 * Setting codes in two 0/1 pairs: speech norms for users, and a switch between voice and blocking
 * contact details.
 */
package com.teldalin.meipei.constant;

public class SettingsConstants {

	/* 0=普通用户 1=其规范 */
	public static final int NORMS_USER			=					0;
	public static final int NORMS_SPEECH		=					1;

	/* 0=普通用户 1=打开禁止连接联系方式设置 */
	public static final int VOICE				=					0;
	public static final int STAKE				=					1;
}
