/*
 * Lets the user edit their profile: avatar, nickname, birthday and signature. initData fills the
 * views from the intent extras "head", "name", "birthday" and "demo", and wires the avatar and
 * birthday pickers. A picked image goes through onActivityResult twice: the pick result (request
 * 256) starts a 200 x 200 crop, and the crop result (65535) is saved as a JPEG and passed to
 * uploadAvatar, which keeps the returned sysId in uploadedPicId. saveProfile posts the fields,
 * plus that id when present, and finishes on code 200. The back key and the left title button both
 * go through exitEditor, which compares the current values with the originals and asks whether to
 * save when any differ.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.teldalin.meipei.view.dialog.DatePickerDialog;
import com.teldalin.meipei.view.dialog.DialogSave;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.SysPicture;
import com.zalvilor.meipei.model.UserDetail;
import com.zalvilor.meipei.util.ImagePicker;
import com.zalvilor.meipei.util.LocationCache;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.util.StorageUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.io.File;

/**
 * 编辑
 */
@ContentView(R.layout.activity_editor)
public class EditorActivity extends BaseActivity{

	@ViewInject(R.id.tv_right_view)
	private TextView rightView;
	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	@ViewInject(R.id.riHead)
	private RoundImage headImage;
	@ViewInject(R.id.riCamera)
	private ImageView cameraIcon;
	@ViewInject(R.id.tv_name)
	private TextView nameView;
	@ViewInject(R.id.tv_birthday)
	private TextView birthdayView;
	@ViewInject(R.id.tv_sign)
	private TextView signView;

	/**
	 * Null until an avatar upload returns code 200. saveProfile then sends it as "image" and
	 * copies it into the current user's head picture, and exitEditor uses it to choose which
	 * comparison to run.
	 */
	private String uploadedPicId;
	
	/**
	 * Values read from the extras, kept so exitEditor can detect edits; each is null when its
	 * extra is missing.
	 */
	private String originalHead;
	private String originalName;
	private String originalBirthday;
	private String originalSign;

	public void initTitleBar() {
		rightView.setVisibility(View.INVISIBLE);
		titleView.setText("设置个人资料");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before initTitleBar and initData, because both dereference the injected views.
		ViewUtils.inject(this);

		initTitleBar();
		initData();
	}
	
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			originalHead = bundle.getString("head");
			originalName = bundle.getString("name");
			originalBirthday = bundle.getString("birthday");
			originalSign = bundle.getString("demo");
		}
		
		headImage.setUrl(originalHead);
		nameView.setText(originalName);
		birthdayView.setText(originalBirthday);
		signView.setText(originalSign);
		
		headImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 256 is the request code that onActivityResult matches to start the crop.
				ImagePicker.pick(EditorActivity.this, 256);
			}
		});
		
		cameraIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ImagePicker.pick(EditorActivity.this, 256);
			}
		});
		
		birthdayView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showBirthdayPicker();
			}
		});
		
		// Puts the cursor in the nickname field with the keyboard open, so the screen starts ready
		// for typing.
		nameView.requestFocus();
		Helper.forceShowKeyboard(this, nameView);
	}
	
	private void showBirthdayPicker() {
		DatePickerDialog.getInstance().show(this,
				new DatePickerDialog.DateCallBack() {
					// Reformats the picked date, e.g. "20000105" becomes "2000-01-05"; saveProfile
					// sends this displayed text as "birthday" unchanged.
					@Override
					public void onDate(String date) {
						// date arrives as yyyyMMdd
						String birthday = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
						birthdayView.setText(birthday);
					}
				}, new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
					}
				}, new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
					}
				});
	}
	
	/**
	 * 保存资料
	 */
	private void saveProfile() {
		// Trimmed, so a whitespace-only name counts as empty and is rejected by the next check.
		String nickName = nameView.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			ToastUtil.showToast(getApplicationContext(), "昵称不能为空");
		} else if (nickName.equals("小秘书")) {
			ToastUtil.showToast(getApplicationContext(), "不能用小秘书作为昵称");
		} else {
			xHttpClient client = new xHttpClient("", "");
			
			String url = ApiConfig.BASE_URL + "/app/modules/loginSysUser/updateUser";
			
			client.setParam("userId", UserManager.getUser().getUserId());
			client.setParam("name", nickName);
			client.setParam("birthday", birthdayView.getText().toString());
			client.setParam("demo", signView.getText().toString());
			
			// The "image" param is added only after a successful upload; otherwise the request has
			// no image field.
			if (!TextUtils.isEmpty(uploadedPicId)) {
				client.setParam("image", uploadedPicId);
			}
			
			client.setParam("address", LocationCache.getAddress());

			client.post(url, new xResopnse() {
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					LoadingDialog.getInstance().dismiss();
					ObjectResponse response = ResponseParser.toObjectResponse(arg0.result, UserDetail.class);
					if (response != null) {
						// Only code 200 updates the local user's head picture and closes the
						// screen; any other code shows the server message and the screen stays
						// open for another try.
						if (response.getCode() == 200) {
							ToastUtil.showToast(getApplicationContext(), response.getMessage());
							if (!TextUtils.isEmpty(uploadedPicId)) {
								UserManager.getUser().setHeadSmallPic(uploadedPicId);
							}
							finish();
						} else {
							ToastUtil.showToast(getApplicationContext(), response.getMessage());
						}
					} else {
						// Reached when the body could not be parsed into an ObjectResponse.
						Helper.showMsg(getApplicationContext(), R.string.get_failure);
					}
				}

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					LoadingDialog.getInstance().dismiss();
					Helper.showMsg(getApplicationContext(), R.string.get_failure);
				}
			});
		}
	}
	
	@OnClick({ R.id.btn_save, R.id.iv_left_view })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			saveProfile();
			break;
		case R.id.iv_left_view:
			exitEditor();
			break;
		}
	}
	
	/**
	 * A null original counts as "", so a missing extra matches an empty field: same(null, "") is
	 * true and same(null, "a") is false. The current values always come from getText().toString(),
	 * so current is never null here.
	 */
	private static boolean same(String original, String current) {
		return (original == null ? "" : original).equals(current);
	}
	
	private void exitEditor() {
		
		// The head comparison runs only after an upload; without one, only name, birthday and
		// signature are checked.
		if (!TextUtils.isEmpty(uploadedPicId)) {
		
			// Name is trimmed, as in saveProfile, so trailing spaces alone do not count as an
			// edit.
			if (same(originalHead, uploadedPicId) && same(originalName, nameView.getText().toString().trim())  && same(originalBirthday, birthdayView.getText().toString())  && same(originalSign, signView.getText().toString())) {
				finish();
			} else {
				// "Save" runs saveProfile, which finishes only on a 200 response. The other button
				// finishes and discards the edits.
				DialogSave.getInstance().show(context, "是否要保存个人资料?", "保存", "不保存", new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// 保存
						saveProfile();
					}
				}, new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						finish();
					}
				});
			}
		} else {
			// Every field unchanged: the screen closes without a prompt.
			if (same(originalName, nameView.getText().toString().trim())  && same(originalBirthday, birthdayView.getText().toString())  && same(originalSign, signView.getText().toString())) {
				finish();
			} else {
				DialogSave.getInstance().show(context, "是否要保存个人资料?", "保存", "不保存", new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// 保存
						saveProfile();
					}
				}, new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						finish();
					}
				});
			}
		}
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // Only the first back event is handled (repeat count 0), so holding the key does not open
        // the dialog repeatedly. Returning true consumes the event, so the default back action
        // does not close the screen before the user answers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	exitEditor();
            return true;  
        } else {  
            return super.onKeyDown(keyCode, event);  
        }  
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks and crops are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 256:
					LogUtil.debug("class", "=========0x100");
					// Resolves the picked result to a file path under the image directory, then
					// requests a 200 x 200 crop of it.
					String picPath = ImagePicker.getPickedUri(this, data,StorageUtil.getImageDir(this));
					ImagePicker.cropImage(this, picPath, 200, 200);
					break;
				case 65535:
					LogUtil.debug("class", "=========CROP_REQUEST_CODE");
					// The crop result carries the bitmap in the "data" extra; if the intent, the
					// extras or the bitmap is missing, nothing is saved or uploaded.
					if (data != null) {
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							Bitmap bitmap = bundle.getParcelable("data");
							if (bitmap != null) {
								// The millisecond timestamp gives each crop its own file, e.g.
								// Avator_1700000000000.jpg, so repeated crops never share a name.
								String newAvatorPath = StorageUtil.getAvatarDir(this) + File.separator + "Avator_" + System.currentTimeMillis() + ".jpg";
								ImageHelper.saveBitmap(newAvatorPath, bitmap, true);
								uploadAvatar(newAvatorPath);
							}
						}
					}
					break;
			}
		}
		// super runs for every result, including the request codes handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uploads the file at path. On code 200 it shows the file decoded at 150 x 150 and keeps the
	 * returned sysId for the next save. The dialog shown in onStart is dismissed after every
	 * success or failure callback.
	 */
	public void uploadAvatar(final String path) {
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/picture/upload";
		client.upload(url, path, new xResopnse() {
			@Override
			public void onStart() {
				// Shows the loading dialog for the whole upload; both callbacks below dismiss it.
				LoadingDialog.getInstance().show(EditorActivity.this, "正在上传头像...", false);
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				ObjectResponse response = ResponseParser.toObjectResponse(arg0.result, SysPicture.class);
				if (response != null) {
					if (response.getCode() == 200) {
						ToastUtil.showToast(EditorActivity.this, "头像上传成功");
						// The preview is decoded from the local cropped file, not fetched from the
						// server.
						Bitmap avatarBitmap = ImageHelper.extractThumbNail(path, 150, 150, true);
						headImage.setImageBitmap(avatarBitmap);
						// The id is stored only after the preview is set. A later save sends it,
						// and exitEditor compares it as the head value.
						uploadedPicId = ((SysPicture) response.getData()).getSysId();
					} else {
						ToastUtil.showToast(EditorActivity.this, response.getMessage());
					}
				} else {
					ToastUtil.showToast(EditorActivity.this, "上传失败");
				}
				LoadingDialog.getInstance().dismiss();
			}
			
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(EditorActivity.this, "上传失败");
			}
		});
	}
}
