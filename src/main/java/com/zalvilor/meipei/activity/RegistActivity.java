/*
 * Hosts the registration flow by placing a RegistFragment in the container at creation.
 * onActivityResult turns a picked image into a 200 by 200 crop, then saves the cropped bitmap as a
 * JPEG under the avatar directory. It hands that file's path to the AvatarFragment when that
 * fragment is found and visible. Pressing Back closes the whole activity while the registration
 * fragment is showing.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.fragment.AvatarFragment;
import com.zalvilor.meipei.fragment.RegistFragment;
import com.zalvilor.meipei.util.ImagePicker;
import com.zalvilor.meipei.util.StorageUtil;

import java.io.File;

/**
 * 注册页面
 * 
 */
@ContentView(R.layout.activity_regist)
public class RegistActivity extends BaseActivity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RegistFragment registFragment = (RegistFragment) getSupportFragmentManager()
					.findFragmentByTag(RegistFragment.TAG);
			// Back closes the activity only while the first registration step is visible; in every
			// other case the default Back handling runs.
			if (registFragment != null && registFragment.isVisible()) {
				finish();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 选图返回，进行裁剪
			case 256:
				ImagePicker.cropImage(this,
						ImagePicker.getPickedUri(this, data, StorageUtil.getImageDir(this)), 200, 200);
				break;

			// 裁剪返回
			case 65535:
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap bitmap = extras.getParcelable("data");
						if (bitmap != null) {
							// The millisecond timestamp gives each saved crop its own file name,
							// for example Avator_ plus the current time plus .jpg.
							String imgPath = StorageUtil
									.getAvatarDir(this)
									+ File.separator
									+ "Avator_"
									+ System.currentTimeMillis() + ".jpg";
							ImageHelper.saveBitmap(imgPath, bitmap, true);

							AvatarFragment avartaFragment = (AvatarFragment) getSupportFragmentManager()
									.findFragmentByTag(AvatarFragment.TAG);
							// If the avatar fragment is missing or hidden, the file is still saved
							// but its path is passed nowhere.
							if (avartaFragment != null
									&& avartaFragment.isVisible()) {
								avartaFragment.setAvatarPath(imgPath);
							}
						}
					}
				}
				break;
			}
		}
		// The base handler runs after the switch for every result, including results that are not
		// OK and request codes the switch ignores.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		Helper.changeFragment(this, R.id.linear_container,
				new RegistFragment(), RegistFragment.TAG, true);
	}

}
