/*
 * Stores club group-chat messages in App.db keyed by timeStamp and reads the current club from the
 * clubId preference. Paging reads the newest first and reverses each page. Marking messages read
 * changes readState from 1 to 0. refreshChatUser blanks the club id, so later lookups match no
 * club until an id is stored again.
 */
package com.zalvilor.meipei.util.db;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.model.ClubChatFull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 社团群聊消息的本地存储；当前社团的 id 存在 AppPrefs 的 clubId 下
 */
public class ClubChatDao {
	/** 每页条数 */
	private static final int PAGE_SIZE = 20;

	/** 新消息或更新已有的（timeStamp 相同） */
	public static void save(ClubChatFull chat) {
		try {
			App.db.saveOrUpdate(chat);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** 没有时为 null */
	public static ClubChatFull findByTimeStamp(String timeStamp) {
		try {
			return App.db.findById(ClubChatFull.class, timeStamp);
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static long getTotalCount(String clubId) {
		try {
			return App.db.count(Selector.from(ClubChatFull.class).where("clubId", "=", clubId));
		} catch (DbException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 当前社团的第 pageIndex 页（从 0 开始，从最新往前数），按时间先后排列
	 */
	public static List<ClubChatFull> getPage(int pageIndex) {
		List<ClubChatFull> list = null;
		try {
			// Descending timeStamp with an offset of pageIndex × 20: page 0 is the 20 newest
			// messages and page 1 is the next 20 older ones.
			list = App.db.findAll(Selector.from(ClubChatFull.class)
					.where("clubId", "=", currentClubId())
					.orderBy("timeStamp", true)
					.limit(PAGE_SIZE).offset(pageIndex * PAGE_SIZE));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<ClubChatFull>();
		}
		// Reversing puts each page oldest first for display.
		Collections.reverse(list);
		return list;
	}

	/** 进入群聊：当前社团的消息都标为已读 */
	public static void enterClubChat() {
		try {
			List<ClubChatFull> unread = App.db.findAll(Selector.from(ClubChatFull.class)
					.where("clubId", "=", currentClubId())
					.and("readState", "=", 1));
			if (unread == null) {
				return;
			}
			for (ClubChatFull chat : unread) {
				chat.setReadState(0);
			}
			// All rows are written back in one call after every one has been changed.
			App.db.saveOrUpdateAll(unread);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** 加入、退出或解散社团后：清掉保存的 clubId，下一条群消息时重新查询所在社团 */
	public static void refreshChatUser() {
		AppPrefs.getInstance().putString("clubId", "");
	}

	/** 删除全部群聊消息（退出登录） */
	public static void clear() {
		try {
			App.db.deleteAll(ClubChatFull.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private static String currentClubId() {
		String clubId = AppPrefs.getInstance().getString("clubId");
		// An absent id becomes an empty string, which is still used as the filter value.
		return clubId == null ? "" : clubId;
	}
}
