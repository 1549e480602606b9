/*
 * Holds one club application or invitation notice: who sent it, which club, which kind, and the
 * token to send back when replying.
 */
package com.teldalin.meipei.model;

/**
 * 社团申请/邀请通知。
 */
public class ClubRequestListBean {
    private String clubName;//社团名称
    /**
     * 0 is answered through doTzReplyClub and 1 through doUserReplyClub.
     */
    private int requestType;//请求类型：0 申请  1 邀请
    private UserCommon userCommon;//申请/邀请用户
    /**
     * Sent back unchanged as the value of the reply request.
     */
    private String value;//请求标识，回复时原样提交

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * Stored without a range check, so values other than 0 and 1 are kept as given.
     */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public UserCommon getUserCommon() {
        return userCommon;
    }

    public void setUserCommon(UserCommon userCommon) {
        this.userCommon = userCommon;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
