/*
 * Data holder for a chat entry in fuller form: a type, up to five content slots whose meaning
 * depends on the type, the sender's sysId, name and small picture, a club id, and read and send
 * states. The xUtils @Id annotation on timeStamp makes it the row key, so the timestamp string
 * identifies an entry in storage. Defaults mark a new object as untyped, unread and sent until
 * setters change them.
 */
package com.zalvilor.meipei.model;

import com.lidroid.xutils.db.annotation.Id;

public class ClubChatFull {

    @Id
    private String timeStamp;

    /**
     * -1 lies outside the listed codes, so it marks an entry whose type was never set.
     */
    private int type = -1;//1-空间详情 3-文字 4 -图片 5-录音

    private String msgContent; //检就  言词内容 话题 部落ID 团团Id 图片 音频名
    private String msgContent2; //详情 和精密入口   INSIDE_SPACE 空间入口  NOTE_SPACE笔记列表  PALS 友展列表
    private String msgContent3; //                PERSONAL_SPACE   默认
    private String msgContent4; //                NOTE_SPACE  默认
    private String msgContent5; //                PALS_SPACE  默认

    private String sysId;//发起人主表主键

    private String smallPicture;//会话图片小图
    private String name;

    /**
     * Starts at 1, so an entry built without setReadState counts as unread.
     */
    private int readState = 1;//0已读 1未读

    /**
     * Starts at 0, so an entry built without setStatus counts as already sent; code creating
     * outgoing messages has to set 1 or 2 explicitly.
     */
    private int status = 0;//0成功发送 1发送中 2未发送

    /**
     * Plain string with no default, so it is null until setClubId is called.
     */
    private String clubId;

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgContent2() {
        return msgContent2;
    }

    public void setMsgContent2(String msgContent2) {
        this.msgContent2 = msgContent2;
    }

    public String getMsgContent3() {
        return msgContent3;
    }

    public void setMsgContent3(String msgContent3) {
        this.msgContent3 = msgContent3;
    }

    public String getMsgContent4() {
        return msgContent4;
    }

    public void setMsgContent4(String msgContent4) {
        this.msgContent4 = msgContent4;
    }

    public String getMsgContent5() {
        return msgContent5;
    }

    public void setMsgContent5(String msgContent5) {
        this.msgContent5 = msgContent5;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
