/*
 * Base page that stores itself in activity and context during onCreate; subclasses can see these
 * fields only after calling super.onCreate.
 */
package com.zalvilor.meipei;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 页面的基类：activity 与 context 都是页面自己
 */
public class BaseActivity extends FragmentActivity {
	protected Activity activity;
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
	}
}
