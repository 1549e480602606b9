/*
 * Singleton three-choice dialog built from the dialog_report layout, with rows linear_age3,
 * linear_age4 and linear_age5 mapped to listeners age3, age4 and age5. Each tap dismisses the
 * dialog and then calls its listener with the tapped row. show() closes any dialog from an earlier
 * call before building the new one.
 */
package com.teldalin.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

/**
 * 强档举报
 * 
 */
public class DialogReport
{
	private CustomDialog mDialog = null;
	private static DialogReport sInstance = null;

	public static DialogReport getInstance()
	{
		if (sInstance == null)
		{
			synchronized (DialogReport.class)
			{
				if (sInstance == null)
				{
					sInstance = new DialogReport();
				}
			}
		}
		return sInstance;
	}

	private DialogReport()
	{

	}

	public void show(Context context, final View.OnClickListener age3,
			final View.OnClickListener age4, final View.OnClickListener age5)
	{
		// mDialog is replaced below, so the older dialog is dismissed while it is still reachable.
		cancel();
		// Width is four fifths of the screen in integer pixels; for example, 720 px gives 576.
		mDialog = new CustomDialog(context, R.layout.dialog_report,
				ScreenHelper.getScreenWidthPix(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout linearAge3 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age3);
		LinearLayout linearAge4 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age4);
		LinearLayout linearAge5 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age5);
		// Listeners are called without null checks, so all three must be non-null.
		linearAge3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				age3.onClick(v);
			}
		});
		linearAge4.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				age4.onClick(v);
			}
		});
		linearAge5.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				age5.onClick(v);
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
