/*
 * Wraps a paged list payload, and getData returns a new empty ListPager instead of null.
 */
package com.zalvilor.meipei.http;

public class ListPagerResponse<T> extends BaseResponse {
	
	private ListPager<T> data;

	public ListPager<T> getData() {
		return data == null ? new ListPager<T>() : data;
	}

	public void setData(ListPager<T> data) {
		this.data = data;
	}
}
