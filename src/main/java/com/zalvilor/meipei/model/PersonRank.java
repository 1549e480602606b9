/*
 * Own ranking reply. rank and percentage are text, shown as sent, and need parsing for any
 * arithmetic.
 */
package com.zalvilor.meipei.model;

/**
 * 自己的排名：rank 为名次，percentage 为击败的比例，content 为说明
 */
public class PersonRank extends DataResponse<PersonRank.DataEntity> {
	public static class DataEntity {
		private String content;
		private String rank;
		private String percentage;

		public String getContent() {
			return content;
		}

		public String getRank() {
			return rank;
		}

		public String getPercentage() {
			return percentage;
		}
	}
}
