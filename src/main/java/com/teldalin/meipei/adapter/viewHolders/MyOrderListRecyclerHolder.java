/*
 * Caches the two containers, status text and total-price text of one MyOrderBean row, so binding
 * code can fill or clear them through public fields.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.MyOrderBean;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class MyOrderListRecyclerHolder extends BaseRecyclerViewHolder<MyOrderBean> {

    public LinearLayout linearAll;
    public LinearLayout linearProduct;

    public TextView state;

    public TextView totalPrice;

    /**
     * Skips every lookup; all four fields stay null.
     */
    protected MyOrderListRecyclerHolder(View itemView) {
        super(itemView);
    }

    public MyOrderListRecyclerHolder(Context context, View itemView) {
        super(itemView);

        linearAll = (LinearLayout) itemView.findViewById(R.id.ll_my_order);
        // linear_product is kept separately from the outer ll_my_order container, so binding code
        // can reach the inner one directly.
        linearProduct = (LinearLayout) itemView.findViewById(R.id.linear_product);
        state = (TextView)itemView.findViewById(R.id.txv_status);
        totalPrice = (TextView)itemView.findViewById(R.id.tv_total_price);
    }
}
