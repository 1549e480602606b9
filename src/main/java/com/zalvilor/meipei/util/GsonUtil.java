/*
 * Turns JSON text into model objects with Gson, including generic wrapper responses. Each wrapper
 * method first parses through the wrapper's raw class, then writes its data back to JSON and
 * parses it again with the caller's class, because the raw parse cannot know the element type.
 * Pager responses repeat this one level deeper for the list inside the pager. Every call builds a
 * fresh Gson and no state is kept between calls.
 */
package com.zalvilor.meipei.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.msg.MsgPager;
import com.zalvilor.meipei.http.msg.MsgPagerResponse;
import com.zalvilor.meipei.http.msg.TopicPager;
import com.zalvilor.meipei.http.msg.TopicPagerResponse;
import com.zalvilor.meipei.model.UserAlbum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtil {

	/**
	 * Sample response with a code and a message but no data field, used only by main.
	 */
	static String temp = "{\"code\" : \"200\",\n" + "  \"message\" : \" \"}";

	/**
	 * 将Json数据解析成相应的映射对象
	 */
	public static <T> T fromJson(String json, Class<T> classOfT) {
		Gson gson = new Gson();

		// Gson returns null for null json; malformed JSON raises JsonSyntaxException.
		T t = gson.fromJson(json, classOfT);
		return t;
	}

	/**
	 * 将Json数据解析成相安的ObjectResponse<T> 对象
	 */
	public static <T> ObjectResponse<T> fromJson4ObjectResponse(String json,
			Class<T> classOfT) {
		// Raw parse: data comes back untyped because no element class reaches Gson here.
		ObjectResponse response = fromJson(json, ObjectResponse.class);
		/** 获取到response里面的data */
		if (response.getData() != null) {
			// Round trip: re-serialize data and parse it with classOfT; a missing or null data is
			// left as it is.
			String temp = new Gson().toJson(response.getData());
			response.setData(fromJson(temp, classOfT));
		}
		return response;
	}

	/**
	 * 将Json数据解析成相安的MsgPagerResponse<T> 对象
	 */
	public static <T> MsgPagerResponse<T> fromJson4MsgPagerResponse(
			String json, Class<T> classOfT) {
		MsgPagerResponse response = fromJson(json, MsgPagerResponse.class);
		/** 获取到response里面的data */
		if (response.getData() != null) {
			String temp = new Gson().toJson(response.getData());
			// The pager has a known class, but its msgList still needs the element type, so it
			// gets a second round trip through fromJson2List.
			MsgPager pager = fromJson(temp, MsgPager.class);
			/** 获取到pager里面的列表 */
			if (pager.getMsgList() != null) {
				String tempDetail = new Gson().toJson(pager.getMsgList());
				pager.setMsgList(fromJson2List(tempDetail, classOfT));
			}
			response.setData(pager);
		}
		return response;
	}

	/**
	 * 将Json数据解析成相安的TopicPagerResponse<T> 对象
	 */
	public static <T> TopicPagerResponse<T> fromJson4TopicPagerResponse(
			String json, Class<T> classOfT) {
		TopicPagerResponse response = fromJson(json, TopicPagerResponse.class);
		/** 获取到response里面的data */
		if (response.getData() != null) {
			String temp = new Gson().toJson(response.getData());
			TopicPager pager = fromJson(temp, TopicPager.class);
			/** 获取到pager里面的列表 */
			if (pager.getTopicList() != null) {
				String tempDetail = new Gson().toJson(pager.getTopicList());
				// Same two-level round trip as the message pager, applied to topicList.
				pager.setTopicList(fromJson2List(tempDetail, classOfT));
			}
			response.setData(pager);
		}
		return response;
	}

	/**
	 * 将json字符串序列化成Map<String,Json>对象
	 */
	public static Map<String, JsonElement> fromJson2MapJson(String json) {

		Gson gson = new Gson();

		// The anonymous TypeToken subclass keeps the generic type at run time, so values stay as
		// JsonElement trees for the caller to read.
		Map<String, JsonElement> map = gson.fromJson(json,
				new TypeToken<Map<String, JsonElement>>() {
				}.getType());
		return map;
	}

	/**
	 * 将json字符串序列化成List对象
	 */
	public static <T> ArrayList<T> fromJson2List(String json, Class<T> classOfT) {

		Gson gson = new Gson();
		// Every element must be a JSON object; an empty array yields an empty list.
		ArrayList<JsonObject> mList = gson.fromJson(json,
				new TypeToken<List<JsonObject>>() {
				}.getType());
		ArrayList<T> list = new ArrayList<T>();
		for (JsonObject jsonObject : mList) {
			T t = new Gson().fromJson(jsonObject, classOfT);
			list.add(t);
		}
		return list;
	}

	/**
	 * 将json字符串序列化成ListResponse<T>对象
	 */
	public static <T> ListResponse<T> fromJson2List4ListResponse(String json,
			Class<T> classOfT) {
		ListResponse response = fromJson(json, ListResponse.class);
		// Reads the public data field directly; a null data skips conversion.
		if (response.data != null) {
			String temp = new Gson().toJson(response.data);
			response.setData(fromJson2List(temp, classOfT));
		}
		return response;
	}

	public static void main(String[] args) {
		// With temp, data is absent, so this returns a wrapper with only code and message set.
		fromJson2List4ListResponse(temp, UserAlbum.class);

	}
}
