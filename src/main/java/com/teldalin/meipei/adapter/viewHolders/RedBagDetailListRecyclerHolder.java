/*
 * Looks up a row's views once, in the two-argument constructor, and keeps them in public fields
 * that the adapter fills when it binds a RedGagDetailList item.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.RedGagDetailList;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

/**
 * Row holder for one grab of a red bag: head, name, amount, time and the best-luck marker.
 */
public class RedBagDetailListRecyclerHolder extends BaseRecyclerViewHolder<RedGagDetailList> {

    public RoundImage riHead;

    public TextView tvName;

    public TextView tvMoney;

    public TextView tvTime;

    /**
     * The whole best-luck block is one field, so binding can show or hide it as a unit.
     */
    public LinearLayout llytBest;

    /**
     * For header and footer rows; every view field stays null.
     */
    protected RedBagDetailListRecyclerHolder(View itemView) {
        super(itemView);
    }

    /**
     * The context is not used. Any id missing from the row layout leaves its field null.
     */
    public RedBagDetailListRecyclerHolder(Context context, View itemView) {
        super(itemView);

        riHead = (RoundImage) itemView.findViewById(R.id.riHead);
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        llytBest = (LinearLayout) itemView.findViewById(R.id.llytBest);
    }
}
