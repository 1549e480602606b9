/*
 * Plain TextView subclass with no added behaviour; text containing emoji is shown as set.
 */
package com.teldalin.meipei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示表情的 TextView。表情是 FaceTextUtils 中的 Unicode emoji 字符，随正文原样保存，由系统字体画出，
 * 所以不需要另做转换
 * 
 */
public class EmoticonsText extends TextView
{

	public EmoticonsText(Context context)
	{
		super(context);
	}

	/**
	 * Used when the view is declared in an XML layout.
	 */
	public EmoticonsText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public EmoticonsText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
