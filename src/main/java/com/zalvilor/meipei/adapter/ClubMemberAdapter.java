/*
 * Adapter for club members that draws group headers and shows or hides the management buttons on
 * each row by comparing the row's job with the viewer's own job.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.activity.ClubMemberActivity;
import com.zalvilor.meipei.model.ClubMemberList;

import java.util.List;

/**
 * 社团成员：按职务分组（团长 2.0、副团长 1.0、成员），每组第一行显示组名；
 * 操作按钮按自己的职务（ClubMemberActivity.jobSelf）显示：团长可设、撤副团长和移出，并可在自己一行解散社团，副团长可移出成员
 */
public class ClubMemberAdapter extends BaseListAdapter<ClubMemberList.UserMap> {
	private static final String LEADER = "2.0";
	private static final String VICE = "1.0";

	public ClubMemberAdapter(Context context, List<ClubMemberList.UserMap> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_club_member, parent, false);
		}
		ClubMemberList.UserMap member = list.get(position);
		String job = member.getJob();
		String self = ClubMemberActivity.jobSelf;

		RoundImage head = ViewHolder.get(convertView, R.id.iv_club_boss_head);
		TextView name = ViewHolder.get(convertView, R.id.tv_club_boss_name);
		TextView score = ViewHolder.get(convertView, R.id.tv_club_boss_day);
		TextView title = ViewHolder.get(convertView, R.id.tv_club_title);
		head.setHeadUrl(member.getUserSysId().getSmallPicture());
		name.setText(member.getUserSysId().getName());
		score.setText(member.getDayscore());

		// A header appears on the first row and wherever the job differs from the row above, so
		// the groups come out right only when the list is already ordered by job.
		boolean first = position == 0 || !TextUtils.equals(job, list.get(position - 1).getJob());
		ViewHolder.get(convertView, R.id.ll_club_title).setVisibility(first ? View.VISIBLE : View.GONE);
		// The title is always set, but it is seen only when the header container above is visible.
		title.setText(LEADER.equals(job) ? "团长" : VICE.equals(job) ? "副团长" : "成员");

		boolean leader = LEADER.equals(self);
		boolean memberRow = !LEADER.equals(job) && !VICE.equals(job);
		// Leaders may remove anyone except a leader, and vice-leaders may remove only plain
		// members; for example, a vice-leader viewing a plain member's row sees only the remove
		// text and icon.
		boolean remove = (leader && !LEADER.equals(job)) || (VICE.equals(self) && memberRow);
		// Every button gets an explicit visibility on every bind, so recycled rows never keep a
		// previous member's buttons.
		show(convertView, R.id.tv_club_set, leader && memberRow);
		show(convertView, R.id.tv_club_cancel, leader && VICE.equals(job));
		show(convertView, R.id.tv_club_js, leader && LEADER.equals(job));
		show(convertView, R.id.tv_club_yc, remove);
		show(convertView, R.id.iv_club_yc, remove);
		return convertView;
	}

	private static void show(View row, int id, boolean visible) {
		ViewHolder.get(row, id).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
