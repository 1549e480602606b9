/*
 * Debounces clicks with one shared timestamp: a call within 1000 ms of the last accepted call
 * counts as fast, whoever the caller is.
 */
package com.zalvilor.meipei.util;

public class Utils {

    private static long lastClickTime;

    /**
     * 是否快速点击（距上次有效点击不足1秒），快速点击则忽略它，否则执行点击方法
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
