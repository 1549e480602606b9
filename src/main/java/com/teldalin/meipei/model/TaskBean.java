/*
 * Holds one task, either as published or as a user's record of it, and which fields are set
 * depends on that. Plain getters and setters, with no checks.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

/**
 * 任务。Passed in a Bundle under "taskBean" and kept in CacheManage, so it is Serializable.
 * A published task fills pubUser; a task record of the user fills payUser, lastTime and state.
 */
public class TaskBean implements Serializable {
    /**
     * UserCommon must also be Serializable, or serializing a task throws NotSerializableException
     * when either user is set.
     */
    private UserCommon pubUser;//发布者
    private UserCommon payUser;//付款用户
    /**
     * A double, so amounts carry binary rounding error; 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount;//任务金额
    private int integral;//任务积分
    private long createTime;//创建时间
    /**
     * goodId and orderId are text, so compare them with equals.
     */
    private String goodId;//商品ID
    private String message;//留言
    private String orderId;//订单ID
    private long lastTime;//最后更新时间
    private int state;//任务状态，2 表示已完成

    public UserCommon getPubUser() {
        return pubUser;
    }

    public void setPubUser(UserCommon pubUser) {
        this.pubUser = pubUser;
    }

    public void setPayUser(UserCommon payUser) {
        this.payUser = payUser;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Only 2 means completed; a bean whose state was never set reads 0 and so counts as not
     * completed.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
