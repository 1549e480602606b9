/*
 * Shows a fixed club-introduction screen whose content comes from the layout: onCreate injects the
 * annotated views, sets the title and hides the right-hand icon, and tapping the left icon closes
 * the screen.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;

/**
 * 社团介绍Activity
 * 
 */
@ContentView(R.layout.activity_about_club)
public class AboutClubActivity extends BaseActivity {
	@ViewInject(R.id.tv_title_view)
	TextView titleView;
	@ViewInject(R.id.iv_right_view)
	ImageView rightView;

	private void setupTitle() {
		titleView.setText("社团介绍");
		rightView.setVisibility(View.INVISIBLE);
	}

	@OnClick({ R.id.iv_left_view })
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.iv_left_view:// 返回
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before setupTitle, because titleView and rightView stay null until
		// ViewUtils fills them.
		ViewUtils.inject(this);
		setupTitle();
	}
}
