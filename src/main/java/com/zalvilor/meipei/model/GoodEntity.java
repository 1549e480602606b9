/*
 * Describes one goods item by name, picture id, popularity, price and id, all held as strings;
 * MindRequest carries one as its mind field.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 哪个love某商品信息Entity
 */
public class GoodEntity implements Serializable {
	private static final long serialVersionUID = 277225294684326375L;
	private String goodName;
	private String picSysid;
	private String popularity;
	/**
	 * The price is text, so arithmetic or numeric sorting needs parsing first, and the caller must
	 * handle a null or non-numeric value.
	 */
	private String price;
	private String sysId;

	public String getGoodName() {
		return goodName;
	}

	public String getPicSysid() {
		return picSysid;
	}

	public String getPopularity() {
		return popularity;
	}

	public String getPrice() {
		return price;
	}

	public String getSysId() {
		return sysId;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public void setPicSysid(String picSysid) {
		this.picSysid = picSysid;
	}

	public void setPopularity(String popularity) {
		this.popularity = popularity;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

}
