/*
 * One red-packet grab: who took it, how much, and when.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

/**
 * 抢红包明细的一条。Held by the Serializable RedGagDetail, so it is Serializable too.
 */
public class RedGagDetailList implements Serializable {
    /**
     * UserCommon must also be Serializable, or serializing this entry throws
     * NotSerializableException when robUser is set.
     */
    private UserCommon robUser;//抢到红包的用户
    /**
     * A double, so it needs formatting before display, because sums like 0.1 + 0.2 are not exact.
     */
    private double amount;//抢到的金额
    private long time;//抢到的时间

    public UserCommon getRobUser() {
        return robUser;
    }

    public void setRobUser(UserCommon robUser) {
        this.robUser = robUser;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
