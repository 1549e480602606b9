/*
 * Dialog with two alternative panels, one of which create() makes visible according to isWoman,
 * plus a single OK button. The nested Builder stores the context and listeners. create() inflates
 * the layout into a new ShareDialog-styled instance and returns it without showing it, so the
 * caller must call show(). Tapping OK calls the positive listener with BUTTON_POSITIVE and then
 * dismisses.
 */
package com.teldalin.meipei.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;

public class DialogNoHoney extends Dialog
{

	public DialogNoHoney(Context context)
	{
		super(context);
	}

	public DialogNoHoney(Context context, int theme)
	{
		super(context, theme);
	}
	
	public static class Builder
	{
		private Context context;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder setPositiveButton(DialogInterface.OnClickListener listener)
		{
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener)
		{
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * isWoman true shows rl_woman and hides rl_man, and false does the reverse; GONE also
		 * removes the hidden panel from the layout.
		 */
		public DialogNoHoney create(boolean isWoman)
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final DialogNoHoney dialog = new DialogNoHoney(context, R.style.ShareDialog);
			View layout = inflater.inflate(R.layout.dialog_no_honey, null);
			// Added at full parent width and wrap-content height.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			RelativeLayout rlWoman = (RelativeLayout) layout.findViewById(R.id.rl_woman);
			RelativeLayout rlMan = (RelativeLayout) layout.findViewById(R.id.rl_man);
			
			if (isWoman)
			{
				rlWoman.setVisibility(View.VISIBLE);
				rlMan.setVisibility(View.GONE);
			} 
			else
			{
				rlWoman.setVisibility(View.GONE);
				rlMan.setVisibility(View.VISIBLE);
			}
			
			TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);
			// set ok button
			tv_ok.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The positive listener is called without a null check, so setPositiveButton
					// must be called before create().
					positiveButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_POSITIVE);
					dialog.dismiss();
				}
			});
			return dialog;
		}
	}
}
