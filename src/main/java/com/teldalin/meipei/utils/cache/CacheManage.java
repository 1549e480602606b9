/*
 * Keeps two private preferences files: list snapshots stored as JSON by a Gson that skips LitePal
 * base-class fields, and boolean flags behind one lazily made Accessor. put, get and remove share
 * the class lock and write with commit, so a list is on disk when put returns. A list that no
 * longer parses is deleted by get itself. Flag writes use apply, which updates memory at once and
 * the file later.
 */
package com.teldalin.meipei.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.App;

import java.util.List;

/**
 * 本地缓存: the last lists a screen loaded, kept as JSON in the "Cache" file so the screen can show
 * them at once on the next start, and the app's flags (guide shown, notification settings ...)
 * in the "CacheFlags" file through getAccessor().
 */
public class CacheManage {
    private static final String NAME = "Cache";
    private static final String FLAGS_NAME = "CacheFlags";

    /**
     * The LitePal base class's own bookkeeping fields are left out; only the bean's fields are kept.
     */
    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // Matched by the declaring class's package, so a bean extending a LitePal
                    // model keeps its own fields and drops the inherited ones.
                    return f.getDeclaringClass().getName().startsWith("org.litepal.");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private static Accessor accessor;

    private static SharedPreferences getCache() {
        // Looked up on each call; Android returns the same instance for the same file name.
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Created on first use from App's context.
     */
    public static synchronized Accessor getAccessor() {
        if (accessor == null) {
            accessor = new Accessor(App.getContext().getSharedPreferences(FLAGS_NAME, Context.MODE_PRIVATE));
        }
        return accessor;
    }

    /**
     * Replaces the list kept under key; a null list removes it.
     */
    public static synchronized void put(String key, List<?> list) {
        if (list == null) {
            remove(key);
            return;
        }
        getCache().edit().putString(key, GSON.toJson(list)).commit();
    }

    /**
     * The list kept under key, or null when nothing (readable) is kept.
     */
    public static synchronized <T> List<T> get(String key, Class<T> clazz) {
        String json = getCache().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // getParameterized builds the type List<clazz>, so elements come back as clazz objects
            // rather than generic maps; a stored "[]" gives an empty list, not null.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (RuntimeException e) {
            // An entry written by an older form of the bean is dropped rather than shown wrong.
            remove(key);
            return null;
        }
    }

    /**
     * Also called from put and get while they hold the class lock; Java locks are reentrant, so
     * this does not block.
     */
    public static synchronized void remove(String key) {
        getCache().edit().remove(key).commit();
    }

    /**
     * Flag store: each put is written at once.
     */
    public static class Accessor {
        private final SharedPreferences mPrefs;

        Accessor(SharedPreferences prefs) {
            mPrefs = prefs;
        }

        public boolean getBoolean(String key, boolean defValue) {
            return mPrefs.getBoolean(key, defValue);
        }

        public Accessor put(String key, boolean value) {
            // A getBoolean right after this sees the new value even while the disk write is still
            // pending.
            mPrefs.edit().putBoolean(key, value).apply();
            return this;
        }
    }
}
