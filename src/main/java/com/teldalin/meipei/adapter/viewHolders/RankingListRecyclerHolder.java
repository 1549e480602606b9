/*
 * Stores the name, score, rank text, round head image and background image of one RankBean row,
 * each found once by id when the holder is created.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.RankBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class RankingListRecyclerHolder extends BaseRecyclerViewHolder<RankBean> {

    public TextView name;

    public TextView score;

    public TextView rank;

    public RoundImage head;

    public ImageView rankBg;

    /**
     * Performs no lookups, leaving all five view fields null.
     */
    protected RankingListRecyclerHolder(View itemView) {
        super(itemView);
    }

    public RankingListRecyclerHolder(Context context, View itemView) {
        super(itemView);

        name = (TextView)itemView.findViewById(R.id.tv_name);
        score = (TextView)itemView.findViewById(R.id.tv_score);
        rank = (TextView)itemView.findViewById(R.id.tv_rank);
        head = (RoundImage) itemView.findViewById(R.id.iv_head);
        // iv_bg is a plain ImageView, while iv_head is cast to RoundImage; the layout must use
        // those view types or the casts fail.
        rankBg = (ImageView) itemView.findViewById(R.id.iv_bg);

    }
}
