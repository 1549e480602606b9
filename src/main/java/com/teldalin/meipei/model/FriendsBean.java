/*
 * Holds one friend entry. Extending DataSupport gives it LitePal's save and query methods, fields
 * map to columns, and the getters and setters add no checks.
 */
package com.teldalin.meipei.model;

import org.litepal.crud.DataSupport;

/**
 * 好友。Saved locally through LitePal and looked up by friendId.
 */
public class FriendsBean extends DataSupport {
    private long friendId;//好友ID
    private String head;//好友头像
    private String nickName;//好友昵称
    private String remark;//备注
    /**
     * A separate relationship id, held as text and distinct from the numeric friendId.
     */
    private String fid;//好友关系ID
    /**
     * For example 19900101; DateFormatUtils reads it from its decimal text.
     */
    private int birdthday;//生日，格式yyyyMMdd
    private long createTime;//成为好友的时间
    /**
     * Filled on the device for sorting, not sent by the server.
     */
    private String sortLetters;//拼音首字母，好友列表排序用

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * The yyyyMMdd int splits by arithmetic: for 19900101, 19900101 / 10000 = 1990, (19900101 /
     * 100) % 100 = 1 and 19900101 % 100 = 1. The int maximum of 2147483647 leaves room for any
     * such date.
     */
    public int getBirdthday() {
        return birdthday;
    }

    public void setBirdthday(int birdthday) {
        this.birdthday = birdthday;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Nothing here keeps this in step with nickName, so it must be set again after the name
     * changes.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
