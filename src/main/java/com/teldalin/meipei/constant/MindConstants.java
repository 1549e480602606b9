/*
 * Action codes for the mind screen, where TYPE_TOPIC takes 0, below the 1-to-3 action range.
 */
package com.teldalin.meipei.constant;

public class MindConstants {
	/*1=查看聊天 2=添加好友 3=祝福*/
	public static final int TYPE_CHAT											=		1;
	public static final int TYPE_ADD_FRIEND										=		2;
	public static final int TYPE_BLESS											=		3;
	public static final int TYPE_TOPIC											=		0;




}
