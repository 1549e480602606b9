/*
 * Holds a user's ranking figures for three periods (day, month and year), each as a rank, a score
 * and an average: nine strings stored and returned unchanged.
 */
package com.zalvilor.meipei.model;

public class UserRank {
	/**
	 * All figures are text; comparing ranks as strings orders "10" before "9", so parse them to
	 * numbers before sorting or comparing. A field that was never set is null.
	 */
	private String dayRank;// 日排名
	private String dayScore;// 日积分
	private String dayScoreRange;// 日均值
	private String monthRank;// 月排名
	private String monthScore;// 月积分
	private String monthScoreRange;// 月均值
	private String yearRank;// 年排名
	private String yearScore;// 年积分
	private String yearScoreRange;// 年均值
	public String getDayRank() {
		return dayRank;
	}
	public String getDayScore() {
		return dayScore;
	}
	public String getDayScoreRange() {
		return dayScoreRange;
	}
	public String getMonthRank() {
		return monthRank;
	}
	public String getMonthScore() {
		return monthScore;
	}
	public String getMonthScoreRange() {
		return monthScoreRange;
	}
	public String getYearRank() {
		return yearRank;
	}
	public String getYearScore() {
		return yearScore;
	}
	public String getYearScoreRange() {
		return yearScoreRange;
	}
	public void setDayRank(String dayRank) {
		this.dayRank = dayRank;
	}
	public void setDayScore(String dayScore) {
		this.dayScore = dayScore;
	}
	public void setDayScoreRange(String dayScoreRange) {
		this.dayScoreRange = dayScoreRange;
	}
	public void setMonthRank(String monthRank) {
		this.monthRank = monthRank;
	}
	public void setMonthScore(String monthScore) {
		this.monthScore = monthScore;
	}
	public void setMonthScoreRange(String monthScoreRange) {
		this.monthScoreRange = monthScoreRange;
	}
	public void setYearRank(String yearRank) {
		this.yearRank = yearRank;
	}
	public void setYearScore(String yearScore) {
		this.yearScore = yearScore;
	}
	public void setYearScoreRange(String yearScoreRange) {
		this.yearScoreRange = yearScoreRange;
	}
}
