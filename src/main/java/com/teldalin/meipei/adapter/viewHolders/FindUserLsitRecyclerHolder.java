/*
 * Caches the views of one UserData row in a user search list: avatar, name, sex icon, age, and an
 * add-friend control. The control is a container holding an icon and a label. The public
 * constructor resolves all seven from the inflated row, so the adapter can switch the icon and
 * label between the add and cancel states.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.UserData;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class FindUserLsitRecyclerHolder extends BaseRecyclerViewHolder<UserData> {

    /**
     * 头像
     */
    public RoundImage ivHead;

    /**
     * 名字
     */
    public TextView tvName;

    /**
     * 性别
     */
    public ImageView ivSex;

    /**
     * 年龄
     */
    public TextView tvAge;

    /**
     * 加好友的按钮
     */
    public RelativeLayout rlAdd;

    /**
     * 加号 or 叉号
     */
    public ImageView ivAddIcon;

    /**
     * 加好友 or 取消
     */
    public TextView tvAddBuddy;

    /**
     * Resolves nothing, so all seven fields stay null.
     */
    protected FindUserLsitRecyclerHolder(View itemView) {
        super(itemView);
    }

    public FindUserLsitRecyclerHolder(Context context, View view){
        super(view);
        ivHead = (RoundImage) view.findViewById(R.id.iv_head);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        ivSex = (ImageView)view.findViewById(R.id.iv_sex);
        // The age field reads the view with id tv_birthday, so that is the view to edit for age
        // display.
        tvAge = (TextView)view.findViewById(R.id.tv_birthday);
        // The add control is the RelativeLayout at rl_add, so click handling belongs there rather
        // than on the icon or label alone.
        rlAdd = (RelativeLayout)view.findViewById(R.id.rl_add);
        ivAddIcon = (ImageView)view.findViewById(R.id.iv_add_icon);
        // Icon and label are separate views, so both must change together when switching states.
        tvAddBuddy = (TextView)view.findViewById(R.id.tv_add_buddy);
    }

}
