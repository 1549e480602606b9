/*
 * Holds the round head image, name text and the text under txv_sign for one HoneyBean row, found
 * once in the two-argument constructor.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.HoneyBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class MyHoneyListRecyclerHolder extends BaseRecyclerViewHolder<HoneyBean> {

    public RoundImage riHead;

    public TextView tvName;

    public TextView tvDemo;

    /**
     * No lookups happen here, so all three fields remain null.
     */
    protected MyHoneyListRecyclerHolder(View itemView) {
        super(itemView);
    }

    public MyHoneyListRecyclerHolder(Context context, View itemView) {
        super(itemView);

        riHead = (RoundImage) itemView.findViewById(R.id.img_head);
        tvName = (TextView) itemView.findViewById(R.id.txv_name);
        // tvDemo is bound to the view with id txv_sign, not to one named after the field.
        tvDemo = (TextView) itemView.findViewById(R.id.txv_sign);
    }
}
