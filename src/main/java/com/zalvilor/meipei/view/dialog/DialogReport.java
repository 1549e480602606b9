/*
 * Shows one shared report dialog whose three rows each pass their click on to a listener from the
 * caller. Each show closes the previous dialog before replacing it, and each row dismisses the
 * dialog before calling its listener.
 */
package com.zalvilor.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.util.ScreenHelper;
import com.zalvilor.meipei.view.CustomDialog;

/**
 * 举报的弹窗
 * 
 * 
 */
public class DialogReport {
	private static DialogReport sInstance = null;
	private CustomDialog mDialog = null;

	public static DialogReport getInstance() {
		// The second null check inside the lock stops a thread that waited on the lock from
		// creating another instance.
		if (sInstance == null) {
			synchronized (DialogReport.class) {
				if (sInstance == null) {
					sInstance = new DialogReport();
				}
			}
		}
		return sInstance;
	}

	private DialogReport() {
	}

	public void show(Context context, View.OnClickListener age3,
			View.OnClickListener age4, View.OnClickListener age5) {
		cancel();
		// Width is multiplied before dividing so integer math keeps it: a 1080-pixel screen gives
		// 1080 * 4 / 5 = 864.
		mDialog = new CustomDialog(context, R.layout.dialog_report,ScreenHelper.getScreenWidthPix(context) * 4 / 5, LayoutParams.WRAP_CONTENT);
		LinearLayout linearAge3 = (LinearLayout) mDialog.findViewById(R.id.linear_age3);
		LinearLayout linearAge4 = (LinearLayout) mDialog.findViewById(R.id.linear_age4);
		LinearLayout linearAge5 = (LinearLayout) mDialog.findViewById(R.id.linear_age5);
		linearAge3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Listeners are not null-checked here; a null one throws only when its row is
				// clicked.
				mDialog.dismiss();
				age3.onClick(v);
			}
		});
		linearAge4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				age4.onClick(v);
			}
		});
		linearAge5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				age5.onClick(v);
			}
		});
		mDialog.show();
	}

	public void cancel() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
