/*
 * Stand-in for the Umeng analytics service: page and session events are dropped. No network.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Records page views and sessions; the stand-in keeps nothing.
 */
public class MobclickAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
