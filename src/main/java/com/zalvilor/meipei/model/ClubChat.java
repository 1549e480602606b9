/*
 * Data holder for one chat message: the sender's sysId, name and avatar, the message type and
 * content, two picture strings and attr2. The xUtils @Id annotation makes timeStamp the key of the
 * stored row. The timestamp string, not any other field, identifies a message when it is saved or
 * looked up.
 */
package com.zalvilor.meipei.model;

import com.lidroid.xutils.db.annotation.Id;

public class ClubChat {
    /**
     * type is a plain int, so an object built without setType holds 0, which is not among the
     * listed codes.
     */
    private int type;//消息类型，空间详情上传1，部落长回复2，文字消息3，图片消息4，语音消息5
    private String content;    //消息体，语音文件名，文字消息
    /**
     * Because the key is a string timestamp, two messages created with the same timestamp text
     * share one key.
     */
    @Id
    private String timeStamp;//消息发起时间
    private String sysId;//发起人主表主键
    private String name;//发布人昵称
    private String iconPicture;//发布人头像
    private String smallPicture;//会话图片小图
    private String bigPicture;//会话图片大图
    private String attr2;
    public String getAttr2() {
        return attr2;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconPicture() {
        return iconPicture;
    }

    public void setIconPicture(String iconPicture) {
        this.iconPicture = iconPicture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
