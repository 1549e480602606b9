/*
 * Opens the mall through App.toPublishTask and finishes at once, so this page never shows content
 * of its own.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;

import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;

/**
 * 发布任务：与程序相同，打开商城选礼物（App.toPublishTask），本页随即关闭
 */
public class PostTaskActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.instance.toPublishTask(this);
		finish();
	}
}
