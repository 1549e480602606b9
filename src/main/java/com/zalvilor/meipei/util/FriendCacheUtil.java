/*
 * Stores a chat partner's UserDetail as JSON in a private preferences file named friend_detail,
 * keyed by user id, so saving again for the same id replaces the earlier entry.
 */
package com.zalvilor.meipei.util;

import android.content.Context;

import com.zalvilor.meipei.App;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.model.UserDetail;

/**
 * 聊天对象的资料缓存：按用户 id 保存 UserDetail（JSON）
 */
public class FriendCacheUtil {
	private static SimpleXmlAccessor accessor;

	/**
	 * Created on first use from App.instance; the lock keeps concurrent first calls on one
	 * accessor.
	 */
	private static synchronized SimpleXmlAccessor getAccessor() {
		if (accessor == null) {
			accessor = new SimpleXmlAccessor(App.instance, "friend_detail", Context.MODE_PRIVATE);
		}
		return accessor;
	}

	public static void save(UserDetail detail, String userId) {
		getAccessor().putString(userId, JsonUtil.toJson(detail));
	}

}
