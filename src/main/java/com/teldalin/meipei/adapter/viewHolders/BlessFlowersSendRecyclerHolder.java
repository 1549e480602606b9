/*
 * Caches the four views of one BlessFlowers row on the sending screen: count, points, the
 * container that shows the selected state, and the flower image. The public constructor resolves
 * them once from the inflated row. Binding code then changes their text and state directly.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.BlessFlowers;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class BlessFlowersSendRecyclerHolder extends BaseRecyclerViewHolder<BlessFlowers> {

    /**
     * 发送多少朵花
     */
    public TextView tvFlowerMun;

    /**
     * 花代表的积分数
     */
    public TextView tvFlowerIntegral;

    /**
     * 选中后发送花变成红色
     */
    public LinearLayout llMind;

    /**
     * 有按下和没按下的状态
     */
    public ImageView ivFlower;

    /**
     * Performs no lookups, leaving every field null.
     */
    protected BlessFlowersSendRecyclerHolder(View itemView) {
        super(itemView);
    }

    public BlessFlowersSendRecyclerHolder(Context context, View view){
        super(view);
        tvFlowerMun = (TextView) view.findViewById(R.id.tv_flower_mun);
        tvFlowerIntegral = (TextView)view.findViewById(R.id.tv_flower_integral);
        // The container is cast to LinearLayout, so the layout must use that type at ll_mind.
        llMind = (LinearLayout)view.findViewById(R.id.ll_mind);
        // A cast fails at run time if the layout item at that id has another view type.
        ivFlower = (ImageView)view.findViewById(R.id.iv_flower);
    }

}
