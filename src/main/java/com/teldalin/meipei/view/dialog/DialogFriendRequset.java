/*
 * Singleton dialog for one friend request, showing the sender's name with a fixed caption and the
 * request text from a FriendMessageBean. The cancel and confirm buttons dismiss the dialog and
 * then call the caller's listeners. Any dialog shown before is closed first, and the new one
 * becomes the target of cancel().
 */
package com.teldalin.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

/**
 * 好友申请
 * 
 */
public class DialogFriendRequset
{

	private CustomDialog mDialog = null;
	private static DialogFriendRequset sInstance = null;

	public static DialogFriendRequset getInstance()
	{
		if (sInstance == null)
		{
			synchronized (DialogGender.class)
			{
				if (sInstance == null)
				{
					sInstance = new DialogFriendRequset();
				}
			}
		}
		return sInstance;
	}

	private DialogFriendRequset()
	{

	}

	public void show(Context context, FriendMessageBean friendMessageBean,
			final View.OnClickListener cancel, final View.OnClickListener sure)
	{
		cancel();
		// The button listeners capture this local reference, so each one dismisses its own dialog
		// even after mDialog points to a newer one.
		final CustomDialog dialog = new CustomDialog(context,
				R.layout.dialog_friend_request, ScreenHelper.getScreenWidthPix(context)
						* 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView txvCancel = (TextView) dialog.findViewById(R.id.txv_cancel);
		TextView txvMindContent = (TextView) dialog
				.findViewById(R.id.txv_mind_content);
		TextView edtSay = (TextView) dialog.findViewById(R.id.tv_say);
		// Both bean values go straight into text views; the sender name is followed by a fixed
		// caption.
		edtSay.setText(friendMessageBean.getContent());
		txvMindContent
				.setText(friendMessageBean.getSendName() + "  发来消息验证");
		txvCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dialog.dismiss();
				cancel.onClick(arg0);
			}
		});
		TextView txvSure = (TextView) dialog.findViewById(R.id.txv_sure);
		txvSure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dialog.dismiss();
				sure.onClick(arg0);
			}
		});
		// Stored so that a later cancel() or show() call can dismiss it.
		mDialog = dialog;
		dialog.show();
	}

	public void cancel()
	{
		if (mDialog != null && mDialog.isShowing())
		{
			mDialog.dismiss();
		}
	}
}
