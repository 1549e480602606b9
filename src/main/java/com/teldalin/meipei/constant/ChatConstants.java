/*
 * Constants for the secretary chat account. They hold its display name, icon key, production and
 * test user IDs, a login index and the chat tag string.
 */
package com.teldalin.meipei.constant;

public class ChatConstants {

	/*ngm小秘书聊天*/
	public static final String CHAT_NGM_XMS					= "小秘书";
	public static final String CHAT_NGM_XMS_ICON			= "138d9b86-ccfd-4cc9-bcf6-7d62e7b70a14";
	public static final String CHAT_NGM_XMS_UID				= "100000949800";
	public static final String CHAT_NGM_XMS_UID_TEST		= "100000008100";
	public static final int CHAT_NGM_LOGIN_INDEX			= 5;

	public static final String CHAT_NGM = "ngm";

}
