package com.teldalin.meipei.http.util;

import com.teldalin.meipei.App;
import com.teldalin.meipei.http.datacommand.CommandType;

public class HttpUrlUtil {
	/**
	 * 获取请求的url
	 * 
	 * @param command
	 * @return
	 */
	public static String getUrl(CommandType command) {
		// Delegates with an empty extra.
		return getUrl(command, "");
	}

	/**
	 * 获取请求的url
	 * 
	 * @param command
	 * @return
	 */
	public static String getUrl(CommandType command, String extra) {
		// Every URL is the App base URL followed by one command suffix and the extra.
		StringBuilder url = new StringBuilder(App.getGoodUrl());
		String requestCommand = "";

		// A command without a case leaves requestCommand empty, and the base URL with the extra is returned.
		switch (command) {
		case GET_JOKE_LIST:
			// This suffix is a query string, not a path, so it follows the base URL directly.
			requestCommand = "?oxwlxojflwblxbsapi=jandan.get_duan_comments";
			break;
		case GET_GOODS_TYPE:
			// GET_GOODS_TYPE and FIND_ALL_TYPE resolve to the same path.
			requestCommand = "/api/good/findAllType";
			break;
		case FIND_GOOD_INFO:
			requestCommand = "/api/good/findGoodInfo";
			break;
		case GET_GOODS_INFO:
			requestCommand = "/api/good/getGoodInfo";
			break;
		case PUB_COMMENT:
			requestCommand = "/api/comment/pubComment";
			break;
		case PUB_TWO_COMMENT:
			requestCommand = "/api/comment/pubTwoComment";
			break;
			
		case FIND_COMMENT:
			requestCommand = "/api/comment/findComment";
			break;
			
		case FIND_ALL_TYPE:
			requestCommand = "/api/good/findAllType";
			break;
			
		case FIND_BY_GOOD_NAME:
			requestCommand = "/api/good/findByGoodName";
			break;
		default:
			break;
		}
		url.append(requestCommand);
		if (extra != null) {
			url.append(extra);
		}
		return url.toString();
	}

}
