/*
 * Cart adapter that binds one product per row; a null entry in the list is drawn as an empty
 * placeholder row.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.model.ShopcarItem;

import java.util.List;

/**
 * 购物车列表：每行一件商品（图片、名称、价格、数量），尚无商品的位置为空行
 */
public class ShopcarAdapter extends BaseListAdapter<ShopcarItem> {

	public ShopcarAdapter(Activity context, List<ShopcarItem> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_product, parent, false);
		}
		ImageView ivPic = ViewHolder.get(convertView, R.id.iv_good_pic);
		TextView tvName = ViewHolder.get(convertView, R.id.tv_good_name);
		TextView tvPrice = ViewHolder.get(convertView, R.id.tv_good_price);
		TextView tvNum = ViewHolder.get(convertView, R.id.tv_good_num);
		ShopcarItem item = list.get(position);
		// A null item resets every field and shows the placeholder image, because a recycled row
		// would otherwise still show the previous product.
		if (item == null) {
			ivPic.setImageResource(R.drawable.ph_image);
			tvName.setText("");
			tvPrice.setText("");
			tvNum.setText("");
		} else {
			// The thumbnail URL is the picture sysid appended to Configs.getSmallImage.
			ApiConfig.imageLoader.displayImage(Configs.getSmallImage + item.getPicSysid(), ivPic, ApiConfig.imageOptions);
			tvName.setText(item.getGoodName());
			tvPrice.setText("￥" + item.getPrice());
			// The quantity is converted to text explicitly, because setText with an int argument
			// would look up a string resource instead.
			tvNum.setText(Integer.toString(item.getNum()));
		}
		return convertView;
	}
}
