/*
 * Reads a response envelope, records its code and message through the base parser, and then
 * decodes the entire response text, not only data, into the given type.
 */
package com.teldalin.meipei.http.parser;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cc.lielang.http.parser.OkJsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public class JSONObjectParser<T> extends OkJsonParser<T> {
	private Type mDataType; // data结构类型

	public JSONObjectParser(Type dataType) {
		mDataType = dataType;
	}

	@Nullable
	@Override
	public T parse(Response response) throws IOException {
		String strResponse = response.body().string();
		Log.d(">>>JSONObjectParser::",strResponse);
		if(strResponse != null){
			try {
				JSONObject jsonObject = new JSONObject(strResponse);
				setCode(jsonObject.optInt("code"));
				setErrMessage(jsonObject.optString("message"));
				
				String dataStr = jsonObject.optString("data");
				// optString yields an empty string when data is absent, so a missing or empty data
				// member returns null before Gson runs.
				if(TextUtils.isEmpty(dataStr)){
					return null;
				}
			} catch (Exception e) {
				// A malformed envelope is only logged, and control falls through to Gson on the
				// same text.
				e.printStackTrace();
			}
		}
		
		
		return mGson.fromJson(strResponse, mDataType);
	}
}
