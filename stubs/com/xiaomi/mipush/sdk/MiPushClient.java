/*
 * Stand-in for the Xiaomi push service: registering does nothing, no pushes arrive. No network.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Registers the app for pushes.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
