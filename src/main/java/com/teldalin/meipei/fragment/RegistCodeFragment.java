/*
 * Handles the second step of phone registration. The fragment reads phone, time and sign from its
 * arguments, asks SMSSDK to send a code to that phone, and lets the user type in the code and
 * submit it. SMSSDK results arrive in an EventHandler, are repacked into a Message and processed
 * in handler, which on a successful submit closes this screen and opens REGIST_INFO with the same
 * three arguments. A one-second runnable counts down the resend lock (time) and a fallback (time2)
 * that reveals a link into MainActivity. onDestroyView stops the timer and unregisters the SMS and
 * presenter listeners.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.ProgressHelper;
import com.brinero.framework.base.BaseFragment;

public class RegistCodeFragment extends BaseFragment {


    @Bind(R.id.iv_left)
    protected ImageView mIvLeft;//回退

    @Bind(R.id.et_code)
    protected EditText mEtCode;//验证码

    @Bind(R.id.btn_resend)
    protected Button mBtnResend;//重新发送

    @Bind(R.id.tv_phone)
    protected TextView mTvPhone;//手机号

    @Bind(R.id.tv_regist_voice)
    protected TextView mTvRegistVoice;

    @Bind(R.id.tv_regist_code)
    protected TextView mTvRegistCode;

    @Bind(R.id.ll_regist_voice)
    protected LinearLayout mLlRegistVoice;//通话验证

    @Bind(R.id.tv_regist_next)
    protected TextView mTvRegistNext;//下一步

    @Bind(R.id.tv_regist_enter)
    protected TextView mTvRegistEnter;//进入体验

    @Bind(R.id.ll_regist_enter)
    protected LinearLayout mLlRegistEnter;//进入体验


    private String mPhone;
    private Long mTime;
    private String mSign;
    /**
     * Seconds left before resending is allowed. It is reset to 30 on each resend and counted down
     * by runnable.
     */
    private int time = 30;
    /**
     * time2 is never reset, so the fallback link appears at most once per view.
     */
    private int time2 = 60;//60秒进入 验证码输错  进入体验
    private MessagePresenter mMessagePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist_code;
    }

    /**
     * Requires arguments carrying phone, time and sign; getLong yields 0 if time is absent. The
     * first tick is posted one second later, so the button label changes only after that first
     * second.
     */
    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        mPhone = args.getString("phone");
        mTime = args.getLong("time");
        mSign = args.getString("sign");
        mTvPhone.setText(mPhone);
        initSendMsg();

        handlerTime.postDelayed(runnable, 1000);
    }

    /**
     * Each call initializes SMSSDK, registers a new handler and requests a code. Handlers are
     * removed only all at once, in onDestroyView.
     */
    public void initSendMsg() {
        //初始化短信发送参数
        SMSSDK.initSDK(getActivity(), "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        //回调完成注册
        EventHandler eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // The result is handed to handler as a Message, so it is processed on the looper
                // of the thread that created this fragment rather than on the thread that called
                // afterEvent.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }

        };
        //注册回调接口接收短信
        SMSSDK.registerEventHandler(eh);

        //提交电话号码获取验证码
        SMSSDK.getVerificationCode("86", mPhone);
    }

    @Override
    public void initData() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

    }

    @Override
    public void initListener() {

    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
    };

    @OnClick({R.id.iv_left, R.id.tv_regist_next, R.id.btn_resend, R.id.ll_regist_enter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                getActivity().finish();
                break;
            // Setting time back to 30 makes the next tick show 29 and lock the button again. The
            // already-running runnable keeps going, and no second timer is started.
            case R.id.btn_resend:
                Helper.showMsg(getActivity(), "重新申请验证码，请输入新的验证码。");
                SMSSDK.getVerificationCode("86", mPhone.trim());
                time = 30;
                break;
            case R.id.tv_regist_next:
                validateCode();
                break;
            case R.id.ll_regist_enter:
                getActivity().finish();
                Helper.starAct(getActivity(), MainActivity.class);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        //隐藏键盘
        Helper.forceHideKeyboard(getActivity(), mEtCode);
    }

    @Override
    public void onDestroyView() {
        // Ticks are stopped before the view is torn down, because runnable writes to mBtnResend,
        // mLlRegistEnter and mTvRegistEnter.
        handlerTime.removeCallbacks(runnable);
        super.onDestroyView();
        mMessagePresenter.removeListener(mMessagePresenterListener);
        SMSSDK.unregisterAllEventHandler();
    }

    //验证验证码
    public void validateCode() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressHelper.getInstance().show(getActivity(), "", true);
            }
        });
        // 点击提交验证输入的验证码
        String code = mEtCode.getText().toString();
        // For example, "123" is rejected and the spinner is cancelled. "1234" or longer goes to
        // SMSSDK, whose answer arrives later through handler.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            Helper.showMsg(getActivity(), R.string.forget_password_code_error);
            ProgressHelper.getInstance().cancel();
            return;
        }
        SMSSDK.submitVerificationCode("86", mPhone.trim(), code);

    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Log.e("event", "event=" + event);

            // The spinner shown by validateCode is cancelled for every event, whether it succeeded
            // or failed.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });

            //-1 表示操作成功
            if (result == -1) {

                //验证码验证成功（事件 3：提交验证码）
                if (event == 3) {
                    Helper.forceHideKeyboard(getActivity(), mEtCode);
                    getActivity().finish();//关闭当前页面
                    // The same phone, time and sign are passed on, so the next screen receives
                    // what this one got.
                    Bundle args = new Bundle();
                    args.putString("phone", mPhone);
                    args.putLong("time", mTime);
                    args.putString("sign", mSign);
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                            DisplayFragmentWithBackBtnEnum.REGIST_INFO, args);
                }
            } else {
                ((Throwable) data).printStackTrace();
                Helper.showMsg(getActivity(), "验证码错误");

            }
        }

    };

    //重新发送 定时器
    Handler handlerTime = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With time at 30, the label counts 29, 28 … down to 1. The next tick sets time to 0,
            // restores the resend text and makes the button clickable again.
            if (time > 1) {
                time--;
                mBtnResend.setText("重新获取(" + time + ")");
                mBtnResend.setClickable(false);
            } else {
                time = 0;
                mBtnResend.setText(R.string.regist_code_resend2);
                mBtnResend.setClickable(true);
            }
            // time2 reaches 1 after 59 ticks. The 60th tick shows the enter link, and every later
            // tick shows it again.
            if (time2 > 1) {
                time2--;
            } else {
                time2 = 0;
                mLlRegistEnter.setVisibility(View.VISIBLE);
                mTvRegistEnter.setText(Html.fromHtml("<u>验证码君好像走丢了，先进入体验吧~</u>"));
            }
            // Posts itself again one second later, so ticks continue even after both counters
            // reach zero.
            handlerTime = new Handler();
            handlerTime.postDelayed(this, 1000);//在内部在调用自己
        }
    };

}
