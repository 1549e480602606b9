/*
 * Push message constants: the broadcast action, type codes held as strings, category tags, and the
 * text shown to the user for each kind. Many type codes repeat the same value under different
 * names. A received code alone therefore does not tell which of those names was meant.
 */
package com.teldalin.meipei.constant;

public class PushConstants {
	/**
	 * The intent action string for push broadcasts, placed in the app's package namespace.
	 */
	public static final String BROADCAST_PUSH_MESSAGE				=				"com.teldalin.meipei.push_msg";

	/**
	 * RECHARGE and PUSH_TYPE_TOPIC_PRAISE both equal "1", so equals() on a received type matches
	 * both of them.
	 */
	public static final String RECHARGE								=						"1";
	public static final String PUSH_TYPE_TOPIC_PRAISE				=						"1";
	public static final String PUSH_TYPE_TOPIC_REPLY				=						"2";
	public static final String PUSH_TYPE_TOPIC_COMMENT_REPLY		=						"3";
	public static final String GET_MIND								=						"4";
	public static final String PUSH_TYPE_TOPIC_AT					=						"5";
	/**
	 * FINNISH_TASK and PUSH_TYPE_TOPIC_HONEY share "6", just as WHITDRAW and PUSH_TYPE_TOPIC_BLESS
	 * share "7".
	 */
	public static final String FINNISH_TASK							=						"6";
	public static final String PUSH_TYPE_TOPIC_HONEY				=						"6";
	public static final String WHITDRAW								=						"7";
	public static final String PUSH_TYPE_TOPIC_BLESS				=						"7";
	public static final String WHITDRAW_ERROR						=						"8";
	public static final String BUG_GOOD							    =						"9";
	/**
	 * This is listed after "9" but its value is "5", the same as PUSH_TYPE_TOPIC_AT.
	 * PUSH_TYPE_TASK likewise repeats the "4" of GET_MIND.
	 */
	public static final String FINNISH_TASK_PAY						=						"5";
	public static final String PUSH_TYPE_TASK						=						"4";
	/**
	 * At "99", the secretary code is the highest value and stands well apart from the low-numbered
	 * range.
	 */
	public static final String PUSH_TYPE_XIAOMISHU					=						"99";

	/*推送 好友*/
	public static final String ADD_FRIEND							=						"10";
	/**
	 * FRIEND_REFUSE repeats the "10" of ADD_FRIEND. In this block GIVE_MIND "2" and
	 * GIVE_MIND_FRIEND "3" also repeat the topic reply codes above.
	 */
	public static final String FRIEND_REFUSE						=						"10";
	public static final String TOPIC_DELE							=						"11";
	public static final String GIVE_MIND							=						"2";
	public static final String GIVE_MIND_FRIEND						=						"3";
	public static final String REPROT								=						"12";
	/**
	 * REPROT and REFUSE_FRIEND are both "12". HONEY_SET "16" also equals ADDED_FRIEND below.
	 */
	public static final String REFUSE_FRIEND						=						"12";
	public static final String HONEY_SET							=						"16";
	public static final String HONEY_CANCLE							=						"17";

	/*社团推送 */
	public static final String CLUB_APPLYFOR						=						"13";
	/**
	 * The club codes come in pairs: "13" for apply and appointment, "14" for recall and
	 * invitation. "15" for removal is shared with DELETE_FRIEND.
	 */
	public static final String CLUB_APPOINTMENT						=                       "13";
	public static final String CLUB_RECALLFTZ						=						"14";
	public static final String CLUB_INVITATION						=						"14";
	public static final String CLUB_REMOVEUSER						=						"15";
	/*添加好友通知*/
	public static final String AGREEN_FRIEND						=						"11";
	/**
	 * ADDED_FRIEND "16" and DELETE_FRIEND "15" reuse values from the honey and club groups, and
	 * AGREEN_FRIEND "11" repeats TOPIC_DELE.
	 */
	public static final String ADDED_FRIEND						    =						"16";
	public static final String DELETE_FRIEND					    =						"15";
	/* 话题推荐通知  推荐指定 */
	public static final String XMS									=						"XMS";
	/* 任务通知  推荐指定*/
	public static final String TASK									=						"TASK";
	/* 社团 */
	public static final String CLUB									=						"CLUB";
	/* 好友 */
	public static final String FRIEND								=						"FRIEND";
	/* 话题 */
	public static final String TOPIC								=						"TOPIC";
	/* 提现成功 */
	public static final String WHITDRAW_TIPS						=						"提现成功";
	/* 提现失败 */
	public static final String WHITDRAW_ERROR_TIPS					=						"提现失败";
	/* 充值 */
	public static final String RECHARGE_TIPS						=						"充值";
	/* 送出心意 */
	public static final String GIVE_MIND_TIPS						=						"你送了聊天或话题的心意";
	/* 好友验证心意 */
	public static final String GIVE_MIND_FRIEND_TIPS				=						"收到来自好友验证的心意";
	/* 话题被删除提醒 */
	public static final String TOPIC_DELE_TIPS						=						"话题被删除提醒";
	/* 举报被处理提醒 */
	public static final String REPROT_TIPS		=						"举报被处理提醒";
	/* 消息内容 */
	/* 1话题点赞 */
	public static final String PUSH_TYPE_TOPIC_PRAISE_STRING		=						"你的话题被点赞啦！赶紧去看一下吧";
	/* 2话题回复 */
	public static final String PUSH_TYPE_TOPIC_REPLY_STRING			=					    "有人评论了你的话题，点击查看详情！";
	/*评论回复*/
	public static final String PUSH_TYPE_TOPIC_COMMENT_REPLY_STRING=					    "有人回复了你的评论，点击查看详情！";
	/*收到心意 */
	public static final String GET_MIND_STRING						=						"你收到了心意！赶紧去看一下吧";
	/*有人@了你 */
	public static final String PUSH_TYPE_TOPIC_AT_STRING					=						"有人在话题中@了你，点击查看详情";
	/*完成任务 */
	public static final String PUSH_TYPE_TASK_STRING=					    				"你的任务被人完成啦！赶紧去看一下吧";
	/*任务完成 */
	public static final String FINNISH_TASK_STRING_PAY	=						"你完成了一个任务";
	/**
	 * This is paired with FINNISH_TASK_STRING_PAY: one text is for the user who completed a task,
	 * and this one is for the user whose task was completed.
	 */
	public static final String FINNISH_TASK_STRING		=						"你的任务被完成了";

	/*别人为你表白/祝福 */
	public static final String PUSH_TYPE_TOPIC_BLESS_STRING		=						"有人为你表白/祝福了";
	/**
	 * Unlike the first bless text, this one starts with a verb and has no subject. It reads as a
	 * sentence only once a name is placed in front of it.
	 */
	public static final String PUSH_TYPE_TOPIC_BLESS_STRING2	=						"为你表白/祝福了，点击查看详情";
	/*闺蜜发布新话题*/
	public static final String PUSH_TYPE_TOPIC_HONEY_STRING		=						"你的闺蜜发布了新话题";
	/*收到好友申请*/
	public static final String ADD_FRIEND_STRING				=			        	"你收到了新的好友请求";
	/*好友别删除*/
	public static final String DELETE_FRIEND_STRING				=			        	"有人把你删除了";
	/*拒绝好友申请*/
	public static final String FRIEND_REFUSE_STRING				=			        	"拒绝了你的好友请求";
	/**
	 * FRIEND_REFUSE_STRING also has no subject, while this text names "someone" and stands on its
	 * own. AGREEN_FRIEND_STRING and ADDED_FRIEND_STRING below show exactly the same text.
	 */
	public static final String REFUSE_FRIEND_STRING				=			        	"有人拒绝你的好友请求";
	/*好友同意申请*/
	public static final String AGREEN_FRIEND_STRING				=			        	"你有新的好友";
	/*新增好友*/
	public static final String ADDED_FRIEND_STRING				=			        	"你有新的好友";

	/*你被设为闺蜜了*/
	public static final String HONEY_SET_STRING				=			        	"你被设为男闺蜜了";
	/*你被取消闺蜜了*/
	public static final String HONEY_CANCLE_STRING		=			        		"你被取消闺蜜了";


	/* 社团*/
	/* 移出社团 */
	public static final String CLUB_REMOVEUSER_STRING	=			        		"你已被移出社团";
	/* 被任命 为副团职务*/
	public static final String CLUB_APPOINTMENT_STRING	=			        		"你已被任命为社团团的副团长";
	/* 被取消副团职务*/
	public static final String CLUB_RECALLFTZ_STRING	=			         		"你已被取消副团长职位";

	/* 购买商品 */
	public static final String BUG_GOOD_TIPS		=						"购买商品";
}
