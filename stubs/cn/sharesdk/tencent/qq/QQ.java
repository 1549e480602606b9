/*
 * Stand-in for the ShareSDK sharing service: names the QQ platform. No network.
 */
package cn.sharesdk.tencent.qq;

/**
 * The QQ platform; ShareSDK.getPlatform(NAME) gives it.
 */
public class QQ {

    public static final String NAME = "QQ";
}
