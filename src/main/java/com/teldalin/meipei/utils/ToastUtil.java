/*
 * Guards the Toast call against a null context and always uses the short duration.
 */
package com.teldalin.meipei.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示。
 */
public class ToastUtil {

    /**
     * 显示一条短时 Toast；context 为空（界面已销毁）时不显示。须在主线程调用。
     */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
