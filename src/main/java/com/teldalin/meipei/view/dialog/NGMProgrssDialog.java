/*
 * Provides a progress dialog with a frame animation and a message line. createDialog builds a new
 * instance with the custom theme and a centred window and stores it in a static field, replacing
 * any earlier instance. The focus callback and setMessage act on that stored instance rather than
 * on this. They therefore assume the dialog in use is the last one created.
 */
package com.teldalin.meipei.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;

public class NGMProgrssDialog extends Dialog {
	private static NGMProgrssDialog customProgressDialog = null;
	private Context context = null;

	public NGMProgrssDialog(Context context) {
		super(context);
		this.context = context;
	}

	public NGMProgrssDialog(Context context, int theme) {
		super(context, theme);
	}

	public static NGMProgrssDialog createDialog(Context context) {
		customProgressDialog = new NGMProgrssDialog(context, R.style.NGMCustomProgressDialog);
		customProgressDialog.setContentView(R.layout.dialog_progress_ngm);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return customProgressDialog;
	}

	// 窗口获得焦点时启动加载动画
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// There is nothing to animate until createDialog has stored an instance.
		if (customProgressDialog == null) {
			return;
		}

		ImageView imageView = (ImageView) customProgressDialog.findViewById(R.id.iv_dialog_progress);
		// The image's background must be an AnimationDrawable set in the layout, or this cast
		// throws.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}

	public NGMProgrssDialog setTitile(String strTitle) {
		return customProgressDialog;
	}

	public NGMProgrssDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) customProgressDialog.findViewById(R.id.txv_dialog_progress_content);

		// A null lookup is skipped, so a layout without the message view simply shows no text.
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}

		return customProgressDialog;
	}
}
