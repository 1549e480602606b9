/*
 * Keeps one process-wide progress dialog. getInstance lazily creates the single helper. show
 * always dismisses whatever dialog the helper still holds before building a new one, and cancel
 * dismisses and forgets it. Both show variants end in the same path, so at most one dialog is
 * referenced at a time.
 */
package com.teldalin.meipei.view;

import android.app.Activity;
import android.content.Context;

import com.teldalin.meipei.view.dialog.NGMProgrssDialog;

/**
 * 全局加载框：同一时间只显示一个，show 时关闭前一个
 * 
 */
public class ProgressHelper
{

	private static ProgressHelper sInstance = null;

	/**
	 * The only dialog this helper knows about; it is null after cancel, or when show returned
	 * early for a missing or finishing context.
	 */
	private NGMProgrssDialog mDialog = null;

	public static ProgressHelper getInstance()
	{
		if (sInstance == null)
		{
			synchronized (ProgressHelper.class)
			{
				if (sInstance == null)
				{
					sInstance = new ProgressHelper();
				}
			}
		}
		return sInstance;
	}

	private ProgressHelper()
	{

	}

	/**
	 * message 为空时只显示动画；cancelable 为 true 时可按返回键关闭
	 */
	public void show(Context context, String message, boolean cancelable)
	{
		// This runs before the context check, so even a refused show still closes the previous
		// dialog.
		cancel();
		// 页面已关闭时不再弹出，否则窗口无处依附
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
		{
			return;
		}
		mDialog = NGMProgrssDialog.createDialog(context);
		mDialog.setMessage(message);
		mDialog.setCancelable(cancelable);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}

	public void show(Context context, int messageResId, boolean cancelable)
	{
		// A null context passes a null message on; the String overload then returns at its context
		// check without showing anything.
		show(context, context == null ? null : context.getString(messageResId), cancelable);
	}

	public void cancel()
	{
		if (mDialog != null)
		{
			try
			{
				if (mDialog.isShowing())
				{
					mDialog.dismiss();
				}
			}
			catch (IllegalArgumentException e)
			{
				// 所属页面已销毁，窗口已不在
			}
			// Cleared even when dismiss threw, so the next show or cancel never touches the dead
			// dialog again.
			mDialog = null;
		}
	}
}
