/*
 * Turns a JSON response body into one of the typed response wrappers by delegating to JsonParser.
 * Every method catches any exception, prints its stack trace and returns null, so callers must
 * null-check the result instead of catching. The generic variants take the element class
 * separately because type arguments are erased at runtime and the parser needs the class to build
 * the nested items.
 */
package com.zalvilor.meipei.http;

import com.zalvilor.meipei.http.msg.MsgPagerResponse;
import com.zalvilor.meipei.http.msg.TopicPagerResponse;
import com.zalvilor.meipei.util.JsonParser;

public class ResponseParser {

	public static BaseResponse toBaseResponse(String text) {
		
		BaseResponse response = null;
		try {
			response = JsonParser.parse(text, BaseResponse.class);
		} catch (Exception ex) {
			 ex.printStackTrace();
		}
		return response;
	}
	
	public static IntResponse toIntResponse(String text) {
		
		IntResponse response = null;
		try {
			response = JsonParser.parse(text, IntResponse.class);
		} catch (Exception ex) {
			 ex.printStackTrace();
		}
		return response;
	}
	
	public static IntsResponse toIntsResponse(String text) {

		IntsResponse response = null;
		try {
			response = JsonParser.parse(text, IntsResponse.class);
		} catch (Exception ex) {
			 ex.printStackTrace();
		}
		return response;
	}
	
	
	/**
	 * Uses JsonParser.parseList rather than parse, since a ListResponse needs klass to type each
	 * list element.
	 */
	public static <T> ListResponse<T> toListResponse(String text, Class<T> klass) {
		
		ListResponse<T> response = null;
		try {
			response = JsonParser.parseList(text, klass);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return response;
	}

	public static <T> MsgPagerResponse<T> toMsgPagerResponse(String text, Class<T> klass) {
		
		MsgPagerResponse<T> response = null;
		try {
			response = JsonParser.parseMsgPager(text, klass);
		} catch (Exception ex) {
			 ex.printStackTrace();
		}
		return response;
	}
	
	
	/**
	 * The return type is the raw ObjectResponse, so assigning it to ObjectResponse<T>, as the test
	 * does, is an unchecked conversion.
	 */
	public static <T> ObjectResponse toObjectResponse(String text, Class<T> klass) {

		ObjectResponse response = null;
		try {
			response = JsonParser.parseObject(text, klass);
		} catch (Exception ex) {
			 ex.printStackTrace();
		}
		return response;
	}
	
	public static StringsResponse toStringsResponse(String text) {

		StringsResponse response = null;
		try {
			response = JsonParser.parse(text, StringsResponse.class);
		} catch (Exception ex) {
			 ex.printStackTrace();
		}
		return response;
	}
	
	public static <T> TopicPagerResponse<T> toTopicPagerResponse(String text, Class<T> klass) {

		TopicPagerResponse<T> response = null;
		try {
			response = JsonParser.parseTopicPager(text, klass);
		} catch (Exception ex) {
			 ex.printStackTrace();
		}
		return response;
	}
}
