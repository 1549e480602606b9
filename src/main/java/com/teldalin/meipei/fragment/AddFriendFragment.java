/*
 * Sends a friend request to the friend whose id arrives in the fragment arguments. initData builds
 * a four-column grid over MindListAdapter, registers a listener on the MessagePresenter and asks
 * it for mind info, and the success callback hands the returned list to the adapter. Either send
 * control calls sendRequest, which passes friendId, kind and the trimmed text to the presenter. A
 * successful push shows a toast and closes the host activity, and onDestroyView detaches the
 * listener and unbinds the views.
 */
package com.teldalin.meipei.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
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
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.view.ResizeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddFriendFragment extends BaseFragment {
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

    //data
    private long friendId;
    /**
     * The request kind sent with every friend request; nothing in this class changes it from 1.
     */
    private int kind = 1;
    private String content;

    private MindListAdapter mAdapter;
    private List<MindBean> mDatas;
    private MessagePresenter mMessagePresenter;
    /**
     * Only the mind-info success and add-friend success callbacks act; the start and fail
     * callbacks do nothing.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void getGetMindInfoStart() {
        }

        @Override
        public void getGetMindInfoSuccess(List<MindBean> mindBeanList) {
            // Passes the received list to the adapter; mDatas itself is not filled here.
            mAdapter.notifyDataSetChanged(false, mindBeanList);
        }

        @Override
        public void getGetMindInfoFail() {

        }

        @Override
        public void getPushAddFriendStart() {

        }

        @Override
        public void getPushAddFriendSuccess() {
            showToast("好送请求成功", 1, 1);
            // Closing the activity ends this screen once the request has succeeded.
            getActivity().finish();
        }

        @Override
        public void getPushAddFriendFail() {

        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        //data
        friendId = getArguments().getLong("friendId");
        //list
        mDatas = new ArrayList<>();
        mAdapter = new MindListAdapter(getActivity(), mDatas);

        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mRecyclerView.getRefreshableView().setLayoutManager(new GridLayoutManager(getActivity(), 4));

        mRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // Pull-to-refresh is switched off, so the grid only changes through the presenter
        // callback.
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecyclerView.getRefreshableView().setHasFixedSize(true);
        mRecyclerView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        //服务层
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // The listener is registered before the request is issued, so a result delivered right
        // away still reaches it.
        mMessagePresenter.addListener(mMessagePresenterListener);
        //请求
        mMessagePresenter.doGetMindInfo();
    }


    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_cancel, R.id.btn_msg_send, R.id.tv_send})
    @Override
    public void onClick(View v) {
        // The button and the send text lead to the same request; cancel just closes the activity
        // without sending.
        switch (v.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.btn_msg_send:
            case R.id.tv_send:
                sendRequest();
                break;
        }
    }

    /**
     * 请求
     */
    private void sendRequest() {
        // Example: "  hello " is sent as "hello". An empty or all-space entry falls back to the
        // add_friend_edit_tips string resource, so the request never carries blank text.
        content = mEdtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            content = getString(R.string.add_friend_edit_tips);
        }
        mMessagePresenter.doPushAddFriend(friendId, kind, content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initData assigned the presenter. The
        // listener is removed before unbind so no later callback touches the nulled views.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

}
