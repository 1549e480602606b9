/*
 * Renders each GoodEntity as an item_mind cell with a price label and a small picture loaded
 * through Configs.imageLoader. The price text is the stored price minus its last two characters,
 * prefixed with the fullwidth yen sign U+FFE5.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.model.GoodEntity;

import java.util.List;

public class MindAdapter extends BaseListAdapter<GoodEntity> {

	public MindAdapter(Activity context, List<GoodEntity> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mind, null);
		}	
		ImageView imgMind = ViewHolder.get(convertView, R.id.img_mind);
		TextView txvMind = ViewHolder.get(convertView, R.id.txv_price);
		LinearLayout linear = ViewHolder.get(convertView, R.id.linear_mind);
		GoodEntity data = list.get(position);
		// Drops the last two characters of the price, so a five-character price shows only its
		// first three; a price shorter than two characters makes substring throw.
		txvMind.setText("\uffe5" + data.getPrice().substring(0, data.getPrice().length()-2));
		
		Configs.imageLoader.displayImage("http://www.appserver.example/api/modules/picture/downloadSmallPic/" + data.getPicSysid(), imgMind, Configs.imageOptions);
		
		return convertView;
	}
}
