/*
 * Read-only cart line; price is text and num an int, so a line total needs the price parsed first.
 */
package com.zalvilor.meipei.model;

/**
 * 购物车中的一件商品
 */
public class ShopcarItem {
	private String goodName;
	private String picSysid;
	private String price;
	private int num;

	public String getGoodName() {
		return goodName;
	}

	public String getPicSysid() {
		return picSysid;
	}

	public String getPrice() {
		return price;
	}

	public int getNum() {
		return num;
	}
}
