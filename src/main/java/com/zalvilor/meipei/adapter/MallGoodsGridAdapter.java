/*
 * Fills a grid of goods cells with name, price, popularity and picture, reusing convertView and
 * keeping child views in a holder stored as the view's tag. When a goods item has a picture id,
 * the image is sized as a square half the screen width before the picture is loaded.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.model.GoodEntity;

import java.util.List;

public class MallGoodsGridAdapter extends BaseAdapter {

    private List<GoodEntity> mData;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public MallGoodsGridAdapter(Context context, List<GoodEntity> data) {
        this.mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoldeGroup holde;
        GoodEntity data = mData.get(position);
        // A new cell is inflated only when no view is handed in; otherwise the holder comes from
        // the reused view's tag.
        if (convertView == null) {
            holde = new ViewHoldeGroup();
            convertView = mInflater.inflate(R.layout.mall_goods_item, null);
            holde.info = (TextView) convertView.findViewById(R.id.tv_info);
            holde.image = (ImageView) convertView.findViewById(R.id.iv_image);
            holde.price = (TextView) convertView.findViewById(R.id.tv_price);
            holde.heat = (TextView) convertView.findViewById(R.id.tv_heat);
            convertView.setTag(holde);
        } else {
            holde = (ViewHoldeGroup) convertView.getTag();
        }
        holde.info.setText(data.getGoodName());
        holde.price.setText(data.getPrice());
        holde.heat.setText(data.getPopularity());
        // Without a picture id neither the size nor the image is set here, so a reused cell keeps
        // its previous picture and size.
        if (!TextUtils.isEmpty(data.getPicSysid())) {
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) holde.image.getLayoutParams();
            holde.image.getLayoutParams();

            // Square cell half the width from App.instance; e.g. width 1080 gives 540x540. iv_image
            // must sit in a RelativeLayout, or the cast throws.
            lParams.width = App.instance.getWidth()/2;

            lParams.height = lParams.width ;
            holde.image.setLayoutParams(lParams);
            imageLoader.displayImage("http://www.appserver.example/api/modules/picture/downloadBigPic/" + data.getPicSysid(), holde.image, Configs.imageOptionsAd);
        }
        return convertView;
    }

    private class ViewHoldeGroup {
        TextView info;
        ImageView image;
        TextView price;
        TextView heat;
    }
}
