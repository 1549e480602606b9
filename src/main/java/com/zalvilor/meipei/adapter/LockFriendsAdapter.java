/*
 * Renders each Friend as an item_contact row with its head image, name and description. The
 * catalog header and sign icon are hidden on every bind, so the rows show no grouping.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.model.Friend;
import com.zalvilor.meipei.util.ImageLoadHelper;

import java.util.List;

public class LockFriendsAdapter extends BaseListAdapter<Friend> {

	public LockFriendsAdapter(Activity context, List<Friend> list) {
		super(context, list);
	}
	
	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		Friend data = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_contact, null);
		}
		ImageView imgHead = ViewHolder.get(convertView, R.id.img_head);
		ImageView imgSign = ViewHolder.get(convertView, R.id.iv_sign);
		TextView txvName = ViewHolder.get(convertView, R.id.txv_name);
		TextView txvSign = ViewHolder.get(convertView, R.id.txv_sign);
		TextView txvCatalog = ViewHolder.get(convertView, R.id.catalog);
		// Hidden on every bind, since a reused row may come from a layout state where they were
		// shown.
		txvCatalog.setVisibility(View.GONE);
		imgSign.setVisibility(View.INVISIBLE);

		ImageLoadHelper.getBigImage(data.getImage(), imgHead);
		txvName.setText(data.getName());
		txvSign.setText(data.getDemo());
		return convertView;
	}

}
