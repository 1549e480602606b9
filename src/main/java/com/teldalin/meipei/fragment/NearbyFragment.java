/*
 * Lists nearby users from MessagePresenter in a RecyclerView that only supports pulling from the
 * end to load further pages. initData reads the stored coordinates, builds the list, registers the
 * presenter listener and requests page 0, but only when neither coordinate is the -1 sentinel. Row
 * clicks open the user's home page, and the add buttons send a friend request. Presenter callbacks
 * then update the adapter, the blank panel and the page counter, and onDestroyView removes the
 * listener before ButterKnife clears the views.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.FindUserListAdapter;
import com.teldalin.meipei.adapter.viewHolders.FindUserLsitRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.UserData;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends BaseFragment {

    @Bind(R.id.recycleview)
    protected PullToRefreshRecycleView mRecycleview;
    @Bind(R.id.btn_skip)
    protected Button mBtnSkip;
    @Bind(R.id.rl_blank)
    protected RelativeLayout mRlBlank;
    @Bind(R.id.tv_nodata)
    TextView mTvNodata;

    private FindUserListAdapter mAdapter;
    private List<UserData> mDatas;
    /**
     * Zero-based page of the latest request. loadMoreDatas increments it and nearbyUserFail rolls
     * it back.
     */
    private int currPage = 0;
    private boolean isLoadMore = false; // 是否为加载更多
    /**
     * -1 means the location is unknown. Every request path checks both coordinates against it
     * before calling the presenter.
     */
    private int mLatitude = -1; // 纬度
    private int mLongitude = -1; // 经度
    private MessagePresenter mMessagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initView(View view) {
        mTvNodata.setText(R.string.no_data_near_user);
    }

    @Override
    public void initData() {
        // The coordinates come from App as strings and are parsed to whole numbers here, replacing
        // the -1 defaults.
        mLatitude = Integer.parseInt(App.getLatitude());
        mLongitude = Integer.parseInt(App.getLongitude());

        mDatas = new ArrayList<>();
        mRecycleview.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        // The adapter wraps mDatas, the list created just above. It is assigned inline because the
        // footer and the listeners below use it.
        mRecycleview.getRefreshableView().setAdapter(mAdapter = new FindUserListAdapter(getActivity(), mDatas));
        mRecycleview.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        // PULL_FROM_END allows only the pull-up gesture, which the refresh listener below maps to
        // loadMoreDatas.
        mRecycleview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mAdapter.addFooterView(getFooterView(mRecycleview));

        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

        // Without a location, no request is sent and only a message is shown.
        if (mLatitude != -1 && mLongitude != -1) {
            mMessagePresenter.doNearbyUser(currPage, mLatitude, mLongitude);
        } else {
            Helper.showMsg(getActivity(), "未知位置");
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<UserData, FindUserLsitRecyclerHolder>() {
            @Override
            public void onItemClick(View view, UserData itemData, FindUserLsitRecyclerHolder holder) {
                Bundle args = new Bundle();
                // The tapped user's id is passed to the person home page under the key otherUid.
                args.putLong("otherUid", itemData.getUserCommon().getUid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
            }

            @Override
            public void onLongClick(View view, UserData itemData, FindUserLsitRecyclerHolder holder) {

            }
        });

        // 添加好友
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<UserData, FindUserLsitRecyclerHolder>() {
            @Override
            public void onClick(View v, UserData itemData, FindUserLsitRecyclerHolder holder) {
                switch (v.getId()) {
                    case R.id.iv_add_icon:
                        // A request to add yourself is refused locally with a tip instead of
                        // reaching the presenter.
                        if (itemData.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(getActivity(), R.string.add_friend_tip_add_me);
                        } else {
                            // The decision reads the row's visible label, not the item's flag, so
                            // this text must match what the adapter shows for a user not yet
                            // asked.
                            if (holder.tvAddBuddy.getText().toString().equals("加好友")) {
                                // The item is flagged and the list redrawn before the request goes
                                // out, regardless of whether the request later succeeds.
                                itemData.setSendAddRequest(true);
                                mAdapter.notifyDataSetChanged();
                                mMessagePresenter.doPushAddFriend(itemData.getUserCommon().getUid(), 1, "您好");
                            } else {
                                showToast(R.string.add_friend_has_send_tips, 1, 1);
                            }
                        }
                        break;
                    // Same handling as the icon, so either view in the row starts the request.
                    case R.id.tv_add_buddy:
                        if (itemData.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(getActivity(), R.string.add_friend_tip_add_me);
                        } else {
                            if (holder.tvAddBuddy.getText().toString().equals("加好友")) {
                                itemData.setSendAddRequest(true);
                                mAdapter.notifyDataSetChanged();
                                mMessagePresenter.doPushAddFriend(itemData.getUserCommon().getUid(), 1, "您好");
                            } else {
                                showToast(R.string.add_friend_has_send_tips, 1, 1);
                            }
                        }
                        break;
                }
            }
        });

        // 下拉刷新或触底刷新
        mRecycleview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreDatas();
            }
        });
    }


    /**
     * 加载更多
     */
    private void loadMoreDatas() {
        // The flag is set even when the location is missing and no request follows.
        isLoadMore = true;
        if (mLatitude != -1 && mLongitude != -1) {
            currPage++;
            mMessagePresenter.doNearbyUser(currPage, mLatitude, mLongitude);
        } else {
            Helper.showMsg(getActivity(), "未知位置");
            // No presenter callback will come in this branch, so the footer spinner is stopped
            // here.
            mRecycleview.onRefreshComplete();
        }
    }

    /**
     * 刷新
     */
    private void refreshData() {
        // Resets to the first page; isLoadMore set to false tells the success callback this is a
        // fresh load.
        currPage = 0;
        isLoadMore = false;
        if (mLatitude != -1 && mLongitude != -1) {
            mMessagePresenter.doNearbyUser(currPage, mLatitude, mLongitude);
        } else {
            Helper.showMsg(getActivity(), "未知位置");
        }
    }

    @Override
    @OnClick({R.id.btn_skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                getActivity().finish();
                break;
        }
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void nearbyUserStart() {

        }

        @Override
        public void nearbyUserSuccess(List<UserData> userDataList) {
            // A null list keeps the current rows; the refresh is completed either way.
            if (userDataList != null) {
                mRlBlank.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged(isLoadMore, userDataList);
            }
            mRecycleview.onRefreshComplete();
        }

        @Override
        public void nearbyUserFail() {
            // On failure, the blank panel and skip button are shown, and the panel text switches
            // from the no-users message to a tips string.
            mRlBlank.setVisibility(View.VISIBLE);
            mBtnSkip.setVisibility(View.VISIBLE);
            mTvNodata.setText(R.string.near_user_tips);
            // Example: a pull-up moves currPage from 0 to 1, and on failure it returns to 0. The
            // currPage > 0 check keeps a failed first load from reaching -1.
            if (isLoadMore && currPage > 0) {
                currPage--;
            }
            mRecycleview.onRefreshComplete();
        }

        @Override
        public void getPushAddFriendStart() {

        }

        @Override
        public void getPushAddFriendSuccess() {
            // Success is reported only by a toast; the row's flag was already set when the request
            // was sent.
            showToast(R.string.add_friend_has_send_tips_success, 1, 1);
        }

        @Override
        public void getPushAddFriendFail() {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener before unbind stops later callbacks from touching the view fields
        // that unbind sets to null.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
