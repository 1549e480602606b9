/*
 * Extracts the data array from the response and decodes it as an ArrayList<GoodTypeBean>, whatever
 * T is. A missing or non-array data member, or a decoding error, yields null.
 */
package com.teldalin.meipei.http.parser;

import android.support.annotation.Nullable;
import android.util.Log;

import cc.lielang.http.parser.OkJsonParser;

import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.model.GoodTypeBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONObject;

public class JsonArrayParser<T> extends OkJsonParser<T> {
	@Nullable
	@Override
	public T parse(Response response) throws IOException {
		String JsonStr = response.body().string();
		T t = null;
		try {
			Log.d("JsonArrayParser", JsonStr);
			JSONObject jsonObject = new JSONObject(JsonStr.toString());
			JsonStr = jsonObject.getJSONArray("data").toString();
			// The element type is fixed here, so every caller receives GoodTypeBean items.
			Type type = new TypeToken<ArrayList<GoodTypeBean>>() {
			}.getType();

			t = mGson.fromJson(JsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
}
