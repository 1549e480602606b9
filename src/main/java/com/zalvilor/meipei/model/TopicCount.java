/*
 * Number of topics a user has posted; 0 when not set.
 */
package com.zalvilor.meipei.model;

/**
 * 用户已发表的话题数
 */
public class TopicCount {

    private int num;

    public int getNum() {
        return num;
    }
}
