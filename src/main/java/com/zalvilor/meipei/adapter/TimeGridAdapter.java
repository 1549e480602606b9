/*
 * Fills a grid of ActivityList entries, each cell showing the entry's times value as an issue
 * label, for example 第3期 for 3. It reuses the convertView when one is given.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.model.ActivityList;

import java.util.List;

public class TimeGridAdapter extends BaseListAdapter<ActivityList.DataEntity> {
	private Context context;
	/**
	 * The Activity is also kept as a plain Context so bindView can read color resources.
	 */
	public TimeGridAdapter(Activity context, List<ActivityList.DataEntity> list) {
		super(context, list);
		this.context=context;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
	
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.item_time, null);
		}
		TextView tvTime=ViewHolder.get(convertView, R.id.tvTime);
		ActivityList.DataEntity data = list.get(position);
		tvTime.setText("第"+data.getTimes()+"期");
		// Only position 0 has its text color set to black here. Other positions keep whatever
		// color the view already has.
		if(position==0){
			tvTime.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}

}
