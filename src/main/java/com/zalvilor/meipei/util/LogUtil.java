/*
 * Wraps android.util.Log at three levels: debug writes DEBUG, log writes INFO and print writes
 * VERBOSE. Each uses the meipei tag when only a message is given.
 */
package com.zalvilor.meipei.util;

import android.util.Log;

/**
 * 调试日志，写到 Logcat；只传内容时用默认标签
 */
public class LogUtil {
	private static final String TAG = "meipei";

	public static void debug(String msg) {
		debug(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		// String.valueOf turns a null message into the text null before it reaches Log.
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	/** 记录一个文件路径 */
	public static void logPath(String path) {
		log("path", path);
	}

	public static void print(String msg) {
		print(TAG, msg);
	}

	public static void print(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}
}
