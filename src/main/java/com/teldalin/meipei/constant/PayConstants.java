/*
 * Payment IDs, and the intent action string that announces a finished payment.
 */
package com.teldalin.meipei.constant;

public class PayConstants {
	/*微信申请的一个ID*/
	public static final String WX_APP_ID						=						"YOUR_WX_APP_ID";
	public static final String WX_MCH_ID						=						"YOUR_WX_MCH_ID";

	public static final String BROADCAST_PAY_FINISH_MESSAGE		=						"com.teldalin.meipei.pay_finish_msg";

}
