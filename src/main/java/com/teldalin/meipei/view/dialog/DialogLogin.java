package com.teldalin.meipei.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.teldalin.meipei.R;

/**
 *@descrption 登录界面的dialog自定义
 */

public class DialogLogin extends Dialog {
	public DialogLogin(Context context) {
		super(context);
	}

	public DialogLogin(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		private Context context;
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Both listeners must be set before the matching button is tapped, because create() calls
		 * them without a null check.
		 */
		public DialogLogin.Builder setPositiveButton(
				DialogInterface.OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}

		public DialogLogin.Builder setNegativeButton(
				DialogInterface.OnClickListener listener) {
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public DialogLogin create() {
			// instantiate the dialog with the custom Theme
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final DialogLogin dialog = new DialogLogin(context,
					R.style.ShareDialog);

			View layout = inflater.inflate(R.layout.dialog_login_tips, null);
			// The layout spans the full width and takes only the height its content needs.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			Button btn_login = (Button) layout.findViewById(R.id.btn_login);
			btn_login.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener runs while the dialog is still showing; it is dismissed only
					// afterwards. The login button reports BUTTON_NEGATIVE to the negative listener.
					negativeButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
					dialog.dismiss();
				}
			});

			Button btn_register = (Button) layout
					.findViewById(R.id.btn_register);
			btn_register.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The register button reports BUTTON_POSITIVE to the positive listener.
					positiveButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_POSITIVE);
					dialog.dismiss();
				}
			});

			ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);
			// Closing dismisses without calling either listener.
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			return dialog;
		}
	}
}
