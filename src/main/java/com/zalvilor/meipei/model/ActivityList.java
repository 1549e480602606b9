/*
 * Reply listing past draw activities; each entry has an id and its issue number as text.
 */
package com.zalvilor.meipei.model;

import java.util.List;

/**
 * 往期抽奖活动，times 为期数
 */
public class ActivityList extends DataResponse<List<ActivityList.DataEntity>> {
	public static class DataEntity {
		private String sysId;
		private String times;

		public String getSysId() {
			return sysId;
		}

		public String getTimes() {
			return times;
		}
	}
}
