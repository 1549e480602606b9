/*
 * Dialog whose window has no title, holds one layout, and takes its size and position from
 * constructor arguments; the four-argument constructor ends in the six-argument one.
 */
package com.teldalin.meipei.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.teldalin.meipei.R;

/**
 * 自定义布局的对话框：内容为给定的布局，窗口取给定的宽、高和位置
 * 
 */
public class CustomDialog extends Dialog
{

	/**
	 * 居中显示，使用 custom_dialog 样式
	 */
	public CustomDialog(Context context, int layout, int width, int height)
	{
		this(context, R.style.custom_dialog, layout, width, height, Gravity.CENTER);
	}

	/**
	 * width、height 为像素值或 LayoutParams.MATCH_PARENT / WRAP_CONTENT；gravity 为窗口在屏幕中的位置
	 */
	public CustomDialog(Context context, int style, int layout, int width, int height, int gravity)
	{
		super(context, style);
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 先设置内容，调用方随后即可用 findViewById 取到布局中的控件
		setContentView(layout);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.height = height;
		params.gravity = gravity;
		// Writing the changed attributes back is what applies the size and gravity to the window.
		window.setAttributes(params);
	}
}
