package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.brinero.framework.base.BaseFragment;

/**
 * Function:搜索商品结果
 */
public class SearchGoodsResultsFragment extends BaseFragment {


    /**
     * The grid is the only bound view.
     */
    @Bind(R.id.pull_refresh_grid)
    protected PullToRefreshGridView pullRefreshGrid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_goods_results;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * The empty id list binds no listener, and the switch has no cases.
     */
    @OnClick({})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
