/*
 * Response wrapper around a TopicPager, and getData returns a new empty pager instead of null.
 */
package com.zalvilor.meipei.http.msg;

import com.zalvilor.meipei.http.BaseResponse;

public class TopicPagerResponse<T> extends BaseResponse {
	
	private TopicPager<T> data;

	public TopicPager<T> getData() {
		return data == null ? new TopicPager<T>() : data;
	}

	public void setData(TopicPager<T> data) {
		this.data = data;
	}
}
