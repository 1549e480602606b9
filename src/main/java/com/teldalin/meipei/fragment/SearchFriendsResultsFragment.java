/*
 * Shows the users who match a friend search and lets the user send friend requests from that list.
 * initData reads the search criteria from the arguments, sets up the RecyclerView, registers
 * mMessagePresenterListener with the MessagePresenter and issues the first doFindUser call; when
 * an address is given, it first resolves the address to a city code. Pull-up calls loadMoreDatas,
 * which advances currPage. The listener then either hands the results to the adapter or rolls the
 * page back. onDestroyView removes the listener before unbinding, so that later callbacks do not
 * touch views that have been unbound.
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
import com.teldalin.meipei.utils.ValidateHelper;
import com.teldalin.meipei.utils.location.LocationHelper;
import com.teldalin.meipei.utils.location.LocationListener;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:搜索好友结果
 */
public class SearchFriendsResultsFragment extends BaseFragment {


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
     * Zero-based page sent to doFindUser: refreshData resets it to 0, loadMoreDatas increments it,
     * and findUserFail undoes a failed increment.
     */
    private int currPage = 0;
    /**
     * Handed to the adapter with each result page, and checked in findUserFail so that only a
     * failed load-more rolls the page back.
     */
    private boolean isLoadMore = false;
    private MessagePresenter mMessagePresenter;
    /**
     * -1 means no phone criterion; initData replaces it only when the name argument passes
     * ValidateHelper.isMobilePhone.
     */
    private long mPhone = -1;
    private int mGender = -1;
    /**
     * Stays -1 when no address is given; otherwise it is set from the string returned by the
     * location lookup.
     */
    private int mCityCode = -1;
    private int mAgeEnd = -1;
    private int mAgeBegin = -1;

    private String mCity = "";
    private String mProvice = "";

    private String mAddress = "";
    /**
     * Search text from the arguments; initData sets it to null when it is parsed as a phone
     * number, so each query carries either a phone or a name.
     */
    private String mName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_friends_results;
    }

    @Override
    public void initView(View view) {
        mTvNodata.setText(R.string.no_data_search);
        mBtnSkip.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        mName = bundle.getString("name");
        // A string that isMobilePhone accepts is moved into mPhone, and the name is then sent as
        // null; any other text keeps mPhone at -1 and is sent as the name.
        if (ValidateHelper.isMobilePhone(mName)) {
            mPhone = Long.parseLong(mName);
            mName = null;
        } else {
            mPhone = -1;
        }

        // Bundle.getInt returns 0 for an absent key, so a missing gender or age bound is sent as
        // 0, not -1.
        mGender = bundle.getInt("gender");
        mAgeBegin = bundle.getInt("ageBegin");
        mAgeEnd = bundle.getInt("ageEnd");
        mAddress = bundle.getString("tempAddr");

        mDatas = new ArrayList<>();
        mRecycleview.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        // The adapter is created over mDatas and kept in mAdapter, which the result callbacks and
        // click listeners use.
        mRecycleview.getRefreshableView().setAdapter(mAdapter = new FindUserListAdapter(getActivity(), mDatas));
        mRecycleview.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        // PULL_FROM_END enables only the pull-up gesture, so loadMoreDatas is the refresh path
        // that users can trigger here.
        mRecycleview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mAdapter.addFooterView(getFooterView(mRecycleview));
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // The listener is registered before the first doFindUser below, so it is in place to
        // receive that first result.
        mMessagePresenter.addListener(mMessagePresenterListener);

        if (mAddress.isEmpty()) {
            mCityCode = -1;
            // With no address, the search runs at once with city code -1.
            mMessagePresenter.doFindUser(currPage, mPhone, mName, mGender, mAgeBegin, mAgeEnd, mCityCode);
        } else {
            // The pattern \% matches a literal percent sign, so every '%' is removed before the
            // lookup; for example, "a%b" becomes "ab".
            mAddress = mAddress.replaceAll("\\%", "");
            LocationHelper helper = new LocationHelper();
            // The city lookup finishes asynchronously, and both callbacks run the same search with
            // the string they receive parsed as the city code. Integer.parseInt throws
            // NumberFormatException if either callback delivers a non-numeric string.
            helper.cityCodeByLocation(getActivity(), mAddress, "", new LocationListener() {
                @Override
                public void onSuccess(String s) {
                    mCityCode = Integer.parseInt(s);
                    mMessagePresenter.doFindUser(currPage, mPhone, mName, mGender, mAgeBegin, mAgeEnd, mCityCode);

                }

                @Override
                public void onFail(String s) {
                    mCityCode = Integer.parseInt(s);
                    mMessagePresenter.doFindUser(currPage, mPhone, mName, mGender, mAgeBegin, mAgeEnd, mCityCode);
                }
            });
        }


    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<UserData, FindUserLsitRecyclerHolder>() {
            @Override
            public void onItemClick(View v, UserData data, FindUserLsitRecyclerHolder holder) {

                Bundle bundle = new Bundle();
                // Opens the tapped user's homepage, passing that user's uid as "otherUid".
                bundle.putLong("otherUid", data.getUserCommon().getUid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
            }

            @Override
            public void onLongClick(View v, UserData data, FindUserLsitRecyclerHolder holder) {

            }
        });

        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<UserData, FindUserLsitRecyclerHolder>() {
            @Override
            public void onClick(View v, final UserData data, FindUserLsitRecyclerHolder holder) {
                // The add-buddy text and the add icon share the same logic: both check the same
                // uid and read the label of holder.tvAddBuddy.
                switch (v.getId()) {

                    //加为好友
                    case R.id.tv_add_buddy: {

                        // Tapping your own entry shows a tip and returns without sending a
                        // request.
                        if (data.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(getActivity(), R.string.add_friend_tip_add_me);
                            return;
                        }

                        // The row's current label decides the action. "加好友" marks the item as
                        // sent, rebinds the rows and pushes the request; any other label only
                        // shows the already-sent toast.
                        if (holder.tvAddBuddy.getText().toString().equals("加好友")) {
                            //调用添加好友的接口
                            data.setSendAddRequest(true);
                            mAdapter.notifyDataSetChanged();
                            mMessagePresenter.doPushAddFriend(data.getUserCommon().getUid(), 1, "您好");

                        } else {
                            showToast(R.string.add_friend_has_send_tips, 1, 1);
                        }


                        break;
                    }

                    //类似点击好友添加按钮
                    case R.id.iv_add_icon: {

                        // Same self-check as the add-buddy case: your own uid shows the tip and
                        // stops.
                        if (data.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(getActivity(), R.string.add_friend_tip_add_me);
                            return;
                        }

                        // Like the add-buddy case, this tests the label of holder.tvAddBuddy, not
                        // the icon that was tapped.
                        if (holder.tvAddBuddy.getText().toString().equals("加好友") ) {
                            //调用添加好友的接口
                            data.setSendAddRequest(true);
                            mAdapter.notifyDataSetChanged();
                            mMessagePresenter.doPushAddFriend(data.getUserCommon().getUid(), 1, "您好");

                        } else {
                            showToast(R.string.add_friend_has_send_tips, 1, 1);
                        }

                        break;
                    }
                }
            }
        });

        // Both directions are handled, but the PULL_FROM_END mode set in initData lets only
        // onPullUpToRefresh fire.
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


    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void findUserStart() {

        }

        @Override
        public void findUserSuccess(List<UserData> userDatas) {
            // A null list leaves the blank view and the adapter unchanged. Any non-null list, even
            // an empty one, hides the blank view and is passed to the adapter with isLoadMore.
            if (userDatas != null) {
                mRlBlank.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged(isLoadMore, userDatas);
            }

            // The refresh indicator is closed whether or not data arrived.
            mRecycleview.onRefreshComplete();
        }

        @Override
        public void findUserFail() {
            // Undoes the increment from loadMoreDatas so the next pull-up asks for the same page
            // again. For example, if page 2 fails, currPage goes back to 1 and the next pull
            // requests page 2 again. The > 0 guard keeps the page from going below 0.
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
            showToast(R.string.add_friend_has_send_tips_success, 1, 1);
        }

        @Override
        public void getPushAddFriendFail() {

        }

    };

    private void loadMoreDatas() {
        // The page is advanced before the request; findUserFail takes it back if the request
        // fails.
        currPage++;
        isLoadMore = true;
        mMessagePresenter.doFindUser(currPage, mPhone, mName, mGender, mAgeBegin, mAgeEnd, mCityCode);
    }

    private void refreshData() {
        // Page 0 with isLoadMore false marks the next result as a fresh first page.
        currPage = 0;
        isLoadMore = false;
        mMessagePresenter.doFindUser(currPage, mPhone, mName, mGender, mAgeBegin, mAgeEnd, mCityCode);
    }

    @OnClick({R.id.btn_skip})
    @Override
    public void onClick(View v) {

        // Only btn_skip is bound to this method, and it closes the host activity.
        switch (v.getId()) {

            case R.id.btn_skip:
                getActivity().finish();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mMessagePresenter is set only in initData, hence the null check before the listener is
        // removed.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
