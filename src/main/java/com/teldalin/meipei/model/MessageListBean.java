/*
 * One row of the recent-contacts list. Extending DataSupport gives it LitePal's save and query
 * methods, one column per mapped field, and module and readState have setters only.
 */
package com.teldalin.meipei.model;

import org.litepal.crud.DataSupport;

/**
 * 消息列表条目（最近联系人）。Saved locally through LitePal. module, type and readState are
 * queried as text, for example module "FRIEND", type "10" and readState "false".
 */
public class MessageListBean extends DataSupport {
    /**
     * Stores the resource id number, not the title text.
     */
    private int messageListTitle;//标题字符串资源ID
    private int messageListIcon;//图标资源ID
    private long messageListTime;//消息时间
    private String module;//所属模块，如 FRIEND
    private String type;//消息类型
    /**
     * Text rather than boolean, so checks must compare exactly with "true" or "false".
     */
    private String readState;//已读状态："true" 已读  "false" 未读

    public int getMessageListTitle() {
        return messageListTitle;
    }

    public int getMessageListIcon() {
        return messageListIcon;
    }

    public long getMessageListTime() {
        return messageListTime;
    }

    public String getType() {
        return type;
    }

    public void setMessageListTime(long messageListTime) {
        this.messageListTime = messageListTime;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public void setMessageListTitle(int messageListTitle) {
        this.messageListTitle = messageListTitle;
    }

    public void setMessageListIcon(int messageListIcon) {
        this.messageListIcon = messageListIcon;
    }
}
