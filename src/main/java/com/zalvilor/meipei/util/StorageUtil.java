package com.zalvilor.meipei.util;

import android.content.Context;
import android.os.Environment;

import com.teldalin.meipei.utils.StorageHelper;

import java.io.File;

/**
 * 语音与视频文件的目录（图片与头像的目录见程序的 StorageHelper），目录不存在时创建
 */
public class StorageUtil {

	/** 是否挂载了外部存储（SD 卡） */
	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 语音文件的目录 */
	public static String getStoragePath(Context context) {
		return getDir(context, "voice");
	}

	/** 视频文件的目录 */
	public static String getVideoDir(Context context) {
		return getDir(context, "video");
	}

	/** 与程序的图片、头像目录（StorageHelper）放在同一处 */
	private static String getDir(Context context, String name) {
		File dir = new File(new File(StorageHelper.getImageDir(context)).getParentFile(), name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
