/*
 * Shared holder for one progress dialog: every show first dismisses the current one, so at most
 * one is on screen.
 */
package com.zalvilor.meipei.view;

import android.content.Context;

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.dialog.NGMProgrssDialog;

/**
 * 全局唯一的加载提示框；再次 show 时先关掉前一个
 */
public class LoadingDialog {
	private static LoadingDialog instance;
	private NGMProgrssDialog dialog;

	public static synchronized LoadingDialog getInstance() {
		if (instance == null) {
			instance = new LoadingDialog();
		}
		return instance;
	}

	public void show(Context context, boolean cancelable) {
		show(context, context.getString(R.string.progress_loading), cancelable);
	}

	public void show(Context context, String message, boolean cancelable) {
		dismiss();
		dialog = NGMProgrssDialog.createDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// Clearing the field lets go of the dialog and its context, and makes a second dismiss
			// do nothing.
			dialog = null;
		}
	}

}
