/*
 * Integer type codes for love wall screens and for the mind screen.
 */
package com.teldalin.meipei.constant;

public class LoveWallConstants {
	/* 1=排名  2=邀请码 */
	public static final int TYPE_RANKING					=				1;
	public static final int TYPE_INVITE_CODE				=				2;
	public static final int TYPE_LV_UP						=				3;
	public static final int TYPE_APP						=				4;
	/**
	 * Several codes share a value, so one switch cannot hold both names of a pair as case labels.
	 * TYPE_APP and TYPE_SET_HONEY are 4, TYPE_LV_UP and TYPE_ACTION are 3, TYPE_GOODS and
	 * TYPE_CANCLE_HONEY are 5, and TYPE_DRAW and TYPE_FINISH_TASK are 6.
	 */
	public static final int TYPE_SET_HONEY					=				4;
	public static final int TYPE_ACTION					    =			    3;
	public static final int TYPE_GOODS						=				5;
	public static final int TYPE_CANCLE_HONEY				=				5;

	public static final int TYPE_DRAW						=				6;
	public static final int TYPE_FINISH_TASK				=				6;

	/* 心意界面  话题是1*/
	public static final int TYPE_MIND						=				1;
	public static final int TYPE_WEB						=				2;
}
