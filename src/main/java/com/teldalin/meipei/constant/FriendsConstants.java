/*
 * Integer codes for friend features: page kinds, action menu items, report or delete choices, and
 * message kinds.
 */
package com.teldalin.meipei.constant;

public class FriendsConstants {
	public static final int FRIEND_LIST					=	2;
	public static final int FRIEND_CHAT					=	3;

	/*0=邀请 2=亲密度设置 3=私聊 4=祝福*/
	public static final int FRIEND_INVITE				=	0;
	public static final int FRIEND_AT					=	1;// 2集中 1被 0单人
	/**
	 * FRIEND_SET_HONEY and FRIEND_LIST both equal 2, and FRIEND_INVITE and FRIEND_REPORT both
	 * equal 0. These codes are only distinct within their group.
	 */
	public static final int FRIEND_SET_HONEY			=	2;
	public static final int FRIEND_BLESS				=	4;

	/*0=举报 1=删除好友*/
	public static final int FRIEND_REPORT				=	0;
	public static final int FRIEND_DELE					=	1;

	/* 1=文本 2=语音 */
	public static final int FRIEND_KIND_TEXT			=	1;
	public static final int FRIEND_KIND_VOICE			=	2;

}
