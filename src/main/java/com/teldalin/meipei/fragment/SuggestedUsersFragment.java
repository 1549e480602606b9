/*
 * Shows a list of suggested users whose gender is the opposite of the stored account's, and lets
 * the user send friend requests to them. initView picks the title from the "type" argument.
 * initData builds the list and asks the shared MessagePresenter for suggestions, and initListener
 * wires row and button taps. Replies come back through mMessagePresenterListener, which fills the
 * adapter or confirms a sent request. initListener uses mAdapter, so it depends on initData having
 * run first; onDestroyView detaches the listener and unbinds the views.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.FindUserListAdapter;
import com.teldalin.meipei.adapter.viewHolders.FindUserLsitRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.UserData;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SuggestedUsersFragment extends BaseFragment {

    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView mIvLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;
    @Bind(R.id.recycleview)
    protected PullToRefreshRecycleView mRecycleview;
    /**
     * Backing list handed to the adapter; it starts empty, and results arrive through the adapter
     * rather than being added here.
     */
    private List<UserData> mDatas;
    private FindUserListAdapter mAdapter;
    @Bind(R.id.btn_skip)
    protected Button mBtnSkip;
    @Bind(R.id.rl_blank)
    protected RelativeLayout mRlBlank;

    /**
     * Shared presenter instance obtained with the application context; this fragment only adds and
     * removes its own listener on it.
     */
    private MessagePresenter mMessagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggested_users;
    }

    @Override
    public void initView(View view) {
        Bundle sb = getArguments();
        // Type 0 sets the plain title. Type 1 sets the second title and shows two long toasts
        // built from seriesDay and integralDay. Any other value leaves the title as the layout set
        // it. Example: type 1 with seriesDay 3 and integralDay 5 shows "连续登陆3天" and then "+5积分".
        int type = sb.getInt("type");
        switch (type) {
            case 0:
                mTvTitleView.setText(R.string.title_fragment_suggest_user);
                break;
            case 1:
                mTvTitleView.setText(R.string.title_fragment_suggest_user2);
                showToast("连续登陆" + sb.getInt("seriesDay") + "天", Toast.LENGTH_LONG, 1);
                showToast("+" + sb.getInt("integralDay") + "积分", Toast.LENGTH_LONG, 1);
                break;
        }
    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mRecycleview.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.getRefreshableView().addItemDecoration(
                new DividerListItemDecoration(getActivity(), 1));
        mAdapter = new FindUserListAdapter(getActivity(), mDatas);
        mRecycleview.getRefreshableView().setAdapter(mAdapter);
        mRecycleview.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        // Pull gestures are disabled because the list is loaded once, by the request at the end of
        // this method.
        mRecycleview.setMode(PullToRefreshBase.Mode.DISABLED);

        mAdapter.addFooterView(getFooterView(mRecycleview));

        //消息
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // The listener is registered before doSuggestUser below, so the reply to that request has
        // a listener to reach.
        mMessagePresenter.addListener(mMessagePresenterListener);
        Account mAccount = Preferences.getPreferences(getActivity()).getDefaultAccount();
        String gender=mAccount.getGender();
        // The stored gender string must parse as an int, or parseInt throws NumberFormatException.
        // "0" becomes 1, "1" becomes 0, and any other number is sent unchanged. Example: gender
        // "1" leads to doSuggestUser(0).
        int sex=Integer.parseInt(gender);
        // suggest users of the opposite gender
        switch(sex)
        {
            case 0:
                sex=1;
                break;
            case 1:
                sex=0;
                break;
        }
        mMessagePresenter.doSuggestUser(sex);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<UserData, FindUserLsitRecyclerHolder>() {
            @Override
            public void onItemClick(View view, UserData data, FindUserLsitRecyclerHolder holder) {
                //跳转到美配个人主页
                Bundle sb = new Bundle();
                // Opens the profile page of the tapped user, passing only that user's uid under
                // "otherUid".
                sb.putLong("otherUid", data.getUserCommon().getUid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                        DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, sb);
            }

            @Override
            public void onLongClick(View view, UserData data, FindUserLsitRecyclerHolder holder) {

            }
        });
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<UserData, FindUserLsitRecyclerHolder>() {
            @Override
            public void onClick(View view, UserData data, FindUserLsitRecyclerHolder holder) {
                // The add icon and the add-buddy text run identical logic. Tapping your own entry
                // only shows a tip. Otherwise the holder's label decides: while it reads "加好友",
                // the row is flagged with setSendAddRequest(true), the adapter is redrawn, and
                // doPushAddFriend sends the uid, 1 and the greeting "您好". Any other label shows
                // the already-sent toast instead.
                switch (view.getId()) {
                    case R.id.iv_add_icon:
                        if (data.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(getActivity(), R.string.add_friend_tip_add_me);
                        } else {
                            if (holder.tvAddBuddy.getText().toString().equals("加好友")) {
                                data.setSendAddRequest(true);
                                // The redraw happens before the request is sent; the success toast
                                // only comes later, from getPushAddFriendSuccess.
                                mAdapter.notifyDataSetChanged();
                                mMessagePresenter.doPushAddFriend(data.getUserCommon().getUid(), 1, "您好");
                            } else {
                                showToast(R.string.add_friend_has_send_tips, Toast.LENGTH_LONG, 1);
                            }
                        }

                        break;
                    case R.id.tv_add_buddy:
                        if (data.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(getActivity(), R.string.add_friend_tip_add_me);
                        } else {
                            if (holder.tvAddBuddy.getText().toString().equals("加好友")) {
                                data.setSendAddRequest(true);
                                mAdapter.notifyDataSetChanged();
                                mMessagePresenter.doPushAddFriend(data.getUserCommon().getUid(), 1, "您好");
                            } else {
                                showToast(R.string.add_friend_has_send_tips, Toast.LENGTH_LONG, 1);
                            }
                        }

                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_left_view, R.id.btn_skip })
    @Override
    public void onClick(View view) {
        // The back arrow and the skip button both just close the host activity.
        switch (view.getId()) {
            case R.id.iv_left_view:
                getActivity().finish();
                break;
            case R.id.btn_skip:
                getActivity().finish();
                break;

        }
    }


    //消息
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void suggestUserStart() {

        }

        @Override
        public void suggestUserSuccess(List<UserData> datas) {
            // The blank placeholder is hidden whenever a reply arrives, even if datas is empty.
            // false is the same flag TaskListFragment passes to its adapter when it is not loading
            // more.
            mRlBlank.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged(false, datas);
        }

        // On failure nothing changes, so mRlBlank keeps whatever visibility it had.
        @Override
        public void suggestUserFail() {
        }

        @Override
        public void getPushAddFriendStart() {

        }

        @Override
        public void getPushAddFriendSuccess() {
            showToast(R.string.add_friend_has_send_tips_success, Toast.LENGTH_LONG, 1);
        }

        @Override
        public void getPushAddFriendFail() {

        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mMessagePresenter is only assigned in initData, so it can still be null here. Removing
        // the listener stops the shared presenter from calling back into views that unbind is
        // about to null.
        if(mMessagePresenter!=null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
