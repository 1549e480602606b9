/*
 * Declares a key-value store with two styles of writing. Void put and remove methods act one at a
 * time. Chainable put and remove overloads return the accessor so calls can be linked, and end is
 * declared for finishing such a chain. The getters take only a key, so an implementation decides
 * what an absent key yields.
 */
package com.zalvilor.meipei.util;

import java.util.Map;

public interface XmlAccessor {

    public void removeAll();

    public void removeValue(String key);

    public void putString(String key, String value);

    public void putInt(String key, int value);

    public void putLong(String key, long value);

    public void putFloat(String key, float value);

    public void putBoolean(String key, boolean value);

    public Map<String, ?> getAll();

    public boolean getBoolean(String key);

    public String getString(String key);

    public float getFloat(String key);

    public int getInt(String key);

    public long getLong(String key);

    public XmlAccessor put(String key, float value);

    public XmlAccessor put(String key, boolean value);

    public XmlAccessor put(String key, int value);

    public XmlAccessor put(String key, long value);

    public XmlAccessor put(String key, String value);

    public XmlAccessor remove(String key);

    public void end();

}
