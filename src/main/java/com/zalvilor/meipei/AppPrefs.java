/*
 * Singleton over two private stores: settings for single string and boolean values, and a separate
 * cache of lists kept as JSON under a key. Keeping them apart lets clear wipe the cached lists
 * without touching the settings. The static list helpers all go through getInstance.
 */
package com.zalvilor.meipei;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.util.PreferenceStore;
import com.zalvilor.meipei.util.SimpleXmlAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的设置项，以及按 key 缓存的列表（以 JSON 保存）
 */
public class AppPrefs {
	private static AppPrefs instance;

	private final PreferenceStore settings;
	private final SimpleXmlAccessor cache;

	private AppPrefs(Context context) {
		settings = new PreferenceStore(context, "AppPrefs", Context.MODE_PRIVATE);
		cache = new SimpleXmlAccessor(context, "AppPrefs_cache", Context.MODE_PRIVATE);
	}

	public static synchronized AppPrefs getInstance() {
		if (instance == null) {
			// This depends on App.onCreate having already set App.instance.
			instance = new AppPrefs(App.instance);
		}
		return instance;
	}

	/** 没有该键时为 null */
	public String getString(String key) {
		return settings.getString(key);
	}

	public void putString(String key, String value) {
		settings.putString(key, value);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return settings.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		settings.putBoolean(key, value);
	}

	/** 清空缓存的列表，设置项保留 */
	public void clear() {
		cache.removeAll();
	}

	/** 缓存的列表；没有或无法解析时为空列表 */
	public static <T> List<T> getList(String key, Class<T> klass) {
		String json = getInstance().cache.getString(key);
		List<T> list = null;
		if (json != null) {
			try {
				// The parameterized List type makes Gson build elements of klass rather than
				// generic maps.
				list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, klass).getType());
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		// A missing key or a parse failure leaves list null, so callers always get a new empty
		// list rather than null.
		return list == null ? new ArrayList<T>() : list;
	}

	public static void putList(String key, List<?> list) {
		getInstance().cache.putString(key, JsonUtil.toJson(list));
	}

	public static void remove(String key) {
		getInstance().cache.remove(key);
	}

}
