/*
 * First registration step: reads the phone number and password, checks them and posts them to the
 * regist endpoint with the password Base64-encoded through CipherUtil. A reply with data is stored
 * as the logged-in user, and the container then switches to AvatarFragment. xUtils'
 * ViewUtils.inject binds the views and the @OnClick handler in onCreateView, so the fields are
 * null before then. A loading dialog is shown in onStart and dismissed on both success and
 * failure.
 */
package com.zalvilor.meipei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.util.CipherUtil;
import com.zalvilor.meipei.util.PhoneValidator;
import com.zalvilor.meipei.view.LoadingDialog;

/**
 * 注册第一步：手机号码与密码；注册成功后登录并进入上传头像
 */
public class RegistFragment extends Fragment {

	public static final String TAG = RegistFragment.class.getSimpleName();

	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	@ViewInject(R.id.edtTxt_account)
	private EditText phoneEdit;
	@ViewInject(R.id.edtTxt_password)
	private EditText passwordEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_regist, container, false);
		// Must run before any @ViewInject field is used; it also wires the @OnClick method.
		ViewUtils.inject(this, view);
		titleView.setText("注册");
		return view;
	}

	/**
	 * One handler serves both ids. Back finishes the whole activity, not just this fragment.
	 */
	@OnClick({ R.id.iv_left_view, R.id.btn_confirm })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_view:
			getActivity().finish();
			break;
		case R.id.btn_confirm:
			regist();
			break;
		}
	}

	private void regist() {
		// The phone number is trimmed but the password is not, so leading or trailing spaces stay
		// part of the password.
		final String phone = phoneEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString();
		if (!PhoneValidator.isPhoneNumber(phone)) {
			ToastUtil.showToast(getActivity(), "请输入正确的手机号码");
			return;
		}
		// Only emptiness is checked; for example, a single space passes.
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast(getActivity(), "请输入密码");
			return;
		}
		xHttpClient client = new xHttpClient();
		client.setParam("phone", phone);
		// String.getBytes() with no argument uses the platform default charset, and the server
		// gets the Base64 of those bytes.
		client.setParam("password", CipherUtil.encode(password.getBytes()));
		client.post(ApiConfig.BASE_URL + "/api/modules/user/regist", new xResopnse() {
			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(getActivity(), "正在注册，请稍候...", false);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(getActivity(), R.string.get_failure);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse response = ResponseParser.toObjectResponse(info.result, User.class);
				// Success is judged only by a reply with data; the code field is not checked here.
				// If a reply exists without data, the server's message is shown instead of the
				// fixed text.
				if (response == null || response.getData() == null) {
					ToastUtil.showToast(getActivity(), response == null ? "注册失败,请稍后重试" : response.getMessage());
					return;
				}
				// 注册即登录，之后上传头像
				User user = (User) response.getData();
				// The stored user gets the trimmed phone number and the password as typed, before
				// encoding.
				user.setLogin(true);
				user.setPhone(phone);
				user.setPassword(password);
				UserManager.setUser(user);
				// The keyboard is hidden before the fragment switch, so it does not stay open over
				// the avatar screen.
				Helper.forceHideKeyboard(getActivity(), passwordEdit);
				Helper.changeFragment(getActivity(), R.id.linear_container, new AvatarFragment(), AvatarFragment.TAG, true);
			}
		});
	}
}
