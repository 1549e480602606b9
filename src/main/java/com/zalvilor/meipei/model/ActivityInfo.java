/*
 * Reply for one draw activity, whose data holds its id, name, share page url and picture id.
 * MyLottery extends this DataEntity.
 */
package com.zalvilor.meipei.model;

/**
 * 抽奖活动：url 为分享页的路径，pictureId 为活动图片
 */
public class ActivityInfo extends DataResponse<ActivityInfo.DataEntity> {
	public static class DataEntity {
		private String sysId;
		private String name;
		private String url;
		private String pictureId;

		public String getSysId() {
			return sysId;
		}

		public String getName() {
			return name;
		}

		public String getUrl() {
			return url;
		}

		public String getPictureId() {
			return pictureId;
		}
	}
}
