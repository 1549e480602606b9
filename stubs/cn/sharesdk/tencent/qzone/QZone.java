/*
 * Stand-in for the ShareSDK sharing service: names the QQ Zone platform. No network.
 */
package cn.sharesdk.tencent.qzone;

/**
 * The QQ Zone platform; ShareSDK.getPlatform(NAME) gives it.
 */
public class QZone {

    public static final String NAME = "QZone";
}
