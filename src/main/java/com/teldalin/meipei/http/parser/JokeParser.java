/*
 * Parses an OkHttp response in two stages: org.json reads the envelope and checks "status", then
 * only the "comments" array is turned back into text and given to the inherited mGson. A bad
 * status sets an error message, while parse errors are only printed and leave the result null.
 */
package com.teldalin.meipei.http.parser;

import android.support.annotation.Nullable;
import android.util.Log;

import cc.lielang.http.parser.OkJsonParser;

import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.model.Joke;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reads the joke list: "comments" is an array of jokes, "status" is "ok" on success. Always gives
 * ArrayList<Joke>, whatever T is; null when the status is not "ok" or "comments" is missing.
 */
public class JokeParser<T> extends OkJsonParser<T> {
	@Nullable
	@Override
	public T parse(Response response) throws IOException {
		// string() reads the whole body and a body can be read only once, so the text is kept here
		// for both the log and the parse.
		String JsonStr = response.body().string();
		T t = null;
		try {
			Log.d("JokeParser", JsonStr);
			JSONObject jsonObject = new JSONObject(JsonStr);
			// optString does not throw, so a missing "status" fails the check just as a wrong
			// value does.
			String status = jsonObject.optString("status");
			if (!"ok".equals(status)) {
				// The status text is what OkCallback hands to onFailure as the message.
				setErrMessage(status);
				return null;
			}
			// Throws when "comments" is missing or not an array. The exception is caught and null
			// is returned.
			JsonStr = jsonObject.getJSONArray("comments").toString();
			// The anonymous subclass keeps the generic argument that erasure would drop, so Gson
			// builds Joke elements instead of maps.
			Type type = new TypeToken<ArrayList<Joke>>() {
			}.getType();

			// The ArrayList<Joke> is assigned to T unchecked, so a caller that picked another T
			// gets a ClassCastException only where it reads the value.
			t = mGson.fromJson(JsonStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}
}
