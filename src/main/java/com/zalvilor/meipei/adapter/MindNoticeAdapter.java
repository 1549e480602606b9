/*
 * Lists chat notices, one row per ChatBean, with avatar, name, time, content and an unread marker.
 * A row's name and avatar come from a user-detail request sent when the row is first bound to an
 * item. The item is stored as a tag on the name view so a late reply can tell whether the row
 * still shows the same item. Tapping the avatar opens BuddyGuyActivity for the other party, chosen
 * by comparing the owner id with the two user ids.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class MindNoticeAdapter extends BaseListAdapter<ChatBean> {

	public MindNoticeAdapter(Activity context, List<ChatBean> list) {
		super(context, list);
	}
	
	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {
		final ChatBean data = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_mind_notice, null);
		}
		RoundImage imgHead = ViewHolder.get(convertView, R.id.img_head);
		final TextView txvName = ViewHolder.get(convertView, R.id.txv_name);
		TextView txvTime = ViewHolder.get(convertView, R.id.txv_time);
		TextView txvContent = ViewHolder.get(convertView, R.id.txv_content);
		ImageView imgReadStatus = ViewHolder.get(convertView, R.id.img_read_state);
		
		// The listener is replaced on each bind so it opens the page for the item now in the row.
		imgHead.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startBuddyGuy(data);
			}
		});
		
		//自动获取对方信息
		if (TextUtils.isEmpty(txvName.getText()) || txvName.getTag(R.id.txv_name) != data) {
			// Runs while the name is empty or the row is now bound to another item; the row is
			// marked with the item it shows.
			txvName.setText("");
			txvName.setTag(R.id.txv_name, data);
			getUserDetail(imgHead, txvName, data);
		}
		
		txvTime.setText(DateFormatUtils.getNewUpdateDateString(data.getUpdDate(), data.getUpdTime()));
		txvContent.setText(data.getMsgContent());
		//状态 5 为已阅读
		if (data.getStatus() == 5) {
			imgReadStatus.setVisibility(View.GONE);
		} else {
			imgReadStatus.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * 获取对方详细信息
	 * @param headimg
	 * @param txvNicName
	 * @param chat
	 */
	private void getUserDetail(final RoundImage headimg, final TextView txvNicName, final ChatBean chat ) {
		String url = "http://www.appserver.example/api/modules/user/userDetail";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("userSysid", UserManage.getUser().getUserId());
		//需根据归属id判断对方的id
		if (chat.getFriendUserSysId().equals(chat.getBelongId())) {
			client.setParam("friendUserSysid", chat.getUserSysId());
		} else {
			client.setParam("friendUserSysid", chat.getFriendUserSysId());
		}
		
		client.post(url, new xResopnse() {		
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Writes into the views captured when the request was made, only while the row
				// still shows the same item. Only code 200 with data changes anything; failures
				// leave the row as it is.
				if (txvNicName.getTag(R.id.txv_name) != chat) {
					return;
				}
				// A null parse result, a code other than 200 or null data leaves the row
				// unchanged.
				ObjectResponse<UserDetail> response = ResponseParser.toObjectResponse(responseInfo.result, UserDetail.class);
				if (response != null && response.getCode() == 200) {
					UserDetail data = response.getData();
					if (data != null) {
						txvNicName.setText(data.getName());
						headimg.setUrl(data.getSmallPicture());
					}		
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
			
			@Override
			public void onStart() {
				
			}
		});
	}
	
	/**
	 * 启动buddyguy信息
	 */
	private void startBuddyGuy(ChatBean data) {
		Intent intent=new Intent();
        Bundle bundle=new Bundle();
        //需根据归属id判断取哪个id的值
        if (data.getBelongId().equals(data.getUserSysId())) {
        	bundle.putString("sysId", data.getFriendUserSysId());
		} else if (data.getBelongId().equals(data.getFriendUserSysId())) {
			bundle.putString("sysId", data.getUserSysId());
		}
        intent.putExtras(bundle);
        intent.setClass(mContext, BuddyGuyActivity.class);
        mContext.startActivity(intent);
	}
}
