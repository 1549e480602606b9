/*
 * Stand-in for the Hyphenate chat SDK (a chat service): keeps the messages sent on this device in
 * memory, one conversation per peer (or group), for each logged-in user. No network.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends messages (stores them in their conversation) and lists and deletes conversations.
 */
public class EMChatManager {

    private final EMClient mClient;
    /** user -> (conversation id -> messages, oldest first) */
    private final Map<String, LinkedHashMap<String, List<EMMessage>>> mStore = new HashMap<>();

    EMChatManager(EMClient client) {
        mClient = client;
    }

    /**
     * Stores the message in the conversation with its receiver; its status callback then hears
     * success on the main thread.
     */
    public synchronized void sendMessage(final EMMessage message) {
        message.setFrom(mClient.getCurrentUser());
        message.setMsgTime(System.currentTimeMillis());
        LinkedHashMap<String, List<EMMessage>> conversations = conversations();
        List<EMMessage> messages = conversations.remove(message.getTo());
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(message);
        // Re-inserted so the most recent conversation comes last.
        conversations.put(message.getTo(), messages);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Removes the conversation with that peer (or group); returns whether there was one.
     */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        // deleteMessages is ignored, so the messages always go with the conversation, whereas the
        // chat SDK keeps them when it is false.
        return conversations().remove(username) != null;
    }

    /** The messages of one conversation, oldest first (empty when there is none). */
    public synchronized List<EMMessage> getMessages(String conversationId) {
        List<EMMessage> messages = conversations().get(conversationId);
        return messages == null ? new ArrayList<EMMessage>() : new ArrayList<>(messages);
    }

    /** The ids of the conversations, the most recent first. */
    public synchronized List<String> getConversationIds() {
        List<String> ids = new ArrayList<>(conversations().keySet());
        Collections.reverse(ids);
        return ids;
    }

    /** Every conversation by id; the chat type is one-to-one and nothing arrives unread on this device. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        for (String id : conversations().keySet()) {
            all.put(id, new EMConversation());
        }
        return all;
    }

    private LinkedHashMap<String, List<EMMessage>> conversations() {
        String user = mClient.getCurrentUser() == null ? "" : mClient.getCurrentUser();
        LinkedHashMap<String, List<EMMessage>> conversations = mStore.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            mStore.put(user, conversations);
        }
        return conversations;
    }
}
