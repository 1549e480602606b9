/*
 * Adapter that fills each circle row with its icon, name, description and topic count, finding the
 * child views through ViewHolder.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.model.CircleList;

import java.util.List;

/**
 * 圈子列表：图标、名字、简介和话题总数
 */
public class CircleListAdapter extends BaseListAdapter<CircleList.circle.circleList> {

	public CircleListAdapter(Activity context, List<CircleList.circle.circleList> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_circle_list, null);
		}
		ImageView pic = ViewHolder.get(convertView, R.id.iv_head);
		TextView name = ViewHolder.get(convertView, R.id.tv_circle_name);
		TextView desc = ViewHolder.get(convertView, R.id.tv_circle_des);
		TextView sum = ViewHolder.get(convertView, R.id.tv_circle_sum);

		CircleList.circle.circleList circle = list.get(position);
		// The icon URL is the circle's pic value appended to Configs.getImage, loaded with the
		// shared image options.
		Configs.imageLoader.displayImage(Configs.getImage + circle.getPic(), pic, Configs.imageOptions);
		// Every field is overwritten on each bind, because a recycled row still holds the previous
		// circle's values.
		name.setText(circle.getName());
		desc.setText(circle.getDesc());
		sum.setText(circle.getTotalCount());
		return convertView;
	}
}
