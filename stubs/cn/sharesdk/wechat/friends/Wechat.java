/*
 * Stand-in for the ShareSDK sharing service: names the WeChat friends platform. No network.
 */
package cn.sharesdk.wechat.friends;

/**
 * The WeChat friends platform; ShareSDK.getPlatform(NAME) gives it.
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
