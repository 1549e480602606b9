/*
 * Order type codes numbered 1 to 7 without gaps: task, mind, goods, recharge, red bag, then mind
 * split into topic and friend.
 */
package com.teldalin.meipei.constant;

public class MyOrderConstants {

	public static final	int ORDER_TYPE_TASK									=		1;
	public static final	int ORDER_TYPE_MIND									=		2;
	public static final	int ORDER_TYPE_GOOD									=		3;
	public static final	int ORDER_TYPE_RECHARGE								=		4;
	public static final	int ORDER_TYPE_REDBAG								=		5;
	public static final	int ORDER_TYPE_MIND_TOPIC							=		6;
	public static final	int ORDER_TYPE_MIND_FRIEND							=		7;

}
