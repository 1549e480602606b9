/*
 * One server key and value pair; the getters and setters add nothing.
 */
package com.teldalin.meipei.model;

/**
 * 系统参数：一对键值，不做解析。
 */
public class SysParams {
    /**
     * 1 image url, 2 small image suffix, 3 share url, 4 goods url, 7 and 8 default heads.
     */
    private int key;//参数键
    private String value;//参数值

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * Always text, even when the key marks it as an address.
     */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
