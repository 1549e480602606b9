/*
 * First registration step: reads a phone number, checks that it looks like a mobile number, and
 * asks the shared MessagePresenter whether it is already registered. The answer arrives on the
 * listener: phoneHas keeps the user on this page, and phoneNoHas finishes it and opens the code
 * step with the phone, a seconds timestamp and a signature. The tips line shows the agreement
 * notice, and tapping it opens the agreement page. The listener is added in initData and must be
 * removed in onDestroyView because the presenter is shared.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.constant.ServerConstants;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Encryption;
import com.teldalin.meipei.utils.ValidateHelper;
import com.teldalin.meipei.view.ProgressHelper;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.utils.XLog;

import org.xml.sax.XMLReader;

public class RegistProvFragment extends BaseFragment {
    @Bind(R.id.iv_left)
    protected ImageView mIvLeft;
    @Bind(R.id.et_phone)
    protected EditText mEtPhone;
    @Bind(R.id.tv_tips)
    protected TextView mTvTips;
    @Bind(R.id.tv_regist_next)
    protected TextView mTvRegistNext;

    private String mPhone;
    private MessagePresenter mMessagePresenter;
    private MessagePresenterListener mMessagePresenterListener =
        new MessagePresenterListener() {
            @Override
            public void doStart() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHelper.getInstance().show(getActivity(), "", true);
                    }
                });
            }

            @Override
            public void phoneHas() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHelper.getInstance().cancel();
                    }
                });
                // The number is already registered: progress is hidden, a toast is shown and the
                // user stays on this page.
                showToast(R.string.regist_prov_phone_has, 1, 1);
            }

            @Override
            public void phoneNoHas() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHelper.getInstance().cancel();
                    }
                });
                XLog.debugLog(ServerConstants.LOG_TAG, ">>> doSuccess");
                //finish
                getActivity().finish();
                //start
                Bundle bundle = new Bundle();
                bundle.putString("phone" ,mPhone);
                // Time is sent in whole seconds, for example 123456789 ms becomes 123456.
                bundle.putLong("time" ,System.currentTimeMillis()/1000);
                // The signature is Encryption.encKey applied to the phone and the seconds value as
                // a string, with Encryption.key; it travels with the time to the later
                // registration call.
                bundle.putString("sign",Encryption.encKey(mPhone,String.valueOf(System.currentTimeMillis()/1000), Encryption.key));
                // The bundle uses the keys phone, time and sign, which are the keys
                // RegistInfoFragment.initData reads.
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),DisplayFragmentWithBackBtnEnum.REGIST_CODE,bundle);
            }

            @Override
            public void doFail() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressHelper.getInstance().cancel();
                    }
                });
            }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist_prov;
    }

    @Override
    public void initView(View view) {
        setTips();
    }

    @Override
    public void initData() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {

    }

    @OnClick({ R.id.iv_left, R.id.tv_regist_next,R.id.tv_tips})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:  // 退出
                getActivity().finish();
                break;
            case R.id.tv_regist_next:  // 下一步
                checkPhone();
                break;
            case R.id.tv_tips: //男闺蜜用户协议
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.NORMS,bundle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMessagePresenter.removeListener(mMessagePresenterListener);
    }

    private void setTips() {
        // Three HTML pieces are joined: the font tags set the colours, and the custom NGM tag
        // around the agreement title is passed to the TagHandler, because Html.fromHtml hands tags
        // it does not know to that handler.
        String t1 = "<font color='#999999'>点击注册按钮表明你已经阅读并同意</font>";
        String t2 = "<font color='#01bcb8'><NGM>男闺蜜用户协议</NGM></font>";
        String t3 = "<font color='#999999'>目前只支持中国大陆手机号码</font>";
        String text = t1 + t2 + t3;
        mTvTips.setText(Html.fromHtml(text, null, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                int sIndex = 0;
                if (tag.toLowerCase().equals("NGM")) { // 解析NGM标签
                    if(opening) {  // 开始标签
                        sIndex = output.length();
                    } else {  // 结束标签时给output设置一个ClickableSpan
                        int eIndex = output.length();
                        output.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Removes the underline that ClickableSpan would otherwise draw,
                                // so the title shows only its colour.
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {

                            }

                        }, sIndex, eIndex, -16777216);
                    }
                }
            }
        }));
        // LinkMovementMethod is what delivers touches to ClickableSpans inside the text; without
        // it, spans in the text would never receive touches.
        mTvTips.setClickable(true);
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void checkPhone() {
        // The phone is trimmed, an empty value gets a prompt, and only strings that pass
        // ValidateHelper.isMobilePhone reach Long.valueOf, so the parse sees only validated input.
        // The result comes back through phoneHas, phoneNoHas or doFail.
        mPhone = mEtPhone.getText().toString().trim();
        if (mPhone.isEmpty()) {
            showToast(R.string.regist_prov_prompt_name, 1, 1);
        } else {
            if (ValidateHelper.isMobilePhone(mPhone)) {
                // 查询手机号是否已注册
                mMessagePresenter.doHasPhone(Long.valueOf(mPhone));
            } else {
                showToast(R.string.regist_prov_sure_phone, 1, 1);
            }
        }
    }
}
