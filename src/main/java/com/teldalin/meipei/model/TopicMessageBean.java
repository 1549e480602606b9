/*
 * One topic notice. Extending DataSupport gives it LitePal's save and query methods, one column
 * per mapped field, and the getters and setters add no checks.
 */
package com.teldalin.meipei.model;

import org.litepal.crud.DataSupport;

/**
 * 话题通知消息。Saved locally through LitePal; msgId, type and readState are text.
 */
public class TopicMessageBean extends DataSupport {
    private String msgId;//消息ID
    private long sendUid;//发送者ID
    private String sendName;//发送者名称
    private String sendHead;//发送者头像
    /**
     * A topic id, or a bless id when type is "7".
     */
    private String content;//消息内容
    private long time;//消息时间
    /**
     * Text, so test it with "7".equals(type), not ==; a null type matches no value.
     */
    private String type;//消息类型，"1" 到 "7"
    private String readState;//已读状态："true" 已读  "false" 未读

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

    /**
     * Text whatever it holds, so the reader must check type before using it as either kind of id.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Text, so compare it with "true".equals; under that test any other value, null included,
     * means unread.
     */
    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }
}
