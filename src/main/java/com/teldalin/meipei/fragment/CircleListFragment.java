/*
 * Shows a list of circles and lets the user pick one. initData configures the RecyclerView inside
 * the pull-to-refresh wrapper, registers a presenter listener and calls getData. getData shows
 * circles cached in the LitePal database or, when none are stored, asks the presenter to fetch
 * them. A successful fetch fills the adapter and saves the rows to the database. Tapping an item
 * appends its id and name to the static selection lists and finishes the activity.
 */
package com.teldalin.meipei.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.CircleListAdapter;
import com.teldalin.meipei.adapter.viewHolders.CircleLsitRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.CircleBean;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CircleListFragment extends BaseFragment {

    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;
    private List<CircleBean> mDatas;
    private CircleListAdapter mAdapter;
    private MessagePresenter mMessagePresenter;
    /**
     * These lists are static, so the picks outlive this fragment. This code only appends, so each
     * list grows by one entry per tap.
     */
    public static List<String> SELECTCircleId = new ArrayList<>();
    public static List<String> SELECTCircleName = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mDatas = new  ArrayList<CircleBean>();
        mAdapter = new CircleListAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        // listOnClick uses mAdapter, so it must come after the adapter is created above.
        listOnClick();
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        // getData must come after the presenter is set up, because the empty-cache path calls
        // doGetCircleList on it.
        getData();
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void getCircleListStart() {
        }

        @Override
        public void getCircleListSuccess(List<CircleBean> circleBeanList) {
            // A null result is ignored and the list stays as it was.
            if (circleBeanList != null) {
                mAdapter.notifyDataSetChanged(false, circleBeanList);
                // Saving here means the next getData finds rows and skips the server request.
                DataSupport.saveAll(circleBeanList);
            }
        }

        @Override
        public void getCircleListFail() {
        }
    };

    @Override
    public void initListener() {

    }

    @OnClick({})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void getData() {
        List<CircleBean> circleBeen = DataSupport.findAll(CircleBean.class);
        // The stored rows are used only when there is at least one; an empty table falls through
        // to the server request.
        if (circleBeen != null && circleBeen.size() > 0) {
            mAdapter.notifyDataSetChanged(false, circleBeen);
        } else {
            mMessagePresenter.doGetCircleList();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a presenter that was never set because initData did not run.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

    private void listOnClick() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<CircleBean, CircleLsitRecyclerHolder>() {
            @Override
            public void onItemClick(View view, CircleBean bean, CircleLsitRecyclerHolder viewHolder) {
                SELECTCircleId.add(String.valueOf(bean.getCircleId()));
                SELECTCircleName.add(bean.getCircleName());
                getActivity().finish();
            }

            @Override
            public void onLongClick(View view, CircleBean chatListBean, CircleLsitRecyclerHolder viewHolder) {

            }
        });
    }
}
