/*
 * Shows friends with upcoming birthdays in a two-column grid and lets the user pick one to bless.
 * initData builds the adapter over mDatas, turns off pull-to-refresh and fills the list from
 * FriendsHelper. initListener depends on the adapter created in initData. It hands the tapped
 * friend to BlessInfoFragment through that class's static SELECTFRIENDS list before opening the
 * bless screen. The presenter listener overrides nothing and is only added and removed around the
 * view's life.
 */
package com.teldalin.meipei.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.BirthdayRemindAdapter;
import com.teldalin.meipei.adapter.viewHolders.BirthdayRemindRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 【生日提醒页面】
 */
public class BirthdayRemindFragment extends BaseFragment {
    private BirthdayRemindAdapter mAdapter;
    private List<FriendsBean> mDatas;
    private MessagePresenter mMessagePresenter;

    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecyclerView;
    /**
     * This listener is empty: it is registered with the presenter but reacts to no callback.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_birthday_remind;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new BirthdayRemindAdapter(getActivity(), mDatas);
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        mRecyclerView.getRefreshableView().setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mRecyclerView.setScrollingWhileRefreshingEnabled(true);
        mRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecyclerView.getRefreshableView().setHasFixedSize(true);
        mRecyclerView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        // The data comes from FriendsHelper rather than the presenter, so the list is filled
        // directly during initData.
        getData();
    }

    private void getData() {
        List<FriendsBean> friendsBeen = FriendsHelper.getFriendBirthdayLatest();
        // A null or empty result leaves both mDatas and the adapter unchanged, so on first load
        // the grid stays empty.
        if (friendsBeen != null && friendsBeen.size() > 0) {
            // Clearing first means a repeated call replaces the entries rather than appending to
            // them.
            mDatas.clear();
            mDatas.addAll(friendsBeen);
            mAdapter.notifyDataSetChanged(false, friendsBeen);
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<FriendsBean, BirthdayRemindRecyclerHolder>() {
            @Override
            public void onItemClick(View view, FriendsBean friendsBean, BirthdayRemindRecyclerHolder birthdayRemindRecyclerHolder) {
                // Clearing before adding leaves exactly one id, which BlessInfoFragment reads as
                // its recipient when it resumes.
                BlessInfoFragment.SELECTFRIENDS.clear();
                BlessInfoFragment.SELECTFRIENDS.add(Long.valueOf(friendsBean.getFriendId()));
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.BLESS_INFO);
            }

            @Override
            public void onLongClick(View view, FriendsBean friendsBean, BirthdayRemindRecyclerHolder birthdayRemindRecyclerHolder) {

            }
        });
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        // No ids are bound to this handler, so it has no effect.
        v.getId();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

}
