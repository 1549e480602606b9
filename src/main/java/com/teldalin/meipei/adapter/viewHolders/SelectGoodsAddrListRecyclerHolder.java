/*
 * Looks up an address row's views once, in the two-argument constructor, and keeps them in public
 * fields that the adapter fills for each AddressBean. All the ids share the tv_addr_ prefix.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.AddressBean;
import com.brinero.framework.base.BaseRecyclerViewHolder;

/**
 * Row holder for one delivery address. tv_addr_set and tv_addr_delect are the ids the screen's
 * click listener switches on.
 */
public class SelectGoodsAddrListRecyclerHolder extends BaseRecyclerViewHolder<AddressBean> {

    public TextView tvName;

    public TextView tvPhone;

    public TextView tvAddress;

    public TextView tvDefault;

    public TextView tvSet;

    public TextView tvDelect;

    /**
     * For header and footer rows; every view field stays null.
     */
    protected SelectGoodsAddrListRecyclerHolder(View itemView) {
        super(itemView);
    }

    /**
     * The context is unused here. A missing id leaves its field null rather than failing.
     */
    public SelectGoodsAddrListRecyclerHolder(Context context, View itemView) {
        super(itemView);

        // Each lookup reads from this row's own itemView, so different rows never share a view.
        tvName = (TextView) itemView.findViewById(R.id.tv_addr_name);
        tvPhone = (TextView) itemView.findViewById(R.id.tv_addr_phone);
        tvAddress = (TextView) itemView.findViewById(R.id.tv_addr_address);
        tvDefault = (TextView) itemView.findViewById(R.id.tv_addr_default);
        tvSet = (TextView) itemView.findViewById(R.id.tv_addr_set);
        tvDelect = (TextView) itemView.findViewById(R.id.tv_addr_delect);
    }
}
