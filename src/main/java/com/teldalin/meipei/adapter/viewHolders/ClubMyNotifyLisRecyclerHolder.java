/*
 * Caches the views of one ClubRequestListBean notification row. These are the sender's avatar and
 * name, two text lines and accept and reject buttons. The public constructor resolves all six from
 * the inflated row, so the adapter can fill them and attach click handlers.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.ClubRequestListBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class ClubMyNotifyLisRecyclerHolder extends BaseRecyclerViewHolder<ClubRequestListBean> {

    /**
     *发起者的头像
     */
    public RoundImage ivHead;

    /**
     *发起者的名字
     */
    public TextView tvUserName;

    /**
     *申请说明
     */
    public TextView tvClubActionType;

    /**
     *请求加入的俱乐部名字
     */
    public TextView tvClubName;

    /**
     *同意按钮
     */
    public TextView tvClubPass;

    /**
     *拒绝按钮
     */
    public TextView tvClubReject;

    /**
     * Performs no lookups, so every field stays null.
     */
    protected ClubMyNotifyLisRecyclerHolder(View itemView) {
        super(itemView);
    }

    public ClubMyNotifyLisRecyclerHolder(Context context, View view){
        super(view);
        // The avatar is cast to RoundImage, so the layout must place that custom view at this id.
        ivHead = (RoundImage)view.findViewById(R.id.iv_club_action_head);
        tvUserName = (TextView)view.findViewById(R.id.tv_club_action_name);
        // The request text and the club name are two text lines, ids ending _context and
        // _context2, mapped to tvClubActionType and tvClubName.
        tvClubActionType = (TextView)view.findViewById(R.id.tv_club_action_context);
        tvClubName = (TextView)view.findViewById(R.id.tv_club_action_context2);
        // Accept and reject are plain TextViews; their handlers are set by the code that binds the
        // row.
        tvClubPass = (TextView)view.findViewById(R.id.tv_club_pass);
        tvClubReject = (TextView)view.findViewById(R.id.tv_club_reject);
    }

}
