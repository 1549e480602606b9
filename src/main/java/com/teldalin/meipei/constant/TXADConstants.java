/*
 * Identifiers for the ad SDK: one app ID plus two placement IDs, one for a banner and one for a
 * native express view.
 */
package com.teldalin.meipei.constant;

public class TXADConstants {
	/*ID */
	public static final String APPID									=				"YOUR_TX_AD_APP_ID";
	/*scroll br 信息流banner */
	public static final String BannerPosID_Circle						=				"YOUR_BANNER_POS_ID";
	/*信息流area 信息流小view */
	public static final String NativeExpressPosID_Circle				=				"YOUR_NATIVE_EXPRESS_POS_ID";
}
