/*
 * Thin debug-level wrappers over android.util.Log; the one-argument form tags with TAG, and
 * debugLog behaves exactly like debug(tag, msg).
 */
package com.brinero.framework.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class XLog {
    public static final String TAG = "XLog";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debugLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
