/*
 * Singleton two-choice dialog for reply and delete, built by reusing the report layout. show()
 * hides the linear_age5 row and the div view and sets the reply and delete strings on TextView02
 * and TextView03. It wires rows linear_age3 and linear_age4 to age3 and age4. A tap dismisses the
 * dialog, then calls the listener.
 */
package com.teldalin.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

/**
 * 回复与删除选择
 * 
 */
public class DialogSelectForMy
{
	private CustomDialog mDialog = null;
	private static DialogSelectForMy sInstance = null;

	public static DialogSelectForMy getInstance()
	{
		if (sInstance == null)
		{
			synchronized (DialogSelectForMy.class)
			{
				if (sInstance == null)
				{
					sInstance = new DialogSelectForMy();
				}
			}
		}
		return sInstance;
	}

	private DialogSelectForMy()
	{

	}

	public void show(Context context, final View.OnClickListener age3,
			final View.OnClickListener age4)
	{
		// Dismisses the earlier dialog before mDialog is replaced.
		cancel();
		mDialog = new CustomDialog(context, R.layout.dialog_report,
				ScreenHelper.getScreenWidthPix(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout linearAge3 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age3);
		LinearLayout linearAge4 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age4);
		LinearLayout linearAge5 = (LinearLayout) mDialog
				.findViewById(R.id.linear_age5);
		LinearLayout div = (LinearLayout) mDialog
				.findViewById(R.id.div);
		TextView TextView02 = (TextView) mDialog
				.findViewById(R.id.TextView02);
		TextView TextView03 = (TextView) mDialog
				.findViewById(R.id.TextView03);
		// linear_age5 gets no listener here, so hiding it leaves only the two wired rows visible.
		linearAge5.setVisibility(View.GONE);
		// Only the texts change; the listeners stay on rows linear_age3 for age3 and linear_age4
		// for age4.
		TextView02.setText(R.string.topic_details_reply);
		TextView03.setText(R.string.topic_details_dele);
		div.setVisibility(View.GONE);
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
