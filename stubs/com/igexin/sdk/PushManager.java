/*
 * Stand-in for the Getui push service (used by the older screens): turning pushes on or off does
 * nothing and no pushes arrive. No network.
 */
package com.igexin.sdk;

import android.content.Context;

/**
 * Starts, stops and answers pushes.
 */
public class PushManager {

    private static PushManager sInstance;

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    public void initialize(Context context) {
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    /** Without the service this device has no push client id. */
    public String getClientid(Context context) {
        return null;
    }

    /** Without the service no alias is bound. */
    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return false;
    }

    /** There are no pushes to acknowledge, so nothing is sent. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
