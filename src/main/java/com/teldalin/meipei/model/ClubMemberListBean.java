/*
 * Serializable row for one club member: the member's UserCommon, their role code and their
 * historical score.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

/**
 * 社团成员列表
 */
public class ClubMemberListBean implements Serializable {
    private UserCommon userCommon;
    /**
     * Stored as given; codes outside 0 to 2 are not rejected by the setter.
     */
    private int role;    //角色标识 0:普通成员 1:副团长 2:团长
    private int hisscore; //历史捧花数

    public int getHisscore() {
        return hisscore;
    }

    public void setHisscore(int hisscore) {
        this.hisscore = hisscore;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public UserCommon getUserCommon() {
        return userCommon;
    }

    public void setUserCommon(UserCommon userCommon) {
        this.userCommon = userCommon;
    }
}
