/*
 * Shows a four-column grid of MindBean items. The user selects one and sends it as a topic, user
 * or friend gift, or together with a pinned bless message. The list comes from the local LitePal
 * database, or from MessagePresenter when that is empty, and server results are saved back to the
 * database. Taps on the grid track one selected position, and the send button turns that position
 * into a presenter request chosen by the type extra. Success callbacks open PayMoneyActivity with
 * the order details and close this screen.
 */
package com.teldalin.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.MindListAdapter;
import com.teldalin.meipei.adapter.viewHolders.MindListRecyclerHolder;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.BlessBean;
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.model.UserCommon;
import com.teldalin.meipei.utils.Helper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

@SuppressWarnings("ALL")
public class MindActivity extends BaseActivitySpecial {

    private String goodId = "";
    /**
     * Target id from the 'tid' extra, -1 when the extra is missing; it is passed to the give
     * requests and built into the payment user name.
     */
    private long tid = 0;
    /**
     * Chooses the send request: 0 doGiveTopicMind, 1 doGiveMind, 2 doGiveFriendMind, 3 doPubBless;
     * any other value sends nothing.
     */
    private int type = 0;
    private MindBean mMindChoosed;
    private UserCommon ofterUserCommon;
    /**
     * Grid index of the selected item, or -1 when nothing is selected; send refuses to continue at
     * -1.
     */
    private int clickPosition = -1;
    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecyclerView;
    private MindListAdapter mAdapter;
    private List<MindBean> mDatas;
    @Bind(R.id.txv_cancel)
    protected TextView txvCancel;      /*取消*/
    @Bind(R.id.txv_send)
    protected TextView txvSend;        /*发送*/
    @Bind(R.id.ll_topPay)
    protected LinearLayout llTopPay;   /*置顶*/
    @Bind(R.id.tv_topPay_time)
    protected TextView tvTopPayTime;
    @Bind(R.id.tv_topPay_money)
    protected TextView tvTopPayMoney;
    /**
     * Stays an empty bean unless the caller passes 'mBlessBean'; its time and amount fill the pin
     * banner and its fields feed doPubBless.
     */
    private BlessBean mBlessBean = new BlessBean();   /*祝福内容*/
    private long otherUid = -1;  /*接收者id*/
    private MessagePresenter mMessagePresenter;
    /**
     * Start and Fail handlers are empty, so a failed request leaves the screen as it was and the
     * user can try again.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void getGetMindInfoStart() {
        }

        @Override
        public void getGetMindInfoSuccess(List<MindBean> datas) {
            // Refills the same list object that was handed to the adapter's constructor instead of
            // replacing it.
            mDatas.clear();
            mDatas.addAll(datas);
            mAdapter.notifyDataSetChanged(false, datas);   /*刷新*/
            // Saving the result lets the next getData read from the database instead of calling
            // the presenter.
            DataSupport.saveAll(datas);
        }

        @Override
        public void getGetMindInfoFail() {
        }

        @Override
        public void getGiveMindStart() {
        }

        @Override
        public void getGiveMindSuccess(String orderId, double amount) {
            // Closing this screen after starting payment keeps back navigation from returning to
            // the item picker.
            Bundle argBundle = new Bundle();
            argBundle.putString("orderId", orderId);
            argBundle.putString("userName", "ngm" + tid);
            argBundle.putSerializable("mindBean", mMindChoosed);
            argBundle.putDouble("money", amount);
            argBundle.putInt("type", type);
            argBundle.putSerializable("userCommon", ofterUserCommon);
            Helper.starAct(MindActivity.this, PayMoneyActivity.class, argBundle);
            MindActivity.this.finish();
        }

        @Override
        public void getGiveMindFail() {
        }

        @Override
        public void DoPubBlessStart() {
        }

        @Override
        public void DoPubBlessSuccess(int blessType, String orderId, double amount) {
            // Only bless type 2 moves on to payment; other types leave this screen open.
            if (blessType == 2) {
                Bundle argBundle = new Bundle();
                argBundle.putString("orderId", orderId);
                argBundle.putDouble("money", amount);
                argBundle.putString("subject", "表白与祝福");
                // Total charge is the pin amount plus the item price, e.g. amount 5.0 and price
                // 10.0 give 15.0.
                argBundle.putDouble("payMoney", mBlessBean.getAmount() + mMindChoosed.getMindPrice());
                Helper.starAct(MindActivity.this, PayMoneyActivity.class, argBundle);
                MindActivity.this.finish();
            }
        }

        @Override
        public void DoPubBlessFail() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        // Binding must come before init, which uses the bound views; init must come before
        // initListener and getData, which need mAdapter and mDatas.
        ButterKnife.bind(this);
        init();
        initListener();
        getData();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            tid = intent.getLongExtra("tid", -1);
            type = intent.getIntExtra("type", 0);
            if (intent.getSerializableExtra("userCommon") != null) {
                ofterUserCommon = (UserCommon) intent.getSerializableExtra("userCommon");
            }
            // The pin banner is shown only when a bless bean is passed; otherwise llTopPay keeps
            // its layout visibility.
            if (intent.getSerializableExtra("mBlessBean") != null) {
                mBlessBean = (BlessBean) intent.getSerializableExtra("mBlessBean");
                otherUid = intent.getLongExtra("otherUid", -1);
                llTopPay.setVisibility(View.VISIBLE);
                tvTopPayTime.setText("置顶" + mBlessBean.getTime() + "分钟:");
                tvTopPayMoney.setText("¥" + mBlessBean.getAmount());
            }
        }
        mDatas = new ArrayList<>();
        mAdapter = new MindListAdapter(this, mDatas);  /*适配器*/
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mRecyclerView.getRefreshableView().setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setScrollingWhileRefreshingEnabled(true);  /*加载时可滚动*/
        // Pull-to-refresh is off, so the list is filled only by getData and the presenter
        // callback.
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecyclerView.getRefreshableView().setHasFixedSize(true);
        mRecyclerView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());  /*设置动画*/
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // Added here and removed in onDestroy, so the presenter stops calling back into this
        // activity after it is destroyed.
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<MindBean, MindListRecyclerHolder>() {
            @Override
            public void onItemClick(View view, MindBean data, MindListRecyclerHolder holder) {
                // Tapping toggles one selection: with nothing selected, tapping item 2 selects 2;
                // tapping 2 again clears it to -1; tapping 5 while 2 is selected moves the
                // selection to 5.
                if (clickPosition == -1) {
                    view.setPressed(true);
                    clickPosition = holder.itemPosition;
                } else if (clickPosition == holder.itemPosition) {
                    view.setPressed(false);
                    clickPosition = -1;
                } else {
                    view.setPressed(true);
                    clickPosition = holder.itemPosition;
                }
                // The adapter is told the tapped position and redraws every row, so the highlight
                // can move off the previously selected cell.
                mAdapter.setSeclection(holder.itemPosition);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, MindBean info, MindListRecyclerHolder holder) {

            }
        });
    }

    private void getData() {
        // An empty table means nothing is cached yet, so the list is requested from the presenter;
        // the success callback then stores it.
        List<MindBean> mindBeans1 = DataSupport.findAll(MindBean.class);
        if (mindBeans1 != null && mindBeans1.size() > 0) {
            mDatas.clear();
            mDatas.addAll(mindBeans1);
            mAdapter.notifyDataSetChanged(false, mindBeans1);   /*刷新*/
        } else {
            mMessagePresenter.doGetMindInfo();
        }
    }

    @OnClick({R.id.txv_send, R.id.txv_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.txv_send:
                if (clickPosition == -1) {
                    Helper.showMsg(MindActivity.this, "请选择心意");
                    return;
                }
                // clickPosition indexes the adapter's current list, so it must still point at a
                // row of that list.
                mMindChoosed = mAdapter.getListData().get(clickPosition);
                goodId = mMindChoosed.getMindId();
                switch (type) {
                    case 0:
                        mMessagePresenter.doGiveTopicMind(goodId, tid);
                        break;
                    case 1:
                        mMessagePresenter.doGiveMind(goodId, tid);
                        break;
                    case 2:
                        mMessagePresenter.doGiveFriendMind(goodId, tid);
                        break;
                    case 3: /*置顶*/
                        mMessagePresenter.doPubBless(otherUid, mBlessBean.getContent(), mBlessBean.getTopKind(),
                                mBlessBean.getGitfKind(), goodId);
                        break;
                }
                break;
            case R.id.txv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        // Clears the bound view fields after the presenter listener has been removed.
        ButterKnife.unbind(this);
    }
}
