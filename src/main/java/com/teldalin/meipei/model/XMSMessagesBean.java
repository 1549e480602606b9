/*
 * A LitePal-persisted row for one secretary notification: a template number plus the
 * comma-separated arguments that fill it, with the message id and time. Saving and querying come
 * from DataSupport.
 */
package com.teldalin.meipei.model;

import org.litepal.crud.DataSupport;

/**
 * 系统通知（小秘书）消息。Saved locally through LitePal.
 */
public class XMSMessagesBean extends DataSupport {
    /**
     * LitePal maps each field to a column by its name, so renaming a field changes the stored
     * table.
     */
    private String msgId;//消息ID
    /**
     * Looked up as decimal text in R.xml.secretary_code.
     */
    private int code;//消息模板编号
    /**
     * For example "Tom,3" fills two placeholders.
     */
    private String content;//模板参数，以逗号分隔
    private long time;//消息时间

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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
}
