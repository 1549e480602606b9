/*
 * Holds one friend request message. Extending DataSupport gives it LitePal's save and query
 * methods, one column per mapped field, and the getters and setters add no checks.
 */
package com.teldalin.meipei.model;

import org.litepal.crud.DataSupport;

/**
 * 好友请求消息。Saved locally through LitePal; rows are told apart by msgId, which is text.
 */
public class FriendMessageBean extends DataSupport {
    /**
     * Text, so lookups by message id compare strings, never numbers.
     */
    private String msgId;//消息ID
    /**
     * Sender ids are numbers, unlike msgId.
     */
    private long sendUid;//发送者ID
    private String sendName;//发送者名称
    private String sendHead;//发送者头像
    private long time;//发送时间
    /**
     * kind and result are stored as given, and this class assigns no meaning to their values.
     */
    private int kind;//消息类型
    private String content;//验证消息
    private int result;//处理结果

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendHead() {
        return sendHead;
    }

    public void setSendHead(String sendHead) {
        this.sendHead = sendHead;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
