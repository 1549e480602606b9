package com.zalvilor.meipei.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.utils.image.ImageHelper;

import java.io.File;

/**
 * 由 Activity 发起的选图与裁剪（拍照和取回路径用程序的 PhotoHelper）：结果回到该 Activity 的 onActivityResult，
 * 裁剪的请求码为 PhotoHelper.CROP_REQUEST_CODE，位图在结果的 "data" 里
 */
public class ImagePicker {
	private static final String TAG = "ImagePicker";

	/** 打开相册选一张图片 */
	public static void pick(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showToast(activity, "找不到可用的相册");
		}
	}

	/** 把 path 的图片裁成 width×height；设备上没有裁剪程序时就地裁剪，结果同样交回 */
	public static void cropImage(Activity activity, String path, int width, int height) {
		if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
			Log.e(TAG, "nothing to crop: " + path);
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("return-data", true);
		intent.putExtra("crop", "true");
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivityForResult(intent, PhotoHelper.CROP_REQUEST_CODE);
			return;
		}
		Bitmap cropped = ImageHelper.extractThumbNail(path, height, width, true);
		if (cropped == null) {
			Log.e(TAG, "cannot read image: " + path);
			return;
		}
		Intent result = new Intent();
		result.putExtra("data", cropped);
		try {
			activity.createPendingResult(PhotoHelper.CROP_REQUEST_CODE, result, PendingIntent.FLAG_ONE_SHOT)
					.send(Activity.RESULT_OK);
		} catch (PendingIntent.CanceledException e) {
			Log.e(TAG, "crop result not delivered", e);
		}
	}
}
