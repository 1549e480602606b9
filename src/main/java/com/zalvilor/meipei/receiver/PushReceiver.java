/*
 * Handles broadcasts from the push SDK: a client id is stored and bound through App, and a
 * pass-through payload is split on commas and routed by its field count. A payload of eleven or
 * more fields is treated as a friend chat message id, fetched from the server, saved through
 * ChatDao and followed by a user-detail lookup. A payload of exactly ten fields is a club message,
 * saved through ClubChatDao only if its club id matches the one stored under "clubId". When that
 * stored id is empty, the message is parked in pendingContext and pendingStrings while a
 * membership request runs, and the request's callback replays it. After each save, the app is
 * either told by broadcast (when its activity is on top) or a status-bar notification is shown.
 */
package com.zalvilor.meipei.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.teldalin.meipei.R;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.UserManager;
import com.teldalin.meipei.activity.MainActivity;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.ClubChatFull;
import com.zalvilor.meipei.model.Friend;
import com.zalvilor.meipei.model.MpFriendMsg;
import com.zalvilor.meipei.model.UserDetail;
import com.zalvilor.meipei.util.DateUtil;
import com.zalvilor.meipei.util.FriendCacheUtil;
import com.zalvilor.meipei.util.PreferenceStore;
import com.zalvilor.meipei.util.db.ChatDao;
import com.zalvilor.meipei.util.db.ClubChatDao;
import com.zalvilor.meipei.util.db.FriendCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushReceiver extends BroadcastReceiver {
	public static int msgCount = 0;
	/**
	 * With pendingStrings, holds the club message that is waiting for the membership lookup; the
	 * lookup's success callback reads it and clears pendingStrings.
	 */
	private Context pendingContext;
	private String[] pendingStrings;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action code in the extras selects the branch: 10001 carries a payload, 10002 a
		// client id, and any other code is ignored.
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {
		case 10001:
			// 透传消息
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			// The receipt is sent with code 90001 before the payload is checked, so it goes out
			// even when the payload is null.
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

			if (payload != null) {
				Log.d("GetuiSdkDemo", "Got Payload1:" + payload);

				// Decoded with the platform default charset.
				String data = new String(payload);
				Log.d("GetuiSdkDemo", "Got Payload2:" + data);

				handlePayload(context, data);
			}
			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			Log.d("lhs", "cid = " + cid);
			App.instance.setClientId(cid);
			App.instance.bindClientId(cid);
			break;

		default:
			break;
		}
	}

	/**
	 * Empty data, or fewer than ten comma fields, is dropped. Of eleven or more fields only the
	 * first, the message id, is used.
	 */
	private void handlePayload(Context context, String data) {
		if (!TextUtils.isEmpty(data)) {
			String[] strings = data.split(",");
			if (strings.length >= 11) {
				fetchMpFriendMsg(context, strings[0]);
			} else if (strings.length == 10) {
				handleClubMessage(context, strings);
			}
		}
	}

	/**
	 * Field layout read here: [0] type, [1] sender sysId, [2] name, [4] picture, [7] time, [8]
	 * content, [9] club id. Fields 3, 5 and 6 are not read.
	 */
	private void handleClubMessage(Context context, String[] strings) {
		ClubChatFull clubChatBean = new ClubChatFull();

		if (AppPrefs.getInstance().getString("clubId") == null) {
			AppPrefs.getInstance().putString("clubId", "");
			// The lookup is asynchronous; its answer updates the stored clubId and the given bean
			// when it arrives, and the message is then handled again.
			if (AppPrefs.getInstance().getString("clubId").equals("")) {
				pendingContext = context;
				pendingStrings = strings;
				checkClubMembership(clubChatBean);
			}
		} else {
			if (AppPrefs.getInstance().getString("clubId").equals("")) {
				pendingContext = context;
				pendingStrings = strings;
				checkClubMembership(clubChatBean);
			}
		}
		 // While the lookup is pending the stored id is "", so a real club id fails this test; the
		 // message is then handled only through the replay from checkClubMembership.
		 if(strings[9].equals(AppPrefs.getInstance().getString("clubId"))){
		int type;
		long time;
		// A non-numeric type or time drops the message without saving it.
		try {
			type = Integer.parseInt(strings[0]);
			time = Long.parseLong(strings[7]);
		} catch (NumberFormatException e) {
			return;
		}
		clubChatBean.setClubId(strings[9]);
		clubChatBean.setType(type);
		clubChatBean.setSysId(strings[1]);
		clubChatBean.setName(strings[2]);
		clubChatBean.setSmallPicture(strings[4]);

		// Makes the key unique within a second of input. For example, time 1500 gives a value from
		// 1500000000 to 1500999999.
		clubChatBean.setTimeStamp(String.valueOf(time * 1000000 + (int) (Math.random() * 1000000)));

		// Types 1 and 14 keep the raw text. Type 11 needs three "[#mp#]"-terminated segments and
		// type 5 or 13 needs five, or the message is dropped. Any other type is saved with no
		// content.
		if (type == 1 | type == 14) {
			clubChatBean.setMsgContent(strings[8]);
		} else if (type == 11) {
			List<String> msgs = new ArrayList<String>();
			String[] ms = new String[2];
			ms[0] = "";
			ms[1] = strings[8];
			// For "a[#mp#]b[#mp#]" this collects "a" and then "b" and stops at the empty rest, so
			// text after the last delimiter is never kept.
			while (ms[1] != null && ms[1].indexOf("[#mp#]") != -1) {
				ms = splitMpMessage(ms[1].toString());
				msgs.add(ms[0]);
			}
			if (msgs.size() < 3) {
				return;
			}
			clubChatBean.setMsgContent2(msgs.get(0));
			clubChatBean.setMsgContent3(msgs.get(1));
			clubChatBean.setMsgContent4(msgs.get(2));
		} else if (type == 5 | type == 13) {
			List<String> msgs = new ArrayList<String>();
			String[] ms = new String[2];
			ms[0] = "";
			ms[1] = strings[8];
			while (ms[1] != null && ms[1].indexOf("[#mp#]") != -1) {
				ms = splitMpMessage(ms[1].toString());
				msgs.add(ms[0]);
			}
			if (msgs.size() < 5) {
				return;
			}

			clubChatBean.setMsgContent(msgs.get(0));
			clubChatBean.setMsgContent2(msgs.get(1));
			clubChatBean.setMsgContent3(msgs.get(2));
			clubChatBean.setMsgContent4(msgs.get(3));
			clubChatBean.setMsgContent5(msgs.get(4));
		}

		clubChatBean.setStatus(1);
		clubChatBean.setReadState(2);

		ClubChatDao.save(clubChatBean);
		// The class name of the top activity in the running task decides between an in-app
		// broadcast and a notification.
		if (((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getClassName()
				.contains("com.zalvilor.meipei")) {
			Intent mIntent = new Intent();
			mIntent.putExtra("timeStamp", clubChatBean.getTimeStamp());
			mIntent.setAction("com.zalvilor.meipei.new_msg2");
			context.sendBroadcast(mIntent);

			// Vibration is skipped for club messages sent by the current user.
			if (!clubChatBean.getSysId().equals(UserManager.getUser().getSysId())){
			if (AppPrefs.getInstance().getBoolean("vibrator", true)) {
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(new long[] { 1000, 50, 50 }, -1);
			}
			}
		} else {
			// The club message just saved is new beside the unread chats that ChatDao counts.
			showNotification(context, "你有" + (ChatDao.getUnreadCount() + 1) + "条新信息,请注意查收");
		}
		 }
	}

	/**
	 * Marks the fetched message with read state 1 and status 4, points belongId at the friend id,
	 * copies the update date and time into the release fields, and derives createAt from them.
	 * Then it saves, alerts and looks up the other user.
	 */
	private void handleChatMessage(final Context context, ChatBean bean) {
		bean.setSysId(bean.getSysId());
		bean.setMsgType(bean.getMsgType());
		bean.setMsgContent(bean.getMsgContent());
		bean.setMsgContent2(bean.getMsgContent2());
		bean.setMsgContent3(bean.getMsgContent3());
		bean.setMsgContent4(bean.getMsgContent4());
		bean.setMsgContent5(bean.getMsgContent5());
		bean.setUserSysId(bean.getUserSysId());
		bean.setFriendUserSysId(bean.getFriendUserSysId());

		bean.setBelongId(bean.getFriendUserSysId());
		bean.setUpdDate(bean.getUpdDate());
		bean.setUpdTime(bean.getUpdTime());
		bean.setReadState(1);
		bean.setReleaseDate(bean.getUpdDate());
		bean.setReleaseTime(bean.getUpdTime());
		bean.setStatus(4);
		bean.setUpdUser("");
		Log.d("lhs", bean.getUpdDate() + " " + bean.getUpdTime());
		Date date = DateUtil.parse(bean.getUpdDate() + " " + bean.getUpdTime());
		// If the date text cannot be parsed, createAt is simply left unset.
		if (date == null) {
			Log.d("lhs", "date is null!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		} else {
			bean.setCreateAt(date.getTime());
		}

		// A message whose sender and friend ids match is saved unless its type is 6. A type-6
		// message returns here with no save, alert or detail lookup.
		if (bean.getUserSysId().equals(bean.getFriendUserSysId())) {
			if (bean.getMsgType() != 6) {
				ChatDao.save(bean);
			} else {
				return;
			}
		} else {
			ChatDao.save(bean);
		}
		if (((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getClassName()
				.contains("com.zalvilor.meipei")) {
			Intent intent = new Intent();
			intent.putExtra("msgId", bean.getSysId());
			intent.putExtra("fromId", bean.getUserSysId());
			intent.putExtra("msgTime", bean.getUpdDate() + " " + bean.getUpdTime());
			intent.setAction("com.zalvilor.meipei.new_msg");
			context.sendBroadcast(intent);
			if (AppPrefs.getInstance().getBoolean("vibrator", true)) {
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(new long[] { 1000, 50, 50 }, -1);
			}
		} else {
			// The notification reports ChatDao's unread count and is shown only when that count is
			// above zero.
			if (ChatDao.getUnreadCount() > 0) {
				showNotification(context, "你有" + ChatDao.getUnreadCount() + "条新信息,请注意查收");
			}
		}
		fetchUserDetail(bean, bean);
	}

	/**
	 * The only call passes the same bean twice. Because handleChatMessage set belongId to
	 * friendUserSysId, the first branch is taken, so the sender's userSysId is sent as
	 * friendUserSysid.
	 */
	private void fetchUserDetail(final ChatBean bean, final ChatBean chat) {
		String url = ApiConfig.BASE_URL + "/api/modules/user/userDetail";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("userSysid", UserManager.getUser().getUserId());
		if (bean.getFriendUserSysId().equals(bean.getBelongId())) {
			client.setParam("friendUserSysid", bean.getUserSysId());
		} else {
			client.setParam("friendUserSysid", bean.getFriendUserSysId());
		}
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				ObjectResponse response = ResponseParser.toObjectResponse(info.result, UserDetail.class);
				if (response != null) {
					if (response.getCode() == 200) {
						UserDetail user = (UserDetail) response.getData();
						if (user != null) {
							// Only the fixed "now friends" message adds a Friend entry. Gender
							// becomes "F" for role name "女" and "M" otherwise.
							if (chat.getMsgContent().equals("我们已经是好友了，现在可以对话了")) {

								Friend friend = new Friend();
								friend.setImage(user.getSmallPicture());
								friend.setName(user.getName());
								friend.setUserSysId(user.getUserSysid());
								friend.setRoleName(user.getRoleName());
								friend.setBestie("");
								if (user.getRoleName().equals("女")) {
									friend.setGender("F");
								} else {
									friend.setGender("M");
								}

								FriendCache.save(friend);
							}
							// Every successful reply with data is cached under the message's
							// userSysId, whatever the content.
							FriendCacheUtil.save(user, bean.getUserSysId());
						}
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/**
	 * Code 200 means the reply's message field holds the user's club id. Any other code stores "".
	 * A failure or an unparseable reply leaves the stored value as it was.
	 */
	private void checkClubMembership(final ClubChatFull clubChatFull) {
		String url = ApiConfig.BASE_URL + "/app/modules/community/isUserCommunity";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("uid", UserManager.getUser().getSysId());
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				ObjectResponse response = ResponseParser.toObjectResponse(info.result, UserDetail.class);
				if (response != null) {
					if (response.getCode() == 200) {
						clubChatFull.setClubId(response.getMessage());
						AppPrefs.getInstance().putString("clubId", response.getMessage());
						// The pending message is taken and cleared before the replay. The replay
						// then sees a non-empty stored id, so it does not start another lookup.
						String[] pending = pendingStrings;
						pendingStrings = null;
						if (pending != null && !TextUtils.isEmpty(response.getMessage())) {
							handleClubMessage(pendingContext, pending);
						}
					} else {
						AppPrefs.getInstance().putString("clubId", "");
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	private void showNotification(Context context, String text) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new Notification(R.drawable.icon_512, text, System.currentTimeMillis());
		// The "voice" setting in this store decides whether the custom arrival sound is attached.
		PreferenceStore ps = new PreferenceStore(App.instance, "setting", 32768);
		if (ps.getBoolean("voice")) {
			n.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.msg_arrive);
		}
		n.flags = Notification.FLAG_AUTO_CANCEL;
		n.defaults = Notification.DEFAULT_VIBRATE;
		Intent intent = new Intent(context, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A request code taken from the clock keeps each PendingIntent distinct.
		// FLAG_UPDATE_CURRENT refreshes the extras of any matching one.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		n.setLatestEventInfo(context, context.getResources().getText(R.string.app_name), text, pendingIntent);
		// A fixed id of 1 makes each new notification replace the previous one.
		notificationManager.notify(1, n);
	}

	private void fetchMpFriendMsg(final Context context, String msgId) {
		String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/getMpFriendMsg";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("msgSysId", msgId);

		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				MpFriendMsg msg = JsonUtil.parseObject(info.result, MpFriendMsg.class);
				// The code is compared as the string "200". A failure or a null parse produces
				// nothing.
				if (msg != null && msg.getCode().equals("200")) {
					ChatBean chatBean = msg.getData();
					handleChatMessage(context, chatBean);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	// 按第一个"[#mp#]"分割，返回前后两段；没有分隔符时返回null
	public String[] splitMpMessage(String str) {

		int index = str.indexOf("[#mp#]");

		if (index == -1)
			return null;

		String[] result = new String[2];

		result[0] = str.substring(0, index);
		// Skips the six characters of the delimiter. For example, "x[#mp#]y" gives "x" and "y".
		result[1] = str.substring(index + 6, str.length());

		return result;
	}
}
