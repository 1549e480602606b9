/*
 * Turns a comment-list response into a list of top-level comment beans, each holding its replies.
 * The data member is decoded with Gson into GoodCommentListBean. Top-level comments are indexed by
 * commentId in arrival order, and then each reply is attached to the bean whose id equals its cid.
 * Any exception along the way is printed, and null is returned.
 */
package com.teldalin.meipei.http.parser;

import android.support.annotation.Nullable;
import android.util.Log;

import cc.lielang.http.parser.OkJsonParser;

import com.google.gson.Gson;
import com.teldalin.meipei.model.GoodComment;
import com.teldalin.meipei.model.GoodCommentBean;
import com.teldalin.meipei.model.GoodCommentListBean;
import com.teldalin.meipei.model.GoodTwoComment;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class GoodCommentParse<T> extends OkJsonParser<T> {
	private Type mDataType; // data类结构
	private Type mDataListType; // data类结构

	public GoodCommentParse(Type dataType, Type dataListType) {
		mDataType = dataType;
		mDataListType = dataListType;
	}

	@Nullable
	@Override
	public T parse(Response response) throws IOException {
		String JsonStr = response.body().string();
		T t = null;
		try {
			Log.d("JsonParser", JsonStr);
			Type type = null;
			JSONObject jsonObject = new JSONObject(JsonStr.toString());
			JsonStr = jsonObject.getString("data").toString();
			Gson gson = new Gson();
			GoodCommentListBean goodCommentLIst = gson.fromJson(JsonStr, GoodCommentListBean.class);
			HashMap<String ,GoodCommentBean> maps = new LinkedHashMap<>();
			List<GoodCommentBean> goodCommentBeans = new ArrayList<>();
			for(GoodComment comment :goodCommentLIst.getComment()){
				GoodCommentBean bean = new GoodCommentBean();
				bean.setGoodComment(comment);
				// A repeated commentId replaces the earlier bean but keeps its first position, so
				// replies attach to the later one.
				maps.put(comment.getCommentId(),bean);
			}
			for(GoodTwoComment twocomment : goodCommentLIst.getTwo_comment()){
				// A cid that matches no comment gives null here; the exception from the next line
				// then makes parse return null.
				GoodCommentBean b = maps.get(twocomment.getCid());
				b.addTargetBean(twocomment);
			}
			
			// The values come from a LinkedHashMap, so their order is the order in the response.
			for(GoodCommentBean key : maps.values()){
				goodCommentBeans.add(key);
			}
			
			

			Log.d("JsonParser", JsonStr);
			// Unchecked cast: the value is a List<GoodCommentBean> whatever T is.
			t = (T) goodCommentBeans;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
}
