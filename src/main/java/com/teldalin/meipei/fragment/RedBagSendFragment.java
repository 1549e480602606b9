/*
 * Lets the user enter an amount and an optional memo. While typing, the amount field is kept in a
 * two-decimal form, and a rounded total plus a count of the amount divided by two are shown. On
 * send, the amount must lie between 2 and 200 before the message presenter is asked to create the
 * order. On success, reported through the registered listener, the activity closes and a payment
 * screen opens with the order id and amount. The listener is added in initData and removed in
 * onDestroyView.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.PayMoneyActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Helper;
import com.brinero.framework.base.BaseFragment;

import java.math.BigDecimal;

public class RedBagSendFragment extends BaseFragment {
    @Bind(R.id.iv_left_view)
    protected ImageView mIvTitleLeft;// 左边图片,通常是返回功能
    @Bind(R.id.iv_right_view)
    protected ImageView mIvTitleRight;// 右边边图片
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitle;// 标题

    @Bind(R.id.edtTxtMoney)
    protected EditText mEdtTxtMoney;// 金额
    @Bind(R.id.edtTxtDemo)
    protected EditText mEdtTxtDemo;// 备注

    @Bind(R.id.tvNum)
    protected TextView mTvNum;// 个数
    @Bind(R.id.tvMoney)
    protected TextView mTvMoney;// 金额

    /**
     * Obtained in initData; the null check in onDestroyView covers the case where that never ran.
     */
    private MessagePresenter mMessagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_bag_send;
    }

    @Override
    public void initView(View rootView) {
        mTvTitle.setText("发红包");// 标题
        mEdtTxtMoney.addTextChangedListener(new TextWatcher() {
            // Runs on every edit, including the ones this method makes itself with setText, so
            // each correction re-enters with the corrected text. Input whose first dot is its last
            // character, such as "3.", leaves the totals unchanged.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 以小数点结尾时不更新显示
                if (s.toString().indexOf(".") == s.toString().length() - 1 && s.length() != 0) {

                } else {
                    // Empty text gets here too: indexOf gives -1 and length minus one is also -1,
                    // and only the length check above keeps it from being skipped.
                    if (s.toString().isEmpty()) {
                        mTvMoney.setText("￥0.00");// 金额
                        mTvNum.setText("0");// 个数
                    } else {
                        // Rounding is half up and for display only. Typing "12.345" first shows
                        // ￥12.35; the cut below then rewrites the field to "12.34", and the
                        // re-entered call shows ￥12.34.
                        BigDecimal bd = new BigDecimal(s.toString()).setScale(2, BigDecimal.ROUND_HALF_UP);// 四舍五入
                        mTvMoney.setText("￥" + bd.toString());// 金额
                        // 个数
                        int num = (int) (Double.valueOf(s.toString()) / 2);
                        // The count is the amount halved, with the fraction dropped by the int
                        // cast: "9" gives 4 and "12.34" gives 6.
                        mTvNum.setText(Integer.toString(num));
                    }
                }

                // 最多保留两位小数
                if (s.toString().contains(".")) {
                    // Counts the digits after the first dot. For "1.234", length 5 and dot index 1
                    // give 5 - 1 - 1 = 3, which exceeds 2, so the text is cut to "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEdtTxtMoney.setText(s);
                        mEdtTxtMoney.setSelection(s.length());
                    }
                }
                // 以小数点开头时补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0." with the cursor placed after the dot at index 2.
                    s = "0" + s;
                    mEdtTxtMoney.setText(s);
                    mEdtTxtMoney.setSelection(2);
                }

                // 去掉多余的前导0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero followed by anything but a dot, as in "05", is cut back to
                    // "0"; "0.5" passes untouched.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEdtTxtMoney.setText(s.subSequence(0, 1));
                        mEdtTxtMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.iv_right_view, R.id.iv_left_view, R.id.btnSend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                Helper.forceHideKeyboard(getActivity(),mEdtTxtMoney);
                Helper.forceHideKeyboard(getActivity(),mEdtTxtDemo);
                getActivity().finish();
                break;
            case R.id.iv_right_view:
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),DisplayFragmentWithBackBtnEnum.RED_BAG_RULES);
                // 进入介绍页
                break;
            case R.id.btnSend:
                // Blank or whitespace-only input shows the empty-amount message instead of
                // reaching Double.valueOf, which throws on empty text.
                if (TextUtils.isEmpty(mEdtTxtMoney.getText().toString().trim())) {
                    Helper.showMsg(getActivity(),R.string.red_bag_send_send_null);
                } else {
                    double money = Double.valueOf(mEdtTxtMoney.getText().toString());
                    // Both bounds are inclusive: 2 and 200 are sent, while 1.99 and 200.01 get
                    // their own messages.
                    if (money < 2) {
                        Helper.showMsg(getActivity(),R.string.red_bag_send_send_low);
                    } else if (money > 200) {
                        Helper.showMsg(getActivity(),R.string.red_bag_send_send_high);// 金额过大
                    } else {
                        String demo = mEdtTxtDemo.getText().toString().trim();
                        if (TextUtils.isEmpty(demo))
                            demo = "有财又有情，加我不要停！";
                        sendReEnvelopes(demo, money);
                    }
                }
                break;
        }
    }
    /**
     * 发送红包
     */
    private void sendReEnvelopes(String demo, double money) {
        // Returns nothing; the fragment learns the outcome only through the listener callbacks
        // below.
        mMessagePresenter.doProduceRedBag(demo,money);
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void doProduceRedBagStart() {

        }

        @Override
        public void doProduceRedBagSuccess(String orderId,double money) {
            getActivity().finish();
            Helper.showMsg(getActivity(), "下单成功,请完成支付");

            // Passes the order id and amount received from the presenter, with a fixed subject,
            // under the keys orderId, money and subject.
            Bundle args = new Bundle();
            args.putString("orderId",orderId);
            args.putDouble("money",money);
            args.putString("subject","红包");
            Helper.starAct(getActivity(), PayMoneyActivity.class,args);
        }

        @Override
        public void doProduceRedBagFail() {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mMessagePresenter!=null){
            // Removing the listener keeps presenter callbacks from reaching this fragment after
            // its views are unbound.
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
