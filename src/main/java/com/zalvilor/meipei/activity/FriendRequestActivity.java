/*
 * Shows the locally stored request messages in a paged list and lets the user accept or reject
 * each one. Tapping a row opens a dialog chosen by message type: a mind-request dialog filled from
 * the server for type 2, or one of three voice dialogs for type 17, picked by msgContent5. Each
 * accept or reject posts to the server. When the reply parses, onRequestHandled updates the bean
 * in ChatDao, reloads the current page into the adapter and reports the message as read. The
 * shared page counter drives paging through ChatDao.getRequestMessages, and downloader, set at the
 * end of onCreate, fetches a voice file the first time a voice dialog opens for a bean.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.zalvilor.meipei.AdapterCallbacks;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.RequestFriendAdapter;
import com.zalvilor.meipei.adapter.VoicePlayListener;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.msg.MsgPager;
import com.zalvilor.meipei.http.msg.MsgPagerResponse;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.Friend;
import com.zalvilor.meipei.model.MindRequest;
import com.zalvilor.meipei.model.UserDetail;
import com.zalvilor.meipei.util.DownloadService;
import com.zalvilor.meipei.util.DownloadManager;
import com.zalvilor.meipei.util.FriendCacheUtil;
import com.zalvilor.meipei.util.StorageUtil;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.db.ChatDao;
import com.zalvilor.meipei.util.db.ClubChatDao;
import com.zalvilor.meipei.util.db.FriendCache;
import com.teldalin.meipei.view.CustomDialog;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.io.File;
import java.util.List;

public class FriendRequestActivity extends BaseActivity {

	private TextView rightView;
	private TextView titleView;
	private ImageView backView;
	private XListView requestList;
	/**
	 * Holds the ChatBean rows. onLoadMore appends to it, and onRequestHandled replaces its
	 * contents with the current page.
	 */
	private RequestFriendAdapter adapter;

	/**
	 * Null until the last step of onCreate. It is read only inside the voice dialogs, which open
	 * on a tap after onCreate has returned.
	 */
	private DownloadManager downloader;

	/**
	 * Fire-and-forget. All three callbacks are empty, so a failed post is silent and the local
	 * state already saved by onRequestHandled stays as it is.
	 */
	private void markMsgRead(ChatBean bean) {
		String porturl = ApiConfig.BASE_URL + "/app/modules/loginMsg/updateMsgStateRead";
		xHttpClient httpClient = new xHttpClient("", "");
		httpClient.setParam("userSysId", UserManager.getUser().getUserId());
		httpClient.setParam("msgSysIds", bean.getSysId());
		httpClient.post(porturl, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {

			}
		});
	}

	/**
	 * Unlike rejectFriend, this sends the signed-in user's id as userSysId. The loading dialog is
	 * shown in onStart and dismissed in both outcomes.
	 */
	private void acceptFriend(final ChatBean bean, final int position) {
		String poturl = ApiConfig.BASE_URL + "/app/modules/loginMsg/passForValid";
		xHttpClient httpClient = new xHttpClient();
		httpClient.setParam("userSysId", UserManager.getUser().getUserId());
		httpClient.setParam("friendId", bean.getUserSysId());
		httpClient.setParam("msgSysId", bean.getSysId());
		httpClient.post(poturl, new xResopnse() {

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(FriendRequestActivity.this, false);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(FriendRequestActivity.this, "添加好友失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				LoadingDialog.getInstance().dismiss();
				// Any reply that parses counts as handled, whatever its code. Only a null parse
				// falls to the failure toast.
				BaseResponse result = ResponseParser.toBaseResponse(t.result);
				if (result != null) {
					onRequestHandled(bean, position);
					ToastUtil.showToast(FriendRequestActivity.this, result.getMessage());
					// Runs after onRequestHandled so the new friend's details are fetched and
					// cached once the row is marked handled.
					loadFriendDetail(bean);
				} else {
					ToastUtil.showToast(FriendRequestActivity.this, "添加好友失败");
				}
			}
		});
	}

	/**
	 * The name is the text of the tapped row's name view, passed through to the dialog title. Only
	 * msgSysId is sent.
	 */
	private void loadMindRequest(final String name, final ChatBean bean, final int position) {
		String porturl = ApiConfig.BASE_URL + "/app/modules/loginMsg/msg2AskForFriend";
		xHttpClient httpClient = new xHttpClient("", "");
		httpClient.setParam("msgSysId", bean.getSysId());
		httpClient.post(porturl, new xResopnse() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {

				ToastUtil.showToast(FriendRequestActivity.this, "获取心意数据失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				MsgPagerResponse result = ResponseParser.toMsgPagerResponse(t.result, MindRequest.class);
				if (result != null) {
					// A non-200 code shows the server's own message instead of opening a dialog.
					if (result.getCode() == 200) {
						MsgPager data = result.getData();
						if (data != null) {
							List<MindRequest> mindRequests = data.getMsgList();
							// Only the first MindRequest is used. An empty list ends here with
							// neither a dialog nor a toast.
							if (mindRequests.size() > 0) {
								MindRequest request = mindRequests.get(0);
								showMindDialog(name, request, bean, position);
							}
						}
					} else {
						ToastUtil.showToast(FriendRequestActivity.this, result.getMessage());
					}
				} else {
					ToastUtil.showToast(FriendRequestActivity.this, "获取心意数据失败");
				}
			}
		});
	}

	private void showMindDialog(String name, MindRequest request, final ChatBean bean, final int position) {
		// The width is four fifths of the screen width in pixels, multiplied before dividing: a
		// 1080 px screen gives 1080 * 4 = 4320, / 5 = 864 px.
		final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_mind_request, ScreenHelper.getScreenWidthPix(this) * 4 / 5,
		        -2);
		TextView txv_content = (TextView) dialog.findViewById(R.id.txv_mind_content);
		txv_content.setText(name + "  发来心意验证");
		TextView txv_mind_title = (TextView) dialog.findViewById(R.id.txv_mind_title);
		txv_mind_title.setText(request.getMind().getGoodName());
		TextView txv_mind_price = (TextView) dialog.findViewById(R.id.txv_price);
		txv_mind_price.setText(" ￥" + request.getMind().getPrice());
		ImageView iv_mind_img = (ImageView) dialog.findViewById(R.id.img_mind);
		ApiConfig.imageLoader.displayImage("" + request.getMind().getPicSysid(), iv_mind_img, ApiConfig.imageOptions);

		TextView txv_cancel = (TextView) dialog.findViewById(R.id.txv_cancel);
		txv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each button dismisses the dialog before starting its request, so a second tap on
				// the same dialog is not possible.
				dialog.dismiss();
				rejectFriend(bean, position);
			}
		});
		TextView txv_sure = (TextView) dialog.findViewById(R.id.txv_sure);
		txv_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				acceptFriend(bean, position);
			}
		});
		dialog.show();
	}

	private void initViews() {
		// The page is reset before the first load so the list always opens on page 0.
		page = 0;
		// This must be found before loadPageMessages runs, because that method toggles
		// pull-to-load on this view.
		requestList = (XListView) findViewById(R.id.list_request);
		requestList.setPullRefreshEnable(false);
		requestList.setPullLoadEnable(false);
		adapter = new RequestFriendAdapter(this, loadPageMessages());
		requestList.setAdapter(adapter);
		// Taps are handled for the linear_request child of each row. The position indexes the
		// adapter's current list.
		adapter.setOnChildClickListener(R.id.linear_request, new AdapterCallbacks.OnChildClickListener() {

			@Override
			public void onChildClick(View parent, View view, Integer position, Object values) {
				TextView txv_name = (TextView) view.findViewById(R.id.txv_name);
				ChatBean bean = (ChatBean) adapter.getList().get(position);
				// Rows with any other message type do nothing when tapped.
				if (bean.getMsgType() == 2) {
					// 心意验证申请
					String name = txv_name.getText().toString();
					loadMindRequest(name, bean, position);
				} else if (bean.getMsgType() == 17) {
					// 语音验证申请
					if (bean.getMsgContent5().equals("200")) {
						// 加群语音验证
						showJoinVoiceDialog(txv_name.getText().toString(), bean, position);
					} else if (bean.getMsgContent5().equals("201")) {
						// 邀请群语音验证
						showCommunityVoiceDialog(txv_name.getText().toString(), bean, position);
					} else {
						// 添加好友语音验证
						showFriendVoiceDialog(txv_name.getText().toString(), bean, position);
					}
				}
			}
		});
		backView = (ImageView) findViewById(R.id.iv_left_view);
		rightView = (TextView) findViewById(R.id.tv_right_view);
		titleView = (TextView) findViewById(R.id.tv_title_view);
		titleView.setText("好友请求");
		rightView.setVisibility(View.INVISIBLE);
		backView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// These calls come after the loadPageMessages call at adapter construction, so
		// pull-to-load stays off even after a full first page. It turns on again only at a later
		// loadPageMessages call, such as the one in onRequestHandled.
		requestList.setPullLoadEnable(false);
		requestList.setPullRefreshEnable(false);
		requestList.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// Example: page 0 returned 10 rows, so page becomes 1 and its rows are appended.
				// If only 4 come back, loadPageMessages turns pull-to-load off again.
				page++;
				adapter.addAll(loadPageMessages());
				requestList.stopLoadMore();
			}
		});
	}

	/**
	 * Failures are silent. Only a 200 reply with non-null data updates the caches.
	 */
	private void loadFriendDetail(final ChatBean bean) {
		String porturl = ApiConfig.BASE_URL + "/api/modules/user/userDetail";
		xHttpClient httpClient = new xHttpClient("", "");
		httpClient.setParam("userSysid", UserManager.getUser().getUserId());
		// Chooses the other party's id: when friendUserSysId equals belongId the other user is the
		// sender, userSysId; otherwise it is friendUserSysId.
		if (bean.getFriendUserSysId().equals(bean.getBelongId())) {
			httpClient.setParam("friendUserSysid", bean.getUserSysId());
		} else {
			httpClient.setParam("friendUserSysid", bean.getFriendUserSysId());
		}
		httpClient.post(porturl, new xResopnse() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				ObjectResponse result = ResponseParser.toObjectResponse(t.result, UserDetail.class);
				if (result != null && result.getCode() == 200) {
					UserDetail userDetail = (UserDetail) result.getData();
					if (userDetail != null) {
						Friend friend = new Friend();
						friend.setImage(userDetail.getSmallPicture());
						friend.setName(userDetail.getName());
						friend.setUserSysId(userDetail.getUserSysid());
						friend.setRoleName(userDetail.getRoleName());
						friend.setBestie("");
						// A roleName of exactly "女" maps to "F". Any other value, including an
						// empty one, maps to "M".
						if (userDetail.getRoleName().equals("女")) {
							friend.setGender("F");
						} else {
							friend.setGender("M");
						}
						FriendCache.save(friend);
						// Keyed by the bean's userSysId whichever id was sent above.
						FriendCacheUtil.save(userDetail, bean.getUserSysId());
						// Redraws the rows once both caches hold the new friend.
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/**
	 * Reached from showJoinVoiceDialog. It posts to doJoinState with the sender as uid and result
	 * "1", while rejectCommunityInvite sends "2" to the same endpoint.
	 */
	private void acceptCommunityInvite(final ChatBean bean, final int position) {
		String poturl = ApiConfig.BASE_URL + "/app/modules/community/doJoinState";
		xHttpClient httpClient = new xHttpClient();
		httpClient.setParam("uid", bean.getUserSysId());
		httpClient.setParam("result", "1");
		httpClient.post(poturl, new xResopnse() {

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(FriendRequestActivity.this, false);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(FriendRequestActivity.this, "失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				LoadingDialog.getInstance().dismiss();
				BaseResponse result = ResponseParser.toBaseResponse(t.result);
				// As in acceptFriend, any parsed reply counts as handled.
				if (result != null) {
					onRequestHandled(bean, position);
					ToastUtil.showToast(FriendRequestActivity.this, result.getMessage());
				} else {
					ToastUtil.showToast(FriendRequestActivity.this, "失败");

				}
			}
		});
	}

	/**
	 * Used for type 17 rows whose msgContent5 is neither "200" nor "201". Its buttons call
	 * rejectFriend and acceptFriend.
	 */
	private void showFriendVoiceDialog(String name, final ChatBean bean, final int position) {
		final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_voice_request,
		        ScreenHelper.getScreenWidthPix(this) * 4 / 5, -2);
		TextView canceV = (TextView) dialog.findViewById(R.id.txv_cancel);
		TextView nameV = (TextView) dialog.findViewById(R.id.txv_mind_content);
		EditText contentV = (EditText) dialog.findViewById(R.id.edt_say);
		// The request's text goes into the edit field. The voice clip is played through
		// VoicePlayListener, which is given the same bean.
		contentV.setText(bean.getMsgContent());
		nameV.setText(name + "  发来消息验证");
		canceV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				rejectFriend(bean, position);
			}
		});
		TextView sureV = (TextView) dialog.findViewById(R.id.txv_sure);
		sureV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				acceptFriend(bean, position);
			}
		});

		final ImageView voiceV = (ImageView) dialog.findViewById(R.id.imageView2);
		voiceV.setOnClickListener(new VoicePlayListener(this, bean, voiceV));

		// An empty msgContent4 means no local copy has been stored yet. After a successful
		// download the path is written there and saved, so later openings skip this block.
		if (bean.getMsgContent4().equals("")) {
			String downloadUrl = ApiConfig.BASE_URL + "/api/modules/file/download/" + bean.getMsgContent2();
			// Names the file by the current time in milliseconds plus ".amr", inside a folder
			// storage path/current user id/sender id, for example
			// <storage>/<me>/<sender>/<millis>.amr.
			final String fileName = System.currentTimeMillis() + ".amr";
			final String localPath = StorageUtil.getStoragePath(FriendRequestActivity.this) + File.separator
			        + UserManager.getUser().getUserId() + File.separator + bean.getUserSysId();
			File file = new File(localPath);
			// The download target folder is created on first use, because the download writes
			// straight into it.
			if (!file.exists()) {
				file.mkdirs();
			}
			final String recieveFile = localPath + File.separator + fileName;
			try {
				// Asynchronous: the dialog below is shown at once, without waiting for the file.
				downloader.download(downloadUrl, fileName, recieveFile, true, false, new RequestCallBack<File>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.d(msg);
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(ResponseInfo<File> t) {
						LogUtils.d(t.toString());
						bean.setMsgContent4(recieveFile);
						ChatDao.saveOrUpdate(bean);
					}

				});
			} catch (DbException e) {
				LogUtils.e(e.getMessage(), e);
			}

		}
		dialog.show();
	}

	/**
	 * Zero-based page index passed to ChatDao.getRequestMessages. initViews resets it and
	 * onLoadMore increments it.
	 */
	private int page;

	private List<ChatBean> loadPageMessages() {
		List<ChatBean> beans = ChatDao.getRequestMessages(page);
		// A page of 10 or more rows is taken as full and enables pull-to-load. Fewer rows, or a
		// null result, disables it.
		if (beans != null && beans.size() >= 10) {
			requestList.setPullLoadEnable(true);
		} else {
			requestList.setPullLoadEnable(false);
		}
		return beans;
	}

	/**
	 * Reached from showCommunityVoiceDialog. It posts to doJOIN with cid read from msgContent4 and
	 * result "1", while rejectCommunityJoin sends "2".
	 */
	private void acceptCommunityJoin(final ChatBean bean, final int position) {
		String poturl = ApiConfig.BASE_URL + "/app/modules/community/doJOIN";
		xHttpClient httpClient = new xHttpClient();
		httpClient.setParam("cid", bean.getMsgContent4());
		httpClient.setParam("result", "1");
		httpClient.post(poturl, new xResopnse() {

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(FriendRequestActivity.this, false);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(FriendRequestActivity.this, "失败");
			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				LoadingDialog.getInstance().dismiss();
				BaseResponse result = ResponseParser.toBaseResponse(t.result);
				if (result != null) {
					onRequestHandled(bean, position);
					ToastUtil.showToast(FriendRequestActivity.this, result.getMessage());
					// Only this accept path also refreshes ClubChatDao after the row is handled.
					ClubChatDao.refreshChatUser();
				} else {
					ToastUtil.showToast(FriendRequestActivity.this, "失败");

				}
			}
		});

	}

	/**
	 * Opened for msgContent5 "200". Its buttons call rejectCommunityInvite and
	 * acceptCommunityInvite. The download block works as in showFriendVoiceDialog.
	 */
	private void showJoinVoiceDialog(String name, final ChatBean bean, final int position) {
		final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_voice_request,
		        ScreenHelper.getScreenWidthPix(this) * 4 / 5, -2);
		TextView canceV = (TextView) dialog.findViewById(R.id.txv_cancel);
		TextView nameV = (TextView) dialog.findViewById(R.id.txv_mind_content);
		EditText contentV = (EditText) dialog.findViewById(R.id.edt_say);
		contentV.setText(bean.getMsgContent());
		nameV.setText(name + "  发来消息验证");
		canceV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				rejectCommunityInvite(bean, position);
			}
		});
		TextView sureV = (TextView) dialog.findViewById(R.id.txv_sure);
		sureV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				acceptCommunityInvite(bean, position);
			}
		});

		final ImageView voiceV = (ImageView) dialog.findViewById(R.id.imageView2);
		voiceV.setOnClickListener(new VoicePlayListener(this, bean, voiceV));

		if (bean.getMsgContent4().equals("")) {
			String downloadUrl = ApiConfig.BASE_URL + "/api/modules/file/download/" + bean.getMsgContent2();
			final String fileName = System.currentTimeMillis() + ".amr";
			final String localPath = StorageUtil.getStoragePath(FriendRequestActivity.this) + File.separator
			        + UserManager.getUser().getUserId() + File.separator + bean.getUserSysId();
			File file = new File(localPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			final String recieveFile = localPath + File.separator + fileName;
			try {
				downloader.download(downloadUrl, fileName, recieveFile, true, false, new RequestCallBack<File>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.d(msg);
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(ResponseInfo<File> t) {
						LogUtils.d(t.toString());
						bean.setMsgContent4(recieveFile);
						ChatDao.saveOrUpdate(bean);
					}

				});
			} catch (DbException e) {
				LogUtils.e(e.getMessage(), e);
			}

		}
		dialog.show();
	}

	/**
	 * Sends the bean's friendUserSysId as userSysId, unlike acceptFriend, which sends the
	 * signed-in user's id.
	 */
	private void rejectFriend(final ChatBean bean, final int position) {
		String poturl = ApiConfig.BASE_URL + "/app/modules/loginMsg/rejectForValid";
		xHttpClient httpClient = new xHttpClient();
		httpClient.setParam("userSysId", bean.getFriendUserSysId());
		httpClient.setParam("friendId", bean.getUserSysId());
		httpClient.setParam("msgSysId", bean.getSysId());
		// Status 5 is saved before the post, so the local row changes even if the request fails.
		// Both failure callbacks are empty.
		bean.setStatus(5);
		ChatDao.saveOrUpdate(bean);
		httpClient.post(poturl, new xResopnse() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				BaseResponse result = ResponseParser.toBaseResponse(t.result);
				if (result != null) {
					onRequestHandled(bean, position);
					ToastUtil.showToast(FriendRequestActivity.this, result.getMessage());
				}
			}
		});
	}

	/**
	 * Opened for msgContent5 "201". Its buttons call rejectCommunityJoin and acceptCommunityJoin.
	 * The download block works as in showFriendVoiceDialog.
	 */
	private void showCommunityVoiceDialog(String name, final ChatBean bean, final int position) {
		final CustomDialog dialog = new CustomDialog(this, R.layout.dialog_voice_request,
		        ScreenHelper.getScreenWidthPix(this) * 4 / 5, -2);
		TextView canceV = (TextView) dialog.findViewById(R.id.txv_cancel);
		TextView nameV = (TextView) dialog.findViewById(R.id.txv_mind_content);
		EditText contentV = (EditText) dialog.findViewById(R.id.edt_say);
		contentV.setText(bean.getMsgContent());
		nameV.setText(name + "  发来消息验证");
		canceV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				rejectCommunityJoin(bean, position);
			}
		});
		TextView sureV = (TextView) dialog.findViewById(R.id.txv_sure);
		sureV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				acceptCommunityJoin(bean, position);
			}
		});

		final ImageView voiceV = (ImageView) dialog.findViewById(R.id.imageView2);
		voiceV.setOnClickListener(new VoicePlayListener(this, bean, voiceV));

		if (bean.getMsgContent4().equals("")) {
			String downloadUrl = ApiConfig.BASE_URL + "/api/modules/file/download/" + bean.getMsgContent2();
			final String fileName = System.currentTimeMillis() + ".amr";
			final String localPath = StorageUtil.getStoragePath(FriendRequestActivity.this) + File.separator
			        + UserManager.getUser().getUserId() + File.separator + bean.getUserSysId();
			File file = new File(localPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			final String recieveFile = localPath + File.separator + fileName;
			try {
				downloader.download(downloadUrl, fileName, recieveFile, true, false, new RequestCallBack<File>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.d(msg);
					}

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(ResponseInfo<File> t) {
						LogUtils.d(t.toString());
						bean.setMsgContent4(recieveFile);
						ChatDao.saveOrUpdate(bean);
					}

				});
			} catch (DbException e) {
				LogUtils.e(e.getMessage(), e);
			}

		}
		dialog.show();
	}

	/**
	 * Same endpoint and uid as acceptCommunityInvite, with result "2". Status 5 is saved before
	 * posting, as in rejectFriend.
	 */
	private void rejectCommunityInvite(final ChatBean bean, final int position) {
		String poturl = ApiConfig.BASE_URL + "/app/modules/community/doJoinState";
		xHttpClient httpClient = new xHttpClient();
		httpClient.setParam("uid", bean.getUserSysId());
		httpClient.setParam("result", "2");
		bean.setStatus(5);
		ChatDao.saveOrUpdate(bean);
		httpClient.post(poturl, new xResopnse() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				BaseResponse result = ResponseParser.toBaseResponse(t.result);
				if (result != null) {
					onRequestHandled(bean, position);
					ToastUtil.showToast(FriendRequestActivity.this, result.getMessage());
				}
			}
		});
	}

	/**
	 * Same endpoint and cid as acceptCommunityJoin, with result "2". The bean is updated locally
	 * before the post.
	 */
	private void rejectCommunityJoin(final ChatBean bean, final int position) {
		String poturl = ApiConfig.BASE_URL + "/app/modules/community/doJOIN";
		xHttpClient httpClient = new xHttpClient();
		httpClient.setParam("cid", bean.getMsgContent4());
		httpClient.setParam("result", "2");
		bean.setStatus(5);
		ChatDao.saveOrUpdate(bean);
		httpClient.post(poturl, new xResopnse() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				BaseResponse result = ResponseParser.toBaseResponse(t.result);
				if (result != null) {
					onRequestHandled(bean, position);
					ToastUtil.showToast(FriendRequestActivity.this, result.getMessage());
				}
			}
		});
	}

	/**
	 * Every accept and reject path ends here once the reply parses. The bean is saved before the
	 * reload so the reloaded page reflects the new state.
	 */
	private void onRequestHandled(ChatBean bean, int position) {
		bean.setReadState(2);
		bean.setStatus(5);
		ChatDao.saveOrUpdate(bean);
		// Reloads only the page at the current index and replaces the adapter's contents. After
		// one load-more, for example, the list then shows page 1's rows alone.
		adapter.updateData(loadPageMessages());
		markMsgRead(bean);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up its views.
		setContentView(R.layout.activity_request_friend);
		initViews();
		downloader = DownloadService.getDownloadManager(this);
	}
}
