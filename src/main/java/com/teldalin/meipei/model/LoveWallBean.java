/*
 * Holds one love-wall entry: a sender, an optional receiver, a type code and a text payload whose
 * meaning depends on the type. Plain getters and setters, with no checks.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

/**
 * 爱墙信息。Kept in CacheManage next to other Serializable beans, so it is Serializable.
 */
public class LoveWallBean implements Serializable {
    private String loveId;//爱墙信息ID
    /**
     * UserCommon must also be Serializable, or serializing this bean throws
     * NotSerializableException when a user is set.
     */
    private UserCommon sendUser;//发送用户
    private long createTime;//创建时间
    private int type;//类型：1 送礼  2 邀请码  3 升级  4 男闺蜜  5 解除男闺蜜  6 任务
    /**
     * Its meaning depends on type: a mind id for 1, a level for 3, an amount for 6.
     */
    private String context;//内容
    /**
     * Null when the message has no receiver.
     */
    private UserCommon receiveUser;//接收用户

    public String getLoveId() {
        return loveId;
    }

    public void setLoveId(String loveId) {
        this.loveId = loveId;
    }

    public UserCommon getSendUser() {
        return sendUser;
    }

    public void setSendUser(UserCommon sendUser) {
        this.sendUser = sendUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Always text, so a level or amount must be parsed by the reader; for type 3, a context of "5"
     * still needs Integer.parseInt.
     */
    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public UserCommon getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(UserCommon receiveUser) {
        this.receiveUser = receiveUser;
    }
}
