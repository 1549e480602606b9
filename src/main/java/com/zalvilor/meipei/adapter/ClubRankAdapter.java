/*
 * Adapter for club ranking rows: icon, name and day score, plus a full-club marker decided from
 * the member count.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.model.ClubList;

import java.util.List;

/**
 * 社团日排行（第四名起）：图标、名称、当日积分；满 30 人时显示满员标记
 */
public class ClubRankAdapter extends BaseListAdapter<ClubList.RankList> {

	public ClubRankAdapter(Context context, List<ClubList.RankList> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_club_ranking, parent, false);
		}
		ClubList.RankList club = list.get(position);
		RoundImage head = ViewHolder.get(convertView, R.id.iv_club_head);
		TextView name = ViewHolder.get(convertView, R.id.tv_clubName);
		TextView score = ViewHolder.get(convertView, R.id.tv_club_active_num);
		ImageView full = ViewHolder.get(convertView, R.id.iv_club_full);
		head.setHeadUrl(club.getPid());
		name.setText(club.getName());
		score.setText(club.getDayScore());
		// The marker shows at 30 or more members; a count that cannot be parsed counts as 0 and
		// hides it.
		full.setVisibility(memberCount(club) >= 30 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	private static int memberCount(ClubList.RankList club) {
		try {
			// Parsing as a double accepts decimal text such as "30.0", which the cast truncates to
			// 30.
			return (int) Double.parseDouble(club.getCount());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
