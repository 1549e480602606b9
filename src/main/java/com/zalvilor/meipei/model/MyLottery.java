/*
 * Draw numbers of the current user. DataEntity extends ActivityInfo.DataEntity, so the current
 * activity's id, name, url and picture come with it. activitylist then holds one entry per issue,
 * and each entry holds its own lotterylist of numbers.
 */
package com.zalvilor.meipei.model;

import java.util.List;

/**
 * 我的抽奖号：当前活动，以及每期活动（分组）下的抽奖号
 */
public class MyLottery extends DataResponse<MyLottery.DataEntity> {
	/** 当前活动，以及各期的抽奖号 */
	public static class DataEntity extends ActivityInfo.DataEntity {
		private List<ActivitylistEntity> activitylist;

		public List<ActivitylistEntity> getActivitylist() {
			return activitylist;
		}

		/** 一期活动：type 为 "1" 时已开奖且中奖，number 为本期的抽奖号张数 */
		public static class ActivitylistEntity {
			private String type;
			/**
			 * number is an int count, while the issue, winning number and date are text.
			 */
			private int number;
			private String numberTimes;
			/**
			 * Text, so comparing it with a lotteryCode is a string comparison.
			 */
			private String winningNumber;
			private String lotteryDate;
			private List<LotterylistEntity> lotterylist;

			public String getType() {
				return type;
			}

			public int getNumber() {
				return number;
			}

			public String getNumberTimes() {
				return numberTimes;
			}

			public String getWinningNumber() {
				return winningNumber;
			}

			public String getLotteryDate() {
				return lotteryDate;
			}

			public List<LotterylistEntity> getLotterylist() {
				return lotterylist;
			}

			/** 一个抽奖号：isActivation 为 "1" 时未激活；state 为 "1" 中奖、"2" 未中、"3" 未开奖 */
			public static class LotterylistEntity {
				/**
				 * Each number repeats its issue's numberTimes and lotteryDate, so it can be shown
				 * without its parent entry.
				 */
				private String userId;
				private String name;
				private String numberTimes;
				private String lotteryCode;
				private String lotteryDate;
				/**
				 * The activation and state flags are strings; compare them with "1", "2" and "3",
				 * not with ints.
				 */
				private String isActivation;
				private String state;

				public String getUserId() {
					return userId;
				}

				public String getName() {
					return name;
				}

				public String getNumberTimes() {
					return numberTimes;
				}

				public String getLotteryCode() {
					return lotteryCode;
				}

				public String getLotteryDate() {
					return lotteryDate;
				}

				public String getIsActivation() {
					return isActivation;
				}

				public String getState() {
					return state;
				}
			}
		}
	}
}
