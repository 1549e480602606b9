package com.teldalin.meipei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.ProgressHelper;
import com.brinero.framework.base.BaseFragment;

/**
 * 充值: the user enters a whole amount in yuan, the server makes a recharge order for it, and
 * the order goes on to the pay step (PAY_MONEY, without the balance way).
 */
public class RechargeFragment extends BaseFragment {

    protected TextView mTvBalance;
    protected EditText mEtMoney;
    protected Button btnSure;

    private MessagePresenter mMessagePresenter;

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void doRechargeStart() {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(activity, "", true);
                }
            });
        }

        @Override
        public void doRechargeSuccess(final String ordersn, final double money) {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                    Bundle args = new Bundle();
                    args.putString("orderId", ordersn);
                    args.putDouble("money", money);
                    args.putString("subject", "充值");
                    args.putBoolean("isRecharge", true);
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(activity, DisplayFragmentWithBackBtnEnum.PAY_MONEY, args);
                    // Back from the pay step does not return to this form.
                    activity.finish();
                }
            });
        }

        @Override
        public void getUserDataSuccess(boolean isReceipt) {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTvBalance != null) {
                        showBalance();
                    }
                }
            });
        }

        @Override
        public void doRechargeFail() {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void initView(View view) {
        mTvBalance = (TextView) view.findViewById(R.id.tv_balance);
        mEtMoney = (EditText) view.findViewById(R.id.et_money);
        btnSure = (Button) view.findViewById(R.id.btn_sure);
    }

    @Override
    public void initData() {
        showBalance();
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        // The stored balance may be stale: the server's comes into the account.
        mMessagePresenter.doGetUserData();
    }

    private void showBalance() {
        Account account = Preferences.getPreferences(getActivity()).getDefaultAccount();
        mTvBalance.setText(account != null && !TextUtils.isEmpty(account.getBalance()) ? account.getBalance() : "0");
    }

    @Override
    public void initListener() {
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                String text = mEtMoney.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Helper.showMsg(getActivity(), R.string.recharge_tips_money_show);
                    return;
                }
                int money;
                try {
                    money = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    // More digits than an int holds.
                    money = -1;
                }
                if (money <= 0) {
                    Helper.showMsg(getActivity(), R.string.recharge_tips_money_low);
                    return;
                }
                mMessagePresenter.doRecharge(money);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
    }
}
