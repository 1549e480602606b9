/*
 * Hosts MallFragment in the container under the tag "tast_mall", using the activity_regist layout
 * injected by xUtils. A result for request code 0 with RESULT_OK is passed on as this activity's
 * own result, then the activity finishes. The back key closes the activity while that fragment is
 * visible.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.zalvilor.meipei.BaseActivity;
import com.teldalin.meipei.fragment.MallFragment;
import com.teldalin.meipei.utils.Helper;

@ContentView(R.layout.activity_regist)
public class MallActivity extends BaseActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and cancellations only reach the superclass.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			if (data != null) {
			setResult(RESULT_OK, data);
			} else {
				setResult(RESULT_OK);
			}
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Helper.changeFragment(this, R.id.linear_container, new MallFragment(), "tast_mall", true);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			// Returns false after finish; when the fragment is absent or hidden, back falls
			// through to the default handling.
			MallFragment f = (MallFragment) getSupportFragmentManager().findFragmentByTag("tast_mall");
			if (f != null && f.isVisible()) {
				finish();
				return false;
			}
			break;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
}
