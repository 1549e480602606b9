/*
 * Stand-in for the ShareSDK sharing service: names the WeChat moments platform. No network.
 */
package cn.sharesdk.wechat.moments;

/**
 * The WeChat moments platform; ShareSDK.getPlatform(NAME) gives it.
 */
public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
