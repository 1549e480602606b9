package com.zalvilor.meipei.model;

import java.util.List;

/**
 * 好友列表的返回：code 为 "200" 时成功，data.userList 为好友
 */
public class FriendResponse {

    private String code;
    private String message;
    private DataEntity data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<Friend> userList;

        public List<Friend> getUserList() {
            return userList;
        }
    }
}
