/*
 * Caches the views of one ClubMemberListBean row. These are a group header, avatar, name and days,
 * plus four action buttons and an icon. The public constructor resolves all ten from the inflated
 * row. Binding code can then show or hide each button and the icon per member.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.ClubMemberListBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class ClubMemberListRecyclerHolder extends BaseRecyclerViewHolder<ClubMemberListBean> {

    /**
     * 显示成员分组
     */
    public LinearLayout llClubTitle;

    /**
     * 成员层级
     */
    public TextView tvClubTitle;

    /**
     * 成员头像
     */
    public RoundImage ivClubHead;

    /**
     * 成员名字
     */
    public TextView tvClubName;

    /**
     * 成员加入俱乐部天数
     */
    public TextView tvClubDay;

    /**
     * 成员见习的按钮不显示按钮
     */
    public TextView tvClubJs;

    /**
     * 成员预拆的按钮
     */
    public TextView tvClubYc;

    /**
     * 成员升级的按钮
     */
    public TextView tvClubSet;

    /**
     * 踢出俱乐部的按钮
     */
    public TextView tvClubCancel;

    /**
     * 为大老板和二老板设置，显示图标
     */
    public ImageView ivClubYc;

    /**
     * Resolves no child views; all ten fields stay null.
     */
    protected ClubMemberListRecyclerHolder(View itemView) {
        super(itemView);
    }

    public ClubMemberListRecyclerHolder(Context context, View view){
        super(view);
        // The group header container is cast to LinearLayout, so the layout must use that type at
        // ll_club_title.
        llClubTitle = (LinearLayout)view.findViewById(R.id.ll_club_title);
        tvClubTitle = (TextView)view.findViewById(R.id.tv_club_title);
        // The avatar, name and days fields read views whose ids carry a boss suffix, even though
        // these fields serve every member row.
        ivClubHead = (RoundImage)view.findViewById(R.id.iv_club_boss_head);
        tvClubName = (TextView)view.findViewById(R.id.tv_club_boss_name);
        tvClubDay = (TextView)view.findViewById(R.id.tv_club_boss_day);
        // The four action buttons are plain TextViews, so their look comes from the layout and
        // click handling is attached elsewhere.
        tvClubJs = (TextView)view.findViewById(R.id.tv_club_js);
        tvClubYc = (TextView)view.findViewById(R.id.tv_club_yc);
        tvClubSet = (TextView)view.findViewById(R.id.tv_club_set);
        tvClubCancel = (TextView)view.findViewById(R.id.tv_club_cancel);
        // ivClubYc uses the iv_club_yc id, which differs from the tv_club_yc id of the button with
        // the same field suffix.
        ivClubYc = (ImageView)view.findViewById(R.id.iv_club_yc);
    }

}
