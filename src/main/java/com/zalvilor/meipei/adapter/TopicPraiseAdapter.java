/*
 * Adapter listing the users who praised a topic, binding avatar and icon picture, name, gender
 * icon, native address and signature into the nearby-friend row layout.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.model.TopicPraise;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.List;

/**
 * 给话题点赞的人：头像、名字、性别（按角色名）、所在地和签名
 */
public class TopicPraiseAdapter extends BaseListAdapter<TopicPraise.DataEntity.UserlistEntity> {

	public TopicPraiseAdapter(Activity context, List<TopicPraise.DataEntity.UserlistEntity> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_nearbyfriend, null);
		}
		RoundImage head = ViewHolder.get(convertView, R.id.iv_head);
		TextView name = ViewHolder.get(convertView, R.id.tv_name);
		ImageView sex = ViewHolder.get(convertView, R.id.iv_sex);
		TextView place = ViewHolder.get(convertView, R.id.tv_distance);
		TextView demo = ViewHolder.get(convertView, R.id.tv_demo);

		TopicPraise.DataEntity.UserlistEntity user = list.get(position);
		head.setUrlAndIconUrl(user.getSmallPicture(), user.getIconPicture());
		name.setText(user.getName());
		// The woman icon is chosen when the role name contains "女"; a null or any other role name
		// shows the man icon.
		boolean woman = user.getRoleName() != null && user.getRoleName().contains("女");
		sex.setImageResource(woman ? R.drawable.woman : R.drawable.man);
		place.setText(user.getNativeAddr());
		if (TextUtils.isEmpty(user.getDemo())) {
			// INVISIBLE rather than GONE keeps the space the signature takes in the layout.
			demo.setVisibility(View.INVISIBLE);
		} else {
			// Visibility is reset here because a recycled row may have hidden it for a user
			// without a signature.
			demo.setVisibility(View.VISIBLE);
			demo.setText(user.getDemo());
		}
		return convertView;
	}
}
