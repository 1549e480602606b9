/*
 * Stores and queries ChatBean rows in the App.db database, limiting every query except findById to
 * the current user by matching belongId to UserManage's user id. Each DbException is printed and
 * swallowed, so callers get an empty list, a zero count or null rather than an error. Paged
 * methods take a zero-based page index; the chat and secretary pages first run a count query with
 * the same filter and derive the offset from it. Secretary messages are the rows with msgType
 * above 100, and the unread counts match status 4.
 */
package com.zalvilor.meipei.util;

import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.model.ChatBean;

import java.util.ArrayList;
import java.util.List;

/**消息处理类，保存、查询*/
public class MsgHelper {

	/**保存单条消息*/
	public static void save(ChatBean msg){
		try {
			// Replaces any row with the same id whoever owns it, unlike saveNew.
			App.db.saveOrUpdate(msg);
				
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**保存单条消息*/
	public static void saveNew(ChatBean msg){
		try {
			// A new sysId is inserted, an existing row is overwritten only while its belongId is
			// empty, and a row that already has an owner is left untouched.
			ChatBean tempChat = App.db.findById(ChatBean.class, msg.getSysId());
			if(tempChat == null){
				App.db.save(msg);
			}else{
				if(TextUtils.isEmpty(tempChat.getBelongId())){
					App.db.saveOrUpdate(msg);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**保存消息列表*/
	public static void saveAll(List<ChatBean> list){
		try {
			App.db.saveOrUpdateAll(list);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**获取指定用户未读的聊天消息*/
	public static List<ChatBean> findNoReadChat(String userid){
		List<ChatBean> list = null;
		try {
			// The same eight message types recur in getChatNoReadCout, findFriendChat,
			// getChatTotalCount and the findChats SQL, so changing one set alone makes counts and
			// lists disagree. Only rows whose userSysId is the given id match, not the reverse
			// direction.
			list = App.db.findAll(Selector.from(ChatBean.class)
					.where("belongId", "=", UserManage.getUser().getUserId())
					.and("userSysId", "=", userid)
					.and("msgType", "in", new int[]{1,14,15,11,5,12,16,13})
					.and("status", "=", 4));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(list == null){
			list = new ArrayList<ChatBean>();
		}
		return list;
	}
	
	/**查询本地存储的备忘录消息*/
	public static List<ChatBean> findMindNotice(int i){
		List<ChatBean> list = null;
		try {
			// Page i returns rows 10*i to 10*i+9 with the newest createAt first, e.g. page 2 skips
			// 20 rows.
			list = App.db.findAll(Selector.from(ChatBean.class)
					.where("msgType", "in", new int[]{9,16})
					.and("belongId", "=", UserManage.getUser().getUserId())
					.limit(10).offset(i*10)
					.orderBy("createAt",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(list == null){
			list = new ArrayList<ChatBean>();
		}
		return list;
	}
	
	/**查询本地存储的专题消息*/
	public static List<ChatBean> findTopicNotice(int i){
		List<ChatBean> list = null;
		try {
			list = App.db.findAll(Selector.from(ChatBean.class)
					.where("msgType", "=", 6)
					.and("belongId", "=", UserManage.getUser().getUserId())
					.limit(10).offset(i*10)
					.orderBy("createAt",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(list == null){
			list = new ArrayList<ChatBean>();
		}
		return list;
	}
	
	/**查询本地存储的任务消息*/
	public static List<ChatBean> findTaskNotice(int i){
		List<ChatBean> list = null;
		try {
			list = App.db.findAll(Selector.from(ChatBean.class)
					.where("msgType", "=", 8)
					.and("belongId", "=", UserManage.getUser().getUserId())
					.limit(10).offset(i*10)
					.orderBy("createAt",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(list == null){
			list = new ArrayList<ChatBean>();
		}
		return list;
	}
	/**查询所有专题消息*/
	public static List<ChatBean> findAllTopicNotice(){
		List<ChatBean> list = null;
		try {
			// Integer.MAX_VALUE as limit with offset 0 returns every topic row in one list.
			list = App.db.findAll(Selector.from(ChatBean.class)
					.where("msgType", "=", 6)
					.and("belongId", "=", UserManage.getUser().getUserId())
					.limit(Integer.MAX_VALUE).offset(0)
					.orderBy("createAt",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(list == null){
			list = new ArrayList<ChatBean>();
		}
		return list;
	}
	
	
	/**查询本地存储的好友请求*/
	public static List<ChatBean> findFriendRequest(int i){
		List<ChatBean> list = null;
		try {
			list = App.db.findAll(Selector.from(ChatBean.class)
					.where("msgType", "in", new int[]{2,17}) 
					.and("belongId", "=", UserManage.getUser().getUserId())
					.and("status", "=", 4)
					.limit(10).offset(i*10)
					.orderBy("createAt",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(list == null){
			list = new ArrayList<ChatBean>();
		}
		return list;
	}
	
	/**
	 * 查询聊天列表,每个人只查询一条，并且是最新的一条。
	 */
	public static List<ChatBean> findChats(){
		List<ChatBean> chats = new ArrayList<ChatBean>();
		try {
			// The table name is ChatBean's full class name with dots as underscores, so moving or
			// renaming the class breaks this query. Groups are ordered pairs, so A to B and B to A
			// come back as two rows; with MAX() as the only aggregate SQLite takes the bare
			// columns from each group's newest row, and the list is then sorted newest first.
			String sql = "select belongId,friendUserSysId,status,updDate,msgContent5,msgContent4,msgContent3,msgContent2,msgContent,userSysId,updTime,readState,createAt,releaseDate,sysId,updUser,msgType,releaseTime,MAX(createAt) from com_zalvilor_meipei_model_ChatBean where msgType in ('1','5','13','11','12','14','15','16') and belongId = ? group by userSysId,friendUserSysId order by createAt desc";
			// The single ? is bound to the current user's id.
			List<DbModel> models = App.db.findDbModelAll(new SqlInfo(sql, UserManage.getUser().getUserId()));
			for(DbModel model : models){
				ChatBean cb = new ChatBean();
				cb.setBelongId(model.getString("belongId"));//belongId
				cb.setFriendUserSysId(model.getString("friendUserSysId"));//friendUserSysId
				cb.setStatus(model.getInt("status"));//status
				cb.setUpdDate(model.getString("updDate"));//updDate
				cb.setMsgContent5(model.getString("msgContent5"));//msgContent5
				cb.setMsgContent4(model.getString("msgContent4"));//msgContent4
				cb.setMsgContent3(model.getString("msgContent3"));//msgContent3
				cb.setMsgContent2(model.getString("msgContent2"));//msgContent2
				cb.setMsgContent(model.getString("msgContent"));//msgContent
				cb.setUserSysId(model.getString("userSysId"));//userSysId
				cb.setUpdTime(model.getString("updTime"));
				cb.setReadState(model.getInt("readState"));
				cb.setCreateAt(model.getLong("createAt"));
				cb.setReleaseDate(model.getString("releaseDate"));
				cb.setSysId(model.getString("sysId"));
				cb.setUpdUser(model.getString("updUser"));
				
				cb.setMsgType(model.getInt("msgType"));
				cb.setReleaseTime(model.getString("releaseTime"));
				
				chats.add(cb);
			}
			
			// 同一对用户（不分收发方向）只保留一条会话
			for(int i =0;i<chats.size();i++){ 
			    for(int j=chats.size()-1;j>i;j--){ 
			    	
			      if(chats.get(i).getUserSysId().equals(chats.get(j).getUserSysId()) &&chats.get(i).getFriendUserSysId().equals(chats.get(j).getFriendUserSysId())){ 
			    	  chats.remove(j); 
			      }else if(chats.get(i).getUserSysId().equals(chats.get(j).getFriendUserSysId())&&chats.get(i).getFriendUserSysId().equals(chats.get(j).getUserSysId())){ 
			    	  chats.remove(j); 
			      } 
			    } 
			} 
			
			
		} catch (DbException e) {
			e.printStackTrace();
		}
		return chats;
	}

	/**
	 * 获取某人的未读消息条数
	 * @param userid  好友id
	 */
	public static long getChatNoReadCout(String userid){
		long count = 0;
		try {
			count = App.db.count(Selector.from(ChatBean.class)
					.where("msgType", "in", new int[]{1,14,15,11,5,12,16,13})
					.and("belongId", "=", UserManage.getUser().getUserId())
					.and("userSysId", "=", userid)
					.and("status", "=", 4)
					);
				
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**
	 * 获取所有的未读消息条数
	 */
	public static long getTotalNoReadCount(){
		long count = 0;
		try {
			// Any message type with status 4 counts here, including friend requests and secretary
			// messages.
			count = App.db.count(Selector.from(ChatBean.class)
					.where("status", "=", 4)
					.and("belongId", "=", UserManage.getUser().getUserId())
					);
				
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**查询存储的秘书消息 10条 参数 pageNum 页码 从0开始*/
	public static List<ChatBean> findSecretaryChat(int pageNum){
		List<ChatBean> list = null;
		// Page n returns the last 10*(n+1) rows rather than ten: with 35 rows, page 0 uses offset
		// 25 and limit 10 (rows 25 to 34), page 1 offset 15 and limit 20 (rows 15 to 34). There is
		// no orderBy, so "last" follows the database's row order.
		int totalCount = (int) getSecretaryTotalCount();
		try {
			list = App.db.findAll(Selector.from(ChatBean.class)
					.where("msgType", ">", 100) 
					.and("belongId", "=", UserManage.getUser().getUserId())
					.limit(10*(pageNum+1))
					.offset(totalCount-(10*(pageNum+1))));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(list == null){
			list = new ArrayList<ChatBean>();
		}
		return list;
	}
	
	/**获取存储的秘书消息的个数*/
	public static long getSecretaryTotalCount(){
		long count = 0;
		try {
			count = App.db.count(Selector.from(ChatBean.class)
					.where("msgType", ">", 100) 
					.and("belongId", "=", UserManage.getUser().getUserId())
					);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
		return count;
	}
	
	/**查询本地存储的信息  10条 pageNum 页码,从0开始请求*/
	public static List<ChatBean> findFriendChat(String userid, int pageNum){
		List<ChatBean> list = null;
		// Same window as findSecretaryChat; the count must come from getChatTotalCount so its
		// filter matches this query exactly.
		int totalCount = (int) getChatTotalCount(userid);
		try {
			list = App.db.findAll(Selector.from(ChatBean.class)
					.where("msgType", "in", new int[]{1,14,15,11,5,12,16,13})
					.and("belongId", "=", UserManage.getUser().getUserId())
					.and(WhereBuilder.b("userSysId", "=", userid).and("friendUserSysId", "=", UserManage.getUser().getUserId())
							.or("friendUserSysId", "=",userid).and("userSysId", "=", UserManage.getUser().getUserId()))
					.limit(10*(pageNum+1))
					.offset(totalCount-(10*(pageNum+1))));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(list == null){
			list = new ArrayList<ChatBean>();
		}
		return list;
	}
	
	/**查询本地存储的与user的聊天信息总数*/
	public static long getChatTotalCount(String userid){
		long count = 0;
		try {
			// Must keep the exact filter of findFriendChat, whose offset arithmetic relies on this
			// total.
			count = App.db.count(Selector.from(ChatBean.class)
					.where("msgType", "in", new int[]{1,14,15,11,5,12,16,13})
					.and("belongId", "=", UserManage.getUser().getUserId())
					.and(WhereBuilder.b("userSysId", "=", userid).and("friendUserSysId", "=", UserManage.getUser().getUserId())
							.or("friendUserSysId", "=",userid).and("userSysId", "=", UserManage.getUser().getUserId()))
					);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**查询本地存储的信息*/
	public static ChatBean findById(String chatId){
		ChatBean chat = null;
		try {
			chat = App.db.findById(ChatBean.class, chatId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return chat;
	}
	
	/**根据消息类型查询未读消息总数*/
	public static long getChatCountByType(int[] str){
		long count = 0;
		try {
			// Only the count is returned; the findAll below over the same filter serves only the
			// size log.
			count = App.db.count(Selector.from(ChatBean.class)
					.where("msgType", "in", str)
					.and("status", "=", 4)
					.and("belongId", "=", UserManage.getUser().getUserId())
					);
			
			if(TextUtils.isEmpty(UserManage.getUser().getUserId())){
				Log.d("lhs", "user id is null");
			}else{
				Log.d("lhs", "user id is not null");
			}
			List<ChatBean> list = App.db.findAll(Selector.from(ChatBean.class)
					.where("msgType", "in", str)
					.and("status", "=", 4)
					.and("belongId", "=", UserManage.getUser().getUserId())
					);
			if(list != null){
				Log.d("lhs", "size = " + list.size());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**根据消息类型查询最新的的一条消息*/
	public static ChatBean findFirstByType(int[] str){
		ChatBean chat = null;
		try {
			 // Descending createAt makes the first row the newest of the given types, or null when
			 // none match.
			 chat = App.db.findFirst(Selector.from(ChatBean.class)
					.where("msgType", "in", str)
					.and("belongId", "=", UserManage.getUser().getUserId())
					.orderBy("createAt", true)
					);
			
		} catch (DbException e) {
			e.printStackTrace();
		}
		return chat;
	}
	
	/**获取秘书未读消息总数*/
	public static long getSecretaryCount(){
		long count = 0;
		try {
			// Unread secretary count: msgType above 100 and status 4.
			count = App.db.count(Selector.from(ChatBean.class)
					.where("msgType", ">", 100)
					.and("status", "=", 4)
					.and("belongId", "=", UserManage.getUser().getUserId()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**获取最新的一条秘书消息*/
	public static ChatBean findFirstSecretary(){
		ChatBean chat = null;
		try {
			 // The belongId test still joins the where clause although it is chained after
			 // orderBy, so this is the newest secretary row of the current user.
			 chat = App.db.findFirst(Selector.from(ChatBean.class)
					 .where("msgType", ">", 100)
					 .orderBy("createAt", true)
					 .and("belongId", "=", UserManage.getUser().getUserId())
					 );
		} catch (DbException e) {
			e.printStackTrace();
		}
		return chat;
	}
}
