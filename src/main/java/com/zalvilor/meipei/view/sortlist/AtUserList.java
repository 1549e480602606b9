/*
 * Adapter for a contact list that is already sorted by first letter. A row shows its letter header
 * only when it is the first row with that letter, which is found by a linear scan of the list. In
 * the two selectable modes, clicking a row toggles the friend's id in the static selectedUsers
 * list and redraws. That list is shared by all instances until reset clears it.
 */
package com.zalvilor.meipei.view.sortlist;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表：按首字母排好的好友（死党为 "@"，排在最前），每组的第一行显示该组的字母。
 * mode 为 1（@某人）或 3（社团邀请）时点一行即选中或取消，选中的用户 id 存在 selectedUsers，
 * 选中的行显示标记。
 */
public class AtUserList extends BaseListAdapter<Friend> {
	/** 多选的用户 id，由发起页面读取和清空 */
	public static final List<String> selectedUsers = new ArrayList<String>();

	private final int mode;

	public AtUserList(Activity context, List<Friend> list, int mode) {
		super(context, list);
		this.mode = mode;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		final Friend friend = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_contact, null);
		}
		TextView catalog = ViewHolder.get(convertView, R.id.catalog);
		ImageView imgHead = ViewHolder.get(convertView, R.id.img_head);
		TextView txvName = ViewHolder.get(convertView, R.id.txv_name);
		TextView txvSign = ViewHolder.get(convertView, R.id.txv_sign);
		final ImageView imgSelected = ViewHolder.get(convertView, R.id.iv_sign);

		String letter = friend.getSortLetters();
		// Sort letters must be non-empty. For example, with the letters @, @, A the header shows
		// on rows 0 and 2, and the first header reads 死党.
		if (position == getPositionForSection(letter.charAt(0))) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText("@".equals(letter) ? "死党" : letter);
		} else {
			catalog.setVisibility(View.GONE);
		}
		ImageLoadHelper.getBigImage(friend.getImage(), imgHead);
		txvName.setText(friend.getName());
		txvSign.setText(friend.getDemo());

		boolean selectable = mode == 1 || mode == 3;
		// The mark follows selectedUsers, so recycled rows show the right state after
		// notifyDataSetChanged.
		imgSelected.setVisibility(selectable && selectedUsers.contains(friend.getUserSysId()) ? View.VISIBLE : View.INVISIBLE);
		if (selectable) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// remove returns false when the id was absent, so one click adds the id and
					// the next click removes it.
					if (!selectedUsers.remove(friend.getUserSysId())) {
						selectedUsers.add(friend.getUserSysId());
					}
					notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}

	/** 首字母为 section 的第一行；没有时为 -1 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	/** 重新载入好友前清空多选 */
	public void reset() {
		selectedUsers.clear();
		notifyDataSetChanged();
	}
}
