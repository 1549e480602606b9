/*
 * Stand-in for the ShareSDK sharing service: names the Sina Weibo platform. No network.
 */
package cn.sharesdk.sina.weibo;

/**
 * The Sina Weibo platform; ShareSDK.getPlatform(NAME) gives it.
 */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
