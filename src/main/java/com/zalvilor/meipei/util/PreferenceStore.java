/*
 * Adds boolean flags to SimpleXmlAccessor and reads and writes them through the same inherited
 * prefs. Writes use apply, so the value changes in memory at once and reaches disk later.
 */
package com.zalvilor.meipei.util;

import android.content.Context;

/**
 * 设置项的保存，多了开关（boolean）的读写
 */
public class PreferenceStore extends SimpleXmlAccessor {

	public PreferenceStore(Context context, String name, int mode) {
		super(context, name, mode);
	}

	/** 没有该键时为 false */
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}
}
