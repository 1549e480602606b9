/*
 * Shows one shared confirmation dialog with a message and two buttons. The confirm button
 * dismisses and then runs the caller's listener, while the cancel button only dismisses, so the
 * caller hears nothing when the user declines.
 */
package com.zalvilor.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.util.ScreenHelper;
import com.zalvilor.meipei.view.CustomDialog;

/**
 * 无标题的确认弹窗
 *
 *
 */
public class DialogSet {
	private static DialogSet sInstance = null;
	private CustomDialog mDialog = null;

	public static DialogSet getInstance() {
		if (sInstance == null) {
			synchronized (DialogSet.class) {
				if (sInstance == null) {
					sInstance = new DialogSet();
				}
			}
		}
		return sInstance;
	}

	private DialogSet() {
	}

	public void show(Context context,String content, View.OnClickListener age2) {
		// Closing the previous dialog first keeps a second show from leaving the earlier one open
		// with no reference to it.
		cancel();
		// On a 1080-pixel screen this is 1080 * 19 / 20 = 1026 pixels; multiplying first avoids 19
		// / 20 becoming zero.
		mDialog = new CustomDialog(context, R.layout.dialog_no_title,
				ScreenHelper.getScreenWidthPix(context) * 19 / 20,
				LayoutParams.WRAP_CONTENT);
		TextView tvContext = (TextView) mDialog.findViewById(R.id.tvContext);
		TextView tvCancel = (TextView) mDialog.findViewById(R.id.tvCancel);
		TextView tvSend = (TextView) mDialog.findViewById(R.id.tvSend);
		tvContext.setText(content);
		tvSend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				age2.onClick(v);
			}
		});
		tvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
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
