/*
 * Handles the login screen. The login button reads and checks the phone and password fields, then
 * hands an Identity to the shared MessagePresenter. The presenter's answers come back through
 * mMessagePresenterListener, which is registered in initData and removed in onDestroyView. That
 * listener either sets up friends, chat and location and leaves for the next screen, or lets the
 * user try again. The other two links open the forgot-password and registration screens inside
 * DisplayFragmentWithBackBtnActivity.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import chatuidemo.ChatHelper;
import chatuidemo.db.DemoDBManager;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.activity.SuggestedUsersActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.listener.HXChatLogin;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.Identity;
import com.teldalin.meipei.utils.Base64Utils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ValidateHelper;
import com.teldalin.meipei.utils.location.LocationHelper;
import com.teldalin.meipei.view.ProgressHelper;
import com.brinero.framework.base.BaseFragment;

public class LoginFragment extends BaseFragment {
    private static final String TAG = "LoginFragment";
    @Bind(R.id.iv_logo)
    protected ImageView mIvLogo;
    @Bind(R.id.btn_login)
    protected Button mBtnLogin;
    @Bind(R.id.tv_forget_password)
    protected TextView mTvForgetPassword;
    @Bind(R.id.et_password)
    protected EditText mEtPassword;
    @Bind(R.id.et_account)
    protected EditText mEtAccount;
    @Bind(R.id.tv_regist)
    protected TextView mTvRegist;

    private String mPhone = "";
    private String mPwd = "";
    /**
     * Passed unchanged as the equipment argument of every doLogin call made here.
     */
    private int mEquipment = 1;
    private int mLatitude = -1;
    private int mLongitude = -1;
    private int mCityCode = -1;
    private Identity identity;
    private MessagePresenter mMessagePresenter;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // One Identity is reused, so each login attempt overwrites the fields set by the previous
        // one.
        identity = new Identity();
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // The presenter is a shared instance, so this listener must be removed in onDestroyView or
        // it stays attached after this view is gone.
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_password, R.id.tv_regist})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_password:
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.FORGET_PASSWOED);
                break;
            case R.id.tv_regist:
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.REGIST_PROV);
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, each showing its own prompt: empty
     * phone, bad phone format, then empty password.
     */
    private void login() {
        mPhone = mEtAccount.getText().toString().trim();
        mPwd = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            Helper.showMsg(getActivity(), "请输入手机号码");
        } else if (!mPhone.contains("50112") && !ValidateHelper.isMobilePhone(mPhone)) {
            Helper.showMsg(getActivity(), "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(mPwd)) {
            Helper.showMsg(getActivity(), "请输入密码");
        } else {
            identity.setPhone(mPhone);
            // The password is sent Base64-encoded, built from the trimmed text's bytes in the
            // platform default charset.
            identity.setPWD(Base64Utils.encode(mPwd.getBytes()));

            // Appending "" turns the stored location values into the strings Identity expects.
            identity.setLatitude(App.getLatitude() + "");
            identity.setLongitude(App.getLongitude() + "");
            identity.setCityCode(App.getCityCode() + "");

            // The third argument is always 0 from this screen.
            mMessagePresenter.doLogin(identity, mEquipment, 0);
        }
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void loginStart() {
            // The callbacks can arrive after the fragment has left its activity, so each one does
            // nothing when getActivity() is null.
            if (getActivity() != null) {
                // The button stays disabled while the request is pending, which blocks repeated
                // submissions; loginSuccess and loginFail both re-enable it.
                mBtnLogin.setClickable(false);
                // The progress dialog is shown through runOnUiThread because the thread of this
                // callback is not fixed by this code.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHelper.getInstance().show(getActivity(), "", true);
                    }
                });
            }

        }

        @Override
        public void loginSuccess(Account account, final int seriesDay, final int integralDay, long serviceVer, String encodeHxPwd, int loginCnt) {
            if (getActivity() != null) {
                //拉取好友列表
                mMessagePresenter.doGetAllFriends(serviceVer);
                //切换用户后需要重新打开DB,
                DemoDBManager.getInstance().closeDB();
                // 设置当前聊天用户名
                ChatHelper.getInstance().setCurrentUserName("ngm" + App.getUid());

                mBtnLogin.setClickable(true);

                LocationHelper helper = new LocationHelper();
                // Starts a fresh location fix under the new account.
                helper.startLocation(App.self, null, true);

                //聊天服务器
                MainActivity.chatLogin(getActivity(), true, new HXChatLogin() {
                    @Override
                    public void onSuccess() {
                        // Chat user info is synced only after the chat server login reports
                        // success.
                        mMessagePresenter.syncChatUserInfo();
                    }
                });
                // The suggested-users screen opens only on a first login. That needs loginCnt == 0
                // and the account flag to be exactly "true". For example, loginCnt 0 with "false",
                // or loginCnt 2 with "true", both go to MainActivity.
                if (loginCnt == 0 && account.getIsFirstLogin().equals("true")) {
                    // finish() only schedules closing, so getActivity() still returns the activity
                    // used to start the next screen.
                    getActivity().finish();
                    Bundle b = new Bundle();
                    // type 1 plus both day counts are passed through unchanged to
                    // SuggestedUsersActivity.
                    b.putInt("type", 1);
                    b.putInt("seriesDay", seriesDay);
                    b.putInt("integralDay", integralDay);
                    Helper.starAct(getActivity(), SuggestedUsersActivity.class, b);
                } else {
                    getActivity().finish();
                    Helper.starAct(getActivity(), MainActivity.class);
                }
            }
        }


        @Override
        public void loginFail() {
            // On failure the user stays on this screen: the button is enabled again and the
            // progress dialog is dismissed.
            if (getActivity() != null) {
                mBtnLogin.setClickable(true);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHelper.getInstance().cancel();
                    }
                });
            }

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a view destroyed before initData set the presenter.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
    }
}
