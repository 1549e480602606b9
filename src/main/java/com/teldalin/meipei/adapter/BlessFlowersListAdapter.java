/*
 * Shows a list of BlessFlowers entries. Each row takes its avatar and name from the entry's user
 * record, then shows the blessing text and the flower count.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.BlessFlowersListRecyclerHolder;
import com.teldalin.meipei.model.BlessFlowers;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 祝福送花列表适配器
 */
public class BlessFlowersListAdapter extends BaseRecyclerViewAdapter<BlessFlowersListRecyclerHolder, BlessFlowers> {

    private Context mContext;        //当前上下文

    public BlessFlowersListAdapter(Context context, List<BlessFlowers> datas) {
        super(context, datas);
        mContext     = context;
    }

    @Override
    protected BlessFlowersListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected BlessFlowersListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected BlessFlowersListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_bless_flower_detail, parent, false);
        return new BlessFlowersListRecyclerHolder(mContext,root);

    }


    @Override
    protected void onBindItemViewData(BlessFlowersListRecyclerHolder holder, BlessFlowers data, int dataPosition) {
        // The whole user record is passed here rather than a single image field. The next line
        // reads its name directly, so every entry needs a non-null getUserCommon().
        holder.riHead.setHeadUrl(data.getUserCommon());
        holder.tvName.setText(data.getUserCommon().getName());
        holder.tvContext.setText(data.getContent());
        // String.valueOf turns the count into text; passing the int itself to setText would be
        // taken as a resource id.
        holder.tvFlowers.setText(String.valueOf(data.getNum()));


    }

    /**
     * Header and footer holders only satisfy the adapter's generic holder type and bind nothing.
     */
    class HeaderHolder extends BlessFlowersListRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends BlessFlowersListRecyclerHolder{
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
