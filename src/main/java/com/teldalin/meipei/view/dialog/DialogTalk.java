/*
 * Builds a fixed confirmation dialog with no title. Builder stores an optional positive listener,
 * and create inflates dialog_no_title, sizes the window, sets the tip text and wires the two
 * buttons. The send button calls the stored listener with BUTTON_POSITIVE and then dismisses; the
 * cancel button only dismisses. The listener field is read at click time, so setting it on the
 * same Builder after create still takes effect.
 */
package com.teldalin.meipei.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.ScreenHelper;

/**
 *@descrption 创建社团前的确认提示框：确定时回调 positive 监听，取消只关闭
 */

public class DialogTalk extends Dialog {
	public DialogTalk(Context context) {
		super(context);
	}

	public DialogTalk(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		private Context context;
		/**
		 * Read by the send button's click handler each time it fires; null means send only
		 * dismisses.
		 */
		DialogInterface.OnClickListener positiveButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public DialogTalk.Builder setPositiveButton(
				DialogInterface.OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public DialogTalk create() {
			final DialogTalk dialog = new DialogTalk(context, R.style.custom_dialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_no_title);
			// Same width as the other confirm dialogs: 19/20 of the screen.
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// The multiplication happens before the integer division, so a 1080 px wide screen
			// gives 1080 * 19 / 20 = 1026 px.
			params.width = ScreenHelper.getScreenWidthPix(context) * 19 / 20;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// The attributes are written back explicitly so that the new width and height reach
			// the window.
			dialog.getWindow().setAttributes(params);

			TextView tvContext = (TextView) dialog.findViewById(R.id.tvContext);
			tvContext.setText(R.string.club_create_talk_tips);

			TextView tvSend = (TextView) dialog.findViewById(R.id.tvSend);
			tvSend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (positiveButtonClickListener != null) {
						positiveButtonClickListener.onClick(dialog,
								DialogInterface.BUTTON_POSITIVE);
					}
					// Dismisses after the callback whether or not a listener was set, so the
					// listener runs while the dialog is still showing.
					dialog.dismiss();
				}
			});

			TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
			// Cancelling closes the dialog without calling the listener.
			tvCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			return dialog;
		}
	}
}
