/*
 * Plain holder for one order row, with no checks.
 */
package com.teldalin.meipei.model;

/**
 * 我的订单。
 */
public class MyOrderBean {
    private long time;//订单时间
    /**
     * A double, so amounts are binary fractions: 0.1 + 0.2 gives 0.30000000000000004, which needs
     * rounding before display.
     */
    private double money;//订单金额
    private int num;//数量
    private int type;//订单类型，1 到 7

    public void setTime(long time) {
        this.time = time;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
