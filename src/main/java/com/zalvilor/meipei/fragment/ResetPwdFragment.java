/*
 * Last step of password recovery: reads the phone number handed in through the fragment arguments
 * and sends a new password for it. The password is typed twice and must match before anything is
 * sent. On a 200 reply it closes the hosting activity, and the back button pops this fragment off
 * the back stack instead. The callbacks check getActivity because the reply can arrive after the
 * fragment has been detached.
 */
package com.zalvilor.meipei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseFragment;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.util.Base64Utils;
import com.zalvilor.meipei.util.Helper;
import com.zalvilor.meipei.util.ValidateHelper;
import com.zalvilor.meipei.view.ProgressHelper;

/**
 * 重置密码
 *
 */
public class ResetPwdFragment extends BaseFragment {

    public static final String TAG = ResetPwdFragment.class.getSimpleName();

    @ViewInject(R.id.edtTxt_psw)
    EditText edtPwd;
    @ViewInject(R.id.edtTxt_repsw)
    EditText edtConfirmPwd;

    @ViewInject(R.id.iv_left_view)
    ImageView ivTitleLeft;
    @ViewInject(R.id.tv_title_view)
    TextView tvTitle;
    @ViewInject(R.id.tv_right_view)
    TextView tvTitleRight;

    /**
     * Starts empty so the request always has a value, and is replaced from the arguments in
     * onActivityCreated. If the arguments lack the "phone" key, getString can leave it null.
     */
    private String phone = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, but phone is read only when the confirm button is tapped,
        // so the late assignment is enough.
        Bundle arg = getArguments();
        if (arg != null) {
            phone = arg.getString("phone");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_pwd, container, false);
        ViewUtils.inject(this, view);
        initTitle();
        return view;
    }

    public void initTitle() {
        tvTitleRight.setVisibility(View.INVISIBLE);
        tvTitle.setText("找回密码");
    }

    @OnClick({R.id.btn_confirm, R.id.iv_left_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                changePwd();
                break;

            case R.id.iv_left_view:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }


    /**
     * 修改密码
     */
    private void changePwd() {

        String pwd1 = edtPwd.getText().toString();
        // An empty first password stops here before the second field is read. The checks after
        // this run in order: second field empty, then mismatch, then submit.
        if (ValidateHelper.isEmpty(pwd1)) {
            Helper.showMsg(getActivity(), "请输入密码");
            return;
        }
        String pwd2 = edtConfirmPwd.getText().toString();
        if (ValidateHelper.isEmpty(pwd2)) {
            Helper.showMsg(getActivity(), "请再次输入密码");
        } else if (!pwd1.equals(pwd2)) {
            Helper.showMsg(getActivity(), "两次输入的密码不一样，请重新输入");
        } else {
            String url = "http://www.app-host.example/api/modules/user/changePwd";
            xHttpClient client = new xHttpClient("", "");
            client.setParam("phone", phone);
            // The password is sent Base64-encoded from its bytes in the platform default charset,
            // not as plain text.
            client.setParam("password", Base64Utils.encode(pwd1.getBytes()));
            client.post(url, new xResopnse() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ProgressHelper.getInstance().cancel();
                    // The progress dialog is closed before this check, so it never stays open
                    // after the fragment has been detached.
                    if (getActivity() == null) {
                        return;
                    }
                    BaseResponse response = ResponseParser.toBaseResponse(responseInfo.result);
                    if (response != null) {
                        if (response.getCode() == 200) {
                            Helper.showMsg(getActivity(), "修改成功");
                            // Both fields are cleared of the keyboard before finish, so the
                            // keyboard does not stay up over the next screen.
                            Helper.forceHideKeyboard(act, edtConfirmPwd);
                            Helper.forceHideKeyboard(act, edtPwd);
                            getActivity().finish();
                        } else if (response.getCode() == 500) {
                            Helper.showMsg(getActivity(), response.getMessage());
                        } else {
                            Helper.showMsg(getActivity(), "修改失败，请重试");
                        }
                    } else {
                        Helper.showMsg(getActivity(), "修改失败，请重试");
                    }
                }

                @Override
                public void onStart() {
                    ProgressHelper.getInstance().show(getActivity(), "正在提交请求，请稍候...", false);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Shows the failure only while the fragment is still attached. The progress
                    // dialog is closed either way.
                    if (getActivity() != null) {
                        Helper.showMsg(getActivity(), "修改失败，请重试");
                    }
                    ProgressHelper.getInstance().cancel();
                }
            });
        }
    }
}
