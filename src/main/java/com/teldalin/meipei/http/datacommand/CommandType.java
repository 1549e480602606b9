package com.teldalin.meipei.http.datacommand;

/**
 * Each entry needs a case in HttpUrlUtil.getUrl. An entry without one resolves to the bare base
 * URL.
 */
public enum CommandType {

	GET_JOKE_LIST,  //获取笑话列表
	GET_GOODS_TYPE, //获取商品种类
	FIND_GOOD_INFO, //获取商品列表
	GET_GOODS_INFO, //获取商品详情
	PUB_COMMENT, //发表评论
	PUB_TWO_COMMENT, //发表二级评论
	FIND_COMMENT, //获取评论列表
	FIND_ALL_TYPE, //获取商品类型
	FIND_BY_GOOD_NAME, //搜索商品
	
}
