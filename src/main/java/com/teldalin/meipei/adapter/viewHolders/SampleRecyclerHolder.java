/*
 * Holds one content text and two buttons from a SampleBean row; only the two-argument constructor
 * looks them up.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.SampleBean;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class SampleRecyclerHolder extends BaseRecyclerViewHolder<SampleBean> {

    public TextView textViewContent;
    public Button btnClick;
    public Button btnClick1;


    /**
     * All three fields stay null because nothing is looked up.
     */
    protected SampleRecyclerHolder(View itemView) {
        super(itemView);
    }

    public SampleRecyclerHolder(Context context, View itemView) {
        super(itemView);

        textViewContent = (TextView) itemView.findViewById(R.id.tv_content);

        // Both buttons come from the same row, so any click listeners set on them are reused when
        // the row is rebound.
        btnClick = (Button) itemView.findViewById(R.id.btn_click);
        btnClick1 = (Button) itemView.findViewById(R.id.btn_click1);
    }
}
