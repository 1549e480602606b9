/*
 * Server image record with big and small picture paths; only the small path has a setter.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 服务器上的一张图片：大图与小图的路径
 */
public class SysPicture implements Serializable {
	private String sysId;
	private String bigPicture;
	private String smallPicture;

	public String getSysId() {
		return sysId;
	}

	public String getBigPicture() {
		return bigPicture;
	}

	public String getSmallPicture() {
		return smallPicture;
	}

	public void setSmallPicture(String smallPicture) {
		this.smallPicture = smallPicture;
	}
}
