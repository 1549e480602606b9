/*
 * Holds one topic entry as flat fields: the circle it belongs to, text content, counts and flags
 * as strings, two SysPicture lists, nine fixed SysPicture slots, update timestamps and a
 * UserEntity. Each private field has one getter and one setter that read or replace it directly,
 * with no validation or copying. It carries every field of SelectionListEntity plus four more, so
 * a SelectionListEntity can be filled from it field by field, but going the other way leaves those
 * four unset.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;
import java.util.List;

/**
 * @功能 话题返回数据实体类
 */
public class TopicListEntity implements Serializable {

    /**
     * Fixed stream version id; changing it breaks reading back earlier serialized topics, and
     * serializing one also needs the SysPicture and UserEntity values it holds to be serializable.
     */
    private static final long serialVersionUID = 955364008109564075L;

    /**
     * The circle id and name are two of the four fields SelectionListEntity lacks; both stay null
     * unless set.
     */
    private String cirleId;

    private String cirleName;

    /**
     * Counts are Strings, so callers parse commentNum and praise before arithmetic and must handle
     * null or non-numeric text.
     */
    private String commentNum;

    private String content;

    private String isFriend;

    private String mind;

    private List<SysPicture> mindList;

    private String name;

    private String praise;

    private List<SysPicture> praiseList;

    private String publishAddress;

    private String sysId;

    /**
     * Nine separate slots rather than an array; unset slots read as null, and a caller that wants
     * them as a list has to read getThemePic1 through getThemePic9 in turn.
     */
    private SysPicture themePic1;

    private SysPicture themePic2;

    private SysPicture themePic3;

    private SysPicture themePic4;

    private SysPicture themePic5;

    private SysPicture themePic6;

    private SysPicture themePic7;

    private SysPicture themePic8;

    private SysPicture themePic9;

    /**
     * Three time fields are kept, updDate and updTime as separate parts and updDateTime on its
     * own; nothing here keeps updDateTime consistent with the other two.
     */
    private String updDate;

    private String updDateTime;

    private String updTime;

    /**
     * Refers to the package-level UserEntity, unlike TopicMind, whose entries hold their own
     * nested UserEntity type.
     */
    private UserEntity user;

    public String getCirleId() {
        return cirleId;
    }

    public String getCirleName() {
        return cirleName;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public String getMind() {
        return mind;
    }

    public List<SysPicture> getMindList() {
        return mindList;
    }

    public String getName() {
        return name;
    }

    public String getPraise() {
        return praise;
    }

    public List<SysPicture> getPraiseList() {
        return praiseList;
    }

    public String getPublishAddress() {
        return publishAddress;
    }

    public String getSysId() {
        return sysId;
    }

    public SysPicture getThemePic1() {
        return themePic1;
    }

    public SysPicture getThemePic2() {
        return themePic2;
    }

    public SysPicture getThemePic3() {
        return themePic3;
    }

    public SysPicture getThemePic4() {
        return themePic4;
    }

    public SysPicture getThemePic5() {
        return themePic5;
    }

    public SysPicture getThemePic6() {
        return themePic6;
    }

    public SysPicture getThemePic7() {
        return themePic7;
    }

    public SysPicture getThemePic8() {
        return themePic8;
    }

    public SysPicture getThemePic9() {
        return themePic9;
    }

    public String getUpdDate() {
        return updDate;
    }

    public String getUpdDateTime() {
        return updDateTime;
    }

    public String getUpdTime() {
        return updTime;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setCirleId(String cirleId) {
        this.cirleId = cirleId;
    }

    public void setCirleName(String cirleName) {
        this.cirleName = cirleName;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public void setMind(String mind) {
        this.mind = mind;
    }

    public void setMindList(List<SysPicture> mindList) {
        this.mindList = mindList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setPraiseList(List<SysPicture> praiseList) {
        this.praiseList = praiseList;
    }

    public void setPublishAddress(String publishAddress) {
        this.publishAddress = publishAddress;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setThemePic1(SysPicture themePic1) {
        this.themePic1 = themePic1;
    }

    public void setThemePic2(SysPicture themePic2) {
        this.themePic2 = themePic2;
    }

    public void setThemePic3(SysPicture themePic3) {
        this.themePic3 = themePic3;
    }

    public void setThemePic4(SysPicture themePic4) {
        this.themePic4 = themePic4;
    }

    public void setThemePic5(SysPicture themePic5) {
        this.themePic5 = themePic5;
    }

    public void setThemePic6(SysPicture themePic6) {
        this.themePic6 = themePic6;
    }

    public void setThemePic7(SysPicture themePic7) {
        this.themePic7 = themePic7;
    }

    public void setThemePic8(SysPicture themePic8) {
        this.themePic8 = themePic8;
    }

    public void setThemePic9(SysPicture themePic9) {
        this.themePic9 = themePic9;
    }

    public void setUpdDate(String updDate) {
        this.updDate = updDate;
    }

    public void setUpdDateTime(String updDateTime) {
        this.updDateTime = updDateTime;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

}
