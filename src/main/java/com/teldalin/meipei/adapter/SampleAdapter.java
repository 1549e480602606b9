/*
 * Binds a list of SampleBean items to rows inflated from item_sample. Each row puts the item's
 * content in a text view and wires two buttons to the click listener inherited from the base
 * adapter. That one handler receives clicks from both buttons, together with the item and its data
 * position. Header and footer views get plain holder subclasses that carry no item data.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.SampleRecyclerHolder;
import com.teldalin.meipei.model.SampleBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class SampleAdapter extends BaseRecyclerViewAdapter<SampleRecyclerHolder, SampleBean> {

    private Context mContext;

    public SampleAdapter(Context context, List<SampleBean> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    protected SampleRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected SampleRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected SampleRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View item_view=layoutInflater.inflate(R.layout.item_sample,parent,false);
        return new SampleRecyclerHolder(mContext,item_view);
    }

    @Override
    protected void onBindItemViewData(SampleRecyclerHolder holder, SampleBean data, int dataPosition) {
        // Both buttons are rebound on every bind, so a recycled holder reports the current item
        // and position rather than the ones it last showed.
        holder.setOnClickListener(holder.btnClick,onClickListener,data,dataPosition);
        holder.setOnClickListener(holder.btnClick1,onClickListener,data,dataPosition);

        holder.textViewContent.setText(data.getContent());
    }

    class HeaderHolder extends SampleRecyclerHolder{

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends SampleRecyclerHolder{

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
