/*
 * Topic codes: content kinds, image counts from one to nine, detail menu actions, feed tabs,
 * notice types held as strings, and comment levels.
 */
package com.teldalin.meipei.constant;

public class TopicConstants {
	/*1=文本 2=图片 3=语音 4=视频*/
	public static final int TOPIC_KIND_TEXT						 =							1;
	public static final int TOPIC_KIND_PIC						 =							2;
	public static final int TOPIC_KIND_VOICE					 =							3;
	public static final int TOPIC_KIND_VIDEO					 =							4;

	/**
	 * Each image count constant equals its own suffix, so TOPIC_IMAGE_SUM_4 is 4, and nine is the
	 * largest count defined.
	 */
	public static final int TOPIC_IMAGE_SUM_1					 =							1;
	public static final int TOPIC_IMAGE_SUM_2					 =							2;
	public static final int TOPIC_IMAGE_SUM_3					 =							3;
	public static final int TOPIC_IMAGE_SUM_4					 =							4;
	public static final int TOPIC_IMAGE_SUM_5					 =							5;
	public static final int TOPIC_IMAGE_SUM_6					 =							6;
	public static final int TOPIC_IMAGE_SUM_7					 =							7;
	public static final int TOPIC_IMAGE_SUM_8					 =							8;
	public static final int TOPIC_IMAGE_SUM_9					 =							9;

	/*0=关注 1=举报  2=分享  3=删除*/
	public static final int TOPIC_DETAILS_ATTENT				 =							0;
	/**
	 * The detail actions use the same values 0 to 3 as the feed tabs below, so you must know which
	 * group a value comes from before you read it.
	 */
	public static final int	TOPIC_DETAILS_REPORT			     =							1;
	public static final int TOPIC_DETAILS_SHARE				     =							2;
	public static final int TOPIC_DETAILS_DELE				     =							3;

	/*0=热门  1=附近  2=好友  3=关注  4=我的  5=聊天 专区*/
	public static final int HOT_TOPIC							 =							0;
	/**
	 * The feed tab codes are zero-based and contiguous from 0 to 5, so they line up with the
	 * positions of a six-entry list.
	 */
	public static final int NEARBY_TOPIC						 =							1;
	public static final int FRIEND_TOPIC						 =							2;
	public static final int ATTENT_TOPIC						 =							3;
	public static final int MY_TOPIC							 =							4;
	public static final int CHAT_TOPIC						     =							5;

	/*消息类型 1=点赞消息  2回复消息  3=评价回复消息 4=完成任务通知*/
	public static final String TOPIC_NOTICE_TYPE_PRAISE																		=						"1";
	/**
	 * Notice types are String values, so matching them needs equals() rather than ==, which
	 * compares references. "1" to "3" equal the topic push codes in PushConstants, and "4" equals
	 * PUSH_TYPE_TASK.
	 */
	public static final String TOPIC_NOTICE_TYPE_REPLY		 																=						"2";
	public static final String TOPIC_NOTICE_TYPE_COMMENT																	=						"3";
	public static final String TOPIC_NOTICE_TYPE_TASK																		=						"4";

	/*评论 二级评论*/
	public static final int TOPIC_DETAILS_COMMENT																			=						0;
	/**
	 * Here the comment levels are 0 and 1, whereas MallConstants numbers the same two levels 2 and
	 * 3.
	 */
	public static final int TOPIC_DETAILS_TWO_COMMENT																		=						1;
}
