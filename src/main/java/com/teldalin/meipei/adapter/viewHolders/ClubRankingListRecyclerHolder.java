/*
 * Caches the avatar, name, full-state icon and activity-count views of one ClubListBean ranking
 * row. The public constructor resolves them once from the inflated row, so binding code can set
 * them directly.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.ClubListBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class ClubRankingListRecyclerHolder extends BaseRecyclerViewHolder<ClubListBean> {

    /**
     *俱乐部的头像
     */
    public RoundImage ivHead;

    /**
     *俱乐部的名字
     */
    public TextView tvClubName;

    /**
     *俱乐部是否满员（满员不显示）
     */
    public ImageView ivClubFull;

    /**
     *俱乐部活跃数
     */
    public TextView tvClubActive;

    /**
     * Skips all lookups and leaves every field null.
     */
    protected ClubRankingListRecyclerHolder(View itemView) {
        super(itemView);
    }

    public ClubRankingListRecyclerHolder(Context context, View view){
        super(view);
        // A cast fails at run time if the layout holds another view type at that id.
        ivHead = (RoundImage)view.findViewById(R.id.iv_club_head);
        tvClubName = (TextView)view.findViewById(R.id.tv_clubName);
        ivClubFull = (ImageView)view.findViewById(R.id.iv_club_full);
        // tvClubActive is found under tv_club_active_num, so search the layout by the longer id.
        tvClubActive = (TextView)view.findViewById(R.id.tv_club_active_num);
    }

}
