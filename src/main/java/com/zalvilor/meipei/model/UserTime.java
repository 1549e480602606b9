/*
 * Per-user database record of online time plus a count and a time for adding friends and for
 * setBromeo, all kept as strings and stored through the xUtils database layer keyed by targetId.
 */
package com.zalvilor.meipei.model;

import com.lidroid.xutils.db.annotation.Id;

public class UserTime {
	@Id
	private String targetId;
	private String userSysId;
	private String onLineTime;
	/**
	 * Counts are strings, so incrementing one means parsing it, adding, and writing the text back.
	 */
	private String setBromeoCount;
	private String addFriendTime;
	private String setBromeoTime;
	private String addFriendCount;
	public String getOnLineTime() {
		return onLineTime;
	}

	public String getSetBromeoCount() {
		return setBromeoCount;
	}
	public String getAddFriendTime() {
		return addFriendTime;
	}
	public String getSetBromeoTime() {
		return setBromeoTime;
	}
	public String getAddFriendCount() {
		return addFriendCount;
	}
	
	public String getTargetId() {
		return targetId;
	}
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	public String getUserSysId() {
		return userSysId;
	}
	public void setUserSysId(String userSysId) {
		this.userSysId = userSysId;
	}
	public void setOnLineTime(String onLineTime) {
		this.onLineTime = onLineTime;
	}

	public void setSetBromeoCount(String setBromeoCount) {
		this.setBromeoCount = setBromeoCount;
	}
	public void setAddFriendTime(String addFriendTime) {
		this.addFriendTime = addFriendTime;
	}
	public void setSetBromeoTime(String setBromeoTime) {
		this.setBromeoTime = setBromeoTime;
	}
	public void setAddFriendCount(String addFriendCount) {
		this.addFriendCount = addFriendCount;
	}
	
}
