/*
 * Shared holder for a long-press menu with copy and report entries; showing it again dismisses any
 * open menu first.
 */
package com.zalvilor.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

/**
 * 长按正文的菜单：复制或举报；同一时间只显示一个
 */
public class ReportDialog {
	private static ReportDialog instance;
	private CustomDialog dialog;

	public static synchronized ReportDialog getInstance() {
		if (instance == null) {
			instance = new ReportDialog();
		}
		return instance;
	}

	/** 点选后先关闭菜单，再调用对应的回调 */
	public void showMenu(Context context, View.OnClickListener copy, View.OnClickListener report) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new CustomDialog(context, R.layout.dialog_content_menu,
				ScreenHelper.getScreenWidthPix(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
		bind(R.id.txv_copy, copy);
		bind(R.id.txv_report, report);
		dialog.show();
	}

	private void bind(int id, final View.OnClickListener listener) {
		// Each click closes the dialog it was bound to, even after the field points to a newer
		// menu, and then runs the caller's listener.
		final CustomDialog shown = dialog;
		shown.findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shown.dismiss();
				listener.onClick(v);
			}
		});
	}
}
