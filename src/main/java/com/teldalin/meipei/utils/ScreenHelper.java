/*
 * init stores the pixel size once, while getScreenWidthPix reads the current metrics on each call,
 * so after a rotation the two can differ.
 */
package com.teldalin.meipei.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.teldalin.meipei.App;

/**
 * 屏幕尺寸（像素）。
 */
public class ScreenHelper {

    /**
     * 把屏幕的宽和高（像素）记到 App 里，见 App.getWidth / getHeight。
     */
    public static void init(App app) {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        app.setWidth(dm.widthPixels);
        app.setHeight(dm.heightPixels);
    }

    /**
     * 屏幕宽度，单位像素。
     */
    public static int getScreenWidthPix(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
