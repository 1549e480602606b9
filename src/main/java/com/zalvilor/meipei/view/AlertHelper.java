/*
 * Shows one confirm-style alert at a time from a shared singleton. Each alert call first dismisses
 * any alert still showing, then builds a non-cancelable CustomDialog 4/5 of the screen wide, shows
 * it, and fills in the message and the two buttons. The single mDialog field is the only shared
 * state, so cancel() always acts on the most recent alert.
 */
package com.zalvilor.meipei.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

/**
 * 提示框管理类
 */
public class AlertHelper {
	private static AlertHelper sInstance = null;
	private CustomDialog mDialog = null;
	
	/**
	 * 获取AlertHelper的唯一实例
	 * @return 唯一实例
	 */
	public static AlertHelper getInstance() {
		// Double-checked creation: the outer test skips the lock once the instance exists, and the
		// inner test keeps two threads that both saw null from each creating one.
		if (sInstance == null) {
			synchronized (AlertHelper.class) {
				if (sInstance == null) {
					sInstance = new AlertHelper();
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * 私有构造函数，单实例
	 */
	private AlertHelper() {}
	
	public void alert(Context context, String message, String cancelStr, String sureStr, View.OnClickListener cancel, View.OnClickListener sure) {
		cancel();
		// Width is an integer 4/5 of the screen width in pixels, e.g. 1080 * 4 / 5 = 864; height
		// wraps the content.
		mDialog = new CustomDialog(context, R.layout.dialog_alert, 
				ScreenHelper.getScreenWidthPix(context) * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();

		TextView txvMessage = (TextView) mDialog.findViewById(R.id.txv_message);

		TextView txvCancel = (TextView) mDialog.findViewById(R.id.txv_cancel);
		txvCancel.setText(cancelStr);
		// Listeners are set exactly as given, so nothing here dismisses the dialog on a click;
		// closing it is left to the listener or to cancel().
		txvCancel.setOnClickListener(cancel);
		
		TextView txvSure = (TextView) mDialog.findViewById(R.id.txv_sure);
		txvSure.setText(sureStr);
		txvSure.setOnClickListener(sure);

		txvMessage.setText(message);
	}

	/**
	 * 提示框
	 * @param context 父容器
	 * @param message 提示消息
	 * @param cancel 取消按钮监听
	 * @param sure 确定按钮监听
	 */
	public void alert(Context context, String message, View.OnClickListener cancel, View.OnClickListener sure) {
		// Same flow as the other overload, but the button labels stay as the layout defines them.
		cancel();
		mDialog = new CustomDialog(context, R.layout.dialog_alert, 
				ScreenHelper.getScreenWidthPix(context) * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();

		TextView txvMessage = (TextView) mDialog.findViewById(R.id.txv_message);

		TextView txvCancel = (TextView) mDialog.findViewById(R.id.txv_cancel);
		txvCancel.setOnClickListener(cancel);
		
		TextView txvSure = (TextView) mDialog.findViewById(R.id.txv_sure);
		txvSure.setOnClickListener(sure);

		txvMessage.setText(message);
	}
	
	/**
	 * 关闭提示框
	 */
	public void cancel() {
		// The isShowing check makes repeated calls, and calls before any alert exists, do nothing.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
