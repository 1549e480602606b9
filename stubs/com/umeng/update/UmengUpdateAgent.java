/*
 * Stand-in for the Umeng update service: an update check always reports "no update"
 * (UpdateStatus No = 1) to the listener, on the main thread. No network.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Checks for a newer version of the app.
 */
public class UmengUpdateAgent {

    /** Status passed to the listener: already the latest version. */
    static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener sListener;

    /** The stand-in never pops up a dialog by itself. */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    /** Reports that there is no update. */
    public static void update(Context context) {
        final UmengUpdateListener listener = sListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(STATUS_NO_UPDATE, null);
            }
        });
    }

    /** There is never an update to show. */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }
}
