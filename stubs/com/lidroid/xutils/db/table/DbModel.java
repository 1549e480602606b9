/*
 * Stand-in for xUtils (com.lidroid.xutils, served by no registry): one row of a raw query of
 * DbUtils, by column name.
 */
package com.lidroid.xutils.db.table;

import java.util.HashMap;
import java.util.Map;

/**
 * xUtils also reads booleans, floats, doubles and dates here.
 */
public class DbModel {
    private final Map<String, String> values = new HashMap<>();

    public void add(String column, String value) {
        values.put(column, value);
    }

    /** null when the column is absent or NULL. */
    public String getString(String column) {
        return values.get(column);
    }

    /** 0 when the column is absent or NULL. */
    public int getInt(String column) {
        return (int) getLong(column);
    }

    public long getLong(String column) {
        String v = values.get(column);
        return v == null ? 0 : Long.parseLong(v);
    }
}
