/*
 * Tracks, for one user and one target, when a friend request and a meeting post were last made and
 * how many of each were made. It also records when the position was last refreshed. Every value,
 * counts included, is a string, so limits or intervals need parsing first: Integer.parseInt("3") +
 * 1 gives 4, which is then stored back as "4".
 */
package com.teldalin.meipei.model;

public class UserTime {
    private String userSysId; // 本人标识
    private String targetId; // 目标标识
    private String addFriendTime; // 最后一次加好友的时间戳
    /**
     * Integer.parseInt throws NumberFormatException on null or empty text, so treat a fresh
     * record's null as 0 before counting.
     */
    private String addFriendCount; // 加好友次数
    private String setBromeoTime; // 最后一次发布约会信息的时间戳
    private String setBromeoCount; // 发布约会信息次数
    private String onLineTime; // 最后一次刷新位置的时间戳

    public String getUserSysId() {
        return userSysId;
    }

    public void setUserSysId(String userSysId) {
        this.userSysId = userSysId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getAddFriendTime() {
        return addFriendTime;
    }

    public void setAddFriendTime(String addFriendTime) {
        this.addFriendTime = addFriendTime;
    }

    public String getAddFriendCount() {
        return addFriendCount;
    }

    public void setAddFriendCount(String addFriendCount) {
        this.addFriendCount = addFriendCount;
    }


    public String getSetBromeoTime() {
        return setBromeoTime;
    }

    public void setSetBromeoTime(String setBromeoTime) {
        this.setBromeoTime = setBromeoTime;
    }

    public String getSetBromeoCount() {
        return setBromeoCount;
    }

    public void setSetBromeoCount(String setBromeoCount) {
        this.setBromeoCount = setBromeoCount;
    }

    public String getOnLineTime() {
        return onLineTime;
    }

    public void setOnLineTime(String onLineTime) {
        this.onLineTime = onLineTime;
    }
}
