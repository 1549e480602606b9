package com.zalvilor.meipei.wxpay;

/**
 * 微信支付相关常量
 * 
 * 
 */
public class WxConstants {
	/** 在微信开放平台移动应用申请的APPID */
	public static final String APP_ID = "YOUR_WX_APP_ID";
	/**	微信下单时的商家id */
	public static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";
}
