/*
 * Serializable row for a club list, with name, head picture, id, daily score and member count,
 * each exposed through a plain getter and setter.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

/**
 * 社团列表
 */
public class ClubListBean implements Serializable {
    private String clubName; // 社团名称
    private String clubHeadPic; // 社团头像
    /**
     * A long, matching ClubMyDetailsBean's clubId, so a list row can be compared directly with the
     * detail view of a club.
     */
    private long clubId;     // 社团ID
    private int dayScore; // 日积分
    private int clubMemberNum; // 社团人数

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getClubHeadPic() {
        return clubHeadPic;
    }

    public void setClubHeadPic(String clubHeadPic) {
        this.clubHeadPic = clubHeadPic;
    }

    public long getClubId() {
        return clubId;
    }

    public void setClubId(long clubId) {
        this.clubId = clubId;
    }

    public int getDayScore() {
        return dayScore;
    }

    public void setDayScore(int dayScore) {
        this.dayScore = dayScore;
    }

    public int getClubMemberNum() {
        return clubMemberNum;
    }

    public void setClubMemberNum(int clubMemberNum) {
        this.clubMemberNum = clubMemberNum;
    }
}
