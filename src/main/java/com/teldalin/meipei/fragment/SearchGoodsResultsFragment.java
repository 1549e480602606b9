/*
 * Searches goods by the name passed as "goodName" and shows the results, page by page, in a
 * pull-to-refresh grid. initData attaches GoodsAdapter over mData and runs searchGoods for page 0.
 * Pull-down resets currPage to 0 and pull-up advances it, and each searchGoods call sends goodName
 * and currPage through Protocol.findByGoodName. The callback replaces or extends mData, or rolls
 * the page back on failure. Tapping a cell opens the goods detail for that item.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.lielang.http.callback.OkCallback;

import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.http.Protocol;
import com.teldalin.meipei.http.parser.JsonParser;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.GoodsBean;
import com.teldalin.meipei.utils.Helper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.brinero.framework.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Function:搜索商品结果
 */
public class SearchGoodsResultsFragment extends BaseFragment {


    @Bind(R.id.pull_refresh_grid)
    protected PullToRefreshGridView pullRefreshGrid;

    private String goodName;
    /**
     * Zero-based page sent to findByGoodName.
     */
    private int currPage = 0;
    /**
     * Shared by GoodsAdapter and the search callback; it is created up front, so getCount returns
     * 0 before the first response.
     */
    private List<GoodsBean> mData = new ArrayList<>();
    private BaseAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_goods_results;
    }

    @Override
    public void initView(View view) {
        goodName = getArguments().getString("goodName");
    }

    @Override
    public void initData() {
        mAdapter = new GoodsAdapter();
        pullRefreshGrid.setAdapter(mAdapter);
        // 下拉重新搜索，上拉加载下一页
        pullRefreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
        searchGoods();
    }

    @Override
    public void initListener() {
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                currPage = 0;
                searchGoods();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Advanced before the request; onFailure steps it back.
                currPage++;
                searchGoods();
            }
        });
        // 点击进入商品详情，与商城列表相同
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("goodDetailType", 1);
                // Only goodSysId depends on the tapped item; the other extras carry the same fixed
                // values for every item.
                bundle.putString("goodSysId", mData.get(position).getGoodId());
                bundle.putInt("type", 0);
                bundle.putLong("tid", 0);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.GOODS_DETAIL, bundle);
            }
        });
    }

    private void searchGoods() {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<GoodsBean>, which
        // erasure would otherwise lose, so JsonParser can turn the JSON array into a list of
        // GoodsBean.
        Type parseArrayType = new TypeToken<ArrayList<GoodsBean>>() {
        }.getType();
        Protocol.getInstance().findByGoodName(goodName, currPage, this,
                new OkCallback<List<GoodsBean>>(new JsonParser<List<GoodsBean>>(null, parseArrayType)) {
                    @Override
                    public void onSuccess(int httpResponseCode, List<GoodsBean> goodsBeen) {
                        // Page 0 replaces the results, later pages are appended.
                        if (currPage == 0) {
                            mData.clear();
                        }
                        // For example, if page 0 returns 10 items, mData holds 10; if page 1 then
                        // returns 10 more, mData holds 20. A later page that comes back empty
                        // leaves mData as it was.
                        mData.addAll(goodsBeen);
                        mAdapter.notifyDataSetChanged();
                        pullRefreshGrid.onRefreshComplete();
                        // The no-results message appears only when the whole list is empty, such
                        // as when page 0 returns nothing.
                        if (mData.isEmpty()) {
                            Helper.showMsg(getActivity(), R.string.search_goods_results_none);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String errMessage) {
                        // Stepping back lets the next pull-up retry the same page; on page 0 the
                        // value stays at 0.
                        if (currPage > 0) currPage--;
                        pullRefreshGrid.onRefreshComplete();
                    }
                });
    }

    /**
     * 搜索结果网格，每格与商城列表的商品格相同
     */
    private class GoodsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused and inflated only when none is offered. Every text and the
            // image are set again on each call, so a reused cell never shows an earlier item.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_grid_mall_goods_, parent, false);
            }
            GoodsBean data = mData.get(position);
            ((TextView) convertView.findViewById(R.id.tv_info)).setText(data.getGoodName());
            ((TextView) convertView.findViewById(R.id.tv_price)).setText(data.getPrice());
            ((TextView) convertView.findViewById(R.id.tv_heat)).setText(data.getPopular());
            // The picture1 URL is loaded into the cell's image with App.imageOptionsHead as the
            // display options.
            App.imageLoader.displayImage(data.getPicture1(), (ImageView) convertView.findViewById(R.id.iv_image),
                    App.imageOptionsHead);
            return convertView;
        }
    }

    @OnClick({})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears pullRefreshGrid through the binder once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
