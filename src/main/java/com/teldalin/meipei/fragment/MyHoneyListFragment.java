/*
 * One request, doHoneyList, feeds the whole list: initData sends it and every pull-down sends it
 * again. The shared MessagePresenter reports back through mMessagePresenterListener, and each
 * callback moves to the UI thread first. Start shows a progress dialog, success replaces mDatas
 * and shows or hides the blank view, and failure only stops the progress and the pull indicator. A
 * tap on a row opens that user's homepage by uid.
 */
package com.teldalin.meipei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.MyHoneyListAdapter;
import com.teldalin.meipei.adapter.viewHolders.MyHoneyListRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.HoneyBean;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.ProgressHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的蜜友列表: loads the honey list from the server, pull down reloads it, a tap opens that
 * user's homepage.
 */
public class MyHoneyListFragment extends BaseFragment {

    protected PullToRefreshRecycleView mRecycleviewList;
    protected RelativeLayout mRlBlank;   // 空数据提示 (its tv_nodata text comes from the layout)

    private MyHoneyListAdapter mAdapter;
    /**
     * The same list instance goes to the adapter in initData and to notifyDataSetChanged, so it is
     * filled in place rather than replaced.
     */
    private List<HoneyBean> mDatas;
    private MessagePresenter mMessagePresenter;

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void doHoneyListStart() {
            // getActivity() is read once into a final local, so the posted runnable uses that same
            // activity even if the fragment detaches in the meantime.
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The progress dialog is shown for every request, pull-down included, on top
                    // of the pull indicator.
                    ProgressHelper.getInstance().show(activity, "", true);
                }
            });
        }

        @Override
        public void doHoneyListSuccess(final List<HoneyBean> honeyBeanList) {
            // A detached fragment drops the answer, and with it the cancel call below.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                    // This is null only if no view was ever bound; the progress dialog is
                    // cancelled first either way.
                    if (mRecycleviewList == null) {
                        return;
                    }
                    mRecycleviewList.onRefreshComplete();
                    // An empty list arrives as null.
                    mDatas.clear();
                    if (honeyBeanList != null) {
                        mDatas.addAll(honeyBeanList);
                    }
                    mAdapter.notifyDataSetChanged(false, mDatas);
                    // The blank view follows the result: it is shown for zero honeys and hidden
                    // otherwise, so a reload that finds some hides it again.
                    mRlBlank.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                }
            });
        }

        @Override
        public void doHoneyListFail() {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Failure keeps the rows already shown; only the progress dialog and the pull
                    // indicator are stopped.
                    ProgressHelper.getInstance().cancel();
                    if (mRecycleviewList != null) {
                        mRecycleviewList.onRefreshComplete();
                    }
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_honey_list;
    }

    @Override
    public void initView(View view) {
        mRecycleviewList = (PullToRefreshRecycleView) view.findViewById(R.id.recycleview_list);
        mRlBlank = (RelativeLayout) view.findViewById(R.id.rl_blank);
        // The blank view stays hidden until the first answer, so no empty-state message appears
        // while the list is loading.
        mRlBlank.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new MyHoneyListAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // The server hands out the whole list at once, so only pull-down (reload) is offered.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Item changes do not resize the RecyclerView itself.
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // Added before the request so its callbacks are not missed; removed in onDestroyView.
        mMessagePresenter.addListener(mMessagePresenterListener);
        mMessagePresenter.doHoneyList();
    }

    @Override
    public void initListener() {
        mRecycleviewList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down sends the same full request again, and both success and failure end
                // the pull through onRefreshComplete.
                mMessagePresenter.doHoneyList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<HoneyBean, MyHoneyListRecyclerHolder>() {
            @Override
            public void onItemClick(View view, HoneyBean data, MyHoneyListRecyclerHolder holder) {
                //头像跳转个人主页
                Bundle args = new Bundle();
                // The row's uid is passed as otherUid, the argument key the PERSON_HOMEPAGE page
                // is opened with.
                args.putLong("otherUid", data.getUserCommon().getUid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
            }

            @Override
            public void onLongClick(View view, HoneyBean data, MyHoneyListRecyclerHolder holder) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null only if initData never ran. After the listener is removed, answers
        // to requests still in flight reach no listener here.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
    }
}
