/*
 * Stand-in for the ShareSDK sharing service: hands out platforms whose share is reported as
 * cancelled; nothing is sent. No network.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Entry point of the sharing stand-in.
 */
public class ShareSDK {

    /** Nothing to set up without the service. */
    public static void initSDK(Context context) {
    }

    /** The platform of that name (e.g. QQ.NAME). */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
