/*
 * Wraps one private SharedPreferences file opened through the application context, so a Storage
 * never holds the context it was made from. Every instance opens the same file named by NAME, so
 * separate instances see each other's committed values.
 */
package com.brinero.framework.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store on one SharedPreferences file. Reads go straight to the file's values;
 * writes are batched in a StorageEditor and stored by its commit.
 */
public class Storage {
    private static final String NAME = "storage";

    private final SharedPreferences mPrefs;

    public Storage(Context context) {
        // The application context is used even when an activity is passed, so the Storage holds no
        // reference to that activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    /**
     * Nothing is stored until the editor's commit.
     */
    public StorageEditor edit() {
        return new StorageEditor(mPrefs.edit());
    }
}
