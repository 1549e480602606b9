/*
 * Binds GoodsBean items into mall grid cells showing the name, price, popularity and a picture.
 * The picture is sized to a square half the screen wide. Item cells inflate item_grid_mall_goods_,
 * while header and footer cells use bare holder subclasses. Pictures load through the app-wide
 * image loader with the head-image options.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.MallGoodsGridRecyclerHolder;
import com.teldalin.meipei.model.GoodsBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class MallGoodsGridAdapter extends BaseRecyclerViewAdapter<MallGoodsGridRecyclerHolder, GoodsBean> {
    private Context mContext;

    public MallGoodsGridAdapter(Context context, List<GoodsBean> datas) {
        super(context, datas);
        mContext = context;
    }

    @Override
    protected MallGoodsGridRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected MallGoodsGridRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected MallGoodsGridRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent,
                                                                 int viewType) {
        View root = layoutInflater.inflate(R.layout.item_grid_mall_goods_, parent, false);
        return new MallGoodsGridRecyclerHolder(mContext, root);
    }

    @Override
    protected void onBindItemViewData(MallGoodsGridRecyclerHolder holder, GoodsBean data, int dataPosition) {
        holder.info.setText(data.getGoodName());
        holder.price.setText(data.getPrice());
        holder.heat.setText(data.getPopular());

        // square image, half the screen width
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        holder.image.getLayoutParams();
        // Integer division halves the width: a 1080-pixel width gives a 540 by 540 picture, and
        // 1081 also gives 540.
        lParams.width = App.self.getWidth()/2;
        lParams.height = lParams.width;
        // Setting the params back makes the view request a new layout with the changed size.
        holder.image.setLayoutParams(lParams);

        // getPicture1 is passed as a complete URL, unlike the love wall, which prefixes the image
        // base URL.
        App.imageLoader.displayImage(data.getPicture1(), holder.image,
                App.imageOptionsHead);
    }

    class HeaderHolder extends MallGoodsGridRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends MallGoodsGridRecyclerHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

}
