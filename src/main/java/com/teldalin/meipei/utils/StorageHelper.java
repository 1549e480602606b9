/*
 * The public methods differ only in the subfolder name they pass to getDir; for example, "image"
 * yields a folder named image under the chosen root.
 */
package com.teldalin.meipei.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用自己的文件目录：有外部存储时在其应用专属目录下，否则在内部存储下。目录不存在时创建。
 */
public class StorageHelper {

    /**
     * 拍照、相册取回和压缩后的图片所在目录。
     */
    public static String getImageDir(Context context) {
        return getDir(context, "image");
    }

    /**
     * 裁剪后的头像（用户头像、社团图标）所在目录。
     */
    public static String getAvatorDir(Context context) {
        return getDir(context, "avator");
    }

    private static String getDir(Context context, String name) {
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null even when storage reports mounted, so the internal
        // files directory is the fallback in both cases.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
