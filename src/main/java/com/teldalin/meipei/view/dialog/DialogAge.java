/*
 * Singleton that offers six choices as rows of a dialog and forwards the tapped row to one of six
 * listeners. show() closes any dialog left from a previous call and builds a new one at four
 * fifths of the screen width. It wires each row to its listener and then shows the dialog. Tapping
 * a row dismisses the dialog before its listener runs.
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
 * 年龄选择
 * 
 */
public class DialogAge
{
	private CustomDialog mDialog = null;
	private static DialogAge sInstance = null;

	public static DialogAge getInstance()
	{
		// Created lazily on the first call; later calls return the same instance.
		if (sInstance == null)
		{
			synchronized (DialogAge.class)
			{
				if (sInstance == null)
				{
					sInstance = new DialogAge();
				}
			}
		}
		return sInstance;
	}

	private DialogAge()
	{

	}

	public void show(Context context, final View.OnClickListener age1,
			final View.OnClickListener age2, final View.OnClickListener age3,
			final View.OnClickListener age4, final View.OnClickListener age5,
			final View.OnClickListener age6)
	{
		cancel();
		// Width is in integer pixels: a 1080 px screen gives 1080 * 4 / 5 = 864, and 1079 px gives
		// 4316 / 5 = 863 after truncation.
		mDialog = new CustomDialog(context, R.layout.dialog_age,
				ScreenHelper.getScreenWidthPix(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Layout ids run from linear_age to linear_age5 and map to age1 through age6 in that
		// order.
		LinearLayout linearAge1 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age);
		LinearLayout linearAge2 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age1);
		LinearLayout linearAge3 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age2);
		LinearLayout linearAge4 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age3);
		LinearLayout linearAge5 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age4);
		LinearLayout linearAge6 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age5);
		// Every listener is called without a null check, so all six must be non-null.
		linearAge1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				age1.onClick(v);
			}
		});
		linearAge2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				age2.onClick(v);
			}
		});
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
		linearAge6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				age6.onClick(v);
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
