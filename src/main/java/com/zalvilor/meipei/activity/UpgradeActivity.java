/*
 * Shows the user's role name and points, passed in the "rolename" and "integral" extras, in a
 * window stretched to full screen. The confirm button opens Integrationrule1Activity and closes
 * this screen. The cancel button only closes it.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;

/**
 * @Title: UpgradeActivity.java
 * @Description: 我的积分升级规则弹窗实现
 */

@ContentView(R.layout.activity_upgrade)
public class UpgradeActivity extends BaseActivity {
	@ViewInject(R.id.tv_ranklist12)
	TextView roleNameView;
	@ViewInject(R.id.tv_ranklist22)
	TextView integralView;

	@OnClick({ R.id.tvrankcancel, R.id.tvranksure })
	public void OnClick(View v) {
		switch (v.getId()) {
		//如了解升级规则
		case R.id.tvranksure:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// An empty bundle is attached, so the rules screen receives no extras from here.
			intent.setClass(context, Integrationrule1Activity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			// Closing after the launch keeps this screen off the back stack, so going back from
			// the rules screen skips it.
			finish();
			break;
		//取消
		case R.id.tvrankcancel:
			finish();
			break;
		default:
			break;
		}
	}

	private String roleName;
	private String integral;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Stretches the window to match its parent in both directions; this runs after injection
		// and before the text is filled in.
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		Bundle bundle = getIntent().getExtras();
		// Both views are filled only when extras are present; otherwise they keep the layout's own
		// text.
		if (bundle != null) {
			roleName = bundle.getString("rolename");
			integral = bundle.getString("integral");
			roleNameView.setText(roleName);
			integralView.setText(integral + "");
		}
	}

}
