/*
 * Shows pending friend requests in a pull-to-refresh list and lets the user accept or reject each
 * one. initData builds the adapter over mDatas, configures the RecyclerView, subscribes
 * mMessagePresenterListener to MessagePresenter and requests page 0. Pull gestures then call
 * loadMoreDatas or refreshData, which share currPage and isLoadMore with the listener's callbacks.
 * Tapping a row opens a dialog whose buttons call doRefuseFriend or doAgreeFriend, and the
 * matching success callbacks remove that item from the adapter's list. Several callbacks wrap
 * progress-dialog and redraw work in runOnUiThread. onDestroyView removes the listener before
 * unbinding the views.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.FriendRequestAdapter;
import com.teldalin.meipei.adapter.viewHolders.FriendRequestRecycleHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.ProgressHelper;
import com.teldalin.meipei.view.dialog.DialogFriendRequset;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 好友请求信息
 */
public class FriendRequestFragment extends BaseFragment {
    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;            //刷新列表 好友请求
    @Bind(R.id.tv_nodata)
    protected TextView mTvNodata; //暂无数据
    @Bind(R.id.btn_skip)
    protected Button mBtnSkip; //跳过按钮
    @Bind(R.id.rl_blank)
    protected RelativeLayout mRlBlank; // 空数据提示
    private FriendRequestAdapter mAdapter;     //适配器 好友请求
    private List<FriendMessageBean> mDatas;  //数据源 好友请求
    private MessagePresenter mMessagePresenter;
    /**
     * Page index sent to doFindFriendBook. refreshData resets it to 0, loadMoreDatas advances it,
     * and a failed load-more steps it back.
     */
    private long currPage = 0;
    /**
     * Passed with each received page to the adapter's notifyDataSetChanged. It also decides
     * whether the fail callback undoes the page increment.
     */
    private boolean isLoadMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_request;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new FriendRequestAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(
                getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // The list starts with pull-from-end only, so the first gesture can only load the next
        // page. getFindFriendBookSuccess later changes the mode.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mAdapter.addFooterView(getFooterView(mRecycleviewList));

        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        // Requests page 0. The result arrives through getFindFriendBookStart, then either the
        // Success or the Fail callback.
        mMessagePresenter.doFindFriendBook(currPage);
    }

    @Override
    public void initListener() {
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<FriendMessageBean, FriendRequestRecycleHolder>() {
            @Override
            public void onClick(View view, FriendMessageBean data, FriendRequestRecycleHolder holder) {
                // Among a row's child views only the avatar is handled. It opens the sender's
                // homepage, passing their uid under "otherUid".
                switch (view.getId()) {
                    case R.id.img_head:
                        Bundle args = new Bundle();
                        args.putLong("otherUid", data.getSendUid());
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                                DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE,args);
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<FriendMessageBean, FriendRequestRecycleHolder>() {
            @Override
            public void onItemClick(View itemView, final FriendMessageBean data, FriendRequestRecycleHolder holder) {
                // A row tap opens the accept/reject dialog, and a long press does nothing.
                showRequest(data);
            }

            @Override
            public void onLongClick(View itemView, FriendMessageBean data, FriendRequestRecycleHolder holder) {

            }
        });
        mRecycleviewList.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {

            @Override
            public void onPullEvent(
                    PullToRefreshBase<RecyclerView> refreshView,
                    PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {

                }
            }
        });
        mRecycleviewList
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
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
        // The page is incremented before the request, and getFindFriendBookFail steps it back.
        currPage++;
        // Marks this request as an append, for the adapter call and the fail callback's rollback.
        isLoadMore = true;
        mMessagePresenter.doFindFriendBook(currPage);
    }

    private void refreshData() {
        // A refresh goes back to page 0 and clears isLoadMore, so a failed refresh leaves currPage
        // at 0.
        currPage = 0;
        isLoadMore = false;
        mMessagePresenter.doFindFriendBook(currPage);
    }

    /**
     * 弹出好友请求验证对话框
     *
     * @param friendMessageBean 好友请求消息实体
     */
    private void showRequest(final FriendMessageBean friendMessageBean) {
        // The first listener rejects and the second accepts, in the order DialogFriendRequset.show
        // takes them.
        DialogFriendRequset.getInstance().show(getActivity(), friendMessageBean, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectForValid(friendMessageBean);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passValidate(friendMessageBean);
            }
        });
    }

    /**
     * 通过验证
     *
     * @param friendMessageBean 好友请求消息实体
     */
    private void passValidate(FriendMessageBean friendMessageBean) {
        mMessagePresenter.doAgreeFriend(friendMessageBean);
    }

    /**
     * 拒绝验证
     *
     * @param friendMessageBean 好友请求消息实体
     */
    private void rejectForValid(FriendMessageBean friendMessageBean) {
        mMessagePresenter.doRefuseFriend(friendMessageBean);
    }

    @Override
    @OnClick({R.id.btn_skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_skip:
                getActivity().finish();
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mMessagePresenter is set only in initData, so it can still be null here.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void getFindFriendBookStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });

        }

        @Override
        public void getFindFriendBookSuccess(List<FriendMessageBean> friendMessageBeanList) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            if (friendMessageBeanList != null) {
                List<FriendMessageBean> friendMessageBeen = DataSupport.findAll(FriendMessageBean.class);
                if (friendMessageBeen != null && friendMessageBeen.size() > 0) {
                    mRlBlank.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged(isLoadMore, friendMessageBeanList);
                    if (friendMessageBeen.size() < 10) {
                        mRecycleviewList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                }
            }
            // Reached on both the data and no-data paths, so the pull indicator is reset in each
            // case.
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void getFindFriendBookFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // On failure the progress and refresh state are reset. The list is left as it is, and a
            // failed load-more page is stepped back so it is requested again.
            if (isLoadMore && currPage > 0) {
                currPage--;
            }
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void GetAgreeFriendStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void GetAgreeFriendSuccess(FriendMessageBean friendMessageBean) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            showToast(R.string.message_list_suggest, Toast.LENGTH_LONG, 1);
            //向新好友发送默认消息
            Helper.sendTextMessageByFriendId(getActivity(), "我们已经成为好友,现在可以开始聊天",
                    "ngm" + friendMessageBean.getSendUid(), friendMessageBean.getSendName(),
                    App.getImageUrl() + "/" + friendMessageBean.getSendHead());
            // The list is changed on the callback's thread, and only the redraw is posted to the
            // UI thread.
            mAdapter.getListData().remove(friendMessageBean);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public void GetAgreeFriendFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            showToast(R.string.message_list_fail, Toast.LENGTH_LONG, 1);
        }

        @Override
        public void GetRefuseFriendStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void GetRefuseFriendSuccess(FriendMessageBean friendMessageBean) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            showToast(R.string.message_list_suggest, Toast.LENGTH_LONG, 1);
            mAdapter.getListData().remove(friendMessageBean);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void GetRefuseFriendFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            showToast(R.string.message_list_fail, Toast.LENGTH_LONG, 1);
        }

    };
}
