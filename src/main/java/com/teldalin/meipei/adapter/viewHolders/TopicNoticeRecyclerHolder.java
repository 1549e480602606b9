/*
 * Holds the head image, name, time, content text and read-state image of one TopicMessageBean row,
 * found once by id for later binding.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.TopicMessageBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class TopicNoticeRecyclerHolder extends BaseRecyclerViewHolder<TopicMessageBean> {

    public RoundImage imgHead;

    public TextView txvName;

    public TextView txvTime;

    public TextView txvContent;

    public ImageView imgReadState;


    /**
     * Nothing is looked up here, so all five fields stay null.
     */
    protected TopicNoticeRecyclerHolder(View itemView) {
        super(itemView);
    }

    public TopicNoticeRecyclerHolder(Context context, View itemView) {
        super(itemView);

        // Uses the same five ids as the XMS message holder, so one row layout shape serves both.
        imgHead = (RoundImage) itemView.findViewById(R.id.img_head);
        txvName = (TextView) itemView.findViewById(R.id.txv_name);
        txvTime = (TextView) itemView.findViewById(R.id.txv_time);
        txvContent = (TextView) itemView.findViewById(R.id.txv_content);
        // imgReadState is a separate image, so binding code can show or hide it per row without
        // touching the texts.
        imgReadState = (ImageView) itemView.findViewById(R.id.img_read_state);

    }
}
