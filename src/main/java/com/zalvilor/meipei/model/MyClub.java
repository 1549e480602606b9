/*
 * Models a club overview: the viewer's own job, rank and sign-in values, one MPCommunityInfo
 * describing the club, and a list of UserInfos entries. Both nested types are non-static inner
 * classes, so each instance is bound to a MyClub and must be created through one. Every scalar
 * field is a string, including counts, scores and levels, and none of these classes is
 * Serializable.
 */
package com.zalvilor.meipei.model;

import java.util.List;

/**
 * 我做主俱乐部Entity
 */
public class MyClub {
	private String jobSelf;
	private MPCommunityInfo mpCommunityInfo;
	/**
	 * The rank is text, so ordering by it needs parsing first; plain string order would put "10"
	 * before "9".
	 */
	private String myRankIng;
	private String signIn;
	/**
	 * The list is null when never set, so callers that iterate it must check; the getter returns
	 * the stored list itself, not a copy.
	 */
	private List<UserInfos> userInfos;

	public String getJobSelf() {
		return jobSelf;
	}

	public MPCommunityInfo getMpCommunityInfo() {
		return mpCommunityInfo;
	}

	public String getMyRankIng() {
		return myRankIng;
	}

	public String getSignIn() {
		return signIn;
	}

	public List<UserInfos> getUserInfos() {
		return userInfos;
	}

	public void setJobSelf(String jobSelf) {
		this.jobSelf = jobSelf;
	}

	public void setMpCommunityInfo(MPCommunityInfo mpCommunityInfo) {
		this.mpCommunityInfo = mpCommunityInfo;
	}

	public void setMyRankIng(String myRankIng) {
		this.myRankIng = myRankIng;
	}

	public void setSignIn(String signIn) {
		this.signIn = signIn;
	}

	public void setUserInfos(List<UserInfos> userInfos) {
		this.userInfos = userInfos;
	}

	/**
	 * Non-static inner class: create it with myClub.new UserInfos(), and each instance keeps a
	 * reference to that MyClub.
	 */
	public class UserInfos {
		private String attr2;
		private String bigPicture;
		private String iconPicture;
		private String job;
		private String name;
		private String smallPicture;
		private String sysId;

		public String getAttr2() {
			return attr2;
		}

		public String getBigPicture() {
			return bigPicture;
		}

		public String getIconPicture() {
			return iconPicture;
		}

		public String getJob() {
			return job;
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

		public void setAttr2(String attr2) {
			this.attr2 = attr2;
		}

		public void setBigPicture(String bigPicture) {
			this.bigPicture = bigPicture;
		}

		public void setIconPicture(String iconPicture) {
			this.iconPicture = iconPicture;
		}

		public void setJob(String job) {
			this.job = job;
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
	 * One club record with its counters and scores; every value is a string, including the
	 * numeric-looking count, dayScore, ftzcount, historyScore and level.
	 */
	public class MPCommunityInfo {
		private String affiche;
		private String count;
		/**
		 * dayScore and historyScore are separate strings, and the class does not add one into the
		 * other.
		 */
		private String dayScore;
		private String dayTime;
		private String ftzcount;
		private String historyScore;
		private String level;
		private String name;
		private String pid;
		/**
		 * This sysId belongs to the club record and is separate from the sysId on each UserInfos.
		 */
		private String sysId;

		public String getAffiche() {
			return affiche;
		}

		public String getCount() {
			return count;
		}

		public String getDayScore() {
			return dayScore;
		}

		public String getDayTime() {
			return dayTime;
		}

		public String getFtzcount() {
			return ftzcount;
		}

		public String getHistoryScore() {
			return historyScore;
		}

		public String getLevel() {
			return level;
		}

		public String getName() {
			return name;
		}

		public String getPid() {
			return pid;
		}

		public String getSysId() {
			return sysId;
		}

		public void setAffiche(String affiche) {
			this.affiche = affiche;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setDayScore(String dayScore) {
			this.dayScore = dayScore;
		}

		public void setDayTime(String dayTime) {
			this.dayTime = dayTime;
		}

		public void setFtzcount(String ftzcount) {
			this.ftzcount = ftzcount;
		}

		public void setHistoryScore(String historyScore) {
			this.historyScore = historyScore;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public void setSysId(String sysId) {
			this.sysId = sysId;
		}

	}

}
