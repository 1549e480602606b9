/*
 * Lists friend-request and heart-verification messages with a time, a fixed prompt chosen by
 * message type and a read-state image chosen by status. Each row's name and avatar are fetched
 * asynchronously from the user-detail endpoint by getUserDetail. The name view's tag, keyed by
 * R.id.txv_name, ties the row to the ChatBean it shows so that a late response for a recycled row
 * is dropped. Tapping the avatar calls startBuddyGuy, which opens BuddyGuyActivity for the other
 * party of the message.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.ViewHolder;
import com.zalvilor.meipei.activity.BuddyGuyActivity;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.UserDetail;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.List;

/**
 * 消息界面--系统信息/心意验证
 */
public class RequestFriendAdapter extends BaseListAdapter<ChatBean> {

	public RequestFriendAdapter(Activity context, List<ChatBean> list) {
		super(context, list);
	}


	@Override
	public View bindView(int position, View view, ViewGroup parent) {

		final ChatBean item = list.get(position);
		if(view == null) {
			view = mInflater.inflate(R.layout.item_friend_request, null);
		}

		final RoundImage imgHead = ViewHolder.get(view, R.id.img_head);
		final TextView txvName = ViewHolder.get(view, R.id.txv_name);
		final TextView txvTime = ViewHolder.get(view, R.id.txv_time);
		final TextView txvContent = ViewHolder.get(view, R.id.txv_content);
		final LinearLayout layout = ViewHolder.get(view, R.id.linear_request);
		final ImageView imgReadStatus = ViewHolder.get(view, R.id.img_read_state);

		// The displayed time comes from the message's update date and update time together.
		txvTime.setText(DateFormatUtils.getNewUpdateDateString(item.getUpdDate(), item.getUpdTime()));

		// The detail request is sent while the name view is empty or the row is now bound to
		// another item; the row is marked with the item it shows.
		if(TextUtils.isEmpty(txvName.getText()) || txvName.getTag(R.id.txv_name) != item){
			// The name is blanked before the request, so the previous item's name is not left
			// showing while the new one loads. The tag check uses reference equality, so a
			// different but equal ChatBean instance also triggers a fetch.
			txvName.setText("");
			txvName.setTag(R.id.txv_name, item);
			getUserDetail(imgHead, txvName, item);
		}
		imgHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startBuddyGuy(item);
			}
		});

		// Type 17 and type 2 each select one of two fixed prompt texts.
		if(item.getMsgType() == 17){
			txvContent.setText("给你发送了一条消息验证，点击查看");
		}else if(item.getMsgType() == 2){
			txvContent.setText("给你发送了一条心意验证，点击查看");
		}

		// Status 5 removes the read-state image entirely (GONE), and every other status shows it.
		if(item.getStatus() == 5) {
			imgReadStatus.setVisibility(View.GONE);

		}else {
			imgReadStatus.setVisibility(View.VISIBLE);
		}

		return view;
	}

	/**
	 * Posts the current user's id and the other party's id, then fills the name and avatar from
	 * the reply. If the friend id equals belongId, the other party is userSysId. For example, with
	 * belongId "A", userSysId "B" and friendUserSysId "A", the request asks for "B".
	 */
	private void getUserDetail(final RoundImage imgHead,final TextView txvName, final ChatBean chat){
		String url = "http://www.service.example/api/modules/user/userDetail";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("userSysid", UserManage.getUser().getUserId());
		if(chat.getFriendUserSysId().equals(chat.getBelongId())){
			client.setParam("friendUserSysid", chat.getUserSysId());
		}else{
			client.setParam("friendUserSysid", chat.getFriendUserSysId());
		}
		// The callback arrives after bindView has returned. onStart and onFailure do nothing, so a
		// failed request leaves the name blank.
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ObjectResponse<UserDetail> response = null;
				response = ResponseParser.toObjectResponse(responseInfo.result, UserDetail.class);
				// Views are filled only while the row still shows the same item, and only for a
				// parsed response with code 200 and non-null data; failures leave them unchanged.
				if(response != null &&response.getCode() == 200 && txvName.getTag(R.id.txv_name) == chat){
					UserDetail detail = response.getData();
					if(detail != null){
						txvName.setText(detail.getName());
						imgHead.setUrl(detail.getSmallPicture());
					}
				}
			}

			@Override
			public void onFailure(HttpException e, String strMsg) {

			}
		});
	}

	/**
	 * Passes the party that is not belongId. If belongId matches neither id, no sysId is put in
	 * the bundle and the activity starts without it.
	 */
	private void startBuddyGuy(ChatBean chat){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		if(chat.getBelongId().equals(chat.getUserSysId())){
			bundle.putString("sysId", chat.getFriendUserSysId());
		}else if(chat.getBelongId().equals(chat.getFriendUserSysId())){
			bundle.putString("sysId", chat.getUserSysId());
		}
		intent.putExtras(bundle);
		intent.setClass(mContext, BuddyGuyActivity.class);
		mContext.startActivity(intent);
	}
}
