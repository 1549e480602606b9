/*
 * Reads the app's own version name from the package manager.
 */
package com.teldalin.meipei.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具。
 */
public class CommonUtils {

    /**
     * 已安装应用的版本名（清单中的 versionName，如 "2.5.2"）；取不到时返回 ""。
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest declares none; that case is turned into "",
            // the same as a failed lookup.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
