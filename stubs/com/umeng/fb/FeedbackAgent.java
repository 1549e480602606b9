/*
 * Stand-in for the Umeng feedback service: its feedback page can't be reached here, so opening it
 * only tells the user so. No network.
 */
package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

/**
 * Opens the feedback conversation with the app's makers.
 */
public class FeedbackAgent {

    private final Context mContext;

    public FeedbackAgent(Context context) {
        mContext = context;
    }

    public void startFeedbackActivity() {
        Toast.makeText(mContext, "意见反馈暂不可用", Toast.LENGTH_SHORT).show();
    }
}
