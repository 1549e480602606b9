/*
 * One page of rows with its page number, page size and total row count. Every field is written
 * through its setter, and none has a getter.
 */
package com.zalvilor.meipei.http;

import java.util.List;

/**
 * 分页列表：第 pageNo 页，每页 rowsPerPage 条，共 totalRows 条
 */
public class ListPager<T> {
	private int pageNo;
	private int rowsPerPage;
	private int totalRows;
	private List<T> datas;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
	}
}
