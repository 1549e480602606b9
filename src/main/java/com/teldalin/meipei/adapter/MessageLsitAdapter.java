/*
 * Fills each row of a fixed list of message categories. The title (a string resource) and the icon
 * come from the bound MessageListBean. The unread badge, the last time and the last-event hint are
 * fetched by row position from MessageListHelper, CacheManage and static counters on
 * MessageListFragment. Positions 0 to 6 each map to one category, and any other position keeps the
 * count at zero and the hint empty. Raw event codes read from storage are turned into Chinese hint
 * text before the three views are set.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.MessageLsitRecyclerHolder;
import com.teldalin.meipei.fragment.MessageListFragment;
import com.teldalin.meipei.model.MessageListBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.cache.CacheManage;
import com.teldalin.meipei.utils.litepal.MessageListHelper;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class MessageLsitAdapter extends BaseRecyclerViewAdapter<MessageLsitRecyclerHolder, MessageListBean> {


	private Context mContext;

	public MessageLsitAdapter(Context context, List<MessageListBean> datas) {
		super(context, datas);
		this.mContext = context;
	}

	@Override
	protected MessageLsitRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
		return new HeaderHolder(viewHeader);
	}

	@Override
	protected MessageLsitRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
		return new FooterHolder(viewFooter);
	}

	@Override
	protected MessageLsitRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
		View root = layoutInflater.inflate(R.layout.item_list_message, parent, false);
		return new MessageLsitRecyclerHolder(mContext, root);
	}

	@Override
	protected void onBindItemViewData(MessageLsitRecyclerHolder holder, MessageListBean data, int dataPosition) {
		/**
		 * 公共部分
		 * */
		holder.tvMsgName.setText(mContext.getString(data.getMessageListTitle()));
		holder.ivMsgHead.setImageResource(data.getMessageListIcon());

		/**
		 * 按需求部分
		 * */
		int msgNum = 0;
		// These defaults mean there is nothing to show: a zero count hides the badge, a zero time
		// hides the time and an empty hint clears the text, and a position with no case keeps all
		// three.
		long lastTime = 0;
		String lastTips = "";
		// The category is chosen by data position, not by a field of data, so the order of the
		// list must match these cases.
		switch (dataPosition) {
			case 0:
				//用户间互动
				msgNum = MessageListHelper.getMessageModuleCountFriend();
				lastTime = MessageListHelper.getMessageModuleLastTimeFriend();
				lastTips = MessageListHelper.getMessageModuleLastTypeFriend();
				// A code with no case keeps its raw value, so for example "13" would be shown as
				// it is.
				if (!lastTips.isEmpty()) {
					switch (lastTips) {
						case "10":
							lastTips = "你收到了新的好友请求";
							break;
						case "11":
							lastTips = "你有新的好友";
							break;
						case "12":
							lastTips = "有人拒绝你的好友请求";
							break;
						case "15":
							lastTips = "有人把你删除了";
							break;
						case "16":
							lastTips = "你有新的好友";
							break;
					}
				}
				// The friend row's badge is the stored module count plus the fragment's unread
				// total, so 2 stored plus 3 unread shows 5.
				msgNum += MessageListFragment.getUnreadMsgCountTotal();
				break;
			// The flag is reset to false as soon as it is read, so only the first bind after it is
			// set shows a badge of 1. Later binds of this row show none until the flag is set
			// again.
			case 1:
				//今日生日
				if (CacheManage.getAccessor().getBoolean("isBirthdayLatest", false)) {
					//如果有生日好友
					msgNum = 1;
					//清除数据，避免重复计算
					CacheManage.getAccessor().put("isBirthdayLatest", false);
				}
				break;
			case 2:
				//群聊
				msgNum = MessageListFragment.getUnreadMsgCountTotalGroupRoom();
				break;
			case 3:
				//社团
				if (MessageListFragment.clubNotifyCount.size() > 0) {
					// Only the last element of clubNotifyCount is used, parsed from a string, and
					// an empty list leaves the count at zero.
					msgNum = Integer.parseInt(MessageListFragment.clubNotifyCount.get(MessageListFragment.clubNotifyCount.size() - 1));
				}
				break;
			case 4:
				//闺蜜
				msgNum = MessageListHelper.getMessageModuleCount();
				lastTime = MessageListHelper.getMessageModuleLastTime();
				lastTips = MessageListHelper.getMessageModuleLastType();
				if (!lastTips.isEmpty()) {
					switch (lastTips) {
						case "10":
							lastTips = "你收到了新的好友请求";
							break;
						case "11":
							lastTips = "你有新的好友";
							break;
						case "12":
							lastTips = "有人拒绝你的好友请求";
							break;
						case "15":
							lastTips = "有人把你删除了";
							break;
						case "16":
							lastTips = "你有新的好友";
							break;
					}
				}
				break;
			// The topic and wish rows call the same helper methods with a module key, and each has
			// its own set of codes.
			case 5:
				//话题
				msgNum = MessageListHelper.getMessageModuleCount("TOPIC");
				lastTime = MessageListHelper.getMessageModuleLastTime("TOPIC");
				lastTips = MessageListHelper.getMessageModuleLastType("TOPIC");
				if (!lastTips.isEmpty()) {
					switch (lastTips) {
						case "1":
							lastTips = "你的话题被点赞啦！赶紧去看一下吧";
							break;
						case "2":
							lastTips = "有人评论了你的话题，点击查看详情！";
							break;
						case "3":
							lastTips = "有人回复了你的评论，点击查看详情！";
							break;
						case "5":
							lastTips = "有人在话题中@了你，点击查看详情";
							break;
						case "6":
							lastTips = "你的闺蜜发布了新话题";
							break;
						case "7":
							lastTips = "有人为你表白/祝福了";
							break;
					}
				}
				break;
			case 6:
				//心愿社
				msgNum = MessageListHelper.getMessageModuleCount("XMS");
				lastTime = MessageListHelper.getMessageModuleLastTime("XMS");
				lastTips = MessageListHelper.getMessageModuleLastType("XMS");
				if (!lastTips.isEmpty()) {
					switch (lastTips) {
						case "1":
							lastTips = "充值";
							break;
						case "2":
							lastTips = "你送了聊天或话题的心意";
							break;
						case "3":
							lastTips = "收到来自好友验证的心意";
							break;
						case "4":
							lastTips = "你收到了心意！赶紧去看一下吧";
							break;
						case "5":
							lastTips = "你完成了一个任务";
							break;
						case "6":
							lastTips = "你的任务被完成了";
							break;
						case "7":
							lastTips = "提现成功";
							break;
						case "8":
							lastTips = "提现失败";
							break;
						case "9":
							lastTips = "购买商品";
							break;
						case "10":
							lastTips = "拒绝了你的好友请求";
							break;
						case "11":
							lastTips = "话题被删除提醒";
							break;
						case "12":
							lastTips = "举报被处理提醒";
							break;
						case "13":
							lastTips = "你已被任命为社团团的副团长";
							break;
						case "14":
							lastTips = "你已被取消副团长职位";
							break;
						case "15":
							lastTips = "你已被移出社团";
							break;
						case "16":
							lastTips = "你被设为男闺蜜了";
							break;
						case "17":
							lastTips = "你被取消闺蜜了";
							break;
					}
				}
				break;
		}
		if (msgNum > 0) {
			holder.tvMsgNum.setVisibility(View.VISIBLE);
			holder.tvMsgNum.setText(msgNum + "");
			// At 99 or more the number is replaced by two dots, so 120 shows "··" while 98 shows
			// "98".
			if (msgNum >= 99) {
				holder.tvMsgNum.setText("··");
			}
		} else {
			holder.tvMsgNum.setVisibility(View.GONE);
		}
		if (lastTime > 0) {
			holder.tvMsgTime.setVisibility(View.VISIBLE);
			// The timestamp is passed to DateFormatUtils.friendlyTime as its decimal string.
			holder.tvMsgTime.setText(DateFormatUtils.friendlyTime(String.valueOf(lastTime)));
		} else {
			holder.tvMsgTime.setVisibility(View.GONE);
		}
		// Both branches set the text, so a recycled row never keeps an old hint.
		if (!lastTips.isEmpty()) {
			holder.tvMsgTips.setText(lastTips);
		} else {
			holder.tvMsgTips.setText("");
		}
	}


	/**
	 * Header and footer holders add nothing and only wrap those views in the adapter's holder
	 * type.
	 */
	class HeaderHolder extends MessageLsitRecyclerHolder {

		public HeaderHolder(View itemView) {
			super(itemView);
		}
	}


	class FooterHolder extends MessageLsitRecyclerHolder {

		public FooterHolder(View itemView) {
			super(itemView);
		}
	}

}
