/*
 * Serializable detail view of the user's own club, holding id, picture, member count, notice,
 * daily score, rank, sign-in flag, the user's role, the top-three list and the chat group id, each
 * behind a plain getter and setter.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;
import java.util.List;

/**
 * 社团-我的社团-详情
 */
public class ClubMyDetailsBean implements Serializable {
    private long clubId;//社团ID
    private String clubPic; // 社团头像
    private int memberCount; // 社团人数
    private String affiche; // 社团公告
    private int dayScore; // 日积分
    /**
     * An int here, while AccountCallback exposes ranking as a String.
     */
    private int ranking; //社团排名
    /**
     * Kept as a String rather than a boolean; the values it takes are set by whoever fills the
     * bean.
     */
    private String isSignin; // 是否签到
    private int role;    //角色标识//0:普通成员//1:副团长//2:团长
    /**
     * Holds whatever list is passed in, by reference, and does not check that it has three entries
     * or is non-null.
     */
    private List<UserCommon> userCommon;  //排行榜前三
    private String groupId; //环信聊天群ID

    public List<UserCommon> getUserCommon() {
        return userCommon;
    }

    public void setUserCommon(List<UserCommon> userCommon) {
        this.userCommon = userCommon;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getIsSignin() {
        return isSignin;
    }

    public void setIsSignin(String isSignin) {
        this.isSignin = isSignin;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getDayScore() {
        return dayScore;
    }

    public void setDayScore(int dayScore) {
        this.dayScore = dayScore;
    }

    public String getAffiche() {
        return affiche;
    }

    public void setAffiche(String affiche) {
        this.affiche = affiche;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getClubPic() {
        return clubPic;
    }

    public void setClubPic(String clubPic) {
        this.clubPic = clubPic;
    }

    public long getClubId() {
        return clubId;
    }

    public void setClubId(long clubId) {
        this.clubId = clubId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
