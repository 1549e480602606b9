/*
 * Stand-in for the Hyphenate chat SDK (a chat service): one conversation kept on this device. Messages are
 * only sent from here, so none is ever unread. No network.
 */
package com.hyphenate.chat;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    public int getUnreadMsgCount() {
        return 0;
    }
}
