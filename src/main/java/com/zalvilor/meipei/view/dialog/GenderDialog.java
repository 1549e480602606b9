/*
 * Shows one shared gender choice dialog with two rows, each tied to its own listener from the
 * caller. A click makes that row's check image visible, dismisses the dialog, then calls men or
 * womem in that order. Each show closes any dialog still open and builds a fresh one.
 */
package com.zalvilor.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

/**
 * 性别选择弹窗
 * 
 * 
 */
public class GenderDialog {
	private static GenderDialog sInstance = null;
	private CustomDialog mDialog = null;

	/**
	 * The second null check inside the lock stops a thread that waited on the lock from creating
	 * another instance.
	 */
	public static GenderDialog getInstance() {
		if (sInstance == null) {
			synchronized (GenderDialog.class) {
				if (sInstance == null) {
					sInstance = new GenderDialog();
				}
			}
		}
		return sInstance;
	}

	private GenderDialog() {
	}

	public void show(Context context, View.OnClickListener men,
			View.OnClickListener womem) {
		cancel();
		mDialog = new CustomDialog(context, R.layout.dialog_gender, ScreenHelper.getScreenWidthPix(context) * 4 / 5, LayoutParams.WRAP_CONTENT);
		ImageView imgMenCheck = (ImageView) mDialog.findViewById(R.id.img_men_check);
		ImageView imgWoMenCheck = (ImageView) mDialog.findViewById(R.id.img_women_check);
		LinearLayout linearMen = (LinearLayout) mDialog.findViewById(R.id.linear_men);
		LinearLayout linearWoMen = (LinearLayout) mDialog.findViewById(R.id.linear_women);
		linearMen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The check image is shown in the same click that dismisses the dialog, so it
				// belongs to a dialog that is already closing.
				imgMenCheck.setVisibility(View.VISIBLE);
				mDialog.dismiss();
				men.onClick(v);
			}
		});
		linearWoMen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imgWoMenCheck.setVisibility(View.VISIBLE);
				mDialog.dismiss();
				womem.onClick(v);
			}
		});
		mDialog.show();
	}

	/**
	 * Safe to call before any show, since a null mDialog is skipped; a dialog already closed is
	 * left alone.
	 */
	public void cancel() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
