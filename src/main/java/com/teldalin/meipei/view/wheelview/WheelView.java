/*
 * A custom View with only the two-argument constructor, so it can be inflated from an XML layout.
 */
package com.teldalin.meipei.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件。监听器接口以它为参数类型; 程序中还没有界面使用它。
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
