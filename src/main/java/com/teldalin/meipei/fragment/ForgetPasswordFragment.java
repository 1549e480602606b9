/*
 * Runs the forgot-password flow: it checks a typed phone number, asks MessagePresenter about that
 * number, requests an SMS code through SMSSDK, verifies the code typed back and then opens the
 * reset-password screen with the phone and code. initView creates a 30-second countdown and
 * registers an SMSSDK event handler that forwards each SDK event onto the handler field. initData
 * subscribes mMessagePresenterListener, whose callbacks drive the next step. mPhone and mCode are
 * shared by the click paths, handler and the listener, so each step sees whatever was last read
 * from the inputs. onDestroyView removes the listener and unregisters the SMSSDK handlers.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ValidateHelper;
import com.brinero.framework.base.BaseFragment;

public class ForgetPasswordFragment extends BaseFragment {

    @Bind(R.id.tv_forget_password)
    protected TextView mTvForgetPassword;            //忘记密码
    @Bind(R.id.et_phone)
    protected EditText mEtPhone; //电话号码
    @Bind(R.id.btn_send)
    protected Button mBtnSend; //发送验证码按钮
    @Bind(R.id.tv_square_for)
    protected TextView mTvSquareFor; //框框
    @Bind(R.id.et_code)
    protected EditText mEtCode; //验证码输入框
    @Bind(R.id.ll_voice)
    protected LinearLayout mLlVoice; //语音验证码容器
    @Bind(R.id.btn_next)
    protected Button mBtnNext; //下一步按钮
    private MessagePresenter mMessagePresenter;
    private String mPhone = "";
    private String mCode = "";
    /**
     * Countdown that locks the send button; it is started in phoneHas and cancelled in onStop and
     * onDestroyView.
     */
    private TimeCount time;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    public void initView(View view) {
        // The total is 30000 ms with a tick every 1000 ms, so the button label counts down from
        // about 30 and the button stays unclickable for roughly 30 seconds.
        time = new TimeCount(30000, 1000);
        initSendMsg();
    }
    /**
     * 初始化
     * 验证码初始化
     */
    public void initSendMsg() {
        SMSSDK.initSDK(getActivity(), "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        EventHandler eh = new EventHandler() {

            // The event code, result and payload are packed into a Message so the work runs in
            // handler's handleMessage on the thread that created handler, where the UI can be
            // touched.
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);

            }

        };
        SMSSDK.registerEventHandler(eh);
    }
    @Override
    public void initData() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }
    Handler handlerTime = new Handler();
    /**
     * A completed code submission leads to doPhoneSign. Any result that is not complete is shown
     * as a wrong code, and its payload is cast to Throwable and printed. Other completed events do
     * nothing beyond the log line.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Log.e("event", "event=" + event);
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // Uses mPhone and mCode as saved by the last validateCode call. The presenter
                    // answers through phoneSignSuccess or phoneSignFail.
                    mMessagePresenter.doPhoneSign(Long.parseLong(mPhone),mCode);
                }
            } else {
                ((Throwable) data).printStackTrace();
                Helper.showMsg(getActivity(),"验证码错误");


            }

        }
    };


    @Override
    public void initListener() {

    }

    @OnClick({R.id.btn_send, R.id.tv_voice_check2, R.id.btn_next})
    @Override
    public void onClick(View v) {
        // Next verifies the code, send starts the code request, and the voice-check view only
        // shows a toast.
        switch (v.getId()) {
            case R.id.btn_next:
                validateCode();
                break;
            case R.id.tv_voice_check2:
                Helper.showMsg(getActivity(),"语音验证");
                break;
            case R.id.btn_send:
                //发送验证码
                sendCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        time.cancel();
        // cancel does not run onFinish, so onFinish is called directly to restore the send
        // button's label and clickability when the fragment leaves the screen.
        time.onFinish();
        Helper.forceHideKeyboard(getActivity(),mEtCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped before unbinding, so no later onTick writes to mBtnSend after its
        // field is cleared.
        time.cancel();
        mMessagePresenter.removeListener(mMessagePresenterListener);
        ButterKnife.unbind(this);
        SMSSDK.unregisterAllEventHandler();
    }


    /**
     * 提醒发送验证码
     */
    private void sendCode() {
        // The number is read again on each tap and kept in mPhone so phoneHas can request the code
        // for it. The countdown starts only once the presenter reports back.
        mPhone = mEtPhone.getText().toString();
        if (!ValidateHelper.isEmpty(mPhone) && ValidateHelper.isMobilePhone(mPhone)) {
            mMessagePresenter.doHasPhone(Long.valueOf(mPhone));
        } else {
            Helper.showMsg(getActivity(),R.string.forget_password_phone_error);
        }
    }

    /**
     * 校验验证码
     */
    public void validateCode() {
        mPhone = mEtPhone.getText().toString();
        if (!ValidateHelper.isEmpty(mPhone) && ValidateHelper.isMobilePhone(mPhone)) {
            mCode = mEtCode.getText().toString().trim();
            // Codes shorter than 4 characters are rejected locally. For example, "123" shows the
            // code error without contacting SMSSDK.
            if (TextUtils.isEmpty(mCode) || mCode.length() < 4) {
                Helper.showMsg(getActivity(),R.string.forget_password_code_error);
                return;
            }
            Helper.forceHideKeyboard(getActivity(),mEtCode);
            // The outcome arrives later through the EventHandler registered in initSendMsg and
            // then handler.
            SMSSDK.submitVerificationCode("86", mPhone.trim(), mCode);

        } else {
            Helper.showMsg(getActivity(),R.string.forget_password_phone_error);
        }
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void phoneHas() {
            // The timer starts only after this callback, so a rejected number leaves the send
            // button clickable.
            time.start();
            SMSSDK.getVerificationCode("86", mPhone);
        }

        @Override
        public void phoneNoHas() {
            showToast(R.string.regist_prov_phone_no_has, Toast.LENGTH_LONG,1);
        }

        @Override
        public void phoneSignStart() {

        }

        @Override
        public void phoneSignSuccess() {
            //进行下一步的操作(修改密码)
            getActivity().finish();
            // The phone and the verified code go to the RESET_PASSWORD screen under the keys
            // "phone" and "phoneSign". The current activity is finished before the new screen is
            // shown.
            Bundle args = new Bundle();
            args.putString("phone",mPhone);
            args.putString("phoneSign",mCode);
            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                    DisplayFragmentWithBackBtnEnum.RESET_PASSWORD,args);
        }

        @Override
        public void phoneSignFail() {

        }
    };
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared again on each tick and restored in onFinish. The seconds are
            // integer-divided, so 12400 ms left shows as 12.
            mBtnSend.setClickable(false);
            mBtnSend.setText("重新获取("+millisUntilFinished / 1000+")");//防止计时过程中重复点击
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mBtnSend.setText("重新获取");
            mBtnSend.setClickable(true);
        }
    }
}
