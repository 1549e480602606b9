/*
 * Lets the user enter a red packet total and an optional note, previews the rounded amount and a
 * derived count, and submits it as an order. The amount field's `TextWatcher` keeps the input to a
 * number with at most two decimals and updates the `tvMoney` and `tvNum` previews. The send button
 * checks that the amount is between 2 and 200 yuan before `sendRedBag` posts it. On success the
 * payment screen is opened with the returned order id and this screen closes.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldalin.meipei.R;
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
import com.zalvilor.meipei.model.MindResult;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.activity.PayMoneyActivity;
import com.zalvilor.meipei.view.LoadingDialog;

import java.math.BigDecimal;

@ContentView(R.layout.activity_send_red_bag)
public class SendRedBagActivity extends BaseActivity {
    @ViewInject(R.id.tv_title_view)
    private TextView titleView;
    @ViewInject(R.id.edtTxtMoney)
    private EditText moneyEdit;
    @ViewInject(R.id.edtTxtDemo)
    private EditText demoEdit;
    @ViewInject(R.id.tvNum)
    private TextView numView;
    @ViewInject(R.id.tvMoney)
    private TextView moneyView;

    /**
     * 初始化视图
     */
    private void initView() {
        titleView.setText("发红包");
        moneyEdit.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Previews are refreshed only when the text is empty or does not end in ".". The
                // empty check is needed because `indexOf` returns -1, and for empty text `length()
                // - 1` is also -1. For "10.5" the preview shows "￥10.50" and the count is 10.5 / 2
                // = 5.25, truncated to 5. For "3" it shows "￥3.00" and 1.
                if (((s.toString().indexOf(".") != s.toString().length() - 1) || (s.length() == 0))){
                    if (s.toString().isEmpty()){
                        moneyView.setText("￥0.00");
                        numView.setText("0");
                    }else{
                        BigDecimal bd = new BigDecimal(s.toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                        moneyView.setText("￥" + bd.toString());
                        int num = (int) (Double.valueOf(s.toString()) / 2);
                        numView.setText(Integer.toString(num));
                    }
                }
                //这里控制倒是第一个点的后面只能输入两位小数
                if (s.toString().contains(".") && s.length()-1-s.toString().indexOf(".") >2) {
                    // Cuts the text to two places after the first dot. For example, "1.234"
                    // becomes "1.23". `setText` fires this watcher again with the shortened text.
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    moneyEdit.setText(s);
                    moneyEdit.setSelection(s.length());
                }
                //这里控制第一个可以输入点
                if(s.toString().trim().substring(0).equals(".")){
                    // Turns a lone "." into "0." and puts the cursor after the dot.
                    s = "0" + s;
                    moneyEdit.setText(s);
                    moneyEdit.setSelection(2);
                }
                //以0开头时第二位只能是小数点
                if(s.toString().startsWith("0")
                        && s.toString().trim().length()>1){
                    // A leading zero may only be followed by a dot. For example, "05" is cut back
                    // to "0".
                    if(!s.toString().substring(1, 2).equals(".")){
                        moneyEdit.setText(s.subSequence(0, 1));
                        moneyEdit.setSelection(1);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    private void initData() {

    }

    /**
     * 发红包
     */
    private void sendRedBag() {
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/packRedBag";
        client.setParam("userId", UserManager.getUser().getSysId());
        String demo = demoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(demo)) {
            demo = "有财又有情，加我不要停！";
        }
        String money = moneyEdit.getText().toString();
        client.setParam("demo", demo);
        client.setParam("num", numView.getText().toString());
        client.setParam("money", money);
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {
                LoadingDialog.getInstance().show(activity, "正在加载，请稍候...", true);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result,
                        MindResult.class);
                if (response != null) {
                    if (response.getCode() == 200) {
                        Intent intent = new Intent();
                        intent.setClass(activity, PayMoneyActivity.class);
                        intent.putExtra("userMoney", ((MindResult) response.getData()).getUserMoney());
                        intent.putExtra("orderInfoId", ((MindResult) response.getData()).getOrderInfoId());
                        intent.putExtra("subject", "红包");
                        intent.putExtra("body", "红包");
                        intent.putExtra("price", money);
                        startActivity(intent);
                        // This screen is finished after starting payment, so going back from
                        // payment does not return to this form.
                        finish();
                    } else {
                        ToastUtil.showToast(activity, response.getMessage());
                    }
                } else {
                    Helper.showMsg(activity, R.string.get_failure);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
                Helper.showMsg(activity, R.string.get_failure);
            }
        });
    }

    /**
     * The back icon hides the keyboard for both fields before closing. The right icon opens the
     * rules screen.
     */
    @OnClick({R.id.iv_left_view, R.id.iv_right_view, R.id.btnSend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                Helper.forceHideKeyboard(activity, moneyEdit);
                Helper.forceHideKeyboard(activity, demoEdit);
                finish();
                break;
            case R.id.iv_right_view:
                Helper.starAct(activity, RedBagRulesActivity.class);
                break;
            case R.id.btnSend:
                if (TextUtils.isEmpty(moneyEdit.getText().toString().trim())){
                    ToastUtil.showToast(activity, "输入的总金额不能为空");
                    break;
                }
                // Accepts amounts from 2 to 200 inclusive. For example, 1.99 and 200.01 are
                // rejected with a message, while 2 and 200 pass on to `sendRedBag`.
                double money = Double.valueOf(moneyEdit.getText().toString());
                if (money < 2.0){
                    ToastUtil.showToast(activity, "输入的金额不能小于2元");
                    break;
                }
                if (money > 200.0){
                    ToastUtil.showToast(activity, "输入的金额不能大于200元");
                    break;
                }
                sendRedBag();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are injected before `initView`, which attaches the watcher to the injected amount
        // field.
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initView();
        initData();
    }
}
