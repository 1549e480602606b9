/*
 * Keeps the friend list in App.db with userSysId as the key, so saving a friend again updates that
 * row instead of adding a new one. Every call catches database errors and prints them; a failed
 * read returns an empty list.
 */
package com.zalvilor.meipei.util.db;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.model.Friend;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表的本地存储（以 userSysId 为主键）
 */
public class FriendCache {

	public static void save(Friend friend) {
		try {
			App.db.saveOrUpdate(friend);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void save(List<Friend> friends) {
		try {
			App.db.saveOrUpdateAll(friends);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** 出错时为空列表 */
	public static List<Friend> getAll() {
		try {
			return App.db.findAll(Selector.from(Friend.class));
		} catch (DbException e) {
			e.printStackTrace();
			return new ArrayList<Friend>();
		}
	}

	public static void remove(String userSysId) {
		try {
			// Deleting an id that is not stored leaves the table unchanged.
			App.db.deleteById(Friend.class, userSysId);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void clear() {
		try {
			App.db.deleteAll(Friend.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
