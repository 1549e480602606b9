/*
 * Mall mode codes: normal 0 and chat 1, followed by the comment levels 2 and 3 in the same count.
 */
package com.teldalin.meipei.constant;

public class MallConstants {
	public static final int NOMAL_MALL											=		0;
	public static final int CHAT_MAlL											=		1;

	public static final int MALL_DETAILS_COMMENT								=		2;
	public static final int MALL_DETAILS_TWO_COMMENT							=		3;
}
