/*
 * Gift list reply; data.good holds GoodEntity items, the same type GoodList uses.
 */
package com.zalvilor.meipei.model;

import java.util.List;

/**
 * 心意（礼物）列表
 */
public class MindResponse extends DataResponse<MindResponse.DataEntity> {
	public static class DataEntity {
		private List<GoodEntity> good;

		public List<GoodEntity> getGood() {
			return good;
		}
	}
}
