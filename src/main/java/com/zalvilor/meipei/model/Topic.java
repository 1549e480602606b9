/*
 * Reply with one page of topics in topicList and the total page count in pageSum.
 */
package com.zalvilor.meipei.model;

import java.util.List;

/**
 * 话题列表：一页话题与总页数
 */
public class Topic extends DataResponse<Topic.DataEntity> {
	public static class DataEntity {
		private int pageSum;// 总页数
		private List<TopicListEntity> topicList;

		public int getPageSum() {
			return pageSum;
		}

		public List<TopicListEntity> getTopicList() {
			return topicList;
		}
	}
}
