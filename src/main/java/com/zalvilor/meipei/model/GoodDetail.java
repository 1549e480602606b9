package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 商品详情：attr1 至 attr3 为详情图片地址
 */
public class GoodDetail implements Serializable {
	private String goodSysId;
	private String goodName;
	private String goodPrice;
	private String picSysId;
	private String keyWord;
	private String popularity;
	private String attr1;
	private String attr2;
	private String attr3;

	public String getGoodSysId() {
		return goodSysId;
	}

	public void setGoodSysId(String goodSysId) {
		this.goodSysId = goodSysId;
	}

	public String getGoodName() {
		return goodName;
	}

	public String getGoodPrice() {
		return goodPrice;
	}

	public String getPicSysId() {
		return picSysId;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public String getPopularity() {
		return popularity;
	}

	public String getAttr1() {
		return attr1;
	}

	public String getAttr2() {
		return attr2;
	}

	public String getAttr3() {
		return attr3;
	}
}
