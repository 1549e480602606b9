/*
 * Shows a list of MissionList tasks, one row per item, with the publisher's picture and name, a
 * price-and-points line, an optional message and the update time. getView inflates a row once for
 * each position and keeps it in a map keyed by position. Later calls for that position reuse the
 * stored row instead of the convertView passed in. Tapping the picture opens BuddyGuyActivity for
 * the publisher.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.activity.BuddyGuyActivity;
import com.zalvilor.meipei.model.MissionList;
import com.zalvilor.meipei.util.Utils;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListAdapter extends BaseAdapter {
	private Context mContext;// 上下文
	private LayoutInflater mInflater;
	private List<MissionList> mData;
	/**
	 * Holds the row view made for each position. Nothing here removes entries, so the map keeps
	 * one view for every position shown while the adapter lives.
	 */
	private Map<Integer, View> map;// 存储convertView的集合
	/**
	 * Holder for the row being bound, shared across getView calls. Each call reassigns it before
	 * use.
	 */
	private ViewHolder holder = null;

	public TaskListAdapter(Context mContext, List<MissionList> mData) {
		super();
		this.mContext = mContext;
		this.mData = mData;
		mInflater = LayoutInflater.from(mContext);
		map = new HashMap<Integer, View>();
	}

	private class ViewHolder {
		RoundImage image;// 预览图
		TextView name;//名字
		TextView tip1;//标题
		TextView tip2;//标题
		TextView time;//时间

	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, not a value taken from the item.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MissionList data = mData.get(position);
		// 根据position重新定义变量
		int pos = position;
		// 声明一个保存view的变量
		View view;
		// A position gets a new row only the first time it is bound. Later calls reuse the same
		// view and its tagged holder, so the convertView argument is not used.
		if (map.get(pos) == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.task_item, null);
			holder.image = (RoundImage) view.findViewById(R.id.iv_head);
			holder.name = (TextView) view.findViewById(R.id.tv_name);
			holder.time = (TextView) view.findViewById(R.id.tv_time);
			holder.tip1 = (TextView) view.findViewById(R.id.tv_tip1);
			holder.tip2 = (TextView) view.findViewById(R.id.tv_tip2);
			view.setTag(holder);
			map.put(pos, view);
		} else {
			view = map.get(pos);
			holder = (ViewHolder) view.getTag();
		}
		holder.image.setUrlAndIconUrl(data.getTaskInfo().getUserSysId().getImage()
				.getSmallPicture(),data.getTaskInfo().getUserSysId().getIconPicture());
		holder.name.setText(data.getTaskInfo().getUserSysId().getName());
		// tip1 joins the order total price and attr1 as points. For example, 50 and 10 give
		// 发布了任务,价值50元,积分10.
		holder.tip1.setText("发布了任务,价值"
				+ data.getTaskInfo().getOrderTotalPrice() + "元,"+"积分"
				+ data.getTaskInfo().getAttr1() );
		// Visibility is reset before the checks so that tip2 shows again after an earlier bind hid
		// it.
		holder.tip2.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(data.getTaskInfo().getOrderMsg())) {
			holder.tip2.setVisibility(View.GONE);
		} else if (data.getTaskInfo().getOrderMsg().equals("null")) {
			holder.tip2.setVisibility(View.GONE);
		} else {
			holder.tip2.setText(data.getTaskInfo().getOrderMsg());
		}
		holder.image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fast click does nothing. Otherwise the publisher's sysId is put in the bundle
				// for BuddyGuyActivity.
				if (Utils.isFastClick()) {
				} else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("sysId", data.getTaskInfo().getUserSysId()
							.getSysId());
					intent.putExtras(bundle);
					// The context is cast to Activity to start the screen for a result with
					// request code 0, so it must be an Activity.
					intent.setClass(mContext, BuddyGuyActivity.class);
					((Activity) mContext).startActivityForResult(intent, 0);
				}
			}
		});
		holder.time.setText(data.getTaskInfo().getUpdateTime());
		return view;// 返回view
	}

}
