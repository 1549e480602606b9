/*
 * Singleton picker with six tappable rows. show() builds a dialog 4/5 of the screen wide, binds
 * each row to one of six listeners, then shows it. Any row tap dismisses the dialog before running
 * that row's listener, so listeners always see it already closed. cancel() closes whichever dialog
 * was opened last.
 */
package com.zalvilor.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.util.ScreenHelper;
import com.zalvilor.meipei.view.CustomDialog;

/**
 * 选择年龄dialog
 */
public class DialogAge {
	private static DialogAge sInstance = null;
	private CustomDialog mDialog = null;

	public static DialogAge getInstance() {
		if (sInstance == null) {
			synchronized (DialogAge.class) {
				if (sInstance == null) {
					sInstance = new DialogAge();
				}
			}
		}
		return sInstance;
	}

	private DialogAge() {
	}

	public void show(Context context, final View.OnClickListener age1,
			final View.OnClickListener age2, final View.OnClickListener age3,
			final View.OnClickListener age4, final View.OnClickListener age5,
			final View.OnClickListener age6) {
		// Dismisses a dialog left from an earlier show, so this class keeps at most one on screen.
		cancel();

		mDialog = new CustomDialog(context, R.layout.dialog_age,
				ScreenHelper.getScreenWidthPix(context) * 4 / 5,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		
		// Row ids are offset by one from the listeners: linear_age goes to age1, linear_age1 to
		// age2, and so on up to linear_age5 to age6.
		LinearLayout linearAge1 = (LinearLayout) mDialog.findViewById(R.id.linear_age);
		LinearLayout linearAge2 = (LinearLayout) mDialog.findViewById(R.id.linear_age1);
		LinearLayout linearAge3 = (LinearLayout) mDialog.findViewById(R.id.linear_age2);
		LinearLayout linearAge4 = (LinearLayout) mDialog.findViewById(R.id.linear_age3);
		LinearLayout linearAge5 = (LinearLayout) mDialog.findViewById(R.id.linear_age4);
		LinearLayout linearAge6 = (LinearLayout) mDialog.findViewById(R.id.linear_age5);

		linearAge1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss comes first, so a listener that opens another dialog does so after this
				// one is gone.
				mDialog.dismiss();
				age1.onClick(v);
			}
		});
		
		linearAge2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				age2.onClick(v);
			}
		});
		
		linearAge3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				age3.onClick(v);
			}
		});
		
		linearAge4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				age4.onClick(v);
			}
		});
		
		linearAge5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				age5.onClick(v);
			}
		});
		
		linearAge6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				age6.onClick(v);
			}
		});
		// Shown only after every row is wired, so no tap can arrive before its listener is set.
		mDialog.show();
	}

	/**
	 * 关闭提示框
	 */
	public void cancel() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

}
