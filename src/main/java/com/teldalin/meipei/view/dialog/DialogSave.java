/*
 * Singleton confirm dialog with a caller-supplied message and two caller-labelled buttons. The
 * message goes to tvContext, save labels tvSend and notSave labels tvCancel. Tapping tvSend calls
 * age2 and tapping tvCancel calls age3, each after the dialog is dismissed.
 */
package com.teldalin.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

/**
 * 确定编辑
 * 
 */
public class DialogSave
{

	private CustomDialog mDialog = null;
	private static DialogSave sInstance = null;

	public static DialogSave getInstance()
	{
		if (sInstance == null)
		{
			synchronized (DialogSave.class)
			{
				if (sInstance == null)
				{
					sInstance = new DialogSave();
				}
			}
		}
		return sInstance;
	}

	private DialogSave()
	{

	}
	

	public void show(Context context,String strTitle,String save, String notSave,
			final View.OnClickListener age2,final View.OnClickListener age3)
	{
		// Closes the dialog from any earlier call before mDialog is replaced.
		cancel();
		// Uses 19/20 of the screen width rather than 4/5: a 1080 px screen gives 1026 px.
		mDialog = new CustomDialog(context, R.layout.dialog_no_title,
				ScreenHelper.getScreenWidthPix(context) * 19 / 20, ViewGroup.LayoutParams.WRAP_CONTENT);
		final TextView tvContext = (TextView) mDialog.findViewById(R.id.tvContext);
		final	TextView tvCancel =(TextView)mDialog.findViewById(R.id.tvCancel);
		TextView tvSend =(TextView)mDialog.findViewById(R.id.tvSend);
		tvContext.setText(strTitle);
		tvSend.setText(save);
		tvCancel.setText(notSave);
	
		// Both listeners are called without null checks, so neither may be null.
		tvSend.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				age2.onClick(v);
			}
		});
		
		tvCancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				age3.onClick(v);
			}
		}); 

		mDialog.show();
	}

	public void cancel()
	{
		if (mDialog != null && mDialog.isShowing())
		{
			mDialog.dismiss();
		}
	}
}
