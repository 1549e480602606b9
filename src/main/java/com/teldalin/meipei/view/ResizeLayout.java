/*
 * A LinearLayout that passes every size change to one optional listener after the normal handling,
 * so a screen can compare the old and new heights to tell when the soft keyboard opened or closed.
 */
package com.teldalin.meipei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 尺寸变化时通知监听者的布局，用于感知软键盘的弹出（高度变小）与收起（高度变大）
 * 
 */
public class ResizeLayout extends LinearLayout
{
	private OnResizeListener mListener;

	public interface OnResizeListener
	{
		void onResize(int w, int h, int oldw, int oldh);
	}

	public ResizeLayout(Context context)
	{
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnResizeListener(OnResizeListener listener)
	{
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// With no listener set, size changes are handled as in a plain LinearLayout.
		if (mListener != null)
		{
			mListener.onResize(w, h, oldw, oldh);
		}
	}
}
