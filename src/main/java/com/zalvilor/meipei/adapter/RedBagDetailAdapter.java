/*
 * Lists the friends who took a red packet, showing each one's avatar, name, time and amount with a
 * "元" suffix. A best marker is shown when the entry's best field is non-empty. Tapping the avatar
 * opens BuddyGuyActivity with that user's sysId in the extras.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.activity.BuddyGuyActivity;
import com.zalvilor.meipei.model.RedBagDetail;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.List;

/**
 * 红包详情的好友列表适配器
 */
public class RedBagDetailAdapter extends BaseListAdapter<RedBagDetail.DataEntity.RedlistEntity> {
	
	public RedBagDetailAdapter(Activity context, List<RedBagDetail.DataEntity.RedlistEntity> list) {
		super(context, list);
	}


	@Override
	@SuppressWarnings("unchecked")
	public View bindView(int position, View view, ViewGroup parent) {
		// Declared final because the click listener below captures it to read the user's sysId.
		final RedBagDetail.DataEntity.RedlistEntity data = list.get(position);
		if(view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_red_bag_detail,null);
		}

		RoundImage riHead=ViewHolder.get(view,R.id.riHead);
		TextView tvName=ViewHolder.get(view,R.id.tvName);
		TextView tvTime=ViewHolder.get(view, R.id.tvTime);
		TextView tvMoney=ViewHolder.get(view,R.id.tvMoney);
		LinearLayout llytBest=ViewHolder.get(view,R.id.llytBest);
		riHead.setUrl(data.getUser().getSmallPicture(),data.getUser().getIconPicture());
		tvName.setText(data.getUser().getName());
		// Double.toString gives the amount with at least one decimal, so 5 shows as "5.0元" and
		// 12.5 as "12.5元".
		tvMoney.setText(Double.toString(data.getMoney())+"元");
		tvTime.setText(data.getTime());
		// TextUtils.isEmpty is true for both null and "", so either hides the marker while keeping
		// its space.
		if(!TextUtils.isEmpty(data.getBest())){
			llytBest.setVisibility(View.VISIBLE);
		}else{
			llytBest.setVisibility(View.INVISIBLE);
		}

		// The listener is replaced on every bind, so a recycled row opens the user of the entry it
		// now shows.
		riHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("sysId", data.getUser().getSysId());
				intent.setClass(mContext, BuddyGuyActivity.class);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});

		return view;
	}

}
