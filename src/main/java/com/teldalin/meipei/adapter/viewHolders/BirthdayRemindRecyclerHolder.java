/*
 * Holds the avatar, name and birthday views of one FriendsBean row, so the adapter binds them
 * without repeated view lookups.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class BirthdayRemindRecyclerHolder extends
		BaseRecyclerViewHolder<FriendsBean> {

	public RoundImage riHead;

	public TextView tvName;

	public TextView tvBirthday;

	/**
	 * Looks up no child views, so all three fields stay null and must not be bound through.
	 */
	protected BirthdayRemindRecyclerHolder(View itemView) {
		super(itemView);
	}

	public BirthdayRemindRecyclerHolder(Context context,
										View view) {
		super(view);
		// Each cast fails at run time if the layout puts another view type at that id.
		riHead = (RoundImage) view.findViewById(R.id.riHead);
		tvName = (TextView) view.findViewById(R.id.tv_name);
		tvBirthday = (TextView) view.findViewById(R.id.tv_birthday);
	}

}
