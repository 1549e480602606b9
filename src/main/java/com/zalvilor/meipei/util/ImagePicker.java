/*
 * Starts system activities to pick a gallery image, take a photo or crop a file, and the results
 * come back to the caller's onActivityResult. Photo work is passed to PhotoHelper. Every launch
 * goes through start, so a device with no matching app shows a toast instead of crashing.
 */
package com.zalvilor.meipei.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.ToastUtil;

import java.io.File;

/**
 * 页面里取图片：从相册选、拍照、裁剪，结果回到页面的 onActivityResult。
 * 选图和拍照用调用方的请求码，之后用 getPickedUri 取本地路径；裁剪的请求码为 0xFFFF，裁好的位图在 "data" 里
 */
public class ImagePicker {

	public static final int CROP_REQUEST_CODE = PhotoHelper.CROP_REQUEST_CODE;

	/** 打开相册选一张图片 */
	public static void pick(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		start(activity, intent, requestCode);
	}

	/** 拍照，照片存为 dir/fileName */
	public static void takePhoto(Activity activity, String dir, String fileName, int requestCode) {
		PhotoHelper.takePhoto(activity, dir, fileName, requestCode);
	}

	/** 选图或拍照回来后照片的本地路径（相册的图片先复制到 dir 下）；取不到时为 null */
	public static String getPickedUri(Context context, Intent data, String dir) {
		return PhotoHelper.getResultPhotoPath(context, data, dir);
	}

	/** 把 path 的图片裁成 width×height */
	public static void cropImage(Activity activity, String path, int width, int height) {
		// Returns before launching anything if the path is null or is not an existing regular
		// file, such as a directory or a deleted temp file.
		if (path == null || !new File(path).isFile()) {
			LogUtil.debug("ImagePicker", "nothing to crop: " + path);
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.putExtra("crop", "true");
		// The aspect uses the same numbers as the output size, so 300 and 300 give a square crop
		// of exactly 300×300 pixels.
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("return-data", true);
		start(activity, intent, CROP_REQUEST_CODE);
	}

	/**
	 * All launches share this method, so every entry point handles failure the same way.
	 */
	private static void start(Activity activity, Intent intent, int requestCode) {
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (RuntimeException e) {
			// 没有相册或裁剪程序，或不能把文件地址交给它
			LogUtil.debug("ImagePicker", String.valueOf(e));
			ToastUtil.showToast(activity, "找不到可用的程序");
		}
	}
}
