/*
 * Runs a Runnable on the view's next animation frame through View.postOnAnimation, an API level 16
 * call.
 */
package com.teldalin.meipei.view.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
