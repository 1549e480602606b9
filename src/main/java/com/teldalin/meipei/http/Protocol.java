/*
 * Builds and sends the app's server requests. Each public method gets its endpoint URL from a
 * CommandType through HttpUrlUtil, fills the shared params map, and hands the request to
 * OkHttpProxy for asynchronous delivery to the callback, tagged with the calling fragment or with
 * this singleton. All callers share one instance and one params map, so each method clears the map
 * before adding its own keys. sendSmsBy instead builds a JSON body itself and runs a blocking
 * OkHttp call.
 */
package com.teldalin.meipei.http;

import android.support.v4.app.Fragment;

import cc.lielang.http.OkHttpProxy;
import cc.lielang.http.callback.OkCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.teldalin.meipei.constant.ServerConstants;
import com.teldalin.meipei.http.datacommand.CommandType;
import com.teldalin.meipei.http.util.HttpUrlUtil;
import com.teldalin.meipei.listener.FriendSendSmsListener;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Protocol {

	/**
	 * Set on the first getInstance call and returned by every later one.
	 */
	public static Protocol instance;
	/**
	 * Shared by all request methods; each refills it after prepareParams, so keys from the
	 * previous request are not sent with the next.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();

	public static Protocol getInstance() {
		if (instance == null) {
			instance = new Protocol();
		}
		return instance;
	}

	/**
	 * Private so that instances come only through getInstance.
	 */
	private Protocol() {

	}

	/**
	 * 重置参数
	 */
	private void prepareParams() {
		// Without this clear, keys such as goodId or curPage left by an earlier request would be
		// sent along with the next one's.
		params.clear();
	}

	public void getJokesList(Fragment fragment, OkCallback callback) {
		String resultUrl = HttpUrlUtil.getUrl(CommandType.GET_JOKE_LIST);
		prepareParams();
		// Only the first page is ever requested, because page is fixed at 1.
		params.put("page", "1");
		OkHttpProxy.get().url(resultUrl).setParams(params).tag(fragment).enqueue(callback);
	}

	/**
	 * 获取商品类型
	 * 
	 * @param fragment
	 * @param callback
	 */
	public void findGoodsAllType(Fragment fragment, OkCallback callback) {
		String resultUrl = HttpUrlUtil.getUrl(CommandType.FIND_ALL_TYPE);
		prepareParams();
		// No params are attached here, so this POST sends none of the map's contents.
		OkHttpProxy.post().url(resultUrl).tag(fragment).enqueue(callback);
	}

	/**
	 * 获取商品列表
	 * 
	 * @param type
	 * @param currPage
	 * @param fragment
	 * @param callback
	 */
	public void findGoodsInfo(String type, int currPage, Fragment fragment, OkCallback callback) {
		String resultUrl = HttpUrlUtil.getUrl(CommandType.FIND_GOOD_INFO);
		prepareParams();
		params.put("type", type);
		// The int goes out as decimal text under the key curPage, for example 3 becomes "3".
		params.put("curPage", String.valueOf(currPage));
		OkHttpProxy.post().url(resultUrl).setParams(params).tag(fragment).enqueue(callback);
	}

	/**
	 * 获取商品详情
	 * 
	 * @param goodId
	 * @param fragment
	 * @param callback
	 */
	public void getGoodsInfo(String goodId, Fragment fragment, OkCallback callback) {
		String resultUrl = HttpUrlUtil.getUrl(CommandType.GET_GOODS_INFO);
		prepareParams();
		params.put("goodId", goodId);
		OkHttpProxy.post().url(resultUrl).setParams(params).tag(fragment).enqueue(callback);
	}

	/**
	 * 获取商品详情
	 * 
	 * @param goodId
	 * @param callback
	 */
	public void getGoodsInfo(String goodId, OkCallback callback) {
		String resultUrl = HttpUrlUtil.getUrl(CommandType.GET_GOODS_INFO);
		prepareParams();
		params.put("goodId", goodId);
		// With no fragment in this overload, the request is tagged with the singleton itself.
		OkHttpProxy.post().url(resultUrl).setParams(params).tag(this).enqueue(callback);
	}

	public void pubComment(String comment, String goodId, String userId, String userName, String userPic, OkCallback callback) {
		String resultUrl = HttpUrlUtil.getUrl(CommandType.PUB_COMMENT);
		prepareParams();
		params.put("comment", comment);
		params.put("goodId", goodId);
		params.put("userId", userId);
		params.put("userName", userName);
		params.put("userPic", userPic);
		OkHttpProxy.post().url(resultUrl).setParams(params).tag(this).enqueue(callback);
	}

	public void findComment(String goodId, String curPage, OkCallback callback) {
		String resultUrl = HttpUrlUtil.getUrl(CommandType.FIND_COMMENT);
		prepareParams();
		params.put("goodId", goodId);
		// curPage is sent as the caller's text unchanged, unlike findGoodsInfo, which converts an
		// int.
		params.put("curPage", curPage);
		OkHttpProxy.post().url(resultUrl).setParams(params).tag(this).enqueue(callback);
	}

	/**
	 * 回复评论
	 * 
	 * @param cid 被回复的一级评论ID
	 */
	public void pubTwoComment(String comment, String goodId, String cid, String userId, String userName, String userPic, OkCallback callback) {
		String resultUrl = HttpUrlUtil.getUrl(CommandType.PUB_TWO_COMMENT);
		prepareParams();
		params.put("comment", comment);
		params.put("goodId", goodId);
		params.put("cid", cid);
		params.put("userId", userId);
		params.put("userName", userName);
		params.put("userPic", userPic);
		OkHttpProxy.post().url(resultUrl).setParams(params).tag(this).enqueue(callback);
	}

	/**
	 * 按名称搜索商品
	 * 
	 * @param goodName
	 * @param currPage
	 * @param fragment
	 * @param callback
	 */
	public void findByGoodName(String goodName, int currPage, Fragment fragment, OkCallback callback) {
		String resultUrl = HttpUrlUtil.getUrl(CommandType.FIND_BY_GOOD_NAME);
		prepareParams();
		params.put("goodName", goodName);
		params.put("curPage", String.valueOf(currPage));
		OkHttpProxy.post().url(resultUrl).setParams(params).tag(fragment).enqueue(callback);
	}

	public void getGoodsTypeList(OkCallback callback) {
		String resultUrl = HttpUrlUtil.getUrl(CommandType.GET_GOODS_TYPE);
		// Unlike the other methods, this one neither calls prepareParams nor attaches any params.
		OkHttpProxy.post().url(resultUrl).tag(this).enqueue(callback);
	}

	/**
	 * Blocks on execute(), so it must not run on the Android main thread. The listener is called
	 * on the calling thread. On IOException onFail fires. author and
	 * SigParameter are used exactly as passed, with no encoding.
	 */
	public void sendSmsBy(String author, String SigParameter, String phone, String[] datas, FriendSendSmsListener listener) {
		String AccountSid = "YOUR_ACCOUNT_SID";
		String urlPath = ServerConstants.SMS_SERVER_ADDR + "/2013-12-26/Accounts/" + AccountSid + "/SMS/TemplateSMS?sig=" + SigParameter + "";
		OkHttpClient okHttpClient = new OkHttpClient();
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		JsonObject json = new JsonObject();
		json.addProperty("appId", "YOUR_APP_ID");
		json.addProperty("to", phone);
		json.addProperty("templateId", "99610");
		// When datas is null, the datas member is left out of the body; otherwise each element
		// becomes a string entry, and a null element becomes the text "null".
		if (datas != null) {
			JsonArray Jarray = new JsonArray();
			for (String s : datas) {
				Jarray.add(new JsonPrimitive(String.valueOf(s)));
			}
			json.add("datas", Jarray);
		}

		String requsetbody = json.toString();

		RequestBody requestBody = RequestBody.create(JSON, requsetbody);
		// Authorization carries author unchanged, and the body is the JSON text built above.
		Request request = new Request.Builder().url(urlPath).addHeader("Accept", "application/json").addHeader("Content-Type", "application/json;charset=utf-8")
				.addHeader("Authorization", author).post(requestBody).build();
		try {
			Response response = okHttpClient.newCall(request).execute();
			// isSuccessful is true only for HTTP 2xx codes; any other status, such as 404, calls
			// onFail without reading the body.
			if (response.isSuccessful()) {
				listener.onSuccess();
			} else {
				listener.onFail();
			}
		} catch (IOException e) {
			e.printStackTrace();
			listener.onFail();
		}

	}
}
