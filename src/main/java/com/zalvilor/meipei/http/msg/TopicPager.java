/*
 * Holds a page of topic entries with the page total, which starts at zero, and getTopicList
 * returns a new, unstored empty list when none was set.
 */
package com.zalvilor.meipei.http.msg;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题内消息总页
 *
 */
public class TopicPager<T> {

	// 总页数
	protected int pageSum = 0;
	protected List<T> topicList = null;

	public int getPageSum() {
		return pageSum;
	}

	public List<T> getTopicList() {
		return topicList == null ? new ArrayList<T>() : topicList;
	}

	public void setPageSum(int pageSum) {
		this.pageSum = pageSum;
	}

	public void setTopicList(List<T> topicList) {
		this.topicList = topicList;
	}
}
