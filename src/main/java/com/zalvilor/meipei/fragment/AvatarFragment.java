/*
 * Fragment that picks, uploads and saves the user's head picture using two requests. Tapping the
 * head starts ImagePicker; the host activity crops the result and calls setAvatarPath, which shows
 * a thumbnail, uploads the file and keeps the returned picture id in headPicId. The confirm button
 * then sends that id with the user id. On success it stores the id in the local user and closes
 * the activity. xUtils annotations wire up the views and the click handling.
 */
package com.zalvilor.meipei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.SysPicture;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.util.ImagePicker;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

/**
 * 注册第二步：选头像（页面裁剪后经 setAvatarPath 交来）、上传并设为当前用户的头像
 */
public class AvatarFragment extends Fragment {

	public static final String TAG = AvatarFragment.class.getSimpleName();

	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	@ViewInject(R.id.riHead)
	private RoundImage headImage;

	/** 上传成功后的图片 id，未上传时为空 */
	private String headPicId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_avatar, container, false);
		// This fills the @ViewInject fields and binds the @OnClick method; the fields are null
		// until it runs.
		ViewUtils.inject(this, view);
		titleView.setText("上传头像");
		headImage.setImageResource(R.drawable.default_head);
		return view;
	}

	@OnClick({ R.id.iv_left_view, R.id.riHead, R.id.btn_confirm })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_view:
			getActivity().finish();
			break;
		case R.id.riHead:
			// 页面收到选图结果后裁剪，裁好的图经 setAvatarPath 回到这里
			ImagePicker.pick(getActivity(), 256);
			break;
		case R.id.btn_confirm:
			saveHead();
			break;
		}
	}

	/** 裁剪好的头像文件：显示并上传 */
	public void setAvatarPath(String path) {
		// The thumbnail is shown before the upload starts, so it appears even if the upload later
		// fails.
		headImage.setImageBitmap(ImageHelper.extractThumbNail(path, 150, 150, true));
		new xHttpClient().upload(ApiConfig.BASE_URL + "/api/modules/picture/upload", path, new xResopnse() {
			@Override
			public void onStart() {
				// The loading dialog is dismissed in both onFailure and onSuccess.
				LoadingDialog.getInstance().show(getActivity(), "正在上传头像...", false);
			}

			@Override
			public void onFailure(HttpException e, String s) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(getActivity(), "上传失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse response = ResponseParser.toObjectResponse(info.result, SysPicture.class);
				// Success needs a non-null parsed response, code 200 and data; otherwise the
				// server's message is shown, or a generic failure when no response object came
				// back.
				if (response != null && response.getCode() == 200 && response.getData() != null) {
					headPicId = ((SysPicture) response.getData()).getSysId();
				} else {
					ToastUtil.showToast(getActivity(), response == null ? "上传失败" : response.getMessage());
				}
			}
		});
	}

	/** 把上传的头像设为当前用户的头像，完成注册 */
	private void saveHead() {
		// Confirming before any successful upload only shows a prompt.
		if (TextUtils.isEmpty(headPicId)) {
			ToastUtil.showToast(getActivity(), "请上传头像");
			return;
		}
		// The user is final so the callback can update it after the request succeeds.
		final User user = UserManager.getUser();
		xHttpClient client = new xHttpClient();
		client.setParam("userId", user.getUserId());
		client.setParam("image", headPicId);
		client.post(ApiConfig.BASE_URL + "/app/modules/loginSysUser/updateUser", new xResopnse() {
			@Override
			public void onFailure(HttpException e, String s) {
				Helper.showMsg(getActivity(), R.string.get_failure);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				BaseResponse response = ResponseParser.toBaseResponse(info.result);
				if (response != null && response.getCode() == 200) {
					user.setHeadSmallPic(headPicId);
					// The user read above is only a copy, so it must be written back through
					// setUser for the new picture to be kept.
					UserManager.setUser(user);
					getActivity().finish();
				} else {
					ToastUtil.showToast(getActivity(), response == null ? "提交失败" : response.getMessage());
				}
			}
		});
	}
}
