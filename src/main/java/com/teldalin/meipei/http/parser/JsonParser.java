/*
 * Decodes the data member of a response into one of two types chosen at construction. Pass only a
 * list type when data is an array, or only an object type when it is a single value.
 */
package com.teldalin.meipei.http.parser;

import android.support.annotation.Nullable;
import android.util.Log;

import cc.lielang.http.parser.OkJsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser<T> extends OkJsonParser<T> {
	private Type mDataType;		// data类结构
	private Type mDataListType;	// data类结构

	public JsonParser(Type dataType,Type dataListType){
		mDataType = dataType;
		mDataListType = dataListType;
	}
	
	@Nullable
	@Override
	public T parse(Response response) throws IOException {
		String JsonStr = response.body().string();
		T t = null;
		try {
			Log.d("JsonParser",JsonStr);
			Type type = null;
            // With only mDataListType set, data must be an array, and its JSON text is what Gson
            // decodes.
            if (mDataType == null && mDataListType != null) {
            	JSONObject jsonObject = new JSONObject(JsonStr.toString());
        		JsonStr = jsonObject.getJSONArray("data").toString();
        		type = mDataListType;
            }
			if(mDataType != null && mDataListType == null){
				JSONObject jsonObject = new JSONObject(JsonStr.toString());
				JsonStr = jsonObject.getString("data").toString();
				type = mDataType;
			}
			t = mGson.fromJson(JsonStr, type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return t;
	}
}
