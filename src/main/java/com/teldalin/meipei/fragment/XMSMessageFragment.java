/*
 * Shows a pull-to-refresh list of messages requested page by page through MessagePresenter.
 * initData sets up the list and adapter, registers mMessagePresenterListener and asks for page 0;
 * pulling down asks for page 0 again and pulling up asks for the next page. Results come back
 * through the listener: a non-empty result first triggers doUpdateSecreState, and after that
 * update, or at once for an empty result, showData reads the stored messages, shows them and
 * deletes them from storage. currPage and isLoadMore are shared between the pull handlers and the
 * listener, and onDestroyView unregisters the listener.
 */
package com.teldalin.meipei.fragment;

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
import com.teldalin.meipei.adapter.XMSMessageAdapter;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.XMSMessagesBean;
import com.teldalin.meipei.utils.litepal.XMSMessageHelper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.ProgressHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题消息列表
 */
public class XMSMessageFragment extends BaseFragment {


    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;

    @Bind(R.id.tv_nodata)
    protected TextView mTvNodata;

    @Bind(R.id.btn_skip)
    protected Button mBtnSkip;

    @Bind(R.id.rl_blank)
    protected RelativeLayout mRlBlank;

    private XMSMessageAdapter mAdapter;
    private MessagePresenter mMessagePresenter;

    private List<XMSMessagesBean> mDatas;
    /**
     * Page index passed to doFindSecretaryMessage; 0 is the first page, and a failed load-more
     * steps it back.
     */
    private long currPage = 0;
    /**
     * True while the latest request came from pulling up; the failure callback and showData read
     * it to treat load-more apart from a first load or refresh.
     */
    private boolean isLoadMore = false;

    /**
     * Receives presenter callbacks; dialog changes go through runOnUiThread so they run on the
     * main thread whichever thread calls back.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void getFindSecretaryMessageStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void getFindSecretaryMessageSuccess(List<XMSMessagesBean> topicMessageBeanList) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // With results, the time range from the last item to the first item goes to
            // doUpdateSecreState, and the list is shown once that update returns. A null or
            // empty result skips the update and shows the stored messages at once.
            if (topicMessageBeanList != null && !topicMessageBeanList.isEmpty()) {
                mMessagePresenter.doUpdateSecreState(topicMessageBeanList.get(topicMessageBeanList.size() - 1).getTime(), topicMessageBeanList.get(0).getTime());
            } else {
                showData();
            }
        }

        @Override
        public void geFindSecretaryMessageFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // Undoes the increment from loadMoreDatas, e.g. a failed request for page 2 leaves
            // currPage at 1 so the next pull-up asks for page 2 again; a failed refresh stays at
            // 0.
            if (isLoadMore) {
                currPage--;
            }
            // Ends the pull indicator so the list can be pulled again after a failure.
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void getUpdateSecreStateStart() {

        }

        @Override
        public void getUpdateSecreStateSuccess() {
            showData();
        }

        // Stored messages are shown whether or not the state update succeeded.
        @Override
        public void getUpdateSecreStateFail() {
            showData();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xms_message;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

        mDatas = new ArrayList<>();
        // The adapter starts with an empty list; showData later hands it the messages to display.
        mAdapter = new XMSMessageAdapter(getActivity(), mDatas);

        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // Only pull-up is enabled until showData picks a mode from the number of messages it
        // shows.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mAdapter.addFooterView(getFooterView(mRecycleviewList));

        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // The listener is registered before the first request so that request's callbacks can
        // reach it.
        mMessagePresenter.addListener(mMessagePresenterListener);
        mMessagePresenter.doFindSecretaryMessage(currPage);
    }

    @Override
    public void initListener() {
        mRecycleviewList.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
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

    /**
     * Moves to the next page, e.g. 0 to 1, and flags the request as load-more so a failure can
     * roll the page back.
     */
    private void loadMoreDatas() {
        currPage = currPage + 1;
        isLoadMore = true;
        mMessagePresenter.doFindSecretaryMessage(currPage);
    }

    /**
     * Starts over from page 0 and clears the load-more flag, so an empty result shows the blank
     * view instead of keeping the list.
     */
    private void refreshData() {
        currPage = 0;
        isLoadMore = false;
        mMessagePresenter.doFindSecretaryMessage(currPage);
    }

    @Override
    @OnClick({R.id.btn_skip})
    public void onClick(View view) {
        // Only the skip button is handled; it closes the hosting activity.
        switch (view.getId()) {
            case R.id.btn_skip:
                getActivity().finish();
                break;
        }
    }

    /**
     * Displays messages read from XMSMessageHelper rather than the list the presenter returned.
     */
    private void showData() {
        List<XMSMessagesBean> xmsMessagesBeen = XMSMessageHelper.getTopicMessage();
        if (xmsMessagesBeen != null && xmsMessagesBeen.size() > 0) {
            mRlBlank.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged(false, xmsMessagesBeen);
            // Fewer than ten messages, e.g. seven, leave only pull-down refresh; ten or more also
            // allow pull-up to load the next page.
            if(xmsMessagesBeen.size()<10){
                mRecycleviewList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else{
                mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
            }
        } else if (!isLoadMore) {
            mRlBlank.setVisibility(View.VISIBLE);
            mRecycleviewList.setVisibility(View.GONE);
        }

        mRecycleviewList.onRefreshComplete();
        // Each shown message is deleted from storage, so the next showData reads only messages
        // stored after this call.
        if (xmsMessagesBeen != null) {
            for (XMSMessagesBean data : xmsMessagesBeen) {
                data.delete();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed so later presenter callbacks no longer reach this fragment once
        // its views are gone; ButterKnife.unbind then clears the bound view fields.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
