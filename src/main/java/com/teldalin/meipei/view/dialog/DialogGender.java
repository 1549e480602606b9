/*
 * Singleton two-option dialog in which tapping an option row shows its check mark, dismisses the
 * dialog and calls the caller's listener for that option. show() first closes a dialog left from
 * an earlier call, then builds and shows a new one at four fifths of the screen width.
 */
package com.teldalin.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

/**
 * 性别选择
 * 
 * @ClassName: DialogGender
 */
public class DialogGender
{
	private CustomDialog mDialog = null;
	private static DialogGender sInstance = null;

	public static DialogGender getInstance()
	{
		if (sInstance == null)
		{
			synchronized (DialogGender.class)
			{
				if (sInstance == null)
				{
					sInstance = new DialogGender();
				}
			}
		}
		return sInstance;
	}

	private DialogGender()
	{
	}

	public void show(Context context, final View.OnClickListener men,
			final View.OnClickListener womem)
	{
		cancel();
		mDialog = new CustomDialog(context, R.layout.dialog_gender,
				ScreenHelper.getScreenWidthPix(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
		final ImageView imgMenCheck = (ImageView) mDialog
				.findViewById(R.id.img_men_check);
		final ImageView imgWoMenCheck = (ImageView) mDialog
				.findViewById(R.id.img_women_check);
		LinearLayout linearMen = (LinearLayout) mDialog
				.findViewById(R.id.linear_men);
		LinearLayout linearWoMen = (LinearLayout) mDialog
				.findViewById(R.id.linear_women);
		// men fires for the linear_men row and womem for linear_women; neither listener is
		// null-checked.
		linearMen.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each show() inflates a new dialog, so a check mark set here does not carry over
				// to the next show() call.
				imgMenCheck.setVisibility(View.VISIBLE);
				mDialog.dismiss();
				men.onClick(v);
			}
		});
		linearWoMen.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				imgWoMenCheck.setVisibility(View.VISIBLE);
				mDialog.dismiss();
				womem.onClick(v);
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
