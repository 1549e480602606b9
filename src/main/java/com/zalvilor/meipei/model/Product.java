/*
 * Read-only product line of an order; price is a double, the ids and name are strings.
 */
package com.zalvilor.meipei.model;

/**
 * 订单里的商品
 */
public class Product {
	private String goodSysid;
	private String name;
	private String picSysid;
	private double price;

	public String getGoodSysid() {
		return goodSysid;
	}

	public String getName() {
		return name;
	}

	public String getPicSysid() {
		return picSysid;
	}

	public double getPrice() {
		return price;
	}
}
