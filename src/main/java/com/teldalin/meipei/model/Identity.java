/*
 * Holds the profile of one user account as strings: credentials, contact data, location, levels
 * and current club membership. Most accessors and toString are synchronized on the instance, so a
 * setter on one thread and a getter on another see each other's writes in order for those fields.
 * The id, PWD, HXPWD, phone and icon accessors are not synchronized and take no lock.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

public class Identity implements Serializable {
    /**
     * Because this value is fixed, adding a field does not by itself break reading earlier
     * serialized copies. Changing the number makes those copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -1666669071480985760L;

    private String mId;             // 标识符
    /**
     * Kept as plain text in a Serializable object, so anything that serializes the whole object
     * also carries it. toString leaves it out.
     */
    private String mPWD;            // 密码
    private String mHXPWD;          // 环信密码
    private String mPhone;          // 手机号
    private String mIcon;           // 用户头像
    private String mAge;            // 用户年龄
    private String mBirthday;       // 用户生日
    private String mName;           // 用户名称
    private String mCrown;          // 别名
    private String mEmail;          // 用户邮箱
    private String mSignature;      // 用户签名
    private String mGender;         // 用户性别
    private String mBalance;        // 用户余额
    /**
     * Latitude and longitude are strings, so distance math needs Double.parseDouble. That call
     * throws NullPointerException for null and NumberFormatException for text such as an empty
     * string.
     */
    private String mLatitude;       // 用户纬度
    private String mLongitude;      // 用户经度
    private String mLocation;       // 用户住址
    private String mCityCode;       // 城市编码
    private String mAttributes;     // 用户属性
    private String mLV;             // 用户等级
    private String mEX;             // 用户经验

    private String mIntegral;       // 用户积分
    private String mFriendSum;      // 用户好友数量
    private String mRanking;        // 用户排名

    /**
     * This is a string, not a boolean, so test it with equals against the expected text rather
     * than treating it as a flag.
     */
    private String isFirstLogin;

    /**
     * Each of the three club fields has its own synchronized setter, so a reader running between
     * two calls can see a new id with the old name. To change all three together, hold the
     * object's lock across the three updates.
     */
    private String mClubId;        //当前俱乐部ID
    private String mClubName;      //当前俱乐部名称
    private String mClubJob;       //当前俱乐部职位

    public synchronized String getGender() {
        return mGender;
    }

    public synchronized void setGender(String gender) {
        mGender = gender;
    }

    public synchronized String getAge() {
        return mAge;
    }

    public synchronized void setAge(String age) {
        mAge = age;
    }

    public synchronized String getBirthday() {
        return mBirthday;
    }

    public synchronized void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public synchronized String getBalance() {
        return mBalance;
    }

    public synchronized void setBalance(String balance) {
        mBalance = balance;
    }

    public synchronized String getLatitude() {
        return mLatitude;
    }

    public synchronized void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public synchronized String getLongitude() {
        return mLongitude;
    }

    public synchronized void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public synchronized String getLocation() {
        return mLocation;
    }

    public synchronized void setLocation(String location) {
        mLocation = location;
    }

    public synchronized String getCityCode() {
        return mCityCode;
    }

    public synchronized void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public synchronized String getAttributes() {
        return mAttributes;
    }

    public synchronized void setAttributes(String attributes) {
        mAttributes = attributes;
    }

    public synchronized String getLV() {
        return mLV;
    }

    public synchronized void setLV(String LV) {
        mLV = LV;
    }

    public synchronized String getEX() {
        return mEX;
    }

    public synchronized void setEX(String EX) {
        mEX = EX;
    }

    public synchronized String getIntegral() {
        return mIntegral;
    }

    public synchronized void setIntegral(String integral) {
        mIntegral = integral;
    }

    public synchronized String getFriendSum() {
        return mFriendSum;
    }

    public synchronized void setFriendSum(String friendSum) {
        mFriendSum = friendSum;
    }

    public synchronized String getRanking() {
        return mRanking;
    }

    public synchronized void setRanking(String ranking) {
        mRanking = ranking;
    }

    public synchronized String getIsFirstLogin() {
        return isFirstLogin;
    }

    public synchronized void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public synchronized String getClubId() {
        return mClubId;
    }

    public synchronized void setClubId(String clubId) {
        this.mClubId = clubId;
    }

    public synchronized String getClubName() {
        return mClubName;
    }

    public synchronized void setClubName(String clubName) {
        this.mClubName = clubName;
    }

    public synchronized String getClubJob() {
        return mClubJob;
    }

    public synchronized void setClubJob(String clubJob) {
        this.mClubJob = clubJob;
    }


    public synchronized String getName() {
        return mName;
    }

    public synchronized void setName(String name) {
        mName = name;
    }

    public synchronized String getCrown() {
        return mCrown;
    }

    public synchronized void setCrown(String crown) {
        mCrown = crown;
    }

    public synchronized String getEmail() {
        return mEmail;
    }

    public synchronized void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public synchronized String getSignature() {
        return mSignature;
    }

    public synchronized void setSignature(String signature) {
        this.mSignature = signature;
    }

    /**
     * From here through setIcon the accessors lack the synchronized modifier, so these fields are
     * read and written without the instance lock. A caller that needs them consistent with the
     * synchronized fields has to synchronize on the object itself.
     */
    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getPWD() {
        return mPWD;
    }

    public void setPWD(String mPWD) {
        this.mPWD = mPWD;
    }

    public String getHXPWD() {
        return mHXPWD;
    }

    public void setHXPWD(String mHXPWD) {
        this.mHXPWD = mHXPWD;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    /**
     * Reports only name, icon, email, phone and signature. Identifiers, passwords, balance and
     * location never appear, so logging this string exposes less than serializing the object
     * would.
     */
    @Override
    public synchronized String toString() {
        return new StringBuilder()
                .append("Account.Identity( name=").append(mName)
                .append(", Icon=").append(mIcon)
                .append(", email=").append(mEmail)
                .append(", Phone=").append(mPhone)
                .append(", signature=").append(mSignature)
                .toString();
    }
}
