/*
 * Shows a message dialog with a single button labelled 确定.
 */
package com.zalvilor.meipei.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 只有一个“确定”按钮的提示框
 */
public class DialogUtil {

	/**
	 * The null listener makes the button only close the dialog. The dialog is shown at once, so
	 * the context must be able to host a window, such as an activity.
	 */
	public static void showMessage(Context context, String message) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("确定", null)
				.show();
	}
}
