/*
 * Wraps a ConfirmDialogBuilder with a title, message and cancel button given by the caller. The
 * confirm button appears only if setOnConfirmListener is called before show.
 */
package com.zalvilor.meipei.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.zalvilor.meipei.view.dialog.confirm.ConfirmDialogBuilder;

/**
 * 带标题的确认框，按钮文字由调用方给出；点确定时交给 setOnConfirmListener 的监听
 */
public class ConfirmDialog3 {
	private final ConfirmDialogBuilder builder;
	private final String confirmText;

	public ConfirmDialog3(Context context, String message, String confirmText, String cancelText, String title,
			boolean cancelable) {
		this.confirmText = confirmText;
		builder = new ConfirmDialogBuilder(context);
		// A null cancel listener makes that button only close the dialog.
		builder.setTitle(title).setMessage(message).setNegativeButton(cancelText, null).setCancelable(cancelable);
	}

	public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(confirmText, listener);
	}

	public void show() {
		builder.show();
	}
}
