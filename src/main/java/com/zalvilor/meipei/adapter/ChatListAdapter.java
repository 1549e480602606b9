package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.activity.BuddyGuyActivity;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.Friend;
import com.zalvilor.meipei.model.UserDetail;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.zalvilor.meipei.util.MsgHelper;
import com.teldalin.meipei.view.EmoticonsText;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatListAdapter extends BaseListAdapter<ChatBean> {

	/**
	 * Keyed by list position and filled only when a userDetail request succeeds, so a position has
	 * no entry until then.
	 */
	private Map<Integer,Friend> map = new HashMap<Integer,Friend>();

	/**
	 * Returns null for any position whose detail request has not yet succeeded.
	 */
	public Friend getFriends(int pos){
		return map.get(pos);
	}


	public ChatListAdapter(Activity context, List<ChatBean> list) {
		super(context, list);
	}

	@Override
	public View bindView(final int position, View convertView, ViewGroup parent) {
		final ChatBean item = list.get(position);
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.item_chat_friend, null);
		final RoundImage imgHead = ViewHolder.get(convertView, R.id.img_head);
		final TextView txvName = ViewHolder.get(convertView, R.id.txv_name);
		EmoticonsText txvContent = ViewHolder.get(convertView, R.id.txv_content);
		final TextView txvCount = ViewHolder.get(convertView, R.id.txv_count);
		TextView txvTime = ViewHolder.get(convertView, R.id.txv_time);
		// Rows are recycled, so the head image is reset to the placeholder before the request for
		// this row finishes.
		imgHead.setImageResource(R.drawable.no_pig);

		txvTime.setText(DateFormatUtils.getNewUpdateDateString(item.getUpdDate(),item.getUpdTime()));
		imgHead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startBuddyGuy(item);
			}
		});

		//获取未读消息条数
		long count = MsgHelper.getChatNoReadCout(item.getUserSysId());
		// Visibility is set in both branches because a recycled row may still show the previous
		// row's badge.
		if (count == 0) {
			txvCount.setVisibility(View.GONE);
		} else {
			txvCount.setVisibility(View.VISIBLE);
			txvCount.setText(""+count);
		}
		//获取用户详细信息

		getUserDetail(imgHead,txvName,item,position);

		//设置聊天内容的
		if (item.getMsgType() == 1) {
			// Type 1 shows the message text and 12 shows msgContent2; the other listed types show
			// a fixed label. Types not listed do not set txvContent.
			txvContent.setText(item.getMsgContent());
		} else if (item.getMsgType() == 15) {
			txvContent.setText("视频");
		} else if (item.getMsgType() == 11) {
			txvContent.setText("语音");
		} else if (item.getMsgType() == 14) {
			txvContent.setText("图片");
		} else if (item.getMsgType() == 12) {
			txvContent.setText(item.getMsgContent2());
		} else if (item.getMsgType() == 5) {
			txvContent.setText("想要");
		} else if (item.getMsgType() == 16) {
			txvContent.setText("心意");
		} else if (item.getMsgType() == 13) {
			txvContent.setText("话题");
		}

		return convertView;
	}

	private Friend findFriendById(String friendId) {
		Friend entity = null;
		try {
			entity = App.db.findFirst(Selector.from(Friend.class).where("userSysId", "=", friendId));
		} catch (DbException e) {
			e.printStackTrace();
		}

		return entity;
	}

	//查询用户资料
	private void getUserDetail(final RoundImage imgHead,final TextView txvName,final ChatBean chat,final int position){
		String url = "http://www.app-server.example/api/modules/user/userDetail";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("userSysid", UserManage.getUser().getUserId());
		// The other party is userSysId when friendUserSysId equals belongId, otherwise
		// friendUserSysId. startBuddyGuy picks it the same way.
		if(chat.getFriendUserSysId().equals(chat.getBelongId())){
			client.setParam("friendUserSysid",chat.getUserSysId());
		}else{
			client.setParam("friendUserSysid",chat.getFriendUserSysId());
		}

		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ObjectResponse<UserDetail> response = ResponseParser.toObjectResponse(responseInfo.result, UserDetail.class);
				// Only code 200 with non-null data updates the row and the map. Other codes and
				// failures leave the placeholder image.
				if (response != null && response.getCode() == 200) {
					UserDetail detail = response.getData();
					if(detail != null){
						txvName.setText(detail.getName());
						imgHead.setUrl(detail.getSmallPicture());
						Friend friend = new Friend();
						friend.setImage(detail.getSmallPicture());
						friend.setName(detail.getName());
						friend.setUserSysId(detail.getUserSysid());
						map.put(position, friend);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	//打开对方用户的页面
	private void startBuddyGuy(ChatBean chat) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// If belongId matches neither id, no sysId is put and the activity is started without it.
		if (chat.getBelongId().equals(chat.getUserSysId())) {
			bundle.putString("sysId", chat.getFriendUserSysId());
		}else if (chat.getBelongId().equals(chat.getFriendUserSysId())) {
			bundle.putString("sysId", chat.getUserSysId());
		}

		intent.putExtras(bundle);
		intent.setClass(mContext, BuddyGuyActivity.class);
		mContext.startActivity(intent);
	}
}
