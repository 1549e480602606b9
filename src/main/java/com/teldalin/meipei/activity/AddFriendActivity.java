/*
 * Lets the user either send a friend request with a text message, or pick a MindBean item from a
 * four-column grid and order it for that friend. onCreate binds the views, reads friendId and an
 * optional UserCommon from the intent, registers a listener on the MessagePresenter and loads the
 * items, from the local LitePal table when it has rows and otherwise through the presenter. Clicks
 * go through OnClick. The presenter reports each request's start, success and failure to the
 * listener, which shows or cancels a progress dialog. A successful order opens PayMoneyActivity
 * and closes this screen, and onDestroy removes the listener.
 */
package com.teldalin.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.model.UserCommon;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.ProgressHelper;
import com.teldalin.meipei.view.ResizeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 添加好友
 */
public class AddFriendActivity extends BaseActivitySpecial {
    @Bind(R.id.edt_content)
    protected EditText mEdtContent;
    @Bind(R.id.btn_msg_send)
    protected Button mBtnMsgSend;
    @Bind(R.id.rsyt_msg)
    protected LinearLayout mRsytMsg;
    @Bind(R.id.rlyt_ohter)
    protected RelativeLayout mRlytOhter;
    @Bind(R.id.recycleview__list)
    protected PullToRefreshRecycleView mRecyclerView;
    @Bind(R.id.tv_cancel)
    protected TextView mTvCancel;
    @Bind(R.id.tv_send)
    protected TextView mTvSend;
    @Bind(R.id.llyt_mind)
    protected LinearLayout mLlytMind;
    @Bind(R.id.rsyt_all)
    protected ResizeLayout mRsytAll;


    /**
     * Read from the "friendId" extra and sent with both the friend request and the item order. It
     * also builds the userName passed to payment.
     */
    private long friendId;//好友Id
    private String content;//好友请求
    /**
     * It is only assigned here, so doPushAddFriend always receives 1.
     */
    private int kind = 1;//好友类型
    private List<MindBean> mDatas;
    private MindListAdapter mAdapter;

    /**
     * Stays null when the intent carries no "userCommon" extra, and is forwarded unchanged to
     * PayMoneyActivity.
     */
    private UserCommon ofterUserCommon;

    /**
     * Grid index of the selected item, or -1 when nothing is selected. The send path checks it
     * before ordering.
     */
    private int clickPosition = -1;
    private String goodId = "";

    /**
     * Kept so that getGiveMindSuccess, which arrives after the asynchronous order, can pass the
     * same item to the payment screen.
     */
    private MindBean mMindChoosed;//选中送的心意

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_add_friend);
        // Makes the window fill the screen in both directions, whatever size the theme would give
        // it.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding has to come before init, because init uses mRecyclerView straight away.
        ButterKnife.bind(this);
        // init runs first because initListener needs mAdapter, and getData needs mDatas and
        // mMessagePresenter.
        init();
        initListener();
        getData();
    }

    private void init() {
        Bundle mBundle = this.getIntent().getExtras();
        // If the friendId key is missing, getLong returns 0.
        friendId = mBundle.getLong("friendId");
        if (mBundle.getSerializable("userCommon") != null) {
            ofterUserCommon = (UserCommon) mBundle.getSerializable("userCommon");
        }

        mDatas = new ArrayList<>();
        mAdapter = new MindListAdapter(this, mDatas);
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mRecyclerView.getRefreshableView().setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // Pull gestures are turned off, so the wrapper only holds the grid.
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecyclerView.getRefreshableView().setHasFixedSize(true);
        mRecyclerView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // Because the listener is added to the presenter here, onDestroy removes it again.
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    private void initListener() {

        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<MindBean, MindListRecyclerHolder>() {
            @Override
            public void onItemClick(View view, MindBean data, MindListRecyclerHolder holder) {
                // Tapping the selected item clears the selection, and tapping any other item
                // selects it. For example, with 2 selected, tapping 2 gives -1 and tapping 5 gives
                // 5.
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
                // The adapter gets the tapped position even when the tap cleared the selection,
                // and then the whole grid redraws.
                mAdapter.setSeclection(holder.itemPosition);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onLongClick(View view, MindBean data, MindListRecyclerHolder holder) {

            }
        });
    }


    private void getData() {
        // 请求数据
        List<MindBean> tempDataList = DataSupport.findAll(MindBean.class);
        if(tempDataList != null && tempDataList.size() > 0) {
            mDatas.clear();
            mDatas.addAll(tempDataList);
            mAdapter.notifyDataSetChanged(false, tempDataList);
        }else {
            mMessagePresenter.doGetMindInfo();
        }

    }

    @OnClick({R.id.tv_cancel, R.id.btn_msg_send, R.id.tv_send})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                AddFriendActivity.this.finish();
                break;
            case R.id.btn_msg_send:
                sendRequest();
                break;
            case R.id.tv_send:  // 送心意
                // Tapping send with no selection only shows a prompt.
                if(clickPosition == -1) {
                    Helper.showMsg(AddFriendActivity.this, "请选择心意");
                }else {
                    // 去送心意
                    mMindChoosed = (MindBean) mAdapter.getListData().get(clickPosition);
                    goodId = mMindChoosed.getMindId();
                    // The outcome arrives later through getGiveMindStart, then getGiveMindSuccess
                    // or getGiveMindFail.
                    mMessagePresenter.doGiveFriendMind(goodId, friendId);
                }
                break;
        }

    }

    /**
     * 添加朋友
     */
    private void sendRequest() {
        // Empty or whitespace-only input is replaced by the add_friend_edit_tips text, so every
        // request carries some content.
        content = mEdtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            content = this.getString(R.string.add_friend_edit_tips);
        }

        mMessagePresenter.doPushAddFriend(friendId, kind, content);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // No result code gets special handling; every value falls to default.
        switch (resultCode) {
            default:
                break;
        }
    }

    private MessagePresenter mMessagePresenter;
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void getGetMindInfoStart() {
            // Dialog changes are posted with runOnUiThread, so they reach the main thread
            // whichever thread calls the listener.
            AddFriendActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(AddFriendActivity.this, "", true);
                }
            });
        }

        @Override
        public void getGetMindInfoSuccess(List<MindBean> mindBeanList) {
            AddFriendActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // Replaces the grid contents with the fetched list and then saves it, so a later
            // getData finds local rows and skips the request.
            mDatas.clear();
            mDatas.addAll(mindBeanList);
            mAdapter.notifyDataSetChanged(false, mindBeanList);

            // 保存到本地
            DataSupport.saveAll(mindBeanList);

        }

        @Override
        public void getGetMindInfoFail() {
            AddFriendActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });

        }

        @Override
        public void getPushAddFriendStart() {
            AddFriendActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(AddFriendActivity.this, "", true);
                }
            });
        }

        @Override
        public void getPushAddFriendSuccess() {
            AddFriendActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // The screen closes right after the success message.
            Helper.showMsg(AddFriendActivity.this, "好送请求成功");
            AddFriendActivity.this.finish();

        }

        @Override
        public void getPushAddFriendFail() {
            AddFriendActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });


        }

        @Override
        public void getGiveMindStart() {
            AddFriendActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(AddFriendActivity.this, "", true);
                }
            });
        }

        @Override
        public void getGiveMindSuccess(String orderId, double money) {
            AddFriendActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });

            // 去支付页面
            Bundle mBundle = new Bundle();
            mBundle.putString("orderId", orderId);
            // Builds userName by putting a fixed prefix before friendId, so friendId 42 gives
            // "ngm42".
            mBundle.putString("userName", "ngm" + friendId);
            mBundle.putSerializable("mindBean", mMindChoosed);
            mBundle.putDouble("money", money);
            mBundle.putInt("type", 2);
            mBundle.putSerializable("userCommon", ofterUserCommon);
            // This screen finishes once the payment screen starts, so it is no longer in the back
            // stack.
            Helper.starAct(AddFriendActivity.this, PayMoneyActivity.class, mBundle);
            AddFriendActivity.this.finish();

        }

        @Override
        public void getGiveMindFail() {
            AddFriendActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before init had set the presenter. Unbinding afterwards
        // clears the view fields.
        if (null != mMessagePresenter) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }



}
