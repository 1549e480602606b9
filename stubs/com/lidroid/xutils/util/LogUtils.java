/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): debug and error logs to Logcat.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xUtils";

    public static void d(String msg) {
        // Always logs under the fixed tag xUtils, whereas xUtils' own LogUtils builds its tag from
        // the calling class and method.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
