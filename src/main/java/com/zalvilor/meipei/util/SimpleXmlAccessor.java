/*
 * Wraps one SharedPreferences file for string and double values. Each write uses its own editor
 * with apply, so the value can be read at once and is saved to disk in the background.
 */
package com.zalvilor.meipei.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 以 SharedPreferences（xml 文件 name）保存的键值，写入即保存
 */
public class SimpleXmlAccessor {
	protected final SharedPreferences prefs;

	public SimpleXmlAccessor(Context context, String name, int mode) {
		// MODE_APPEND 等旧模式对 SharedPreferences 无意义，按私有文件打开
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** 没有该键时返回 null */
	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	/**
	 * Returns this so several puts can be chained.
	 */
	public SimpleXmlAccessor put(String key, String value) {
		putString(key, value);
		return this;
	}

	/** 没有该键时返回 0 */
	public double getDouble(String key) {
		// Doubles are kept as their raw long bits, so an absent key yields the bits 0L, which
		// decode to 0.0.
		return Double.longBitsToDouble(prefs.getLong(key, 0L));
	}

	public void putDouble(String key, double value) {
		prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
	}

	public SimpleXmlAccessor remove(String key) {
		prefs.edit().remove(key).apply();
		return this;
	}

	public void removeAll() {
		prefs.edit().clear().apply();
	}
}
