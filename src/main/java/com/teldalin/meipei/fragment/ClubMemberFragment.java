/*
 * Shows a club's member list and lets the user act on members through the shared MessagePresenter.
 * initData reads clubId and clubRole from the arguments, sets up a RecyclerView with refreshing
 * turned off around an adapter, registers the presenter listener and requests the members. Taps
 * inside a row are routed by view id either to a member's home page or, after a DialogSet
 * confirmation, to a presenter action. When promoting, demoting or removing succeeds, the listener
 * shows a toast and requests the member list again so the rows reflect the change.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.ClubMemberListAdapter;
import com.teldalin.meipei.adapter.viewHolders.ClubMemberListRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.ClubMemberListBean;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.dialog.DialogSet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:  成员管理
 */
public class ClubMemberFragment extends BaseFragment {

    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;

    private List<ClubMemberListBean> mDatas;
    private ClubMemberListAdapter mAdapter;

    //控制器，用于数据交互
    private MessagePresenter mMessagePresenter;

    private long clubId = 0;
    /**
     * Static, so the role from the latest arguments is shared by every instance and stays set
     * after this fragment is destroyed; -1 holds only until initData first runs.
     */
    public static int clubRole = -1;//用户社团角色

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_member;
    }


    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Bundle getters return 0 when a key is absent, so a missing clubId requests members of
        // club 0 and a missing clubRole becomes 0, not -1.
        clubId = bundle.getLong("clubId");
        clubRole = bundle.getInt("clubRole");
        mDatas = new ArrayList<>();
        // The adapter is built here and used by initListener, so initData must run before
        // initListener.
        mAdapter = new ClubMemberListAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // Pull-to-refresh is off; the list is reloaded only by the presenter call below and by the
        // success callbacks.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.DISABLED);//禁用刷新模式
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        //获取控制器
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        // First load; its result arrives in DoMembersClubSuccess.
        mMessagePresenter.doMembersClub(clubId);

    }

    @Override
    public void initListener() {
        // The tapped row's bean is captured as final, so each confirmation callback acts on that
        // member's uid even though it runs later.
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<ClubMemberListBean, ClubMemberListRecyclerHolder>() {
            @Override
            public void onClick(View v, final ClubMemberListBean clubMemberListBean, ClubMemberListRecyclerHolder clubMemberListRecyclerHolder) {
                Bundle bundle = new Bundle();
                switch (v.getId()) {
                    // Opens the member's home page at once, with no confirmation, passing the uid
                    // as otherUid.
                    case R.id.iv_club_boss_head://头像
                        bundle.putLong("otherUid", clubMemberListBean.getUserCommon().getUid());
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
                        break;
                    // Each presenter action below runs only when DialogSet's confirm listener
                    // fires, never on the tap itself.
                    case R.id.tv_club_set://设为副团长
                        DialogSet.getInstance().show(getActivity(), "是否要设为副团长", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mMessagePresenter.doLetFtz(clubMemberListBean.getUserCommon().getUid());
                            }
                        });
                        break;
                    case R.id.tv_club_cancel://撤销
                        DialogSet.getInstance().show(getActivity(), "是否要取消副团长", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mMessagePresenter.doRecallFtz(clubMemberListBean.getUserCommon().getUid());
                            }
                        });
                        break;
                    case R.id.tv_club_js://解散社团
                        DialogSet.getInstance().show(getActivity(), "是否要解散社团", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dissolving takes no uid, so this action does not depend on which
                                // row was tapped.
                                mMessagePresenter.doRemoveClub();
                            }
                        });
                        break;
                    case R.id.tv_club_yc://移除成员
                        DialogSet.getInstance().show(getActivity(), "是否要移出该成员", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mMessagePresenter.doRemoveUser(clubMemberListBean.getUserCommon().getUid());
                            }
                        });
                        break;
                }

            }
        });

    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops member-list and action results from reaching this fragment after
        // ButterKnife.unbind clears mRecycleviewList.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void DoMembersClubStart() {

        }

        @Override
        public void DoMembersClubSuccess(List<ClubMemberListBean> list) {
            // Receives both the first load and every reload after a successful action; the adapter
            // gets the whole list each time.
            mAdapter.notifyDataSetChanged(false, list);
        }

        @Override
        public void DoMembersClubFail() {

        }

        @Override
        public void DoLetFtzStart() {

        }

        @Override
        public void DoLetFtzSuccess() {
            showToast("操作成功", Toast.LENGTH_LONG, 1);
            // Reloads with the clubId from the arguments, so the list is fetched again after the
            // server accepts the change.
            mMessagePresenter.doMembersClub(clubId);//重新调取社团成员列表接口
        }

        @Override
        public void DoLetFtzFail() {

        }

        @Override
        public void DoRecallFtzStart() {

        }

        @Override
        public void DoRecallFtzSuccess() {
            showToast("操作成功", Toast.LENGTH_LONG, 1);
            mMessagePresenter.doMembersClub(clubId);//重新调取社团成员列表接口
        }

        @Override
        public void DoRecallFtzFail() {

        }

        @Override
        public void DoRemoveUserStart() {

        }

        @Override
        public void DoRemoveUserSuccess() {
            showToast("操作成功", Toast.LENGTH_LONG, 1);
            // Reloads the list after a removal, just as after promoting or demoting.
            mMessagePresenter.doMembersClub(clubId);//重新调取社团成员列表接口
        }

        @Override
        public void DoRemoveUserFail() {

        }

    };
}
