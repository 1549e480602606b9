package com.zalvilor.meipei.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 带标题的确认框：确认按钮的回调由 setOnConfirmListener 给出，取消按钮只关闭
 */
public class ConfirmDialog3 {
	private final AlertDialog.Builder builder;
	private final String confirmText;

	public ConfirmDialog3(Context context, String message, String confirmText, String cancelText, String title,
			boolean cancelable) {
		this.confirmText = confirmText;
		builder = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setNegativeButton(cancelText, null)
				.setCancelable(cancelable);
	}

	public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(confirmText, listener);
	}

	public void show() {
		builder.show();
	}
}
