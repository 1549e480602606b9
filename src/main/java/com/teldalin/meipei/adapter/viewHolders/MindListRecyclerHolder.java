/*
 * Keeps the container, price text and image of one MindBean row in public fields, looked up once
 * when the holder is built.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.MindBean;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class MindListRecyclerHolder extends BaseRecyclerViewHolder<MindBean> {

    public LinearLayout llMind;

    public TextView tvPrice;

    public ImageView imgMind;

    /**
     * Leaves llMind, tvPrice and imgMind null because it performs no lookups.
     */
    protected MindListRecyclerHolder(View itemView) {
        super(itemView);
    }

    public MindListRecyclerHolder(Context context, View itemView) {
        super(itemView);

        // The row layout must contain ll_mind, txv_price and img_mind, or the matching field is
        // null.
        llMind = (LinearLayout) itemView.findViewById(R.id.ll_mind);

        tvPrice = (TextView) itemView.findViewById(R.id.txv_price);
        imgMind = (ImageView) itemView.findViewById(R.id.img_mind);
    }
}
