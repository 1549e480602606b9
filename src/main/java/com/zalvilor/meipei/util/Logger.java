/*
 * Wraps android.util.Log: v, i, w and a print at their levels through Log.println, while both d
 * overloads and e drop their message.
 */
package com.zalvilor.meipei.util;

import android.util.Log;

public class Logger {

	private static final boolean DEBUG = false;
	
	public static void v(String TAG,String msg){
		Log.println(Log.VERBOSE, TAG, msg);
	}
	
	public static void d(String TAG,String msg){
		
	}
	
	public static void d(String msg){
		
	}
	
	public static void e(String TAG,String msg){
		
	}
	
	public static void i(String TAG,String msg){
		Log.println(Log.INFO, TAG, msg);
	}
	
	public static void w(String TAG,String msg){
		Log.println(Log.WARN, TAG, msg);
	}

	public static void a(String TAG,String msg){
		Log.println(Log.ASSERT, TAG, msg);
	}
	
}
