/*
 * User as carried inside list replies, with nickname, avatar paths and worth. Only smallPicture
 * can change after parsing.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 列表中带出的用户
 */
public class UserEntity implements Serializable {
	private String sysId;
	private String name;// 昵称
	private String iconPicture;// 头像
	private String smallPicture;// 头像小图
	private String attr2;// 身价

	public String getSysId() {
		return sysId;
	}

	public String getName() {
		return name;
	}

	public String getIconPicture() {
		return iconPicture;
	}

	public String getSmallPicture() {
		return smallPicture;
	}

	public void setSmallPicture(String smallPicture) {
		this.smallPicture = smallPicture;
	}

	public String getAttr2() {
		return attr2;
	}
}
