/*
 * Plain EditText subclass with no added behaviour, so emoji text is stored and sent exactly as
 * typed.
 */
package com.teldalin.meipei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可输入表情的 EditText。表情面板插入的是 FaceTextUtils 中的 Unicode emoji 字符，由系统字体画出，
 * getText().toString() 即是连同表情一起发送的正文
 * 
 */
public class EmoticonsEditText extends EditText
{

	public EmoticonsEditText(Context context)
	{
		super(context);
	}

	/**
	 * The two-argument constructor is the one layout inflation calls when the view is declared in
	 * XML.
	 */
	public EmoticonsEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
