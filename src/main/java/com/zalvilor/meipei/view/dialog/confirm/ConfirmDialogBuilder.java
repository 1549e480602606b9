/*
 * AlertDialog builder preset with a default title, a default message and a cancel button that only
 * closes; a sure button is added only when a confirm listener is given.
 */
package com.zalvilor.meipei.view.dialog.confirm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.teldalin.meipei.R;

/**
 * 确认框：提示、取消（只关闭）与确定（交给 setOnConfirmListener 的监听）
 */
public class ConfirmDialogBuilder extends AlertDialog.Builder {

	public ConfirmDialogBuilder(Context context) {
		super(context);
		setTitle(R.string.confirm_dialog_title);
		setMessage(R.string.confirm_dialog_message);
		setNegativeButton(R.string.lbl_tv_cancel, null);
	}

	public ConfirmDialogBuilder setOnConfirmListener(DialogInterface.OnClickListener listener) {
		setPositiveButton(R.string.lbl_tv_sure, listener);
		// Returns this type so chained calls can still reach this method.
		return this;
	}
}
