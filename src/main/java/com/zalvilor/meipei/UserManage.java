/*
 * Stores the current User as a JSON string under a single key in the USER_INFO store through a
 * lazily created SimpleXmlAccessor. getUser deserialises that string, update writes it, and clear
 * removes it.
 */
package com.zalvilor.meipei;

import android.content.Context;

import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.util.SimpleXmlAccessor;

public class UserManage {
	private static final String NAME = "USER_INFO";
	private static final String KEY = "user";
	private static SimpleXmlAccessor accessor;

	/**
	 * Created on first use from App.instance, so App.instance must be set before any method here runs.
	 */
	private static SimpleXmlAccessor getAccessor() {
		if (accessor == null) {
			accessor = new SimpleXmlAccessor(App.instance, NAME,Context.MODE_APPEND);
		}
		return accessor;
	}

	/**
	 * Never returns null: a missing value, an empty string or JSON that fails to parse each yield
	 * a fresh empty User.
	 */
	public static User getUser() {
		String tmp = getAccessor().getString(KEY);
		User user = null;
		if (tmp == null || tmp.equals("")) {
			user = new User();
		} else {
			user = JsonUtil.parseObject(tmp, User.class);
			if (user == null) {
				user = new User();
			}
		}
		return user;
	}

	/**
	 * A null argument is ignored, so it never erases the stored user; use clear() for that.
	 */
	public static void update(User value) {
		if (value != null) {
			getAccessor().putString(KEY, JsonUtil.toJson(value));
		}
	}

	public static void clear() {
		getAccessor().remove(KEY);
	}
}
