/*
 * First registration step: collects a phone number, checks it locally and then with the server,
 * and on success moves to RegistCodeFragment with the number. onCreateView injects the views and
 * then builds the title and the agreement tip, so injection must come first or every view field is
 * null. The title's right-hand text acts as the "next" button. It sends the check request, and a
 * progress dialog opened in onStart is closed in either result callback.
 */
package com.zalvilor.meipei.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.zalvilor.meipei.activity.UserNormsActivity;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.util.Helper;
import com.zalvilor.meipei.util.Logger;
import com.zalvilor.meipei.util.ValidateHelper;
import com.zalvilor.meipei.view.ProgressHelper;

import org.xml.sax.XMLReader;

/**
 * 第一步
 * 注册第一步(手机号码，验证是否为手机号码，是否存在此用户等)
 *
 */
public class RegistProvFragment extends BaseFragment {

    public static final String TAG = RegistProvFragment.class.getSimpleName();
    @ViewInject(R.id.edt_phone)
    EditText edtPhone;
    @ViewInject(R.id.iv_left_view)
    ImageView ivTitleLeft;
    @ViewInject(R.id.tv_title_view)
    TextView tvTitle;
    @ViewInject(R.id.tv_right_view)
    TextView tvTitleRight;
    @ViewInject(R.id.tv_tips)
    TextView tvTips;

    /**
     * Character offsets into the tip's Editable, set by the tag handler. sIndex is set when the
     * custom tag opens and eIndex when it closes, so the close must follow the open.
     */
    private int sIndex = 0;
    private int eIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regist_prov, container, false);
        // Fills the @ViewInject fields and binds the @OnClick method, so it must run before
        // initView touches any of those views.
        ViewUtils.inject(this, view);
        initView();
        return view;
    }

    public void initTitle() {
        tvTitleRight.setText("下一步");
        tvTitle.setText("注册");
    }

    @SuppressWarnings("deprecation")
    private void initView() {

        initTitle();

        String tip1 = "<font color='#999999'>点击注册按钮表明你已经阅读并同意</font>";
        String tip2 = "<font color='#6ACBFE'><yfzx>男闺蜜用户协议</yfzx></font>";
        String tip3 = "<font color='#999999'>目前只支持中国大陆手机号码</font>";
        String tip = tip1 + tip2 + tip3;

        // Html.fromHtml passes tags it does not know, here yfzx, to this handler. Text appended
        // between the opening and the closing tag becomes the clickable agreement link. For
        // example, the first font block adds 16 characters, so sIndex is 16, and the 7-character
        // agreement name makes eIndex 23.
        tvTips.setText(Html.fromHtml(tip, null, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                // Other tags, such as font, still reach this handler and are ignored here, so only
                // yfzx creates a span.
                if (tag.toLowerCase().equals("yfzx")) {
                    if (opening) {
                        sIndex = output.length();
                    } else {
                        eIndex = output.length();
                        output.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(act, UserNormsActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Removes the default link underline so that the agreement name
                                // shows only its font colour.
                                ds.setUnderlineText(false);
                            }
                        }, sIndex, eIndex, Color.BLACK);
                    }
                }
            }
        }));
        tvTips.setClickable(true);
        // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod; without this
        // the agreement link does nothing.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the soft keyboard when the fragment stops, for example after moving to the next
        // step or leaving the screen.
        Helper.forceHideKeyboard(act, edtPhone);
    }

    @OnClick({R.id.iv_left_view, R.id.tv_right_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                act.finish();
                break;
            case R.id.tv_right_view:
                checkPhone();
                break;
            default:
                break;
        }
    }

    /**
     * 验证手机号是否注册
     */
    private void checkPhone() {
        // Validation runs in order: an empty check first, then the mobile format check. Only a
        // number that passes both is sent to the server.
        final String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Helper.showMsg(act, "请输入手机号码");
        } else if (!ValidateHelper.isMobilePhone(phone)) {
            Helper.showMsg(act, "请输入正确的手机号码");
        } else {
            String url = "http://www.app-host.example/api/modules/user/checkPhone";
            xHttpClient client = new xHttpClient("", "");
            client.setParam("phone", phone);
            client.post(url, new xResopnse() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Logger.d("lhs", responseInfo.result);
                    ProgressHelper.getInstance().cancel();
                    BaseResponse response = ResponseParser.toBaseResponse(responseInfo.result);
                    if (response != null) {
                        // Code 200 moves on to the code step, passing the phone under the key
                        // "phone". Code 500 shows the server's own message. Any other code, or a
                        // body that cannot be parsed, shows a generic retry message.
                        if (response.getCode() == 200) {
                            RegistCodeFragment fragment = new RegistCodeFragment();
                            Bundle arg = new Bundle();
                            arg.putString("phone", phone);
                            fragment.setArguments(arg);
                            Helper.changeFragment(act, R.id.linear_container, fragment, RegistCodeFragment.TAG, true);
                        } else if (response.getCode() == 500) {
                            Helper.showMsg(act, response.getMessage());
                        } else {
                            Helper.showMsg(act, "请求失败，请重试");
                        }
                    } else {
                        Helper.showMsg(act, "请求失败，请重试");
                    }
                }

                @Override
                public void onStart() {
                    ProgressHelper.getInstance().show(act, "正在验证您的手机，请稍候...", true);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Closes the progress dialog; on a network failure no message is shown to the
                    // user.
                    ProgressHelper.getInstance().cancel();
                    Logger.d("lhs", msg);
                }
            });
        }
    }
}
