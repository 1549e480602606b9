/*
 * Static front for the current user that forwards reads, updates and clearing to UserManage.
 */
package com.zalvilor.meipei;

import com.zalvilor.meipei.model.User;

/**
 * 当前登录的用户，保存在 UserManage 里；每次读取都是保存内容的新副本
 */
public class UserManager {

	/** 从不为 null：未登录时为空的 User */
	public static User getUser() {
		return UserManage.getUser();
	}

	public static void setUser(User user) {
		UserManage.update(user);
	}

	public static void clearUser() {
		UserManage.clear();
	}
}
