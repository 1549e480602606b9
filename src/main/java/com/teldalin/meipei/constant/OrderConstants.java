/*
 * Order screen codes 1 to 5, one for each entry in the list comment and in the same order.
 */
package com.teldalin.meipei.constant;

public class OrderConstants {
	/*1=买 2=卖 3=IWANT 4=交易明细  5=任务提醒*/
	public static final int CHECK_OUT					=			1;
	public static final int PUB_TASK			        =			2;
	public static final int I_WANT						=			3;
	public static final int COMPLETE_TASK				=			4;
	public static final int TASK_REMIND					=			5;


}
