/*
 * Singleton wrapper that builds a two-button prompt through the shared AlertHelper on each call
 * and holds no state of its own.
 */
package com.zalvilor.meipei.view.dialog;

import android.content.Context;
import android.view.View;

import com.zalvilor.meipei.view.AlertHelper;

/**
 * 确认提示：点取消或确定都关闭提示框，点确定时再交给调用方的监听
 */
public class ConfirmDialog2 {
	private static ConfirmDialog2 instance;

	public static synchronized ConfirmDialog2 getInstance() {
		if (instance == null) {
			instance = new ConfirmDialog2();
		}
		return instance;
	}

	public void showConfirm(Context context, String message, final View.OnClickListener onConfirm) {
		final AlertHelper alert = AlertHelper.getInstance();
		alert.alert(context, message, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.cancel();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The prompt is closed first, and then the caller's listener gets the clicked
				// view.
				alert.cancel();
				onConfirm.onClick(v);
			}
		});
	}
}
