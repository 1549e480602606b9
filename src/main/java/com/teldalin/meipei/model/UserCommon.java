/*
 * A serializable holder for the public part of a user profile: id, attribute value, club name,
 * crown flag, head and nickname. It has one plain getter and setter per field and no checks.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

/**
 * 用户公共信息。Passed in Bundles under "userCommon" and held by other Serializable beans, so it
 * is Serializable.
 */
public class UserCommon implements Serializable {
    /**
     * No serialVersionUID is declared, so adding, removing or retyping a field changes the
     * computed one, and copies serialized before the change no longer deserialize.
     */
    private long uid;//用户ID
    private long attributes;//用户属性
    private String clubName;//所在社团名称
    /**
     * The accessors are isCrown() and setCrown(), as with isTop in TopicBean.
     */
    private boolean isCrown;//是否有皇冠
    private String head;//用户头像
    private String name;//用户昵称

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getAttributes() {
        return attributes;
    }

    public void setAttributes(long attributes) {
        this.attributes = attributes;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public boolean isCrown() {
        return isCrown;
    }

    public void setCrown(boolean crown) {
        this.isCrown = crown;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
