/*
 * Chooses where app files live: the app-specific directory on mounted external storage, or else
 * internal files. The image and avatar folders come from StorageHelper.
 */
package com.zalvilor.meipei.util;

import android.content.Context;
import android.os.Environment;

import com.teldalin.meipei.utils.StorageHelper;

import java.io.File;

/**
 * 应用的存储目录：有 SD 卡时在其应用专属目录下，否则在内部存储下
 */
public class StorageUtil {

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 应用存储的根目录（语音、视频等文件放在其下） */
	public static String getStoragePath(Context context) {
		File root = hasSdCard() ? context.getExternalFilesDir(null) : null;
		// getExternalFilesDir can still return null while storage is mounted, so that case also
		// falls back to internal storage.
		return (root != null ? root : context.getFilesDir()).getAbsolutePath();
	}

	/** 拍照、相册取回的图片所在目录 */
	public static String getImageDir(Context context) {
		return StorageHelper.getImageDir(context);
	}

	/** 视频文件的目录 */
	public static String getVideoDir(Context context) {
		File dir = new File(getStoragePath(context), "video");
		// Creates the folder if it does not exist, so callers can write into it directly.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/** 裁剪后的头像所在目录 */
	public static String getAvatarDir(Context context) {
		return StorageHelper.getAvatorDir(context);
	}
}
