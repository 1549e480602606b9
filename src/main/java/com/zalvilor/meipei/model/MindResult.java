/*
 * Carries an order id and a user money amount as two strings; the amount is not parsed, so numeric
 * use needs conversion by the caller.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

public class MindResult implements Serializable {

    private static final long serialVersionUID = 3081141003711579852L;

    private String orderInfoId;
    private String userMoney;

    public String getOrderInfoId() {
        return orderInfoId;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

}
