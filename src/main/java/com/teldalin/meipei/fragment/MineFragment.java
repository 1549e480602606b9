/*
 * Profile screen: shows the logged-in account's name label, age, location, signature, points,
 * rank, balance and friend count, and turns taps on its rows into navigation to other screens.
 * initData registers a listener on the shared MessagePresenter, and onResume asks that presenter
 * for fresh user data whenever someone is logged in. A successful fetch calls showData, which
 * rereads the default account from Preferences and fills the bound views. onResume uses the
 * presenter set in initData, so initData must have run first, and onDestroyView removes the
 * listener before views are unbound.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.SelectGoodsAddrActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseFragment;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    @Bind(R.id.tv_edit)
    protected TextView mTvEdit;
    @Bind(R.id.tv_name)
    protected TextView mTvName;
    @Bind(R.id.tv_send_invite_code)
    protected TextView mTvSendInviteCode;
    @Bind(R.id.tv_birthday)
    protected TextView mTvBirthday;
    @Bind(R.id.tv_home_addr)
    protected TextView mTvHomeAddr;
    @Bind(R.id.tv_demo)
    protected TextView mTvDemo;
    @Bind(R.id.tv_good_set)
    protected TextView mTvGoodSet;
    @Bind(R.id.ll_good_set)
    protected LinearLayout mLlGoodSet;
    @Bind(R.id.rl_head)
    protected RelativeLayout mRlHead;
    @Bind(R.id.iv_head)
    protected RoundImage mIvHeadView;
    @Bind(R.id.iv_camera)
    protected ImageView mIvCamera;
    @Bind(R.id.tv_integral)
    protected TextView mTvIntegral;
    @Bind(R.id.rl_integral)
    protected RelativeLayout mRlIntegral;
    @Bind(R.id.tv_rank)
    protected TextView mTvRank;
    @Bind(R.id.rl_rank)
    protected RelativeLayout mRlRank;
    @Bind(R.id.tv_balance)
    protected TextView mTvBalance;
    @Bind(R.id.rl_balance)
    protected RelativeLayout mRlBalance;
    @Bind(R.id.tv_friendNum)
    protected TextView mTvFriendNum;
    @Bind(R.id.rl_friends)
    protected RelativeLayout mRlFriends;
    @Bind(R.id.iv_function_honey)
    protected ImageView mIvFunctionHoney;
    @Bind(R.id.tv_function_honey)
    protected TextView mTvFunctionHoney;
    @Bind(R.id.ll_function_honey)
    protected LinearLayout mLlFunctionHoney;
    @Bind(R.id.iv_function_friends)
    protected ImageView mIvFunctionFriends;
    @Bind(R.id.tv_function_friends)
    protected TextView mTvFunctionFriends;
    @Bind(R.id.ll_function_friends)
    protected LinearLayout mLlFunctionFriends;
    @Bind(R.id.iv_function_topic)
    protected ImageView mIvFunctionTopic;
    @Bind(R.id.tv_function_topic)
    protected TextView mTvFunctionTopic;
    @Bind(R.id.ll_function_topic)
    protected LinearLayout mLlFunctionTopic;
    @Bind(R.id.ll_mine_function)
    protected LinearLayout mLlMineFunction;
    @Bind(R.id.iv_function_tasks)
    protected ImageView mIvFunctionTasks;
    @Bind(R.id.tv_function_tasks)
    protected TextView mTvFunctionTasks;
    @Bind(R.id.ll_function_tasks)
    protected LinearLayout mLlFunctionTasks;
    @Bind(R.id.iv_function_order)
    protected ImageView mIvFunctionOrder;
    @Bind(R.id.tv_function_order)
    protected TextView mTvFunctionOrder;
    @Bind(R.id.ll_function_order)
    protected LinearLayout mLlFunctionOrder;
    @Bind(R.id.iv_function_set)
    protected ImageView mIvFunctionSet;
    @Bind(R.id.tv_function_set)
    protected TextView mTvFunctionSet;
    @Bind(R.id.ll_function_set)
    protected LinearLayout mLlFunctionSet;
    @Bind(R.id.ll_mine_function2)
    protected LinearLayout mLlMineFunction2;
    @Bind(R.id.rl_set)
    protected RelativeLayout mRlSet;
    /**
     * Reloaded from Preferences on each showData call and not read anywhere else.
     */
    private Account mAccount;
    /**
     * Set in initData and used again in onResume and onDestroyView, so it must be non-null by the
     * first resume.
     */
    private MessagePresenter mMessagePresenter;


    @Override
    protected int getLayoutId() {
        // This layout must contain every id the binder looks up, or binding fails.
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // Paired with removeListener in onDestroyView, so the presenter does not keep calling a
        // fragment whose views are gone.
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {

    }

    /**
     * rl_integral is listed but has no case below, and rl_set is not listed at all.
     */
    @OnClick({R.id.rl_head, R.id.tv_edit, R.id.tv_send_invite_code, R.id.ll_good_set, R.id.rl_integral,
            R.id.rl_rank, R.id.rl_balance, R.id.rl_friends, R.id.ll_function_honey, R.id.ll_function_friends,
            R.id.ll_function_topic, R.id.ll_function_tasks, R.id.ll_function_order, R.id.ll_function_set})
    @Override
    public void onClick(View v) {

        // When no one is logged in, every tap only shows the login dialog, and no screen opens.
        if (!App.self.checkLogin()) {
            App.self.showLoginDialog(getActivity());
            return;
        }

        // A fresh Bundle is made for each click, and only the balance, friends and topic cases put
        // anything in it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_head:
            // rl_head falls through to tv_edit, so tapping the head row or the edit text opens the
            // same info editor.
            case R.id.tv_edit: //个人资料编辑
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.EDITOR_INFO);
                break;
            case R.id.tv_send_invite_code: //邀请好友
                showToast(R.string.mine_send_invite_code, 1, 1);
                break;
            case R.id.ll_good_set: //心愿好礼，发起收礼
                Helper.starAct(getActivity(), SelectGoodsAddrActivity.class);
                break;
            case R.id.rl_rank: //我的排行榜
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.RANKING_LIST);
                break;
            case R.id.rl_balance: //余额提现
                // Passes the balance exactly as displayed after trimming, for example "12.50", so
                // the withdraw screen sees the text last set by showData.
                bundle.putString("balance", mTvBalance.getText().toString().trim());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.WITHDRAW_CASH, bundle);
                break;
            case R.id.rl_friends:
                // rl_friends and ll_function_friends open the same friends list with the same flag
                // value.
                bundle.putInt("flag", 2);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.FRIENDS_LIST, bundle);
                break;
            case R.id.ll_function_honey:
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.MY_HONEY_LIST);
                break;
            case R.id.ll_function_friends: //好友界面
                bundle.putInt("flag", 2);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.FRIENDS_LIST, bundle);
                break;
            case R.id.ll_function_topic: //我的话题
                bundle.putInt("type", 4);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_MORE, bundle);
                break;
            case R.id.ll_function_tasks: //我的任务
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.TASK_MINE);
                break;
            case R.id.ll_function_order: //我的订单
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.MY_ORDER_LIST);
                break;
            case R.id.ll_function_set: //设置
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.SETTINGS);
                break;
        }
    }

    /**
     * 填充信息
     */
    private void showData(boolean isReceipt) {

        // Reads the stored default account rather than data passed by the presenter callback.
        mAccount = Preferences.getPreferences(getActivity()).getDefaultAccount();


        // s stays empty and iid stays -1 unless the gender and level below match.
        String s = "";
        int iid = -1;
        // For gender "0", every level ends in the same label, because case 0 and default both
        // assign it.
        if (mAccount.getGender().equals("0")) {
            switch (mAccount.getLV()) {
                case "1":
                    iid = 0;
                    break;
            }
            switch (iid) {
                case 0:
                    s = "女神";
                    break;
                default:
                    s = "女神";
                    break;
            }

        } else if (mAccount.getGender().equals("1")) {
            // For gender "1", LV "2" gives iid 1 and the label 男人, LV "1" gives 男生, and any other
            // level falls to default and gives 男神.
            switch (mAccount.getLV()) {
                case "1":
                    iid = 0;
                    break;
                case "2":
                    iid = 1;
                    break;
            }
            switch (iid) {
                case 0:
                    s = "男生";
                    break;
                case 1:
                    s = "男人";
                    break;
                default:
                    s = "男神";
                    break;
            }

        }

        // For gender "1", LV "3" and name "Li", this produces "男神 Li"; for any gender other than
        // "0" or "1", s is empty and the text starts with a space.
        s = s + " " + mAccount.getName();

        mTvName.setText(s);
        mTvBirthday.setText(DateFormatUtils.getAge(mAccount.getBirthday()));
        mTvHomeAddr.setText(mAccount.getLocation());
        mTvDemo.setText(mAccount.getSignature());
        mTvIntegral.setText(mAccount.getIntegral()); //积分
        // Ranks of 1000 or more show as "999+", so "1500" displays "999+" and "42" displays "42";
        // Integer.parseInt throws if the ranking text is not an integer.
        if (Integer.parseInt(mAccount.getRanking()) >= 1000) {
            mTvRank.setText("999+");
        } else {
            mTvRank.setText(mAccount.getRanking()); //排行榜
        }
        mTvBalance.setText(mAccount.getBalance()); //余额
        // The count comes from FriendsHelper, not from the account, and is turned into a String
        // because setText(int) would treat the number as a resource id.
        mTvFriendNum.setText(FriendsHelper.getFriendsCount() + ""); //好友数量

        mIvHeadView.setHeadUrl(mAccount.getIcon());
        // When isReceipt is true, the good-set text is hidden; otherwise it is shown again, so the
        // result of each fetch decides.
        if (isReceipt) {
            mTvGoodSet.setVisibility(View.GONE);
        } else {
            mTvGoodSet.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Only the success callback changes anything; on start or failure the views keep whatever
     * values they last showed.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void getUserDataStart() {

        }

        @Override
        public void getUserDataSuccess(boolean isReceipt) {
            showData(isReceipt);
        }

        @Override
        public void getUserDataFail() {

        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // When no one is logged in, no fetch is made, so the views keep their earlier contents.
        if (App.self.checkLogin()) {
            mMessagePresenter.doGetUserData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbinding; the other way round, a callback arriving in
        // between would run showData against null fields.
        mMessagePresenter.removeListener(mMessagePresenterListener);
        ButterKnife.unbind(this);
    }


}
