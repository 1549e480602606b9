/*
 * Plain holder for one flower-giving record, with getter and setter pairs and no checks; unset
 * numbers stay 0 and unset references stay null.
 */
package com.teldalin.meipei.model;

/**
 * 祝福送花记录。Rows of the flower list are built from the detail message; the three
 * choices offered on the send screen only carry num and integral.
 */
public class BlessFlowers {
    private UserCommon userCommon;//送花用户
    private String content;//留言内容
    private int num;//花数量
    /**
     * Text id, so compare it with equals.
     */
    private String flowerId;//送花记录ID，删除时提交
    /**
     * Nothing here ties integral to num, so each must be set on its own.
     */
    private int integral;//所需积分

    public UserCommon getUserCommon() {
        return userCommon;
    }

    public void setUserCommon(UserCommon userCommon) {
        this.userCommon = userCommon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getFlowerId() {
        return flowerId;
    }

    public void setFlowerId(String flowerId) {
        this.flowerId = flowerId;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
