/*
 * Video view that always takes the size its parent allows.
 */
package com.zalvilor.meipei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 占满布局给的大小的视频控件（VideoView 自己会按视频的宽高比缩小）
 */
public class CustomVideoView extends VideoView {

	public CustomVideoView(Context context) {
		super(context);
	}

	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize with 0 returns the spec size for exact and at-most specs and 0 when the
		// spec is unspecified, so the video's aspect ratio is ignored.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
