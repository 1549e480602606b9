/*
 * Stores one UserTime as JSON for each pair of the current user and another user, in a private
 * preferences file. The key is built from App.getUid() at each call, so after an account switch
 * the same targetId reaches a different record. Reads fall back to a fresh UserTime, and writes
 * commit before returning.
 */
package com.teldalin.meipei.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.model.UserTime;

/**
 * 好友操作时间: the UserTime record of the logged-in user towards each other user, kept as JSON in
 * the "USER_TIME" file under "<uid>_<targetId>".
 */
public class UserTimeManage {
    private static final String NAME = "USER_TIME";
    private static final Gson GSON = new Gson();

    private static SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String key(String targetId) {
        // For example, uid 12 and target 34 give the key "12_34".
        return App.getUid() + "_" + targetId;
    }

    /**
     * Never returns null: with no record kept for targetId it returns a blank UserTime, whose
     * getTargetId() is null.
     */
    public static synchronized UserTime getTargetId(String targetId) {
        String json = getPrefs().getString(key(targetId), null);
        UserTime userTime = null;
        if (json != null) {
            try {
                // A value that is not valid UserTime JSON is caught below and treated like a
                // missing one.
                userTime = GSON.fromJson(json, UserTime.class);
            } catch (JsonSyntaxException e) {
                userTime = null;
            }
        }
        return userTime != null ? userTime : new UserTime();
    }

    /**
     * Stores the record for targetId; a null record is ignored (use clear to remove one).
     */
    public static synchronized void update(UserTime userTime, String targetId) {
        if (userTime != null) {
            getPrefs().edit().putString(key(targetId), GSON.toJson(userTime)).commit();
        }
    }

    public static synchronized void clear(String targetId) {
        getPrefs().edit().remove(key(targetId)).commit();
    }
}
