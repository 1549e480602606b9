/*
 * Shows one good's comments, with replies nested under their parent comment, in a pull-to-refresh
 * RecyclerView. initData creates the adapter over an empty list, configures the list view, and
 * requests page currPage for goodSysId. The success callback groups replies under their parent
 * comments and hands the grouped list to the adapter along with isLoadMore. onDestroyView unbinds
 * the views, which sets mRecycleviewList to null. Both callbacks check that field, so a response
 * arriving after that point is ignored.
 */
package com.teldalin.meipei.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.lielang.http.callback.OkCallback;

import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.GoodDetailsListAdapter;
import com.teldalin.meipei.http.Protocol;
import com.teldalin.meipei.http.parser.JsonParser;
import com.teldalin.meipei.model.GoodComment;
import com.teldalin.meipei.model.GoodCommentBean;
import com.teldalin.meipei.model.GoodCommentListBean;
import com.teldalin.meipei.model.GoodTwoComment;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TestGoodDetailsListFragmen extends BaseFragment {
    /**
     * This list is handed to the adapter when it is built. Results reach the adapter through
     * notifyDataSetChanged, not by filling this list here.
     */
    private List<GoodCommentBean> mDatas;
    @Bind(R.id.recycleview_list_good)
    protected PullToRefreshRecycleView mRecycleviewList;

    private GoodDetailsListAdapter mAdapter;
    /**
     * Sent as a string, so the first request asks for page "0".
     */
    private long currPage = 0;
    /**
     * Passed to the adapter with every successful result. Nothing in this file changes it.
     */
    private boolean isLoadMore = false;
    private int position = 1;
    private String goodSysId = "1ajlc8ceiB9V6B3R";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_good_details_list;
    }

    @Override
    public void initView(View root) {
    }

    @Override
    public void initData() {
        mDatas = new ArrayList<GoodCommentBean>();

        mAdapter = new GoodDetailsListAdapter(getActivity(), mDatas);
        // The adapter is attached before the request in getGoodComment starts, since the success
        // callback uses mAdapter.
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);

        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets the list scroll while a refresh is showing. Mode.BOTH allows pulling from the top
        // and from the bottom.
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        getGoodComment();

    }

    private void getGoodComment() {
        // Captures GoodCommentListBean as a Type for JsonParser.
        Type resultType = new TypeToken<GoodCommentListBean>() {
        }.getType();

        Protocol.getInstance()
                .findComment(goodSysId, String.valueOf(currPage), new OkCallback<GoodCommentListBean>(new JsonParser<GoodCommentListBean>(resultType, null)) {

                    @Override
                    public void onSuccess(int httpResponseCode, GoodCommentListBean goodsBeen) {
                        if (mRecycleviewList == null) {
                            return;
                        }

                        // Group the replies under their parent comment by comment id
                        HashMap<String, GoodCommentBean> maps = new LinkedHashMap<String, GoodCommentBean>();
                        List<GoodCommentBean> goodCommentBeans = new ArrayList<GoodCommentBean>();
                        for (GoodComment comment : goodsBeen.getComment()) {
                            // Each top-level comment is wrapped and keyed by its comment id. A
                            // later comment with the same id replaces the earlier wrapper but
                            // keeps the first one's position.
                            GoodCommentBean b = new GoodCommentBean();
                            b.setGoodComment(comment);
                            maps.put(comment.getCommentId(), b);
                        }

                        // Each reply is attached to the wrapper whose comment id equals the
                        // reply's cid. For example, comments A and B with replies of cid B, A, B
                        // give A one reply and B two, in arrival order.
                        for (GoodTwoComment twocomment : goodsBeen.getTwo_comment()) {
                            GoodCommentBean b = maps.get(twocomment.getCid());
                            b.addTargetBean(twocomment);
                        }

                        // LinkedHashMap keeps insertion order, so this list follows the order the
                        // server sent.
                        for (GoodCommentBean key : maps.values()) {
                            goodCommentBeans.add(key);
                        }

                        // The adapter receives the grouped list and isLoadMore. onRefreshComplete
                        // then ends the pull indicator.
                        mAdapter.notifyDataSetChanged(isLoadMore, goodCommentBeans);
                        mRecycleviewList.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String errMessage) {
                        if (mRecycleviewList == null) {
                            return;
                        }
                        // On failure only the refresh indicator is stopped, and the adapter's data
                        // is left as it was.
                        mRecycleviewList.onRefreshComplete();
                    }

                });

    }

    @Override
    public void initListener() {
    }

    @OnClick({})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls mRecycleviewList through the ViewBinder, which is the field the request
        // callbacks check.
        ButterKnife.unbind(this);
    }
}
