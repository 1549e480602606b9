/*
 * Describes the outcome of one red packet in a serializable object: amount, remaining count,
 * sender, message, use time and a list of per-claim entries.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;
import java.util.List;

public class RedGagDetail implements Serializable {
    private double amount;//金额
    private int renum;//剩余个数
    private UserCommon sendUser;//发送者用户资料
    private String comments;//发送者留言
    private long usetime;//使用时间
    /**
     * The getter hands back the stored list itself, so callers who add or remove entries change
     * this object's contents. Serializing succeeds only if the list, its RedGagDetailList elements
     * and sendUser are all serializable.
     */
    private List<RedGagDetailList> detailRedbag;//红包明细

    public UserCommon getSendUser() {
        return sendUser;
    }

    public void setSendUser(UserCommon sendUser) {
        this.sendUser = sendUser;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getRenum() {
        return renum;
    }

    public void setRenum(int renum) {
        this.renum = renum;
    }

    public long getUsetime() {
        return usetime;
    }

    public void setUsetime(long usetime) {
        this.usetime = usetime;
    }

    public List<RedGagDetailList> getDetailRedbag() {
        return detailRedbag;
    }

    public void setDetailRedbag(List<RedGagDetailList> detailRedbag) {
        this.detailRedbag = detailRedbag;
    }
}
