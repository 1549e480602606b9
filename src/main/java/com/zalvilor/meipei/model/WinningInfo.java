/*
 * Envelope of a code, a message and a DataEntity holding a draw date, times, a winning number, the
 * szcz and szzz strings, and a list of winners, each wrapping its own user summary. Nested types
 * are non-static inner classes, so manual construction runs outer to inner.
 */
package com.zalvilor.meipei.model;

import java.util.List;

public class WinningInfo {
	/**
	 * Code and message are plain strings; nothing here decides which code value counts as success.
	 */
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
	 * Inner class: each DataEntity keeps a hidden reference to its WinningInfo and is built as
	 * info.new DataEntity().
	 */
	public class DataEntity {
		private String lotteryDate;
		private String szcz;
		private String szzz;
		private String times;
		/**
		 * This list is null when never set, so check it before iterating; an empty list just
		 * yields no entries.
		 */
		private List<UserlistEntity> userlist;
		private String winningNumber;
		public String getLotteryDate() {
			return lotteryDate;
		}
		public String getSzcz() {
			return szcz;
		}
		public String getSzzz() {
			return szzz;
		}
		public String getTimes() {
			return times;
		}
		public List<UserlistEntity> getUserlist() {
			return userlist;
		}
		public String getWinningNumber() {
			return winningNumber;
		}
		public void setLotteryDate(String lotteryDate) {
			this.lotteryDate = lotteryDate;
		}
		public void setSzcz(String szcz) {
			this.szcz = szcz;
		}
		public void setSzzz(String szzz) {
			this.szzz = szzz;
		}
		public void setTimes(String times) {
			this.times = times;
		}
		public void setUserlist(List<UserlistEntity> userlist) {
			this.userlist = userlist;
		}
		public void setWinningNumber(String winningNumber) {
			this.winningNumber = winningNumber;
		}
		
		/**
		 * Each winner entry only wraps a user and sits three levels deep, so building one takes
		 * data.new UserlistEntity() and then entry.new UserEntity().
		 */
		public class UserlistEntity {
			/**
			 * Inside UserlistEntity, UserEntity names the nested class below, not
			 * com.zalvilor.meipei.model.UserEntity, and the two types don't mix.
			 */
			private UserEntity user;

			public UserEntity getUser() {
				return user;
			}

			public void setUser(UserEntity user) {
				this.user = user;
			}
			
			public class UserEntity {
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
	
	
}
