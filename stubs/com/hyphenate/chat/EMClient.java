/*
 * Stand-in for the Hyphenate chat SDK (a chat service): the client. Login and logout succeed at
 * once on this device; nothing is sent anywhere. No network.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * Entry point of the chat stand-in: who is logged in, and the chat manager holding the messages.
 */
public class EMClient {

    private static EMClient sInstance;

    private final EMChatManager mChatManager = new EMChatManager(this);
    private String mCurrentUser;

    public static synchronized EMClient getInstance() {
        if (sInstance == null) {
            sInstance = new EMClient();
        }
        return sInstance;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    /**
     * Logs the user in at once and reports success.
     */
    public void login(String username, String password, EMCallBack callback) {
        // The password is never checked, whereas the chat SDK's login fails with an error on a
        // wrong one.
        mCurrentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Logs out at once and reports success; the messages kept on this device stay.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        mCurrentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in chat user, or null. */
    public String getCurrentUser() {
        return mCurrentUser;
    }
}
