/*
 * Collects a cash-withdrawal request (amount, payout account, account holder name and login
 * password) and checks it before asking MessagePresenter to submit it. initView shows the balance
 * passed in the arguments and adds a watcher that keeps the amount to a sensible decimal form.
 * initData registers a listener with the presenter's shared instance, and onClick validates the
 * fields in order and submits. The listener shows and cancels a progress indicator around the
 * request and closes the activity on success. onDestroyView removes the listener and unbinds the
 * views.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.Base64Utils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ValidateHelper;
import com.teldalin.meipei.view.ProgressHelper;
import com.brinero.framework.base.BaseFragment;

/**
 * 提现
 */
public class WithdrawCashFragment extends BaseFragment {

    @Bind(R.id.tv_remoney)
    protected TextView mTvRemoney;
    @Bind(R.id.tv_balance)
    protected TextView mTvBalance;
    @Bind(R.id.et_money)
    protected EditText mEtMoney;
    @Bind(R.id.et_alipay)
    protected EditText mEtAlipay;
    @Bind(R.id.et_name)
    protected EditText mEtName;
    @Bind(R.id.et_password)
    protected EditText mEtPassword;
    @Bind(R.id.btn_sure)
    protected Button btnSure;

    private String money = "";
    private String alipayNumber = "";
    private String alipayName = "";
    private String password = "";
    private Account mAccount;

    private MessagePresenter mMessagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_cash;
    }

    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        // This text is parsed again with Double.valueOf in onClick, so the "balance" argument is
        // expected to be a plain number string.
        mTvBalance.setText(args.getString("balance"));
        mEtMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Trims anything past two decimals. For "12.345": length 6 minus 1 minus the
                    // dot index 2 gives 3, which is more than 2, so the text becomes
                    // subSequence(0, 5) = "12.34" and the cursor moves to the end. The setText
                    // call runs this watcher again, and that pass finds only two decimals and
                    // leaves the text alone.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }
                }
                // If the field holds only ".", it is rewritten as "0." and the cursor is placed
                // after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(2);
                }

                // Stops leading zeros. For "05" the second character is not a dot, so the text is
                // cut back to "0". "0.5" passes untouched.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
        // The presenter is a shared instance built from the application context, so the listener
        // added here stays registered until onDestroyView removes it.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.btn_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // All four inputs are trimmed, so input made only of spaces counts as empty in the
                // checks below.
                money = mEtMoney.getText().toString().trim();
                alipayNumber = mEtAlipay.getText().toString().trim();
                alipayName = mEtName.getText().toString().trim();
                password = mEtPassword.getText().toString().trim();

                if (TextUtils.isEmpty(money)) {
                    Helper.showMsg(getActivity(),
                            R.string.withdraw_cash_tips_money_show);
                    return;
                } else {
                    // The limit comes from the displayed balance text, the value set in initView,
                    // not from a stored number.
                    Double balance = Double.valueOf(mTvBalance.getText()
                            .toString());
                    Double money2 = Double.valueOf(money);
                    // The minimum is 0.1 inclusive: 0.05 is rejected, and 0.1 passes because
                    // compareTo returns 0.
                    if(money2.compareTo(0.1) < 0) {
                        Helper.showMsg(getActivity(),
                                R.string.withdraw_cash_tips_money_low);
                        return;
                    }
                    // An amount equal to the balance is allowed. With a balance of 10.00, 10.01 is
                    // rejected and 10.00 passes.
                    if (balance.compareTo(money2) < 0) {
                        Helper.showMsg(getActivity(),
                                R.string.withdraw_cash_tips_money_big);
                        return;
                    }
                }
                if (TextUtils.isEmpty(alipayNumber)) {
                    Helper.showMsg(getActivity(),
                            R.string.withdraw_cash_alpay_show);
                    return;
                }
                // The payout account must look like either a mobile number or an email address.
                if (!ValidateHelper.isMobilePhone(alipayNumber) && !ValidateHelper.isEmail(alipayNumber)) {
                    Helper.showMsg(getActivity(),
                            R.string.withdraw_cash_tips_alpay_error);
                    return;
                }
                if (TextUtils.isEmpty(alipayName)) {
                    Helper.showMsg(getActivity(),
                            R.string.withdraw_cash_tips_name_show);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Helper.showMsg(getActivity(),
                            R.string.withdraw_cash_tips_password_show);
                    return;
                }
                // The password is checked locally: its bytes, in the platform default charset, are
                // Base64-encoded and compared with the PWD stored on the default account. Nothing
                // is sent unless they match.
                mAccount = Preferences.getPreferences(getActivity()).getDefaultAccount();
                if(!mAccount.getPWD().equals(Base64Utils.encode(password.getBytes()))) {
                    Helper.showMsg(getActivity(),
                            R.string.withdraw_cash_tips_password_error);
                    return;
                }

                // 提交提现申请
                mMessagePresenter.doGetMoney(Double.parseDouble(money),
                        alipayNumber, alipayName);
                break;
        }
    }

    /**
     * The progress calls are posted with runOnUiThread, so these callbacks may arrive on any
     * thread. Success cancels the progress indicator, shows the pending-review message and
     * finishes the activity. Failure only cancels the indicator, so the form stays filled in for
     * another try.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void doGetMoneyStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void doGetMoneySuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            Helper.showMsg(getActivity(), "申请成功,等待审核,0至3个工作日提现到支付账号");
            getActivity().finish();
        }

        @Override
        public void doGetMoneyFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

    };

    /**
     * The listener is removed from the shared presenter so later withdrawal callbacks do not reach
     * this fragment after its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

}
