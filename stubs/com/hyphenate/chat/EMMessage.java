/*
 * Stand-in for the Hyphenate chat SDK (a chat service): a text message with its extra attributes.
 * No network.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * A text message to a user or a group.
 */
public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final String mText;
    private final String mTo;
    private String mFrom;
    private long mMsgTime;
    private ChatType mChatType = ChatType.Chat;
    private final Map<String, Object> mAttributes = new HashMap<>();
    private EMCallBack mStatusCallback;

    private EMMessage(String text, String to) {
        mText = text;
        mTo = to;
    }

    /**
     * A text message to be sent to username (a user, or a group after setChatType(GroupChat)).
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(content, username);
    }

    public void setAttribute(String key, Object value) {
        mAttributes.put(key, value);
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        mStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return mStatusCallback;
    }

    public String getText() {
        return mText;
    }

    public String getTo() {
        return mTo;
    }

    public String getFrom() {
        return mFrom;
    }

    void setFrom(String from) {
        mFrom = from;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    void setMsgTime(long msgTime) {
        mMsgTime = msgTime;
    }
}
