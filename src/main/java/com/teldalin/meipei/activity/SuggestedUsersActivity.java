/*
 * Lists suggested users of the opposite gender and lets the user send friend requests from the
 * list. onCreate sets the title from the launch type, builds the list, registers a listener on the
 * MessagePresenter and requests suggestions, then wires item and button clicks. Tapping a row
 * opens that person's homepage. The add button sends a request and marks the row as sent. Results
 * come back on the listener, which fills the list and hides the blank placeholder, and the
 * listener is removed in onDestroy.
 */
package com.teldalin.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.FindUserListAdapter;
import com.teldalin.meipei.adapter.viewHolders.FindUserLsitRecyclerHolder;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.UserData;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SuggestedUsersActivity extends BaseActivitySpecial {

    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView mIvLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;
    @Bind(R.id.recycleview)
    protected PullToRefreshRecycleView mRecycleview;
    @Bind(R.id.btn_skip)
    protected Button mBtnSkip;
    @Bind(R.id.rl_blank)
    protected RelativeLayout mRlBlank;

    /**
     * Created in getData inside the setAdapter call; initListener depends on it being non-null.
     */
    private FindUserListAdapter mAdapter;
    private List<UserData> mDatas;
    private MessagePresenter mMessagePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_suggested_users);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        init();
        getData();//获取数据
        initListener();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // type defaults to 0 when absent, which gives the plain title; any value other than 0
            // or 1 keeps the layout's own title.
            int type = intent.getIntExtra("type", 0);
            switch (type) {
                case 0:
                    mTvTitleView.setText(R.string.title_fragment_suggest_user);
                    break;
                case 1://签到后显示登录天数和积分
                    mTvTitleView.setText(R.string.title_fragment_suggest_user2);
                    // Two toasts follow, built from the consecutive login days (default 1) and the
                    // points gained (default 12). For example, seriesDay 5 and integralDay 20
                    // produce messages containing 5 and +20.
                    String login = "连续登陆" + intent.getIntExtra("seriesDay", 1) + "天";
                    Helper.showMsg(this, login);
                    final String integral = "+" + intent.getIntExtra("integralDay", 12) + "积分";
                    Helper.showMsg(this, integral);
                    FriendsHelper.getFriendBirthdayLatest2();
                    break;
            }
        }

    }

    private void getData() {
        mDatas = new ArrayList<>();
        mRecycleview.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.getRefreshableView().addItemDecoration(new DividerListItemDecoration(this, 1));
        mRecycleview.getRefreshableView().setAdapter(mAdapter = new FindUserListAdapter(this, mDatas));
        mRecycleview.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mRecycleview.setMode(PullToRefreshBase.Mode.DISABLED);
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

        Account mAccount = Preferences.getPreferences(this).getDefaultAccount();
        // gender is stored as a string and parsed here. 0 maps to 1 and 1 maps to 0 so the request
        // asks for the other gender, and any other value is passed through unchanged. For example,
        // "1" leads to doSuggestUser(0).
        int sex = Integer.parseInt(mAccount.getGender());
        // 推荐异性用户
        switch (sex) {
            case 0:
                sex = 1;
                break;
            case 1:
                sex = 0;
                break;
        }
        mMessagePresenter.doSuggestUser(sex);

    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<UserData, FindUserLsitRecyclerHolder>() {
            @Override
            public void onItemClick(View v, UserData entity, FindUserLsitRecyclerHolder holder) {
                Bundle bundle = new Bundle();
                // Only the other user's uid is passed to the homepage screen.
                bundle.putLong("otherUid", entity.getUserCommon().getUid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(SuggestedUsersActivity.this,
                        DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
            }

            @Override
            public void onLongClick(View v, UserData entity, FindUserLsitRecyclerHolder holder) {

            }
        });
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<UserData, FindUserLsitRecyclerHolder>() {
            @Override
            public void onClick(View v, UserData entity, FindUserLsitRecyclerHolder holder) {
                switch (v.getId()) {
                    // The icon and text buttons run identical logic, so a change to one case has
                    // to be repeated in the other.
                    case R.id.iv_add_icon:
                        // A row holding the user's own uid only shows a tip, so the user cannot
                        // add themselves.
                        if (entity.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(SuggestedUsersActivity.this, R.string.add_friend_tip_add_me);
                        } else {
                            String status = holder.tvAddBuddy.getText().toString();
                            // The button's current label decides the action. Only the add-friend
                            // label sends a request, after setSendAddRequest and
                            // notifyDataSetChanged redraw the row; any other label shows the
                            // already-sent tip.
                            if (status.equals("加好友")) {
                                entity.setSendAddRequest(true);
                                mAdapter.notifyDataSetChanged();
                                // Sends the request for this uid with the argument 1 and a fixed
                                // greeting.
                                mMessagePresenter.doPushAddFriend(entity.getUserCommon()
                                        .getUid(), 1, "您好");
                            } else {
                                Helper.showMsg(SuggestedUsersActivity.this, R.string.add_friend_has_send_tips);
                            }
                        }

                        break;
                    case R.id.tv_add_buddy:
                        if (entity.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(SuggestedUsersActivity.this, R.string.add_friend_tip_add_me);
                        } else {
                            String status = holder.tvAddBuddy.getText().toString();
                            if (status.equals("加好友")) {
                                entity.setSendAddRequest(true);
                                mAdapter.notifyDataSetChanged();
                                mMessagePresenter.doPushAddFriend(entity.getUserCommon()
                                        .getUid(), 1, "您好");
                            } else {
                                Helper.showMsg(SuggestedUsersActivity.this, R.string.add_friend_has_send_tips);
                            }
                        }
                        break;
                }
            }
        });
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void suggestUserStart() {
        }

        @Override
        public void suggestUserSuccess(List<UserData> userDataList) {
            // The blank placeholder is hidden only on success, so it stays visible when the
            // request fails.
            mRlBlank.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged(false, userDataList);
        }

        @Override
        public void suggestUserFail() {
        }

        @Override
        public void getPushAddFriendStart() {
        }

        @Override
        public void getPushAddFriendSuccess() {
            // Only shows a toast; the row was already marked when the request was sent.
            Helper.showMsg(SuggestedUsersActivity.this, R.string.add_friend_has_send_tips_success);
        }

        @Override
        public void getPushAddFriendFail() {
        }
    };

    @OnClick({R.id.iv_left_view, R.id.btn_skip})
    public void OnClick(View v) {
        // The back icon and skip both just finish the activity.
        switch (v.getId()) {
            case R.id.iv_left_view:
                this.finish();
                break;
            case R.id.btn_skip://跳过
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessagePresenter != null) {
            // Removing the listener stops the presenter from calling back into this destroyed
            // activity and its unbound views.
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
