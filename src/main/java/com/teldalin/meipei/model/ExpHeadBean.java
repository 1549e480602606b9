/*
 * Pairs a user id with a head image address for one avatar in a row, with no logic or checks.
 */
package com.teldalin.meipei.model;

/**
 * 话题详情中@、点赞、打赏用户的头像条目。
 */
public class ExpHeadBean {
    private long userId;//用户ID
    private String userHead;//用户头像

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }
}
