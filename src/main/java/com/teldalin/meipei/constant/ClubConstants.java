/*
 * Integer codes for club features: permission flags, member roles, page modes, request kinds and
 * server error codes. The groups reuse the same small values, so a code only has meaning within
 * its own group.
 */
package com.teldalin.meipei.constant;

public class ClubConstants {
	/**
	 * YES is 0 and NO is 1, the reverse of the usual boolean-to-int order. NOCLUB is -1, so it
	 * sits outside both.
	 */
	public static final int YES 					= 0;// 可以
	public static final int NO 						= 1;// 不可以
	public static final int NOCLUB 					= -1;//没有社团

	/**
	 * TY shares 0 with YES, CLUB_MY and APPLYFOR. The role codes rise with rank, from vice leader
	 * 1 to leader 2.
	 */
	public static final int	TY 						= 0;// 同意
	public static final int	FTZ						= 1;// 副团长
	public static final int	TZ   					= 2;// 团长

	/**
	 * The page mode codes count down from create 2 to my 0.
	 */
	public static final int CLUB_CREATE 			= 2;
	public static final int CLUB_ABOUT 				= 1;
	public static final int CLUB_MY 				= 0;
	/* 0=申请 1=邀请 */
	public static final int APPLYFOR				= 0;
	public static final int INVITATION				= 1;

	/* 错误码 */
	public static final int M_HAS_JOIN				= 3018;// 你已有社团
	public static final int M_HAS_DEAL				= 3015;// 已处理请求
	public static final int M_INTEGRAL				= 3014;// 积分不足
	public static final int M_AFFICHE_LENGTH		= 3013;// 请输入50字以内的公告
	public static final int M_SENSITIVE_WORDS		= 3012;// 敏感词
	public static final int M_NAME_REPEAT			= 3011;// 名字重复
	public static final int M_NAME_LENGTH			= 3010;// 名字长度1~5
	public static final int M_NO_HEADPIC			= 3009;// 无头像
	public static final int M_NOJOIN_CLUB			= 3008;// 不属于该社团
	public static final int M_CLUB_REMOVE			= 3016;// 社团移除
	public static final int M_NO_PREMISSIONS		= 3017;// 无权限
	public static final int M_FULL_COUNT			= 3019;// 超过上限
	public static final int M_HAS_COMUNITY			= 3020;// 已经有副团长
	public static final int M_NO_CLUB				= 3021;// 无社团
	public static final int M_FTZ_FULL				= 3026;// 副团长满
	public static final int M_EXIT_CLUB				= 3027;// 请退出社团
	public static final int M_HAS_APPLYFOR			= 3032;// 已申请
	public static final int M_HAS_DAILYCHECK		= 3024;// 有签到
	public static final int M_HAS_INVITE			= 3025;// 已邀请
	/**
	 * M_NO_COMUNITY 3033 and M_NO_CLUB 3021 are separate codes even though their meanings are
	 * alike.
	 */
	public static final int M_NO_COMUNITY			= 3033;// 没有社团

}
