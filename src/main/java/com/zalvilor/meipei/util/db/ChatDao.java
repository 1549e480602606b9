/*
 * Gathers message storage behind one entry point. Most methods pass straight to MsgHelper, while
 * getChats and deleteChats use the App.db database directly. getChats keeps only rows owned by the
 * logged-in user and matches the friend whether that friend sent or received the message. Database
 * errors are printed and become an empty list or no change.
 */
package com.zalvilor.meipei.util.db;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.util.MsgHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息的本地存储（聊天、小秘书、好友请求、话题、任务与心意通知），查询由 MsgHelper 完成；
 * 分页的页码从 0 开始
 */
public class ChatDao {
	/** 聊天消息的类型 */
	private static final int[] CHAT_TYPES = {1, 14, 15, 11, 5, 12, 16, 13};

	/** 新消息；已有同一 sysId 时只在它不属于任何人时覆盖 */
	public static void save(ChatBean bean) {
		MsgHelper.saveNew(bean);
	}

	public static void saveOrUpdate(ChatBean bean) {
		MsgHelper.save(bean);
	}

	/**
	 * Makes the same call as saveOrUpdate.
	 */
	public static void update(ChatBean bean) {
		MsgHelper.save(bean);
	}

	public static ChatBean findById(String sysId) {
		return MsgHelper.findById(sysId);
	}

	public static List<ChatBean> queryChat(String friendId, int pageIndex) {
		return MsgHelper.findFriendChat(friendId, pageIndex);
	}

	public static long countChat(String friendId) {
		return MsgHelper.getChatTotalCount(friendId);
	}

	public static List<ChatBean> querySecretary(int pageIndex) {
		return MsgHelper.findSecretaryChat(pageIndex);
	}

	public static long countSecretary() {
		return MsgHelper.getSecretaryTotalCount();
	}

	/** 心意通知 */
	public static List<ChatBean> queryPage(int page) {
		return MsgHelper.findMindNotice(page);
	}

	public static List<ChatBean> getTopicMessagesByPage(int page) {
		return MsgHelper.findTopicNotice(page);
	}

	public static List<ChatBean> getTopicMessages() {
		return MsgHelper.findAllTopicNotice();
	}

	public static List<ChatBean> getTaskMessagesByPage(int page) {
		return MsgHelper.findTaskNotice(page);
	}

	public static List<ChatBean> getRequestMessages(int page) {
		return MsgHelper.findFriendRequest(page);
	}

	/** 所有未读消息的条数 */
	public static long getUnreadCount() {
		return MsgHelper.getTotalNoReadCount();
	}

	/** 会话列表：每个会话最新的一条 */
	public static List<ChatBean> getAllChats() {
		return MsgHelper.findChats();
	}

	/**
	 * 与 userId 的全部消息（双方发的），时间先后排列；chatType 为 0 时是所有聊天类型，否则只是该类型
	 */
	public static List<ChatBean> getChats(String userId, int chatType) {
		List<ChatBean> list = null;
		try {
			// belongId limits rows to the current user's copy; the grouped condition matches
			// either userSysId or friendUserSysId; ascending createAt puts the oldest first. For
			// example, chatType 5 queries only type 5, while 0 queries all eight chat types.
			list = App.db.findAll(Selector.from(ChatBean.class)
					.where("belongId", "=", UserManage.getUser().getUserId())
					.and("msgType", "in", chatType == 0 ? CHAT_TYPES : new int[]{chatType})
					.and(WhereBuilder.b("userSysId", "=", userId).or("friendUserSysId", "=", userId))
					.orderBy("createAt", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Callers always get a list, never null.
		return list == null ? new ArrayList<ChatBean>() : list;
	}

	public static void deleteChats(List<ChatBean> chats) {
		try {
			App.db.deleteAll(chats);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
