/*
 * Screen for setting a new password. initData takes the values stored under phone and phoneSign
 * from the fragment arguments and registers a listener on the MessagePresenter from getInstance.
 * The confirm button runs changePwd, which validates both fields and sends a signed reset request.
 * The listener shows the outcome and closes the activity on success. onDestroyView removes that
 * listener and relies on initData having set mMessagePresenter first.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.utils.Base64Utils;
import com.teldalin.meipei.utils.Encryption;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ValidateHelper;
import com.brinero.framework.base.BaseFragment;

public class ResetPwdFragment extends BaseFragment {

    @Bind(R.id.et_pwd)
    protected EditText mEtPwd;

    @Bind(R.id.et_sure)
    protected EditText mEtSure;

    @Bind(R.id.btn_confirm)
    protected Button mBtnConfirm;

    private MessagePresenter mMessagePresenter;

    private String mPhone = "";

    private String mCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_pwd;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Arguments must be present and must hold phone as a decimal string, because changePwd
        // later passes it to Long.parseLong.
        Bundle bundle = getArguments();
        mPhone = bundle.getString("phone");
        mCode = bundle.getString("phoneSign");
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                changePwd();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Helper.forceHideKeyboard(getActivity(), mEtPwd);
        Helper.forceHideKeyboard(getActivity(), mEtSure);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering pairs with addListener in initData, so the presenter stops calling back
        // into this fragment once its view is gone.
        mMessagePresenter.removeListener(mMessagePresenterListener);
        ButterKnife.unbind(this);
    }

    private void changePwd() {
        // The checks run in this order: empty password, empty confirmation, mismatch, length. Each
        // failure shows its own message and returns before any request is sent.
        String mPwd = mEtPwd.getText().toString().trim();
        if (ValidateHelper.isEmpty(mPwd)) {
            Helper.showMsg(getActivity(), R.string.reget_password_prompt_pwd_tip);
            return;
        }
        String confirmPwd = mEtSure.getText().toString().trim();
        if (ValidateHelper.isEmpty(confirmPwd)) {
            Helper.showMsg(getActivity(), R.string.reget_password_prompt_pwd_tip_again);
            return;
        }
        if (!mPwd.equals(confirmPwd)) {
            Helper.showMsg(getActivity(), R.string.reget_password_prompt_pwd_different);
            return;
        }
        // Length is counted after trimming and both bounds are inclusive: 5 characters fails, 6
        // and 18 pass, 19 fails.
        if (mPwd.length() < 6 || mPwd.length() > 18) { //验证密码必须6-18位
            Helper.showMsg(getActivity(), R.string.regist_info_pwd_wrongful);
        } else {
            // Seconds since the epoch; this value is sent with the request and also signed
            // together with the phone number.
            int time = (int) (System.currentTimeMillis() / 1000);
            String sign = Encryption.encKey(mPhone, String.valueOf(time), Encryption.key);
            // The password goes out Base64-encoded from its bytes in the platform default charset,
            // not as plain text.
            mMessagePresenter.doResetPWD(Long.parseLong(mPhone), Base64Utils.encode(mPwd.getBytes()), sign, time, mCode);
        }
    }

    /**
     * Set as a field initializer, so it already exists when initData registers it.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void resetPWDStart() {
        }

        @Override
        public void resetPWDSuccess() {
            Helper.showMsg(getActivity(), "修改成功");
            getActivity().finish();
        }

        @Override
        public void resetPWDFail() {
            Helper.showMsg(getActivity(), "失败");
        }
    };
}
