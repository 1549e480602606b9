/*
 * Holds one user's profile as thirteen String fields, from names and birthday to addresses, phone,
 * picture values and counters, each with a getter and setter that read or replace it unchanged.
 * Because every field is a String and the class is Serializable, default Java serialization can
 * write all of them without further work.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 类名/功能 : 用户数据实体
 */
public class SimpleUser implements Serializable {

    /**
     * Fixed stream version id; any change makes earlier serialized SimpleUser data unreadable.
     */
    private static final long serialVersionUID = 2791526043821414750L;

    private String attr1;

    private String bigPicture;

    /**
     * Kept as a String, so no date format is checked here; callers that compare or sort birthdays
     * must parse it first.
     */
    private String birthday;

    private String enName;

    /**
     * Like integral, a numeric-looking value stored as a String; parse it before doing arithmetic,
     * and expect null when it was never set.
     */
    private String friendNum;

    private String homeAddr;

    private String iconPicture;

    private String integral;

    private String name;

    private String smallPicture;

    private String tel;

    private String tempAddr;

    /**
     * RedBagUser, SuggestedUsers.UserListEntity and TopicPraise's UserlistEntity name their id
     * field sysId, so code copying between them and this class must map the name by hand.
     */
    private String userSysid;

    public String getAttr1() {
        return attr1;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEnName() {
        return enName;
    }

    public String getFriendNum() {
        return friendNum;
    }

    public String getHomeAddr() {
        return homeAddr;
    }

    public String getIconPicture() {
        return iconPicture;
    }

    public String getIntegral() {
        return integral;
    }

    public String getName() {
        return name;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public String getTel() {
        return tel;
    }

    public String getTempAddr() {
        return tempAddr;
    }

    public String getUserSysid() {
        return userSysid;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setFriendNum(String friendNum) {
        this.friendNum = friendNum;
    }

    public void setHomeAddr(String homeAddr) {
        this.homeAddr = homeAddr;
    }

    public void setIconPicture(String iconPicture) {
        this.iconPicture = iconPicture;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTempAddr(String tempAddr) {
        this.tempAddr = tempAddr;
    }

    public void setUserSysid(String userSysid) {
        this.userSysid = userSysid;
    }

}
