/*
 * Pairs a response code string with one ChatBean message payload; serializing it with a non-null
 * payload needs ChatBean to be Serializable as well.
 */
package com.zalvilor.meipei.model;

import java.io.Serializable;

/**
 * 消息封装对象
 */
public class MpFriendMsg implements Serializable {

    private static final long serialVersionUID = -6306739461212034153L;

    private String code;
    private ChatBean data;

    public String getCode() {
        return code;
    }

    public ChatBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ChatBean data) {
        this.data = data;
    }

}
