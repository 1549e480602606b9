/*
 * Holds a page of messages and the page total, and getMsgList returns a new, unstored empty list
 * when none was set.
 */
package com.zalvilor.meipei.http.msg;

import java.util.ArrayList;
import java.util.List;

public class MsgPager<T> {

	// 总页数
	protected int pageSum = 0;
	protected List<T> msgList = null;
	
	public List<T> getMsgList() {
		return msgList == null ? new ArrayList<T>() : msgList;
	}

	public int getPageSum() {
		return pageSum;
	}

	public void setMsgList(List<T> msgList) {
		this.msgList = msgList;
	}

	public void setPageSum(int pageSum) {
		this.pageSum = pageSum;
	}
}
