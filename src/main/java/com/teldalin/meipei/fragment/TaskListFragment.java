/*
 * Shows a paged task list that reloads from page 0 on every resume and fetches the next page on
 * pull-up. Taps open an order, a profile or a publish screen. Requests go through the shared
 * MessagePresenter via doGetTaskList(page), and replies return to mMessagePresenterListener. That
 * listener passes isLoadMore and the page's tasks to the adapter, then ends the pull indicator.
 * page and isLoadMore are the state shared between the request methods and that listener.
 * refreshData and initListener rely on fields set in initData.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.TaskListAdapter;
import com.teldalin.meipei.adapter.viewHolders.TaskListRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends BaseFragment {
    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView mIvLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;
    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;
    private List<TaskBean> mDatas;
    private TaskListAdapter mAdapter;

    private MessagePresenter mMessagePresenter;


    /**
     * Zero-based page of the latest request; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 0;          //当前页码
    /**
     * Tells the result callbacks whether the pending request was a load-more. It reflects only the
     * most recent request.
     */
    private boolean isLoadMore = false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    @Override
    public void initView(View view) {
        mTvTitleView.setText(R.string.title_fragment_task_list);
        mTvRightView.setText(R.string.task_list_publish);

    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new TaskListAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(
                new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // BOTH enables pull-down, which calls refreshData, and pull-up, which calls loadMoreDatas;
        // both are wired in initListener.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mAdapter.addFooterView(getFooterView(mRecycleviewList));

        //消息
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

    }

    @Override
    public void initListener() {
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<TaskBean, TaskListRecyclerHolder>() {
            @Override
            public void onClick(View view, TaskBean data, TaskListRecyclerHolder holder) {
                switch (view.getId()) {
                    // Only the avatar has a click handler here; it opens the publisher's profile
                    // by uid.
                    case R.id.iv_head:
                        //跳转到美配个人主页
                        Bundle sb = new Bundle();
                        sb.putLong("otherUid", data.getPubUser().getUid());
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                                DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, sb);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<TaskBean, TaskListRecyclerHolder>() {
            @Override
            public void onItemClick(View view, TaskBean data, TaskListRecyclerHolder holder) {
                Bundle bundle = new Bundle();
                // Opens order confirmation with flag 4, passing the goods id and, serialised, the
                // whole task and its publisher.
                bundle.putString("goodSysId", data.getGoodId());
                bundle.putInt("flag", 4);
                bundle.putSerializable("taskBean", data);
                bundle.putSerializable("userCommon", data.getPubUser());
                Helper.starAct(getActivity(), ConfirmOrderActivity.class, bundle);
            }

            @Override
            public void onLongClick(View view, TaskBean data, TaskListRecyclerHolder holder) {

            }
        });

        mRecycleviewList.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // Only when a pull enters PULL_TO_REFRESH is the label updated to the current date
                // and time in abbreviated form.
                if(state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                    String label = DateUtils.formatDateTime(getActivity(),System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间 : "+label);
                }
            }
        });
        mRecycleviewList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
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

    private void loadMoreDatas() {
        // Example: after page 2 is shown, pull-up requests page 3; if that fails, getTaskListFail
        // drops page back to 2, so the next pull-up asks for page 3 again.
        page++;
        isLoadMore = true;
        mMessagePresenter.doGetTaskList(page);
    }

    private void refreshData() {
        // Resetting to 0 drops the load-more position. Because onResume calls this method, every
        // return to the fragment restarts at the first page.
        page = 0;
        isLoadMore = false;
        mMessagePresenter.doGetTaskList(page);
    }

    @OnClick({ R.id.tv_right_view,R.id.iv_left_view })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_view:
                getActivity().finish();
                break;
            case R.id.tv_right_view:
                Bundle intent = new Bundle();
                // The publish button opens the mall screen with type 0 and tid 0.
                intent.putInt("type", 0);
                intent.putLong("tid", 0);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.MALL, intent);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, including the first time it is shown.
        refreshData();
    }
    //消息
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {


        @Override
        public void getTaskListStart() {

        }

        @Override
        public void getTaskListSuccess(List<TaskBean> datas) {
            // A null list leaves the adapter untouched, but onRefreshComplete still runs so the
            // pull indicator stops.
            if(datas!=null) {
                mAdapter.notifyDataSetChanged(isLoadMore, datas);
            }
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void getTaskListFail() {
            // A failed refresh leaves page at 0; only a failed load-more is rolled back by one.
            if(isLoadMore) {
                page--;
            }
            mRecycleviewList.onRefreshComplete();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mMessagePresenter is set only in initData, hence the null check. Removing the listener
        // stops the shared presenter from calling into views that unbind nulls.
        if(mMessagePresenter!=null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
