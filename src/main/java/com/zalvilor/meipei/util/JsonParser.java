/*
 * Thin layer over GsonUtil that turns a response body into a plain object or into one of the
 * response wrappers: a single object, a list, a message page or a topic page. klass names the
 * element type inside the wrapper, not the wrapper itself, and the same class can be read through
 * any of these shapes.
 */
package com.zalvilor.meipei.util;

import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.msg.MsgPagerResponse;
import com.zalvilor.meipei.http.msg.TopicPagerResponse;

/**
 * 把接口返回的 JSON 解析成对应的返回类；解析失败时抛出异常
 */
public class JsonParser {

	public static <T> T parse(String json, Class<T> klass) {
		return GsonUtil.fromJson(json, klass);
	}

	public static <T> ObjectResponse<T> parseObject(String json, Class<T> klass) {
		return GsonUtil.fromJson4ObjectResponse(json, klass);
	}

	public static <T> ListResponse<T> parseList(String json, Class<T> klass) {
		return GsonUtil.fromJson2List4ListResponse(json, klass);
	}

	public static <T> MsgPagerResponse<T> parseMsgPager(String json, Class<T> klass) {
		return GsonUtil.fromJson4MsgPagerResponse(json, klass);
	}

	public static <T> TopicPagerResponse<T> parseTopicPager(String json, Class<T> klass) {
		return GsonUtil.fromJson4TopicPagerResponse(json, klass);
	}
}
