/*
 * Completes a new user's profile (nickname, birthday, avatar) and posts it to the server. The
 * avatar goes through a pick (request 256), then a crop (65535), then a saved JPEG, then
 * uploadHead, which keeps the server's picture id in headPicId. submit will not proceed until that
 * id is set. The User, phone and password arrive as extras in initViews and are applied to the
 * user only after a 200 reply. The user is then stored through UserManager, push is started and
 * the screen closes. Back sends the user to the login screen.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.SuggestedUsersActivity;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.teldalin.meipei.view.dialog.DatePickerDialog;
import com.igexin.sdk.PushManager;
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
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.model.UserDetail;
import com.zalvilor.meipei.util.ImagePicker;
import com.zalvilor.meipei.util.LocationCache;
import com.zalvilor.meipei.util.StorageUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.io.File;

/**
 *完善个人资料
 */
@ContentView(R.layout.fragment_regist_info)
public class RegistInfoActivity extends BaseActivity {

	@ViewInject(R.id.iv_left_view)
	private ImageView leftView;
	@ViewInject(R.id.tv_right_view)
	private TextView rightView;
	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	@ViewInject(R.id.edtTxt_name)
	private EditText nameEdit;
	@ViewInject(R.id.edtTxt_birth)
	private EditText birthEdit;
	@ViewInject(R.id.edtTxt_passwrod)
	private EditText passwordEdit;
	@ViewInject(R.id.edtTxt_gender)
	private EditText genderEdit;
	@ViewInject(R.id.riHead)
	private RoundImage headImage;
	@ViewInject(R.id.btn_confirm)
	private Button confirmButton;

	/**
	 * Stays empty until an avatar upload succeeds; submit treats an empty value as no avatar yet.
	 */
	private String headPicId = "";
	/**
	 * Both values are read from the launching intent and copied onto the user only after a
	 * successful submit.
	 */
	private String password = "";
	private String phone = "";

	/**
	 * Read from the "User" extra; submit reads its id, so the screen must be started with that
	 * extra.
	 */
	private User user;

	/**
	 * Uploads the saved crop. On a 200 reply it shows a 150 by 150 thumbnail of the same local
	 * file and keeps the returned picture id for submit. The loading dialog opened in onStart is
	 * dismissed on both the success and the failure path.
	 */
	private void uploadHead(final String file) {
		xHttpClient httpClient = new xHttpClient("", "");
		final String url = ApiConfig.BASE_URL + "/api/modules/picture/upload";
		httpClient.upload(url, file, new xResopnse() {

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onStart() {

				LoadingDialog.getInstance().show(context, "正在上传头像...", false);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				ObjectResponse response = ResponseParser
						.toObjectResponse(responseInfo.result, SysPicture.class);
				if (response != null) {
					if (response.getCode() == 200) {
						ToastUtil.showToast(context, "头像上传成功");
						Bitmap bitmap = ImageHelper.extractThumbNail(file,
								150, 150, true);
						headImage.setImageBitmap(bitmap);
						// Later requests send this server id, not the local file path, as the
						// image and as the user's small head picture.
						headPicId = ((SysPicture) response.getData()).getSysId();
					} else {
						ToastUtil.showToast(context, response.getMessage());
					}
				} else {
					ToastUtil.showToast(context, "上传失败");
				}
				LoadingDialog.getInstance().dismiss();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failed upload only closes the dialog, so headPicId keeps any id from an
				// earlier successful upload.
				LoadingDialog.getInstance().dismiss();
			}
		});

	}

	private void initViews() {
		// Without extras, user, phone and password keep their defaults.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			user = (User) bundle.getSerializable("User");
			this.phone = bundle.getString("phone");
			this.password = bundle.getString("pwd");
		}
		titleView.setText("完善个人资料");
		// The left icon is hidden; leaving this screen is handled by onKeyDown, which routes to
		// login.
		leftView.setVisibility(View.INVISIBLE);
		rightView.setVisibility(View.INVISIBLE);
		// The shared layout also contains password and gender fields, and this screen hides both.
		passwordEdit.setVisibility(View.GONE);
		genderEdit.setVisibility(View.GONE);
		nameEdit.setHint(Helper.getRequestHint("昵称",12));
		birthEdit.setHint(Helper.getRequestHint("请选填生日",12));
		// The birthday is prefilled, so the birthday check in submit passes even if the picker is
		// never opened.
		birthEdit.setText("1998-01-01");
		headImage.setImageResource(R.drawable.default_head);
		confirmButton.setText("提交");
	}

	/**
	 * 提交个人资料
	 */
	private void submit() {

		// Checks run in order: avatar first, then nickname, then birthday. The nickname is
		// trimmed, so a name of only spaces fails the check.
		if(TextUtils.isEmpty(headPicId)) {
			ToastUtil.showToast(getApplicationContext(), "请上传头像");
			return;
		}

		String name = nameEdit.getText().toString().trim();
		if(TextUtils.isEmpty(name)) {
			ToastUtil.showToast(getApplicationContext(), "昵称不能为空");
			return;
		}
		if(TextUtils.isEmpty(birthEdit.getText().toString())) {
			ToastUtil.showToast(getApplicationContext(), "请选择生日");
			return;
		}

		xHttpClient xhc = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/app/modules/loginSysUser/updateUser";
		xhc.setParam("userId", user.getSysId());
		xhc.setParam("name", name);
		xhc.setParam("loginId", user.getSysId());
		xhc.setParam("birthday", birthEdit.getText().toString());
		if(!TextUtils.isEmpty(headPicId)) xhc.setParam("image", headPicId);
		// The address comes from the location cache at the moment of submitting.
		xhc.setParam("address", LocationCache.getAddress());
		xhc.post(url, new xResopnse() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(getApplicationContext(), R.string.get_failure);
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				LoadingDialog.getInstance().dismiss();
				String responseInfo = info.result;
				ObjectResponse response = ResponseParser
						.toObjectResponse(responseInfo, UserDetail.class);
				// A null parse result shows the generic failure text, while a non-200 code shows
				// the server's own message.
				if(response!=null) {
					if(response.getCode() == 200) {
						// The current user is built from local values (extras and the uploaded
						// picture id), not from the parsed UserDetail.
						user.setLogin(true);
						user.setPhone(phone);
						user.setPassword(password);
						user.setHeadSmallPic(headPicId);
						UserManager.setUser(user);

						// 初始化个推
						PushManager.getInstance().initialize(RegistInfoActivity.this);
						PushManager.getInstance().turnOnPush(RegistInfoActivity.this);

						// First-time users go on to the suggested-users screen with isFirst set to
						// 0; other users just return to the screen below.
						if(user.isFirstFlag()) {
							finish();
							Intent intent = new Intent();
							intent.putExtra("isFirst", 0);
							intent.setClass(RegistInfoActivity.this, SuggestedUsersActivity.class);
							intent.putExtras(new Bundle());
							startActivity(intent);
						} else {
							finish();
						}

					} else {
						ToastUtil.showToast(getApplicationContext(), response.getMessage());
					}
				} else {
					Helper.showMsg(getApplicationContext(), R.string.get_failure);
				}
			}
		});
	}

	private void showBirthPicker() {
		DatePickerDialog.getInstance().show(context, new DatePickerDialog.DateCallBack() {

			@Override
			public void onDate(String date) {
				// The picker's date is split by position into year, month and day, for example
				// 19980101 becomes 1998-01-01, the same form as the default value.
				date = date.substring(0,4) + "-" + date.substring(4,6)+ "-" + date.substring(6,8); 
				birthEdit.setText(date);
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 选图返回，进行裁剪
			case 256:
				// 256 is the request code that onClick passes to pick when the head image
				// is tapped.
				ImagePicker.cropImage(this,
						ImagePicker.getPickedUri(this, data, StorageUtil.getImageDir(this)), 200, 200);
				break;
				
			// 裁剪返回
			case 65535:
				if(data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap bitmap = extras.getParcelable("data");
						if (bitmap != null) {
							// The crop result comes back as a bitmap in the "data" extra. It is
							// written to a file first because uploadHead takes a path.
							String imgPath = StorageUtil.getAvatarDir(this)
									+ File.separator
									+ "Avator_"
									+ System.currentTimeMillis() + ".jpg";
							ImageHelper.saveBitmap(imgPath, bitmap, true);
							uploadHead(imgPath);
						}
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initViews();
	}
	
	@OnClick({R.id.btn_confirm, R.id.riHead, R.id.edtTxt_birth})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			submit();
			break;
		case R.id.riHead:
			ImagePicker.pick(this, 256);
			break;
		case R.id.edtTxt_birth:
			showBirthPicker();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onback = false;
		// Checking the repeat count means holding Back acts only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back is consumed here by opening login and finishing, instead of simply returning to
			// the previous screen.
			Helper.starAct(context, LoginActivity.class);
			finish();
			onback = true;
		} else {
			onback = super.onKeyDown(keyCode, event);
		}
		
		return onback;
	}
}
