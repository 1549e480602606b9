/*
 * Holds one red-bag record as plain fields: a count, a few id and text strings, and the RedBagUser
 * attached to it, each read and replaced through its own getter and setter with no checks.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 类名   : 红包中的其他数据实体
 * 功能   : 返回用户头像昵称实体对象
 */
public class RedBagDataEntity implements Serializable {
    /**
     * Fixed stream version id; changing it makes instances serialized earlier fail to read back.
     */
    private static final long serialVersionUID = -4561401795310957985L;

    private String demo;

    /**
     * Primitive int, so it reads 0 when never set and a real zero cannot be told apart from an
     * absent value.
     */
    private int num;

    private String sysId;

    private String type;

    private RedBagUser user;

    public String getDemo() {
        return demo;
    }

    public int getNum() {
        return num;
    }

    public String getSysId() {
        return sysId;
    }

    public String getType() {
        return type;
    }

    public RedBagUser getUser() {
        return user;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(RedBagUser user) {
        this.user = user;
    }
}
