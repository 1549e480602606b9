/*
 * Response wrapper around a MsgPager, and getData returns a new empty pager instead of null.
 */
package com.zalvilor.meipei.http.msg;

import com.zalvilor.meipei.http.BaseResponse;

public class MsgPagerResponse<T> extends BaseResponse {
	
	private MsgPager<T> data;

	public MsgPager<T> getData() {
		return data == null ? new MsgPager<T>() : data;
	}

	public void setData(MsgPager<T> data) {
		this.data = data;
	}
}
