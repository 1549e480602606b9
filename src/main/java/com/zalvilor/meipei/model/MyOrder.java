/*
 * Models a paged order list response: a code and a message around a DataEntity, which holds the
 * order list and a page count. Each OrderListEntity carries its goods as GoodListEntity items,
 * each with a num and a price, and the prices are doubles rather than strings. All four levels are
 * Serializable but declare no serialVersionUID, so the JVM derives one from each class's shape.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单Entity
 */
public class MyOrder implements Serializable {
	private String code;
	private DataEntity data;
	private String message;

	public String getCode() {
		return code;
	}

	public DataEntity getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Non-static inner class; serializing it also writes the enclosing MyOrder through its hidden
	 * outer reference.
	 */
	public class DataEntity implements Serializable {
		private List<OrderListEntity> orderList;
		private int pageSum;

		public List<OrderListEntity> getOrderList() {
			return orderList;
		}

		public int getPageSum() {
			return pageSum;
		}

		public void setOrderList(List<OrderListEntity> orderList) {
			this.orderList = orderList;
		}

		public void setPageSum(int pageSum) {
			this.pageSum = pageSum;
		}

		public class OrderListEntity implements Serializable {
			/**
			 * The goods list is null when never set, and the getter returns the stored list
			 * itself.
			 */
			private List<GoodListEntity> goodList;
			private String orderState;
			/**
			 * The total is a double, and binary floating point cannot hold values like 0.1
			 * exactly: 0.1 + 0.2 yields 0.30000000000000004, so displayed amounts need rounding.
			 */
			private double orderTotalPrice;
			private String orderType;
			private String sysId;

			public List<GoodListEntity> getGoodList() {
				return goodList;
			}

			public String getOrderState() {
				return orderState;
			}

			public double getOrderTotalPrice() {
				return orderTotalPrice;
			}

			public String getOrderType() {
				return orderType;
			}

			public String getSysId() {
				return sysId;
			}

			public void setGoodList(List<GoodListEntity> goodList) {
				this.goodList = goodList;
			}

			public void setOrderState(String orderState) {
				this.orderState = orderState;
			}

			public void setOrderTotalPrice(double orderTotalPrice) {
				this.orderTotalPrice = orderTotalPrice;
			}

			public void setOrderType(String orderType) {
				this.orderType = orderType;
			}

			public void setSysId(String sysId) {
				this.sysId = sysId;
			}

			public class GoodListEntity implements Serializable {
				private String goodName;
				/**
				 * num is an int and defaults to 0 when absent, just as price defaults to 0.0.
				 */
				private int num;
				private String picSysid;
				private double price;
				private String sysId;

				public String getGoodName() {
					return goodName;
				}

				public int getNum() {
					return num;
				}

				public String getPicSysid() {
					return picSysid;
				}

				public double getPrice() {
					return price;
				}

				public String getSysId() {
					return sysId;
				}

				public void setGoodName(String goodName) {
					this.goodName = goodName;
				}

				public void setNum(int num) {
					this.num = num;
				}

				public void setPicSysid(String picSysid) {
					this.picSysid = picSysid;
				}

				public void setPrice(double price) {
					this.price = price;
				}

				public void setSysId(String sysId) {
					this.sysId = sysId;
				}

			}
		}
	}

}
