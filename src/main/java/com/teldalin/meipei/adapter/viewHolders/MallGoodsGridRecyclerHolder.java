/*
 * Caches the name, image, price and heat views of one GoodsBean grid cell. The public constructor
 * resolves the four of them once from the inflated cell.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.GoodsBean;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class MallGoodsGridRecyclerHolder extends BaseRecyclerViewHolder<GoodsBean> {

    /**
     *礼品名称
     */
    public TextView info;
    /**
     *礼品图片
     */
    public ImageView image;
    /**
     *礼品价格
     */
    public TextView price;
    /**
     *热度
     */
    public TextView heat;

    /**
     * Skips all lookups, so the four fields stay null.
     */
    protected MallGoodsGridRecyclerHolder(View itemView) {
        super(itemView);
    }

    public MallGoodsGridRecyclerHolder(Context context, View view){
        super(view);
        // Each cast fails at run time if the cell layout holds another view type at that id.
        info = (TextView)view.findViewById(R.id.tv_info);
        image = (ImageView)view.findViewById(R.id.iv_image);
        price = (TextView)view.findViewById(R.id.tv_price);
        heat = (TextView)view.findViewById(R.id.tv_heat);
    }

}
