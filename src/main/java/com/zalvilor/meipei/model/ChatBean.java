/*
 * One message record stored in the local database through xUtils and keyed by sysId. It is
 * Serializable, so the whole record can be passed as one object. The text is spread over five
 * content slots. Sender, receiver and the owning local user are kept as separate ids. The times
 * are kept both as date and time strings and as one millisecond number.
 */
package com.zalvilor.meipei.model;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 一条消息（聊天、好友请求、话题与任务通知等），以 sysId 为主键存在本地数据库
 */
public class ChatBean implements Serializable {
	@Id
	private String sysId;// 消息主键
	private int msgType;// 消息类型
	private String userSysId;// 发送人
	private String friendUserSysId;// 接收人
	private String belongId;// 所属的本机用户
	/**
	 * Five free-text slots; the class gives none of them a fixed meaning.
	 */
	private String msgContent;
	private String msgContent2;
	private String msgContent3;
	private String msgContent4;
	private String msgContent5;
	private int status;// 4 为未读
	/**
	 * readState has a setter but no getter here.
	 */
	private int readState;
	/**
	 * Update and release times are plain date and time strings; nothing here parses them.
	 */
	private String updDate;
	private String updTime;
	private String updUser;
	private String releaseDate;
	private String releaseTime;
	/**
	 * The only time held as a number; it has a setter but no getter.
	 */
	private long createAt;// 时间（毫秒），用于排序

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getUserSysId() {
		return userSysId;
	}

	public void setUserSysId(String userSysId) {
		this.userSysId = userSysId;
	}

	public String getFriendUserSysId() {
		return friendUserSysId;
	}

	public void setFriendUserSysId(String friendUserSysId) {
		this.friendUserSysId = friendUserSysId;
	}

	public String getBelongId() {
		return belongId;
	}

	public void setBelongId(String belongId) {
		this.belongId = belongId;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getMsgContent2() {
		return msgContent2;
	}

	public void setMsgContent2(String msgContent2) {
		this.msgContent2 = msgContent2;
	}

	public String getMsgContent3() {
		return msgContent3;
	}

	public void setMsgContent3(String msgContent3) {
		this.msgContent3 = msgContent3;
	}

	public String getMsgContent4() {
		return msgContent4;
	}

	public void setMsgContent4(String msgContent4) {
		this.msgContent4 = msgContent4;
	}

	public String getMsgContent5() {
		return msgContent5;
	}

	public void setMsgContent5(String msgContent5) {
		this.msgContent5 = msgContent5;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setReadState(int readState) {
		this.readState = readState;
	}

	public String getUpdDate() {
		return updDate;
	}

	public void setUpdDate(String updDate) {
		this.updDate = updDate;
	}

	public String getUpdTime() {
		return updTime;
	}

	public void setUpdTime(String updTime) {
		this.updTime = updTime;
	}

	public String getUpdUser() {
		return updUser;
	}

	public void setUpdUser(String updUser) {
		this.updUser = updUser;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}
}
