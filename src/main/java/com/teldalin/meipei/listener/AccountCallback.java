/*
 * Contract for reading and updating a user's account profile, where every value, including
 * balance, age, coordinates and counts, is passed as a String.
 */
package com.teldalin.meipei.listener;

public interface AccountCallback {
    /**
     * Uuid and name have getters only, so through this interface they can be read but never
     * changed.
     */
    String getUuid();

    String getName();

    String getIcon();

    void setIcon(String icon);

    String getPhone();

    void setPhone(String phone);

    String getLV();

    void setLV(String LV);

    String getEX();

    void setEX(String EX);

    String getGender();

    void setGender(String gender);

    String getCrown();

    void setCrown(String crown);

    String getCityCode();

    void setCityCode(String cityCode);

    String getEmail();

    void setEmail(String email);

    /**
     * Age, balance and integral are Strings, so callers must parse them before doing arithmetic.
     */
    String getAge();

    void setAge(String age);

    String getBalance();

    void setBalance(String balance);

    String getIntegral();

    void setIntegral(String integral);

    String getPWD();

    void setPWD(String PWD);

    String getHXPWD();

    void setHXPWD(String HXPWD);

    void setIsFirstLogin(String IsFirstLogin);

    String getIsFirstLogin();

    /**
     * Club id is a String here, while ClubListBean and ClubMyDetailsBean hold it as a long, so
     * matching them needs a conversion.
     */
    String getClubId();

    void setClubId(String clubId);

    String getClubName();

    void setClubName(String clubName);

    String getClubJob();

    void setClubJob(String clubJob);

    String getSignature();

    void setSignature(String signature);

    String getBirthday();

    void setBirthday(String birthday);

    String getFriendSum();

    void setFriendSum(String friendSum);

    String getLocation();

    void setLocation(String location);

    String getRanking();

    void setRanking(String ranking);

    String getLatitude();

    void setLatitude(String latitude);

    String getLongitude();

    void setLongitude(String longitude);
}
