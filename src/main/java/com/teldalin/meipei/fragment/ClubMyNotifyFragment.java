/*
 * Shows the list of club join requests. From that list the user can open an applicant's profile,
 * accept or reject a request after a confirmation dialog, or clear every request. initData builds
 * the adapter over an empty list, sets up the pull-to-refresh list with pulling disabled,
 * registers a listener on the shared MessagePresenter and asks it to reload the list. Results come
 * back only through that listener, which fills or trims the adapter's data and redraws it on the
 * UI thread. initListener uses the adapter created in initData, so it depends on initData running
 * first. onDestroyView removes the listener before the bound views are released.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.ClubMyNotifyListAdapter;
import com.teldalin.meipei.adapter.viewHolders.ClubMyNotifyLisRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.ClubRequestListBean;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.dialog.DialogSet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClubMyNotifyFragment extends BaseFragment {

    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;
    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView mIvLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;

    /**
     * Empty backing list given to the adapter when it is built; later changes go through the
     * adapter's own list accessors.
     */
    private List<ClubRequestListBean> mDatas;
    private ClubMyNotifyListAdapter mAdapter;
    private MessagePresenter mMessagePresenter;
    private String[] HXName = {};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_my_notify;
    }

    @Override
    public void initView(View view) {
        mTvTitleView.setText(R.string.title_fragment_club_notify);
        mTvRightView.setText(R.string.club_notify_clean);
    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new ClubMyNotifyListAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // DISABLED turns off the pull gesture in both directions, so the list changes only through
        // presenter callbacks.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        // The presenter is a shared instance built from the application context and can outlive
        // this fragment, which is why the listener is removed in onDestroyView.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        // The reloaded requests arrive later in DoRelistClubSuccess, not as a return value.
        mMessagePresenter.doRelistClub();

    }


    @Override
    public void initListener() {
        // One handler serves every clickable view inside a row; the clicked view's ID picks the
        // action and entity is that row's request.
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<ClubRequestListBean, ClubMyNotifyLisRecyclerHolder>() {
            @Override
            public void onClick(View v, final ClubRequestListBean entity, ClubMyNotifyLisRecyclerHolder holder) {
                Bundle bundle;
                switch (v.getId()) {
                    /** 申请者的头像 */
                    case R.id.iv_club_action_head:
                        bundle = new Bundle();
                        // The profile screen receives the applicant's uid under the key
                        // "otherUid".
                        bundle.putLong("otherUid", entity.getUserCommon().getUid());
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                                DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
                        break;
                    /** 同意按钮 */
                    case R.id.tv_club_pass:

                        // The reply is sent only when the user confirms the dialog; entity is
                        // final so the dialog callback can read it.
                        DialogSet.getInstance().show(getActivity(), "是否同意加入社团", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // requestType picks the presenter call: 0 goes to doTzReplyClub
                                // and 1 to doUserReplyClub, while any other value sends nothing.
                                // The second argument is 0 on this accept path.
                                switch (entity.getRequestType()) {
                                    case 0:
                                        mMessagePresenter.doTzReplyClub(entity, 0);
                                        break;
                                    case 1:
                                        mMessagePresenter.doUserReplyClub(entity, 0);
                                        break;
                                }
                            }
                        });
                        break;
                    /** 拒绝按钮 */
                    case R.id.tv_club_reject:
                        DialogSet.getInstance().show(getActivity(), "是否拒绝加入社团", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same dispatch as the accept path, but with 1 as the reply
                                // argument.
                                switch (entity.getRequestType()) {
                                    case 0:
                                        mMessagePresenter.doTzReplyClub(entity, 1);
                                        break;
                                    case 1:
                                        mMessagePresenter.doUserReplyClub(entity, 1);
                                        break;
                                }
                            }
                        });

                        break;

                }

            }
        });

    }

    /**
     * Receives header clicks wired by the generated binder, which debounces repeated taps.
     */
    @Override
    @OnClick({R.id.tv_right_view, R.id.iv_left_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_view:
                // Clearing needs confirmation; the local list is emptied only later, in
                // DoClubCleanRequestSuccess.
                DialogSet.getInstance().show(getActivity(), "确定要清理全部消息吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMessagePresenter.doClubCleanRequest();
                    }
                });
                break;
            case R.id.iv_left_view:
                // The back icon closes the whole host activity rather than popping a fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initData obtained the presenter.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        // Unbinding runs the generated binder's unbind, which nulls the four bound view fields.
        ButterKnife.unbind(this);
    }

    /**
     * Listener registered with the presenter. Only the three success callbacks change the screen;
     * the start and fail callbacks leave it as it was.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void DoRelistClubStart() {

        }

        @Override
        public void DoRelistClubSuccess(List<ClubRequestListBean> clubRequestListBeen) {
            // Hands the freshly loaded requests to the adapter through its two-argument overload,
            // passing false as its flag.
            mAdapter.notifyDataSetChanged(false, clubRequestListBeen);
        }

        @Override
        public void DoRelistClubFail() {

        }

        @Override
        public void DoTzReplyClubStart() {

        }

        @Override
        public void DoTzReplyClubSuccess(final ClubRequestListBean entity) {
            showToast("操作成功", 1, 1);
            // The answered request is removed from the adapter's list by equals. runOnUiThread
            // then posts the redraw if this callback runs off the main thread, or runs it at once
            // if already on it.
            mAdapter.getListData().remove(entity);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public void DoTzReplyClubFail() {

        }

        @Override
        public void DoUserReplyClubStart() {

        }

        @Override
        public void DoUserReplyClubSuccess(final ClubRequestListBean  entity) {
            showToast("操作成功", 1, 1);
            // Same removal and redraw as the DoTzReplyClubSuccess path, for the other request
            // type.
            mAdapter.getListData().remove(entity);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void DoUserReplyClubFail() {

        }

        @Override
        public void DoClubCleanRequestStart() {

        }

        @Override
        public void DoClubCleanRequestSuccess() {
            showToast("清理成功", 1, 1);
            // Calling removeAll with the list itself empties it, the same as clear().
            mAdapter.getListData().removeAll(mAdapter.getListData());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void DoClubCleanRequestFail() {

        }
    };

}
