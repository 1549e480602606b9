/*
 * Serializable response for a day, month or year leaderboard: a code and message plus a DataEntity
 * with a date, a page total and ranked entries, each pairing an int score with a user summary.
 * Every nested type is a Serializable inner class, so serializing a leaf also writes the enclosing
 * objects it references.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 日月年排行榜
 */
public class YMDRank implements Serializable {
	private static final long serialVersionUID = 2911337741416685602L;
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
	 * Declares no serialVersionUID, so the JVM derives one from the class shape, and any member
	 * change breaks reading older serialized DataEntity data; the same holds for both nested
	 * classes.
	 */
	public class DataEntity implements Serializable {
		private String date;
		/**
		 * Held as an int, unlike the string counts elsewhere; it stays 0 when never set, which
		 * can't be told apart from a real total of zero.
		 */
		private int pageSum;
		/**
		 * The rank list is null when never set, so check it before iterating.
		 */
		private List<RankListEntity> rankList;

		public String getDate() {
			return date;
		}

		public int getPageSum() {
			return pageSum;
		}

		public List<RankListEntity> getRankList() {
			return rankList;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setPageSum(int pageSum) {
			this.pageSum = pageSum;
		}

		public void setRankList(List<RankListEntity> rankList) {
			this.rankList = rankList;
		}

		public class RankListEntity implements Serializable {
			/**
			 * The score defaults to 0 when never set.
			 */
			private int score;
			private UserSysIdEntity userSysId;

			public int getScore() {
				return score;
			}

			public UserSysIdEntity getUserSysId() {
				return userSysId;
			}

			public void setScore(int score) {
				this.score = score;
			}

			public void setUserSysId(UserSysIdEntity userSysId) {
				this.userSysId = userSysId;
			}

			public class UserSysIdEntity implements Serializable {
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
