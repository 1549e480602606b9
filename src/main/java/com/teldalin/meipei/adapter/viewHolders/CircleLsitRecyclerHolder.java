/*
 * Caches the head image, name, description, heat icon and count views of one CircleBean row. The
 * public constructor finds all five in the inflated row. The adapter then sets them per row and
 * decides whether the count shows members or join requests.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.CircleBean;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class CircleLsitRecyclerHolder extends BaseRecyclerViewHolder<CircleBean> {

    /**
     * 圈子头像
     */
    public ImageView ivHead;

    /**
     * 圈子名字
     */
    public TextView tvCircleName;

    /**
     * 圈子描述
     */
    public TextView tvCircleDes;

    /**
     * 圈子热度
     */
    public ImageView ivCircleFire;

    /**
     * 圈子普通用户下显示圈子的成员个数，圈主显示圈子请求加入的数目
     */
    public TextView tvCircleSum;

    /**
     * Wraps the view without any child lookups, so all five fields remain null.
     */
    protected CircleLsitRecyclerHolder(View itemView) {
        super(itemView);
    }

    public CircleLsitRecyclerHolder(Context context, View view){
        super(view);
        // Each id must exist in the row layout with a matching view type, or the field is null or
        // the cast fails.
        ivHead = (ImageView) view.findViewById(R.id.iv_head);
        tvCircleName = (TextView) view.findViewById(R.id.tv_circle_name);
        tvCircleDes = (TextView)view.findViewById(R.id.tv_circle_des);
        ivCircleFire = (ImageView)view.findViewById(R.id.iv_circle_fire);
        // One view serves both counts named in its comment, so the binder must set its text for
        // the current role.
        tvCircleSum = (TextView)view.findViewById(R.id.tv_circle_sum);
    }

}
