/*
 * Shows a paged list of users tied to one topic, either its "praise" list or its "mind" list as
 * picked by the "type" argument, and lets the viewer send friend requests or open a user's
 * homepage. initData reads the arguments, builds the list, registers a listener on the shared
 * MessagePresenter and requests page 0. initListener dereferences mAdapter, so it depends on
 * initData having run first. Pull-down resets to page 0 and pull-up moves to the next page, and
 * isLoadMore is passed along with each result to the adapter. Presenter callbacks update the list,
 * the pull state and a progress dialog, and onDestroyView unregisters the listener before
 * unbinding views.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.teldalin.meipei.view.ProgressHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsExpHeadFragment extends BaseFragment {


    @Bind(R.id.tv_right_view)//右边按钮
    protected TextView tvRightView;
    @Bind(R.id.iv_left_view)//左边按钮
    protected ImageView ivLeftView;
    @Bind(R.id.tv_title_view)//标题
    protected TextView tvTitleView;
    @Bind(R.id.recycleview)//列表
    protected PullToRefreshRecycleView mRecycleview;
    @Bind(R.id.btn_skip)
    protected Button mBtnSkip;
    @Bind(R.id.rl_blank)
    protected RelativeLayout mRlBlank;


    //话题id
    private long tid = 0;
    /**
     * Zero-based page index sent with every list request; loadMoreDatas raises it before
     * requesting and the fail callback lowers it again after a failed load-more, so a retry asks
     * for the same page.
     */
    private long page = 0;
    //类型
    private String type = "";


    //适配器、数据源
    private FindUserListAdapter mAdapter;
    private List<UserData> mDatas;

    /**
     * True after a pull-up and false after a pull-down or initial load; the callbacks read it as
     * it was set by the most recent request.
     */
    private boolean isLoadMore = false;
    private MessagePresenter mMessagePresenter;
    /**
     * Registered with the presenter in initData and removed in onDestroyView; the progress dialog
     * calls are posted with runOnUiThread, while the list callbacks touch views directly.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void GetTopicInfoPraiseListStart() {

        }


        @Override
        public void GetTopicInfoPraiseListSuccess(List<UserData> userDataList) {

            // A null list leaves the blank view and the adapter untouched, but the refresh is
            // still ended below.
            if (userDataList != null) {
                mRlBlank.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged(isLoadMore, userDataList);

                // A page with fewer than 10 items is treated as the last one: for example, 7
                // results switch to PULL_FROM_START so pull-up is disabled, while exactly 10 keep
                // BOTH so another page can be requested.
                if (userDataList.size() < 10) {
                    mRecycleview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mRecycleview.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }

            // Runs for both null and non-null results so the pull indicator always stops.
            mRecycleview.onRefreshComplete();
        }

        @Override
        public void GetTopicInfoPraiseListFail() {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });

            // Undoes the increment from loadMoreDatas: if page 2 fails, page falls back to 1 and
            // the next pull-up asks for page 2 again.
            if (isLoadMore) {
                page--;
            }
            mRecycleview.onRefreshComplete();
        }

        @Override
        public void getPushAddFriendStart() {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The dialog shown here is cancelled by either the success or the fail
                    // callback of the friend request.
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void getPushAddFriendSuccess() {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            showToast(R.string.add_friend_has_send_tips_success, 1, 1);
        }

        @Override
        public void getPushAddFriendFail() {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }
    };

    @Override//获取布局
    protected int getLayoutId() {
        return R.layout.fragment_topic_details_exp_head;
    }

    @Override
    public void initView(View view) {


    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();

        // The caller must put both "tid" and "type" in the arguments; the String switch below
        // needs type to be non-null.
        tid = bundle.getLong("tid");
        type = bundle.getString("type");

        mDatas = new ArrayList<>();
        mRecycleview.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        // The adapter is created over the empty mDatas and stored in mAdapter here, which
        // initListener relies on.
        mRecycleview.getRefreshableView().setAdapter(mAdapter = new FindUserListAdapter(getActivity(), mDatas));//列表加适配器
        mRecycleview.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        // BOTH lets pull-up work before any result arrives; the success callback narrows it once a
        // short page shows the end.
        mRecycleview.setMode(PullToRefreshBase.Mode.BOTH);//设置模式

        mAdapter.addFooterView(getFooterView(mRecycleview));//添加底部视图

        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);//设置监听


        // Only "praise" and "mind" send a request; any other type leaves the title unset and sends
        // nothing.
        switch (type) {
            case "praise":
                tvTitleView.setText(R.string.title_fragment_topic_details_exp_head_praise);
                mMessagePresenter.doGetTopicInfoPraiseList(tid, page);//话题点赞用户列表
                break;
            case "mind":
                tvTitleView.setText(R.string.title_fragment_topic_details_exp_head_mind);
                mMessagePresenter.doGetTopicInfoMindList(tid, page);//话题点刀用户列表
                break;
        }


    }

    @Override
    public void initListener() {
        //列表子控件点击事件
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<UserData, FindUserLsitRecyclerHolder>() {
            @Override
            public void onClick(View v, final UserData item, final FindUserLsitRecyclerHolder holder) {
                switch (v.getId()) {
                    case R.id.iv_add_icon://点击列表加号
                        // Tapping your own row shows a message instead of sending a request to
                        // yourself.
                        if (item.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(getActivity(), R.string.add_friend_tip_add_me);
                        } else {
                            // Whether a request was already sent is judged from the label's
                            // displayed text; if it is still the unsent label, the item is flagged
                            // and the list redrawn before the presenter sends the request with a
                            // fixed greeting.
                            if (holder.tvAddBuddy.getText().toString().equals("加好友")) {
                                item.setSendAddRequest(true);
                                mAdapter.notifyDataSetChanged();
                                mMessagePresenter.doPushAddFriend(item.getUserCommon().getUid(), 1, "您好");
                            } else {
                                showToast(R.string.add_friend_has_send_tips, 1, 1);
                            }
                        }
                        break;
                    // Same handling as the add icon case, so the icon and its text label behave
                    // alike.
                    case R.id.tv_add_buddy://点击列表文字
                        if (item.getUserCommon().getUid() == App.getUid()) {
                            Helper.showMsg(getActivity(), R.string.add_friend_tip_add_me);
                        } else {
                            if (holder.tvAddBuddy.getText().toString().equals("加好友")) {
                                item.setSendAddRequest(true);
                                mAdapter.notifyDataSetChanged();
                                mMessagePresenter.doPushAddFriend(item.getUserCommon().getUid(), 1, "您好");
                            } else {
                                showToast(R.string.add_friend_has_send_tips, 1, 1);
                            }
                        }
                        break;
                }

            }
        });
        //列表点击事件
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<UserData, FindUserLsitRecyclerHolder>() {
            @Override
            public void onItemClick(View v, UserData item, FindUserLsitRecyclerHolder holder) {
                Bundle args = new Bundle();
                // The homepage screen receives the tapped user's id under "otherUid".
                args.putLong("otherUid", item.getUserCommon().getUid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
            }

            @Override
            public void onLongClick(View v, UserData item, FindUserLsitRecyclerHolder holder) {

            }
        });

        //上下拉刷新
        mRecycleview.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {

            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // The sub-label is updated only on entering PULL_TO_REFRESH, so it shows the time
                // the current pull began.
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                    String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                    // Update the "last update" sub-label.
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间 : " + label);
                }
            }
        });

        // OnRefreshListener2 gives one callback per direction: pull-down reloads from the first
        // page, and pull-up fetches the next.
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

    //加载更多
    private void loadMoreDatas() {
        // Flag and page are set before the request so the callbacks see this request's state;
        // after page 0 has loaded, the first pull-up asks for page 1.
        isLoadMore = true;
        page++;
        switch (type) {
            case "praise":
                mMessagePresenter.doGetTopicInfoPraiseList(tid, page);//话题点赞用户列表
                break;
            case "mind":
                mMessagePresenter.doGetTopicInfoMindList(tid, page);//话题点刀用户列表
                break;
        }
    }

    //刷新
    private void refreshData() {
        isLoadMore = false;
        // Going back to page 0 restarts paging, and the success callback sees isLoadMore false for
        // this request.
        page = 0;

        switch (type) {
            case "praise":
                mMessagePresenter.doGetTopicInfoPraiseList(tid, page);//话题点赞用户列表
                break;
            case "mind":
                mMessagePresenter.doGetTopicInfoMindList(tid, page);//话题点刀用户列表
                break;
        }
    }

    //子控件点击事件
    @Override
    @OnClick(R.id.iv_left_view)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_view:
                // The back arrow finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;

        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessagePresenter != null) {
            // Removing the listener stops presenter callbacks from reaching views that unbind is
            // about to null; the null check covers a teardown that happens before initData has
            // run.
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
