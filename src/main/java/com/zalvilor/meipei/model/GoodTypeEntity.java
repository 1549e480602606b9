/*
 * Holds one goods category as three string fields plus an int sysId, with plain accessors and no
 * checks.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 商品类型entity
 */
public class GoodTypeEntity implements Serializable {

    private static final long serialVersionUID = -3078704715562055683L;

    private String attr6;
    private String claId;
    private String name;
    /**
     * Unlike the string sysId used by the other model classes here, this one is an int and reads 0
     * when never set.
     */
    private int sysId;

    public String getAttr6() {
        return attr6;
    }

    public String getClaId() {
        return claId;
    }

    public String getName() {
        return name;
    }

    public int getSysId() {
        return sysId;
    }

    public void setAttr6(String attr6) {
        this.attr6 = attr6;
    }

    public void setClaId(String claId) {
        this.claId = claId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSysId(int sysId) {
        this.sysId = sysId;
    }

}
