/*
 * Plain holder for one top-level comment; replies refer back to it by cid.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

/**
 * 一级评论。Held by the Serializable CommentBean, so it is Serializable too.
 */
public class CommentDataBean implements Serializable {
    /**
     * UserCommon must also be Serializable, or writing this bean throws NotSerializableException
     * whenever userCommon is not null.
     */
    private UserCommon userCommon;//评论用户
    /**
     * The key under which replies are grouped.
     */
    private String cid;//评论ID
    private int kind;//评论类型
    private String content;//评论内容
    private String media;//评论多媒体URL
    /**
     * Stored as a long; this class fixes no unit for it.
     */
    private long time;//评论时间

    public UserCommon getUserCommon() {
        return userCommon;
    }

    public void setUserCommon(UserCommon userCommon) {
        this.userCommon = userCommon;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
