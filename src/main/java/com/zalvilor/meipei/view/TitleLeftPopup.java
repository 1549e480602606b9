/*
 * TitleRightPopup that always shows against the left edge.
 */
package com.zalvilor.meipei.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.teldalin.meipei.view.TitleRightPopup;

/**
 * 顶栏左边的弹出菜单：与程序的 TitleRightPopup 相同，只是靠屏幕左边弹出
 */
public class TitleLeftPopup extends TitleRightPopup {

	public TitleLeftPopup(Context context, int width, int height) {
		super(context, width, height);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Clears the horizontal bits and sets LEFT while keeping the vertical ones, so TOP | RIGHT
		// becomes TOP | LEFT.
		super.showAtLocation(parent, (gravity & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.LEFT, x, y);
	}
}
