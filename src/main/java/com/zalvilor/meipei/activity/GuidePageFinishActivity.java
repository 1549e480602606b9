/*
 * Final guide screen with two buttons that open registration or login; this screen does not close
 * itself.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseActivity;
import com.teldalin.meipei.utils.Helper;

public class GuidePageFinishActivity extends BaseActivity implements View.OnClickListener {

	private Button registerButton;
	private Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_finish);

		registerButton = (Button) findViewById(R.id.btn_register);
		loginButton = (Button) findViewById(R.id.btn_login);

		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Both buttons share this listener and are told apart by view id; other ids are ignored.
		switch (v.getId()) {

		case R.id.btn_register:
			Helper.starAct(context, RegistActivity.class);
			break;
		case R.id.btn_login:
			Helper.starAct(context, LoginActivity.class);
			break;
		default:
			break;
		}

	}
}
