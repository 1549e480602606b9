/*
 * Daily club ranking reply; rankList keeps the entries in the order they were parsed.
 */
package com.zalvilor.meipei.model;

import java.util.List;

/**
 * 社团日排行
 */
public class ClubList {
	private List<RankList> rankList;

	public List<RankList> getRankList() {
		return rankList;
	}

	/** 排行中的一个社团：pid 为图标，count 为成员数 */
	public static class RankList {
		private String sysId;
		private String name;
		private String pid;
		/**
		 * Score and member count are strings, so sorting or arithmetic needs parsing first.
		 */
		private String dayScore;
		private String count;

		public String getSysId() {
			return sysId;
		}

		public String getName() {
			return name;
		}

		public String getPid() {
			return pid;
		}

		public String getDayScore() {
			return dayScore;
		}

		public String getCount() {
			return count;
		}
	}
}
