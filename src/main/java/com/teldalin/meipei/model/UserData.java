/*
 * A plain, non-serializable bean for a user's full profile that nests a UserCommon for the shared
 * public part. Every setter stores its value without checks. Some fields (money, token, userType,
 * isReceipt, activeTime) can be set but have no getter here.
 */
package com.teldalin.meipei.model;

/**
 * 用户资料。A search result fills only part of it: then only userCommon, grander, birthday,
 * signature and activeTime are set and the rest keep their defaults.
 */
public class UserData {
    /**
     * Null until setUserCommon is called, so callers that read the uid or name through it must
     * check for null.
     */
    private UserCommon userCommon;//用户公共信息
    private int grander;//性别：0 女  1 男
    /**
     * Read as digits, for example 19950308: birthday / 10000 gives 1995, birthday / 100 % 100
     * gives 3 and birthday % 100 gives 8. An unset value is 0.
     */
    private int birthday;//生日，格式yyyyMMdd
    private String signature;//个性签名
    /**
     * Latitude and longitude both -1 mean an unknown position.
     */
    private int latitude;//纬度
    /**
     * Both position fields default to 0, not -1, so an instance that was never filled in reads as
     * a known position at 0,0 rather than as unknown.
     */
    private int longitude;//经度
    private int level;//用户等级
    private int integral;//积分
    private double money;//余额
    private String token;//token
    /**
     * Read and written through isHoney() and setHoney(); the setter name has no "is".
     */
    private boolean isHoney;//是否男闺蜜
    private int ranking;//排名
    /**
     * Its default is 0, not -1, so an instance that was never filled in looks like it holds job 0
     * instead of no job.
     */
    private int clubJob;//社团职位，-1 表示没有
    private int userType;//用户类型
    private boolean isReceipt;//是否接收
    /**
     * Kept on the device only; always false when converted from the server.
     */
    private boolean sendAddRequest;//是否已发送好友请求
    private long activeTime;//最后活跃时间

    public UserCommon getUserCommon() {
        return userCommon;
    }

    public void setUserCommon(UserCommon userCommon) {
        this.userCommon = userCommon;
    }

    public int getGrander() {
        return grander;
    }

    public void setGrander(int grander) {
        this.grander = grander;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isHoney() {
        return isHoney;
    }

    public void setHoney(boolean honey) {
        this.isHoney = honey;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getClubJob() {
        return clubJob;
    }

    public void setClubJob(int clubJob) {
        this.clubJob = clubJob;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setReceipt(boolean receipt) {
        this.isReceipt = receipt;
    }

    public boolean isSendAddRequest() {
        return sendAddRequest;
    }

    public void setSendAddRequest(boolean sendAddRequest) {
        this.sendAddRequest = sendAddRequest;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }
}
