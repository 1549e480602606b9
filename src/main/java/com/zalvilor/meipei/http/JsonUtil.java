/*
 * One shared Gson instance turns JSON text into objects and objects back into JSON.
 */
package com.zalvilor.meipei.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 与对象互转
 */
public class JsonUtil {
	private static final Gson gson = new Gson();

	/**
	 * 解析失败时返回 null
	 */
	public static <T> T parseObject(String json, Class<T> klass) {
		// Malformed JSON prints the stack trace and yields null, so callers must check for null.
		// Other exceptions are not caught.
		try {
			return gson.fromJson(json, klass);
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String toJson(Object value) {
		return gson.toJson(value);
	}
}
