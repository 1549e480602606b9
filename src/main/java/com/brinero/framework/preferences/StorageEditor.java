/*
 * Fluent wrapper over a SharedPreferences.Editor. Each put or remove records one change and
 * returns this so calls can be chained. Nothing reaches the file until commit, and an editor that
 * is dropped without commit changes nothing.
 */
package com.brinero.framework.preferences;

import android.content.SharedPreferences;

/**
 * Batch of changes to a Storage, written together by commit.
 */
public class StorageEditor {
    private final SharedPreferences.Editor mEditor;

    /**
     * Package-private, so editors come only from Storage.edit and always belong to that storage's
     * file.
     */
    StorageEditor(SharedPreferences.Editor editor) {
        mEditor = editor;
    }

    public StorageEditor putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value);
        return this;
    }

    public StorageEditor putInt(String key, int value) {
        mEditor.putInt(key, value);
        return this;
    }

    public StorageEditor putLong(String key, long value) {
        mEditor.putLong(key, value);
        return this;
    }

    /**
     * A null value removes the key, so a later read gets the caller's default.
     */
    public StorageEditor putString(String key, String value) {
        mEditor.putString(key, value);
        return this;
    }

    public StorageEditor remove(String key) {
        mEditor.remove(key);
        return this;
    }

    /**
     * Writes the changes synchronously; false if the file could not be written.
     */
    public boolean commit() {
        return mEditor.commit();
    }
}
