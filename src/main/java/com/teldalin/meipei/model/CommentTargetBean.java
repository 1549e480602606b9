/*
 * Plain holder for one reply: who wrote it, whom it answers, and which top-level comment it sits
 * under.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

/**
 * 二级评论（回复）。Held by the Serializable CommentBean, so it is Serializable too.
 */
public class CommentTargetBean implements Serializable {
    /**
     * User ids here are numbers while comment ids are text, so the two kinds of id are compared
     * differently (== versus equals).
     */
    private long userId;//回复者ID
    private String userName;//回复者名称
    private String content;//回复内容
    private long targetId;//被回复者ID
    private String targetName;//被回复者名称
    /**
     * Equals the cid of the parent CommentDataBean.
     */
    private String cid;//所属一级评论ID
    /**
     * Identifies this reply, while cid points to its parent, so two replies under one comment
     * share cid but differ in twoCid.
     */
    private String twoCid;//回复ID

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTwoCid(String twoCid) {
        this.twoCid = twoCid;
    }
}
