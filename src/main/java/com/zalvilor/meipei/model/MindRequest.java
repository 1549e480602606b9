/*
 * Bundles a GoodEntity, a user object, a message type, an id and an update timestamp string into
 * one serializable request, with plain accessors.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 哪个love请求entity
 */
public class MindRequest implements Serializable {

	private static final long serialVersionUID = -1479176631005271543L;
	private GoodEntity mind;
	private String msgType;
	private String sysId;
	private String updateDateTime;
	/**
	 * Serializing a MindRequest with a non-null user succeeds only if the UserEntity class is also
	 * Serializable; GoodEntity already is.
	 */
	private UserEntity user;

	public GoodEntity getMind() {
		return mind;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getSysId() {
		return sysId;
	}

	public String getUpdateDateTime() {
		return updateDateTime;
	}

	public UserEntity getUser() {
		return user;
	}

	public void setMind(GoodEntity mind) {
		this.mind = mind;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public void setUpdateDateTime(String updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

	public void setUser(UserEntity user) {
		this.user = user;
	}

}
