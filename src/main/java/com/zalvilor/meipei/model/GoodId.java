/*
 * Read-only holder for the product id of an order.
 */
package com.zalvilor.meipei.model;

/**
 * 订单对应的商品 id
 */
public class GoodId {

	private String goodId;

	public String getGoodId() {
		return goodId;
	}
}
