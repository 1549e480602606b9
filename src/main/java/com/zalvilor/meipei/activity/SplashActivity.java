/*
 * Shows the splash layout, then after delayMillis (1500 ms) on the main thread passes MainActivity
 * to ToastUtil.startActivity and finishes. On first run, detected by the "guide_page" preference
 * defaulting to true, it writes a set of default preferences and also passes GuidePageActivity to
 * ToastUtil.startActivity.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.util.ToastUtil;

public class SplashActivity extends BaseActivity {

	private final int delayMillis = 1500;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ToastUtil.startActivity(SplashActivity.this, MainActivity.class);
				// isRegistEnter is reset to false on every launch.
				AppPrefs.getInstance().putBoolean("isRegistEnter", false);
				// guide_page is set to false at once, so these defaults are written only while
				// that flag is missing or true.
				if (AppPrefs.getInstance().getBoolean("guide_page", true)) {
				  // 第一次安装，需要重设置相关参数
					AppPrefs.getInstance().putBoolean("guide_page", false);
					AppPrefs.getInstance().putBoolean("suggestUsersCloseButton", true);
					AppPrefs.getInstance().putBoolean("suggestUsersNoShowButton", false);
					AppPrefs.getInstance().putBoolean("vibrator", true);
					AppPrefs.getInstance().putBoolean("topicNoticeClean", true);
					AppPrefs.getInstance().putBoolean("newUserRemind", true);
					AppPrefs.getInstance().putBoolean("isCloseAffiche", false);
					AppPrefs.getInstance().putString("clubId", "");
					ToastUtil.startActivity(SplashActivity.this, GuidePageActivity.class);
				}
				finish();
			}
		}, delayMillis);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed, so the splash cannot be dismissed before the delayed task runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
