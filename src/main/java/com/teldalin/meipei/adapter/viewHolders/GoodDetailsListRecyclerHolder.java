/*
 * Caches the views of one GoodCommentBean row. These are avatar, name, text, picture, time,
 * comment icon, count, and a reply area with exactly three fixed reply slots numbered 1 to 3. The
 * public constructor resolves every field from the inflated row. Binding code then fills or hides
 * each slot directly. Each slot has its own container, replier name, reply label, target name and
 * emoticon text.
 */
package com.teldalin.meipei.adapter.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.model.GoodCommentBean;
import com.teldalin.meipei.view.EmoticonsText;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseRecyclerViewHolder;

public class GoodDetailsListRecyclerHolder extends BaseRecyclerViewHolder<GoodCommentBean> {

	/**
	 * Round avatar of the comment's author, found under iv_head.
	 */
	public RoundImage imgHead;
	public TextView tvName; // 名称
	/**
	 * Declared as EmoticonsText, so the layout must use that custom view at tv_content or the cast
	 * fails.
	 */
	public EmoticonsText tvContent; // 说说
	public ImageView ivPicture; // 图片
	public TextView tvTime; // 时间
	/**
	 * ivComments and tvNum are found under iv_comments and tv_num.
	 */
	public ImageView ivComments;
	public TextView tvNum;

	/**
	 * Container of the three reply slots, so one view can show or hide the whole reply area.
	 */
	public RelativeLayout rlReply;

	/**
	 * Each slot's RelativeLayout lets one call show or hide that reply line as a whole.
	 */
	public RelativeLayout rlCommentTwo1;
	public TextView tvTopicCommentUserName1; // 回复人
	public TextView tvReply1;
	public TextView tvTopicCommentTargetName1; // 被回复人
	public EmoticonsText tvReplycontent1;
	public RelativeLayout rlCommentTwo2;
	public TextView tvTopicCommentUserName2; // 回复人
	public TextView tvReply2;
	public TextView tvTopicCommentTargetName2; // 被回复人
	public EmoticonsText tvReplycontent2;
	public RelativeLayout rlCommentTwo3;
	public TextView tvTopicCommentUserName3; // 回复人
	public TextView tvReply3;
	public TextView tvTopicCommentTargetName3; // 被回复人
	public EmoticonsText tvReplycontent3;

	/**
	 * Does no lookups, so every field of this holder stays null.
	 */
	protected GoodDetailsListRecyclerHolder(View itemView) {
		super(itemView);
	}

	public GoodDetailsListRecyclerHolder(Context context, View view) {
		super(view);
		// Name is found before the avatar here, and order does not matter because each lookup is
		// independent.
		tvName = (TextView) view.findViewById(R.id.tv_name);
		imgHead = (RoundImage) view.findViewById(R.id.iv_head);
		tvContent = (EmoticonsText) view.findViewById(R.id.tv_content);
		ivPicture = (ImageView) view.findViewById(R.id.iv_picture);
		ivComments = (ImageView) view.findViewById(R.id.iv_comments);
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		tvNum = (TextView) view.findViewById(R.id.tv_num);

		// Reply container is found first, ahead of the slot views in the same row.
		rlReply = (RelativeLayout) view.findViewById(R.id.rl_reply);

		// Slot 1: container, replier name, reply label, target name and reply text all use ids
		// ending _1.
		rlCommentTwo1 = (RelativeLayout) view
				.findViewById(R.id.rl_comment_two_1);
		tvTopicCommentUserName1 = (TextView) view
				.findViewById(R.id.tv_topic_comment_user_name_1);
		tvReply1 = (TextView) view.findViewById(R.id.tv_reply_1);
		tvTopicCommentTargetName1 = (TextView) view
				.findViewById(R.id.tv_topic_comment_target_name_1);
		tvReplycontent1 = (EmoticonsText) view
				.findViewById(R.id.tv_replycontent_1);

		// Slot 2 repeats the slot-1 lookups with ids ending _2.
		rlCommentTwo2 = (RelativeLayout) view
				.findViewById(R.id.rl_comment_two_2);
		tvTopicCommentUserName2 = (TextView) view
				.findViewById(R.id.tv_topic_comment_user_name_2);
		tvReply2 = (TextView) view.findViewById(R.id.tv_reply_2);
		tvTopicCommentTargetName2 = (TextView) view
				.findViewById(R.id.tv_topic_comment_target_name_2);
		tvReplycontent2 = (EmoticonsText) view
				.findViewById(R.id.tv_replycontent_2);

		// Slot 3 repeats the same pattern with ids ending _3; a fourth reply has no views here.
		rlCommentTwo3 = (RelativeLayout) view
				.findViewById(R.id.rl_comment_two_3);
		tvTopicCommentUserName3 = (TextView) view
				.findViewById(R.id.tv_topic_comment_user_name_3);
		tvReply3 = (TextView) view.findViewById(R.id.tv_reply_3);
		tvTopicCommentTargetName3 = (TextView) view
				.findViewById(R.id.tv_topic_comment_target_name_3);
		tvReplycontent3 = (EmoticonsText) view
				.findViewById(R.id.tv_replycontent_3);
	}
}
