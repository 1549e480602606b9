/*
 * Chat message adapter that picks one of fourteen row layouts from the message type and from
 * whether the sender's sysId matches the logged-in user's. getItemViewType and bindView use the
 * same index, so a recycled convertView always has the layout bindView expects. The common parts
 * (time, avatar, send status) are bound first, then the fields for the type. addItems prepends
 * older history, which shifts every existing position.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.model.ClubChatFull;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 社团群聊的消息列表：自己发的在右、别人发的在左，按消息种类（1 文字、14 图片、11 语音、12 位置、13 话题、5 订单、16 商品）选行布局
 */
public class ChatListAdapter3 extends BaseListAdapter<ClubChatFull> {
	/**
	 * TYPES, SENT and RECEIVED are parallel arrays and must keep the same length and order: entry
	 * i of TYPES selects layout i in each of the other two.
	 */
	private static final int[] TYPES = {1, 14, 11, 12, 13, 5, 16};
	private static final int[] SENT = {R.layout.item_chat_sent_message, R.layout.item_chat_sent_image,
			R.layout.item_chat_sent_voice, R.layout.item_chat_sent_location, R.layout.item_chat_sent_topic,
			R.layout.item_chat_sent_mind, R.layout.item_chat_sent_mind};
	private static final int[] RECEIVED = {R.layout.item_chat_received_message, R.layout.item_chat_received_image,
			R.layout.item_chat_received_voice, R.layout.item_chat_received_location, R.layout.item_chat_received_topic,
			R.layout.item_chat_received_mind, R.layout.item_chat_received_mind};

	private String targetName = "";

	public ChatListAdapter3(Context context, List<ClubChatFull> list) {
		super(context, list);
	}

	/** 会话对象；消息的发送人没有名字时显示 targetName */
	public void setTarget(String friendUserId, String targetId, String targetName) {
		this.targetName = targetName;
	}

	public void addItem(ClubChatFull chat) {
		list.add(chat);
		notifyDataSetChanged();
	}

	/** 更早的聊天记录，加在最前面 */
	public void addItems(List<ClubChatFull> chats) {
		list.addAll(0, chats);
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return TYPES.length * 2;
	}

	@Override
	public int getItemViewType(int position) {
		ClubChatFull chat = list.get(position);
		// Even values are sent rows and odd values are received rows, giving types 0 to 13; for
		// example, a received voice message (type 11, index 2) gives 2 * 2 + 1 = 5.
		return typeIndex(chat.getType()) * 2 + (isMine(chat) ? 0 : 1);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		ClubChatFull chat = list.get(position);
		boolean mine = isMine(chat);
		int index = typeIndex(chat.getType());
		if (convertView == null) {
			convertView = mInflater.inflate(mine ? SENT[index] : RECEIVED[index], parent, false);
		}
		TextView time = ViewHolder.get(convertView, R.id.tv_time);
		String name = TextUtils.isEmpty(chat.getName()) ? targetName : chat.getName();
		// Own messages show only the time; other messages are prefixed with the sender's name, or
		// with targetName when the sender has none.
		time.setText(mine ? formatTime(chat.getTimeStamp()) : name + " " + formatTime(chat.getTimeStamp()));
		RoundImage avatar = ViewHolder.get(convertView, R.id.iv_avatar);
		avatar.setUrl(chat.getSmallPicture());
		if (mine) {
			// These are set on every bind because rows are reused: status 1 shows the progress
			// view, status 2 shows the resend icon, and any other status hides both.
			ViewHolder.get(convertView, R.id.progress_load).setVisibility(chat.getStatus() == 1 ? View.VISIBLE : View.GONE);
			ViewHolder.get(convertView, R.id.iv_fail_resend).setVisibility(chat.getStatus() == 2 ? View.VISIBLE : View.GONE);
		}
		switch (TYPES[index]) {
		case 14:
			showImage(convertView, R.id.iv_picture, chat.getMsgContent());
			break;
		case 11:
			setText(convertView, R.id.tv_voice_length, chat.getMsgContent3() + "''");
			break;
		case 12:
			setText(convertView, R.id.tv_location, chat.getMsgContent2());
			break;
		case 13:
			setText(convertView, R.id.txv_name, chat.getMsgContent4());
			setText(convertView, R.id.txv_content, chat.getMsgContent5());
			showImage(convertView, R.id.img_topic, chat.getMsgContent3());
			break;
		case 5:
		case 16:
			setText(convertView, R.id.txv_mind_name, chat.getMsgContent4());
			setText(convertView, R.id.txv_mind_price, chat.getMsgContent5());
			// The image URL here is msgContent3 appended to Configs.getImage, whereas picture
			// messages pass msgContent as it is.
			showImage(convertView, R.id.img_mind, Configs.getImage + chat.getMsgContent3());
			break;
		default:
			setText(convertView, R.id.tv_message, chat.getMsgContent());
			break;
		}
		return convertView;
	}

	private boolean isMine(ClubChatFull chat) {
		return TextUtils.equals(chat.getSysId(), UserManager.getUser().getSysId());
	}

	/** 不认识的种类按文字显示 */
	private static int typeIndex(int type) {
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i] == type) {
				return i;
			}
		}
		// An unknown type falls back to index 0, the text layout, in both the view type and the
		// binding.
		return 0;
	}

	private static void setText(View row, int id, String text) {
		TextView view = ViewHolder.get(row, id);
		view.setText(text);
	}

	private static void showImage(View row, int id, String url) {
		ImageView view = ViewHolder.get(row, id);
		ApiConfig.imageLoader.displayImage(url, view, ApiConfig.imageOptions);
	}

	/** timeStamp 为发送时间（秒或毫秒）后接六位随机数 */
	private static String formatTime(String timeStamp) {
		try {
			// Dividing by 1000000 drops the six trailing digits, so 1500000000123456 gives
			// 1500000000.
			long time = Long.parseLong(timeStamp) / 1000000;
			// Values below 100000000000 are taken as seconds and scaled to milliseconds, so
			// 1500000000 becomes 1500000000000; a millisecond value such as 1500000000000 is kept
			// as it is.
			if (time < 100000000000L) {
				time *= 1000;
			}
			return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
		} catch (NumberFormatException e) {
			// A null or non-numeric timeStamp gives an empty string instead of throwing.
			return "";
		}
	}
}
