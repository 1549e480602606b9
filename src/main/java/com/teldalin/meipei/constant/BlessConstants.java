/*
 * Integer codes for bless types and three six-step groups for topics: durations in minutes,
 * amounts, and comment tiers. Each group's step number matches the suffix of its constant names.
 */
package com.teldalin.meipei.constant;

public class BlessConstants {
	/* 默认个人  */
	public static final int BLESS_TYPE_DEFAULT = 0;
	/* 话题  */
	public static final int BLESS_TYPE_TASK = 1;
	/* 会员  */
	public static final int BLESS_TYPE_MIND = 2;


	/* 话题 时间 分钟*/
	public static final int TOP_TYPE_TIME_1 = 10;
	/**
	 * The durations run 10, 25, 60, 150, 300 and 600 minutes, so step 6 lasts ten hours.
	 */
	public static final int TOP_TYPE_TIME_2 = 25;
	public static final int TOP_TYPE_TIME_3 = 60;
	public static final int TOP_TYPE_TIME_4 = 150;
	public static final int TOP_TYPE_TIME_5 = 300;
	public static final int TOP_TYPE_TIME_6 = 600;
	/* 话题 金额 */
	public static final int TOP_TYPE_MONEY_1 = 2;
	/**
	 * Each amount doubles the one before it: 2, 4, 8, 16, 32, 64.
	 */
	public static final int TOP_TYPE_MONEY_2 = 4;
	public static final int TOP_TYPE_MONEY_3 = 8;
	public static final int TOP_TYPE_MONEY_4 = 16;
	public static final int TOP_TYPE_MONEY_5 = 32;
	public static final int TOP_TYPE_MONEY_6 = 64;
	/* 话题 评论 */
	public static final int TOP_TYPE_1 = 1;
	/**
	 * The comment tier codes equal their own suffix, from 1 to 6.
	 */
	public static final int TOP_TYPE_2 = 2;
	public static final int TOP_TYPE_3 = 3;
	public static final int TOP_TYPE_4 = 4;
	public static final int TOP_TYPE_5 = 5;
	public static final int TOP_TYPE_6 = 6;



}
