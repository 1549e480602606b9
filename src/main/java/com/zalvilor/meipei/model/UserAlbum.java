/*
 * Serializable bean for one album picture entry: six strings covering two picture references, a
 * description, an id, a type and a page count, each stored and returned unchanged by its
 * accessors.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 主页相册
 */
public class UserAlbum implements Serializable{
	private static final long serialVersionUID = -2273742291198024781L;
	private String bigPicture;
	/**
	 * The page count arrives as text, so callers needing a number must parse it and cope with null
	 * or non-numeric values.
	 */
	private String countpage;
	private String pictureDesc;
	private String smallPicture;
	private String sysId;
	private String type;
	
	public String getBigPicture() {
		return bigPicture;
	}
	public String getCountpage() {
		return countpage;
	}
	public String getPictureDesc() {
		return pictureDesc;
	}
	public String getSmallPicture() {
		return smallPicture;
	}
	public String getSysId() {
		return sysId;
	}
	public String getType() {
		return type;
	}
	public void setBigPicture(String bigPicture) {
		this.bigPicture = bigPicture;
	}
	public void setCountpage(String countpage) {
		this.countpage = countpage;
	}
	public void setPictureDesc(String pictureDesc) {
		this.pictureDesc = pictureDesc;
	}
	public void setSmallPicture(String smallPicture) {
		this.smallPicture = smallPicture;
	}
	public void setSysId(String sysId) {
		this.sysId = sysId;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
