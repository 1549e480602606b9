/*
 * Gathers message-related constants: read states, send statuses, chat message type codes,
 * contact-request flags, blacklist markers, server result codes, a contact limit and broadcast
 * action strings. Every member is a static final primitive or string, so each is a compile-time
 * constant copied into every class that uses it. Changing a value therefore needs those classes to
 * be recompiled.
 */
package com.zalvilor.meipei.model;

/**
 * 消息常量使用此类表达
 */
public class MsgConfigs {

	// 当前SDK版本号
	public static final String SDK_VERSION = "1.1.6";
	
	// 未读
	public static final int STATE_UNREAD = 1;
	// 已读
	public static final int STATE_READED = 2;
	// 未读的已读回执
	public static final int STATE_UNREAD_RECEIVED = 4;
	// 已读的已读回执
	public static final int STATE_READ_RECEIVED = 5;

	// 状态：发送开始、中
	public static final int STATUS_SEND_START = 0;
	// 状态：显示发送成功
	public static final int STATUS_SEND_SUCCESS = 1;
	// 状态：显示发送失败
	public static final int STATUS_SEND_FAIL = 2;
	// 状态：显示已读回执
	public static final int STATUS_SEND_RECEIVERED = 3;

	/**
	 * TAG_OFFLINE and TAG_READED are lowercase string markers, separate from the int STATE_ and
	 * STATUS_ codes.
	 */
	public static final String TAG_OFFLINE = "offline";
	public static final String TAG_READED = "readed";

	// 能够聊天的文本类型
	// 文本
	public static final int TYPE_TEXT = 1;
	/**
	 * The type codes in this block are all distinct: 1 to 9 (6 is declared further down), 11 to
	 * 17, and 200; 10 is not used.
	 */
	public static final int TYPE_MIND_VALIDATE = 2;
	public static final int TYPE_VOICE_VALIDATE = 3;
	// 输入文字,未发之前的聊天消息  用于个人要跟别人聊天
	public static final int TYPE_INVITE = 4;
	// 输入文字,未发之前的聊天消息  用于个人二次要跟别人聊天
	public static final int TYPE_WANT = 5;
	// 邀请回复信息的类型
	public static final int TYPE_REPAY_INVITE = 7;
	// 任务类型
	public static final int TYPE_TASK = 8;
	public static final int TYPE_TOPIC_MIND = 9;
	// 语音
	public static final int TYPE_VOICE = 11;
	// 地理位置
	public static final int TYPE_LOCATION = 12;
	public static final int TYPE_TOPIC = 13;
	// 图像
	public static final int TYPE_IMAGE = 14;
	// 视频
	public static final int TYPE_VIDEO = 15;
	public static final int TYPE_CHAT_MIND = 16;
	public static final int TYPE_MESSAGE_VALIDATE = 17;
	public static final int TYPE_MESSAGE_CLUB = 200;
	/**
	 * Declared after the other type codes, but it fills the gap at 6 between TYPE_WANT and
	 * TYPE_REPAY_INVITE.
	 */
	public static final int TYPE_MY_TOPIC = 6;
	// 密聊申请
	public static final String TAG_ADD_CONTACT = "add";
	// 密聊同意
	public static final String TAG_ADD_AGREE = "agree";
	// 没有校验验证，成为direction=1方,不建立联系
	public static final int INVITE_ADD_NO_VALIDATION = 0;
	// 对方同意密聊
	public static final int INVITE_ADD_AGREE = 1;
	// 没有校验验证，成为direction=2方
	public static final int INVITE_ADD_NO_VALI_RECEIVED = 2;

	// 黑名单的常量
	public static final String BLACK_YES = "y"; // 是黑名单
	public static final String BLACK_NO = "n"; // 非黑名单

	//====================================================================================
	// 服务端的code常量
	//====================================================================================
	public static final int CODE_COMMON_NONE = 1000;
	/**
	 * Server codes run consecutively as ints from 1000 to 1005, so a code held as a string, as in
	 * GoodDetailComment, must be parsed before comparing.
	 */
	public static final int CODE_COMMON_FAILURE = 1001;
	public static final int CODE_COMMON_EXISTED = 1002;
	public static final int CODE_USER_NULL = 1003;
	public static final int CODE_USERNAME_NULL = 1004;
	public static final int CODE_PASSWORD_NULL = 1005;
	
	//====================================================================================
	// 业务上的常量
	//====================================================================================
	/** 最大联系人个数 */
	public static final int LIMIT_CONTACTS = 100;
	/** 通知回调监听 */
	public static final String BROADCAST_NEW_MESSAGE2 = "com.zalvilor.meipei.new_msg2";
	/** 通知回调监听 */
	public static final String BROADCAST_NEW_MESSAGE = "com.zalvilor.meipei.new_msg";
	/**
	 * Unlike the two broadcast actions above, this one does not use the com.zalvilor.meipei
	 * prefix.
	 */
	public static final String BROADCAST_ADD_USER_MESSAGE = "cn.bmob.add_user_msg";
}
