/*
 * Shows the user's friend chat list from the local ChatDao store and keeps it in step with the
 * server and with incoming messages. onCreate injects the views and builds the adapter. onResume
 * reloads all chats and registers a receiver for new-message broadcasts, which onStop and
 * onDestroy unregister. Each new message is looked up by id, its sender's profile is fetched into
 * the friend cache, and the list reloads for certain message types. Tapping a row opens
 * ChatActivity and marks that conversation read locally and on the server, while a long press
 * offers deleting the conversation on the server and then locally.
 */
package com.zalvilor.meipei.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.AdapterCallbacks;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.ChatListAdapter;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.Friend;
import com.zalvilor.meipei.model.UserDetail;
import com.zalvilor.meipei.util.FriendCacheUtil;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.util.db.ChatDao;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.List;

/**
 * 好友消息列表界面
 * 
 */
@ContentView(R.layout.activity_chat_list)
public class ChatListActivity extends BaseActivity {
	@ViewInject(R.id.iv_right_view)
	private ImageView rightIcon;
	@ViewInject(R.id.iv_left_view)
	private ImageView leftIcon;
	@ViewInject(R.id.tv_title_view)
	private TextView titleText;
	@ViewInject(R.id.list_chat_friend)
	private XListView chatList;

	/**
	 * Created only in setupChatList; the refresh listener, onResume and the receiver check it for
	 * null before use.
	 */
	private ChatListAdapter adapter;

	/**
	 * Returns the stored chats for one user id and chat type; every caller in this class passes
	 * type 0.
	 */
	private List<ChatBean> loadChats(String userId,int chatType){
		return ChatDao.getChats(userId, chatType);
	}

	private void loadFriendDetail(final ChatBean chat){
		String urlString=ApiConfig.BASE_URL+"/api/modules/user/userDetail";
		xHttpClient client=new xHttpClient("","");
		client.setParam("userSysid", UserManager.getUser().getUserId());
		// Picks the other party of the conversation. When the chat's friend id equals its owner
		// id, this user sent the message, so the peer is userSysId; otherwise the peer is
		// friendUserSysId.
		if (chat.getFriendUserSysId().equals(chat.getBelongId())) {//自己的消息
			client.setParam("friendUserSysid", chat.getUserSysId());
		}else {
			client.setParam("friendUserSysid", chat.getFriendUserSysId());
		}
		client.post(urlString, new xResopnse(){

			@Override
			public void onFailure(HttpException arg0, String arg1) {

			}

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				// Only a parsed response with code 200 and non-null data changes anything;
				// failures and other codes are ignored silently.
				ObjectResponse obj=ResponseParser.toObjectResponse(arg0.result, UserDetail.class);
				if (obj!=null&& obj.getCode() == 200) {
					UserDetail info = (UserDetail) obj.getData();
					if (info!=null) {
						Friend f=new Friend();
						f.setImage(info.getSmallPicture());
						f.setName(info.getName());
						f.setUserSysId(info.getUserSysid());
						f.setRoleName(info.getRoleName());
						//加入到缓存
						FriendCacheUtil.save(info, chat.getUserSysId());
						// The profile is cached under the chat's userSysId before the list is
						// redrawn.
						adapter.notifyDataSetChanged();
					}
				}
			}

		});
	}

	private void markChatsRead(String userId) {
		// Walks every type-0 chat stored for this user id. Chats already at status 5 are skipped,
		// so ids marked earlier are not collected again.
		List<ChatBean> mChats=ChatDao.getChats(userId, 0);
		String sysIds="";
		for (ChatBean chat : mChats) {
			if (chat.getStatus()==5) {
				continue;
			}
			sysIds+=chat.getSysId()+",";
			//marked this chat
			chat.setStatus(5);
			chat.setReadState(2);
			ChatDao.update(chat);
		}
		//update server
		int index=sysIds.lastIndexOf(",");
		// Trims the trailing comma before posting. For example, unmarked ids 7 and 9 build "7,9,",
		// the last comma sits at index 3, and "7,9" is sent. With nothing newly marked the string
		// stays empty, lastIndexOf returns -1 and no request is made.
		if (index>0) {
			sysIds=sysIds.substring(0, index);
			String urlString=ApiConfig.BASE_URL+"/app/modules/loginMsg/updateMsgStateRead";
			xHttpClient client=new xHttpClient("", "");
			client.setParam("userSysId", UserManager.getUser().getUserId());
			client.setParam("msgSysIds", sysIds);
			// The server result is not checked; the local rows were already updated above whether
			// or not this post succeeds.
			client.post(urlString, new xResopnse(){

				@Override
				public void onFailure(HttpException arg0, String arg1) {

				}

				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {

				}

			});
		}
	}

	private void initViews() {
		setupTitleBar();
		setupChatList();
	}

	private void setupTitleBar() {
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(R.drawable.top_edit);
		titleText.setText("好友消息");
		leftIcon.setVisibility(View.VISIBLE);
	}

	private void setupChatList() {
		adapter = new ChatListAdapter(ChatListActivity.this,
				loadAllChats());
		chatList.setAdapter(adapter);
		// Only pull-to-refresh is enabled, and a refresh re-reads all chats from the local store,
		// not from the server.
		chatList.setPullLoadEnable(false);
		chatList.setPullRefreshEnable(true);
		chatList.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {
				if (adapter != null) {
					adapter.updateData(loadAllChats());
					adapter.notifyDataSetChanged();
					chatList.stopRefresh();
				}
			}

			@Override
			public void onLoadMore() {
				if (adapter != null) {
					adapter.updateData(loadAllChats());
					adapter.notifyDataSetChanged();
					chatList.stopRefresh();
				}
			}
		});

		//点击聊天条目
		adapter.setOnChildClickListener(R.id.linear_item_chat, new AdapterCallbacks.OnChildClickListener(){

			@Override
			public void onChildClick(View parent, View view, Integer position,
					Object values) {
				// Rows with no resolved Friend do nothing on tap.
				Friend friend=adapter.getFriends(position);
				LogUtil.debug("ChatList", "================");
				LogUtil.debug("ChatList", "===position==="+position);
				if (friend!=null) {
					ChatBean bean=adapter.getList().get(position);
					Intent mIntent=new Intent();
					mIntent.setClass(ChatListActivity.this, ChatActivity.class);
					Bundle mBundle=new Bundle();
					mBundle.putString("type", "chat");
					mBundle.putString("friendId", friend.getUserSysId());
					mBundle.putString("friendName", friend.getName());
					mBundle.putString("friendHead", friend.getImage());
					// The gender flag comes from whether the friend's role name contains 男.
					mBundle.putBoolean("isMale", friend.getRoleName().contains("男"));
					mIntent.putExtras(mBundle);
					startActivity(mIntent);
					// The conversation is marked read after ChatActivity is started, and then the
					// list is redrawn.
					markChatsRead(bean.getUserSysId());
					adapter.notifyDataSetChanged();
				}
			}
		});

		adapter.setOnItemLongClickListener(R.id.linear_item_chat, new AdapterCallbacks.OnItemLongClickListener() {

			@Override
			public void onItemLongClick(View parent, View arg1,
					final Integer position, Object arg3) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ChatListActivity.this);
				builder.setNegativeButton("删除聊天记录", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						final Friend f = adapter.getFriends(position);
						String url = ApiConfig.BASE_URL
								+ "/app/modules/loginMsg/deleteMsgByFriendId";
						xHttpClient client = new xHttpClient("", "");
						client.setParam("userSysId", UserManager.getUser().getUserId());
						client.setParam("friendId", f.getUserSysId());
						client.post(url, new xResopnse() {

							@Override
							public void onFailure(HttpException arg0, String arg1) {

							}

							@Override
							public void onStart() {

							}

							// Local records are deleted only after the server confirms. The
							// friend was captured when the delete was chosen.
							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								// Removes every type-0 chat stored under the friend's id, then
								// reloads the whole list from the local store.
								ChatDao.deleteChats(loadChats(f.getUserSysId(),0));
								adapter.updateData(loadAllChats());
								adapter.notifyDataSetChanged();
								Toast.makeText(ChatListActivity.this,
										"删除成功", Toast.LENGTH_SHORT).show();
							}

						});
					}
				});
				builder.show();
			}
		});
	}

	private List<ChatBean> loadAllChats(){
		return ChatDao.getAllChats();
	}

	MessageReceiver receiver;

	/**
	 * 注册广播
	 */
	private void registerReceiver2() {
		// unregisterReceiver throws if the receiver is not currently registered, as happens after
		// onStop, so the exception is swallowed.
		try {
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
		} catch (Exception e) {
		}
		receiver = new MessageReceiver();
		IntentFilter mFilter = new IntentFilter("com.zalvilor.meipei.new_msg");
		// Priority 5 places this receiver among receivers of the same action when the broadcast is
		// sent ordered; abortBroadcast below then keeps the broadcast from those with lower
		// priority.
		mFilter.setPriority(5);
		registerReceiver(receiver, mFilter);
	}

	private class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent inIntent) {
			String fromId=inIntent.getStringExtra("fromId");
			String msgId=inIntent.getStringExtra("msgId");
			String time=inIntent.getStringExtra("msgTime");
			//load chat by msg id
			ChatBean chat=ChatDao.findById(msgId);
			// A message id not found in the local store ends handling here without aborting, so
			// lower-priority receivers still get the broadcast.
			if (chat==null) {
				return;
			}
			// The sender's profile is requested for every message found, whatever its type.
			loadFriendDetail(chat);//刷新未知好友缓存

			// Only these eight message types reload the list; other types still trigger the
			// profile lookup and abort the broadcast.
			if (chat.getMsgType()==1||
					chat.getMsgType()==11||
					chat.getMsgType()==15||
					chat.getMsgType()==12||
					chat.getMsgType()==16||
					chat.getMsgType()==14||
					chat.getMsgType()==5||
					chat.getMsgType()==13) {
				if (adapter!=null) {
					adapter.updateData(loadAllChats());
					adapter.notifyDataSetChanged();
				}
			}
			abortBroadcast(); // 广播优先级高的先接收,不再往下传递
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Guarded like registerReceiver2: after onStop the receiver is already unregistered
			// and this call would throw.
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume so that chats changed while another screen was in front are
		// shown.
		if (adapter!=null) {
			adapter.updateData(loadAllChats());
			adapter.notifyDataSetChanged();
		}
		// A new receiver is registered on every resume, after any earlier one is unregistered, so
		// registrations never stack.
		registerReceiver2();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			if (receiver != null) {
				unregisterReceiver(receiver);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the contact picker started from the right title icon. Its returned
		// extras are forwarded to ChatActivity with type set to chat.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bundle B = data.getExtras();
					if (B != null) {
						Intent mIntent=new Intent();
						mIntent.setClass(ChatListActivity.this, ChatActivity.class);
						B.putString("type", "chat");
						mIntent.putExtras(B);
						startActivity(mIntent);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to run before initViews, because the @ViewInject fields stay null until
		// then.
		ViewUtils.inject(this); // 注入到当前activity

		initViews();
	}

	@OnClick({ R.id.iv_right_view, R.id.iv_left_view})
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.iv_left_view:
			finish();
			break;
		case R.id.iv_right_view:
			Intent contactIntent = new Intent();
			contactIntent.setClass(ChatListActivity.this,
					ContactActivity.class);
			// The picker's result returns to onActivityResult under request code 1.
			contactIntent.putExtra("flag", 2);
			startActivityForResult(contactIntent, 1);
			break;

		default:
			break;
		}
	}
}
