/*
 * Singleton full-screen prompt asking whether to fill in an address. The confirm view closes the
 * prompt and opens SelectGoodsAddrActivity; the cancel view, relabelled in code, only closes it.
 */
package com.zalvilor.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.SelectGoodsAddrActivity;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.CustomDialog;

/*
 * 询问是否填写地址
 */
public class DialogIsFill {

	private static DialogIsFill sInstance = null;
	private CustomDialog mDialog = null;

	public static DialogIsFill getInstance() {
		if (sInstance == null) {
			synchronized (DialogIsFill.class) {
				if (sInstance == null) {
					sInstance = new DialogIsFill();
				}
			}
		}
		return sInstance;
	}

	private DialogIsFill() {
	}
	
	/**
	 * 显示提示框
	 * @param context 父容器
	 */
	public void show(final Context context) {
		// Drops any prompt still showing, so repeated calls never stack dialogs.
		cancel();
		
		mDialog = new CustomDialog(context, R.layout.dialog_is_fill,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		TextView tvranksure = (TextView) mDialog.findViewById(R.id.tvranksure);
		TextView tvrankcancel = (TextView) mDialog.findViewById(R.id.tvrankcancel);
		tvranksure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// The context passed to show() starts the address screen once the prompt has been
				// dismissed.
				Helper.starAct(context,SelectGoodsAddrActivity.class);
			}
		});
		
		// Replaces the layout's label on the cancel view.
		tvrankcancel.setText("稍后填写");
		tvrankcancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		
		mDialog.show();
	}

	/**
	 * 取消dialog
	 */
	public void cancel() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
