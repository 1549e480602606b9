/*
 * Pairs a UserCommon with a free-text demo string in a serializable holder. Serializing it
 * succeeds only if the held UserCommon is itself serializable or null.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

public class HoneyBean implements Serializable {
    private String demo;
    private UserCommon userCommon;

    public UserCommon getUserCommon() {
        return userCommon;
    }

    public void setUserCommon(UserCommon userCommon) {
        this.userCommon = userCommon;
    }

    public String getDemo() {
        return demo;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }
}
