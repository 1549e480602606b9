/*
 * Shows one shared two-choice dialog built from the report layout, with the third row and the div
 * view hidden and the two remaining labels set to 回复 and 删除. Each show closes any dialog still
 * open before building a new one, and each visible row dismisses the dialog before calling the
 * caller's listener.
 */
package com.zalvilor.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.util.ScreenHelper;
import com.zalvilor.meipei.view.CustomDialog;

/**
 * 我的评论的回复/删除弹窗
 * 
 * 
 */
public class DialogSelectForMy {
	private static DialogSelectForMy sInstance = null;
	private CustomDialog mDialog = null;

	public static DialogSelectForMy getInstance() {
		if (sInstance == null) {
			synchronized (DialogSelectForMy.class) {
				if (sInstance == null) {
					sInstance = new DialogSelectForMy();
				}
			}
		}
		return sInstance;
	}

	private DialogSelectForMy() {
	}

	public void show(Context context, View.OnClickListener age3,
			View.OnClickListener age4) {
		// Without this call the earlier dialog would lose its only reference when mDialog is
		// reassigned and could no longer be closed through cancel.
		cancel();
		mDialog = new CustomDialog(context, R.layout.dialog_report,
				ScreenHelper.getScreenWidthPix(context) * 4 / 5,
				LayoutParams.WRAP_CONTENT);
		LinearLayout linearAge3 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age3);
		LinearLayout linearAge4 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age4);
		LinearLayout linearAge5 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age5);
		LinearLayout div = (LinearLayout) mDialog.findViewById(R.id.div);
		TextView TextView02 = (TextView) mDialog.findViewById(R.id.TextView02);
		TextView TextView03 = (TextView) mDialog.findViewById(R.id.TextView03);
		// Only age3 and age4 get click handlers, so the hidden row is left without one.
		linearAge5.setVisibility(View.GONE);
		TextView02.setText("回复");
		TextView03.setText("删除");
		div.setVisibility(View.GONE);
		linearAge3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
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

		// Labels and visibility are all set before show, so the dialog first appears with just the
		// two relabelled choices.
		mDialog.show();
	}

	public void cancel() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
