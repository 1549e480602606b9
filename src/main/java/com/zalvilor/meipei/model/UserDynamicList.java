/*
 * Models one entry of a paged activity list: a page count, a home id and an OrderEntity, which in
 * turn links two user summaries, the order's user and its payment user. Each nested type is a
 * non-static inner class, so building the tree by hand runs outer to inner, e.g. list.new
 * OrderEntity(), then order.new UserSysIdEntity(). All leaf values are strings kept as given.
 */
package com.zalvilor.meipei.model;

/**
 * 动态
 */
public class UserDynamicList {
	private String countpage;
	private String homeId;
	private OrderEntity order;
	
	public String getCountpage() {
		return countpage;
	}
	public String getHomeId() {
		return homeId;
	}
	public OrderEntity getOrder() {
		return order;
	}
	public void setCountpage(String countpage) {
		this.countpage = countpage;
	}
	public void setHomeId(String homeId) {
		this.homeId = homeId;
	}
	public void setOrder(OrderEntity order) {
		this.order = order;
	}
	
	/**
	 * Inner, not static: each OrderEntity holds a hidden reference to the UserDynamicList that
	 * created it, and outside code needs an existing instance to construct one.
	 */
	public class OrderEntity {
		/**
		 * Money is a string, so arithmetic needs parsing first, e.g. into BigDecimal so that
		 * amounts like 0.10 avoid binary floating-point rounding.
		 */
		private String money;
		/**
		 * Despite the SysId suffix, this field and userSysId hold whole user summaries, not bare
		 * ids; the id itself sits in each summary's sysId.
		 */
		private PaymentUserSysIdEntity paymentUserSysId;
		private String picSysId;
		private String sysId;
		private String type;
		private String updateTime;
		private UserSysIdEntity userSysId;
		public String getMoney() {
			return money;
		}
		public PaymentUserSysIdEntity getPaymentUserSysId() {
			return paymentUserSysId;
		}
		public String getPicSysId() {
			return picSysId;
		}
		public String getSysId() {
			return sysId;
		}
		public String getType() {
			return type;
		}
		public String getUpdateTime() {
			return updateTime;
		}
		public UserSysIdEntity getUserSysId() {
			return userSysId;
		}
		public void setMoney(String money) {
			this.money = money;
		}
		public void setPaymentUserSysId(PaymentUserSysIdEntity paymentUserSysId) {
			this.paymentUserSysId = paymentUserSysId;
		}
		public void setPicSysId(String picSysId) {
			this.picSysId = picSysId;
		}
		public void setSysId(String sysId) {
			this.sysId = sysId;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
		public void setUserSysId(UserSysIdEntity userSysId) {
			this.userSysId = userSysId;
		}
		
		/**
		 * Nested inside OrderEntity, so creating one needs an OrderEntity instance; it differs
		 * from PaymentUserSysIdEntity only by also carrying clubName.
		 */
		public class UserSysIdEntity {
			private String bigPicture;
			private String clubName;
			private String iconPicture;
			private String name;
			private String smallPicture;
			private String sysId;
			public String getBigPicture() {
				return bigPicture;
			}
			public String getClubName() {
				return clubName;
			}
			public String getIconPicture() {
				return iconPicture;
			}
			public String getName() {
				return name;
			}
			public String getSmallPicture() {
				return smallPicture;
			}
			public String getSysId() {
				return sysId;
			}
			public void setBigPicture(String bigPicture) {
				this.bigPicture = bigPicture;
			}
			public void setClubName(String clubName) {
				this.clubName = clubName;
			}
			public void setIconPicture(String iconPicture) {
				this.iconPicture = iconPicture;
			}
			public void setName(String name) {
				this.name = name;
			}
			public void setSmallPicture(String smallPicture) {
				this.smallPicture = smallPicture;
			}
			public void setSysId(String sysId) {
				this.sysId = sysId;
			}
		  }
		
		/**
		 * Same fields as UserSysIdEntity minus clubName; the two are separate types and can't be
		 * assigned to each other.
		 */
		public class PaymentUserSysIdEntity {
			private String bigPicture;
			private String iconPicture;
			private String name;
			private String smallPicture;
			private String sysId;
			public String getBigPicture() {
				return bigPicture;
			}
			public String getIconPicture() {
				return iconPicture;
			}
			public String getName() {
				return name;
			}
			public String getSmallPicture() {
				return smallPicture;
			}
			public String getSysId() {
				return sysId;
			}
			public void setBigPicture(String bigPicture) {
				this.bigPicture = bigPicture;
			}
			public void setIconPicture(String iconPicture) {
				this.iconPicture = iconPicture;
			}
			public void setName(String name) {
				this.name = name;
			}
			public void setSmallPicture(String smallPicture) {
				this.smallPicture = smallPicture;
			}
			public void setSysId(String sysId) {
				this.sysId = sysId;
			}
		}
	}
}
