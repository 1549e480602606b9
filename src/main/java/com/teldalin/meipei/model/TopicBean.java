/*
 * A LitePal model for one posted topic: its author profile, text, media, visibility and kind, plus
 * counters for comments, likes and rewards. Extending DataSupport lets topics be saved to and read
 * from the local database, and Serializable lets them travel between screens.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class TopicBean extends DataSupport implements Serializable {
    private long circileId;//主题ID
    private long tid;//用户标识ID
    private String content;//主题内容
    private String media;//主题多媒体包含的图片视频音频URL
    private long time;//创建时间
    /**
     * Uses codes 0 to 3 as listed; an unset topic reads 0, so it counts as public by default.
     */
    private int state;//主题状态：0 公开   1仅好友可见   2  隐藏    3  删除（默认0）
    /**
     * The getter is isTop() and the setter is setTop(), so bean-style tools see a property named
     * top while field-based tools see isTop. isAtten and isFirend follow the same pattern.
     */
    private boolean isTop;//是否置顶，true  是，false 否
    private int cityCode;//当前用户城市编码
    private String cityAddress;//当前用户城市地址
    private String circleName;//主题小圈/话题
    /**
     * With the default 0 a topic is an ordinary post; values outside 0 to 4 have no case listed
     * here.
     */
    private int kind;//主题类型，0表示普通说说，1表示发起招聘，2表示公司申请，3表示参加活动，4表示悬赏
    /**
     * The counters are ints stored exactly as given, and nothing here increments them. A local
     * like must therefore call setPraise with the new total, so a count of 5 becomes setPraise(6).
     */
    private int comment;//评论数量
    private int praise;//赞数量
    private int mind;//打赏升级币数量
    private boolean isAtten;//是否关注，true  是，false 否
    private boolean isFirend;//是否好友，true  是，false 否
    /**
     * Kept separately from time, the creation stamp; both are longs with no unit fixed here.
     */
    private long updateTime;
    private UserCommon userCommon;

    public UserCommon getUserCommon() {
        return userCommon;
    }

    public void setUserCommon(UserCommon userCommon) {
        this.userCommon = userCommon;
    }

    public long getCircileId() {
        return circileId;
    }

    public void setCircileId(long circileId) {
        this.circileId = circileId;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityAddress() {
        return cityAddress;
    }

    public void setCityAddress(String cityAddress) {
        this.cityAddress = cityAddress;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getMind() {
        return mind;
    }

    public void setMind(int mind) {
        this.mind = mind;
    }

    public boolean isFirend() {
        return isFirend;
    }

    public void setFirend(boolean firend) {
        isFirend = firend;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public boolean isAtten() {
        return isAtten;
    }

    public void setAtten(boolean atten) {
        isAtten = atten;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
