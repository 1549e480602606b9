/*
 * A LitePal model recording one sent red packet: its id, message, sender, send time as a long and
 * the count still valid. Extending DataSupport lets records be saved locally.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class RedGagBean extends DataSupport implements Serializable {//红包发送记录
    private String redGagId;//红包ID
    private String comments;//红包留言
    /**
     * No unit is fixed here; the long is stored and returned unchanged, so formatting it as a date
     * depends on how the writer produced it.
     */
    private long sendTime;//发送时间
    private UserCommon sendUser;//发送方用户信息
    private int num;//红包有效个数

    public String getRedGagId() {
        return redGagId;
    }

    public void setRedGagId(String redGagId) {
        this.redGagId = redGagId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }


    public UserCommon getSendUser() {
        return sendUser;
    }

    public void setSendUser(UserCommon sendUser) {
        this.sendUser = sendUser;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
