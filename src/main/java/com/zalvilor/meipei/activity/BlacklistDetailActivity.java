/*
 * Shows another user's profile page: a header with their details, rank and album, a
 * pull-to-refresh list of their topics, and actions to add them as a friend or chat, report them,
 * view their tasks, or change their friend state. The user id comes from the "sysId" extra and
 * keys every request and the topic cache. onCreate inflates the header, starts three header loads,
 * shows cached topics and then fetches page 1, and builds the title popup. onResume runs the
 * friend check, whose reply switches the main button to chat and adds popup entries. The header
 * loads and the friend check run as separate callbacks, so the popup entries they add appear in
 * whatever order the replies arrive.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.TopicListAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.Topic;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.model.UserAlbum;
import com.zalvilor.meipei.model.UserDetail;
import com.zalvilor.meipei.model.UserRank;
import com.zalvilor.meipei.util.JsonParser;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.LocationCache;
import com.teldalin.meipei.view.TitleRightPopup;
import com.teldalin.meipei.view.dialog.DialogReport;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.roundimageview.RoundImage;
import com.zalvilor.meipei.view.xlist.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_buddy_guy)
public class BlacklistDetailActivity extends BaseActivity {

	@ViewInject(R.id.iv_right_view)
	ImageView rightView;

	@ViewInject(R.id.tv_title_view)
	TextView titleView;

	@ViewInject(R.id.list)
	XListView listView;

	@ViewInject(R.id.btn_add_buddy)
	Button addBuddyButton;

	/**
	 * Hidden in onResume when the page shows the logged-in user's own profile.
	 */
	@ViewInject(R.id.rl1)
	RelativeLayout actionLayout;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Built in onCreate around topicList, so the list has to be cleared and refilled in place
	 * rather than replaced.
	 */
	private TopicListAdapter adapter;
	private List<TopicListEntity> topicList;
	private LayoutInflater inflater;
	/**
	 * Sent as curPage; a refresh resets it to 1 and each load-more adds 1.
	 */
	private int page = 1;
	/**
	 * Starts true so the first network reply replaces the cached topics instead of being appended
	 * after them.
	 */
	private boolean refreshing = true;
	private String friendSysId;
	/**
	 * Inflated top layout added as the list header; the reply callbacks look up their views inside
	 * it.
	 */
	protected View headerView;
	private TextView emptyView;
	/**
	 * Null until loadUserDetail gets a 200 reply with data; the chat button and the avatar click
	 * read it.
	 */
	UserDetail userDetail;
	/**
	 * Re-read on every onResume; onClick reads it only after a login check.
	 */
	private User currentUser;
	private TitleRightPopup titlePopup;
	private String friendName;
	/**
	 * Set true only by a checkFriend reply and never set back to false here, so the button stays
	 * in chat mode for this screen.
	 */
	protected boolean isFriend = false;
	/**
	 * Keeps the mute and restore entries from being added again when checkFriend runs on a later
	 * resume.
	 */
	protected boolean showMenu = true;

	@OnClick({R.id.btn_add_buddy,R.id.iv_left_view,R.id.iv_right_view})	
	public void onClick(View v) {			
		switch (v.getId()) {
		case R.id.btn_add_buddy:
			if (App.instance.isLogin()) {
				// Comparing ids stops a user from adding themselves.
				if (currentUser.getUserId().equals(friendSysId)) {					
					ToastUtil.showToast(this, "不能添加自己为好友");
				} else {
					// Chat takes name and head from userDetail, which only a successful
					// loadUserDetail reply sets; without it the load failure is shown again.
					if (isFriend) {
						if (userDetail == null) {
							Helper.showMsg(this, R.string.get_failure);
							break;
						}
						Intent intent = new Intent();
						intent.setClass(this, ChatActivity.class);
						Bundle bundle2 = new Bundle();
						bundle2.putString("friendId", friendSysId);
						bundle2.putString("friendName", userDetail.getName());
						bundle2.putString("friendHead",
								userDetail.getSmallPicture());
						bundle2.putString("type", "chat");
						intent.putExtras(bundle2);
						startActivity(intent);
					} else {
						// Not yet a friend: opens the add screen with only the target id.
						Intent intent = new Intent();
						intent.setClass(this, AddBuddyActivity.class);
						Bundle bundle1 = new Bundle();
						bundle1.putString("friendId", friendSysId);
						intent.putExtras(bundle1);
						startActivity(intent);
					}
				}				
			}else {
				App.instance.toLogin(this);
			}
			break;

		case R.id.iv_left_view:
			finish();
			break;

		case R.id.iv_right_view:
			// The popup opens only for logged-in users; otherwise the login flow starts.
			if (App.instance.isLogin()) {
				titlePopup.show(v);
			}else {
				App.instance.toLogin(this);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the new state for the pair of the current user and friendSysId; type is "03" from the
	 * mute entry and "02" from the restore entry. The toast text is chosen by comparing type with
	 * "02", and a network failure shows nothing because onFailure is empty.
	 */
	private void updateFriendState(final String type) {
		User user = UserManager.getUser();		
		String url = ApiConfig.BASE_URL + "/app/modules/loginUser/updateState4Friend";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("UserSysid", user.getUserId());
		client.setParam("FriendUserSysid", friendSysId);
		client.setParam("state", type);
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				BaseResponse response = ResponseParser
						.toBaseResponse(responseInfo.result);
				if (response != null) {
					if (response.getCode() == 200) {
						if (type.equals("02")) {							
							ToastUtil.showToast(BlacklistDetailActivity.this, "已加入黑名单");
						} else {							
							ToastUtil.showToast(BlacklistDetailActivity.this, "屏蔽成功");
						}
					} else {
						if (type.equals("02")) {					
							ToastUtil.showToast(BlacklistDetailActivity.this, "加入黑名单失败");
						}else {							
							ToastUtil.showToast(BlacklistDetailActivity.this, "屏蔽失败");
						}
					}
				} else {
					Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);
				}
			}

		});
	}
	
	/**
	 * Pull-to-load is left off here and is only turned on once a topic reply carries data. A
	 * refresh sets refreshing and resets page to 1, a load-more increments page, and both go
	 * through loadTopics. Cached topics are shown last, which also fires the first network load.
	 */
	private void initList() {
		listView.setAdapter(adapter);				
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);	
		listView.setXListViewListener(new XListView.XListViewListener() {
			
			@Override
			public void onRefresh() {
				refreshing = true;
				page = 1;
				loadTopics();
			}
			
			@Override
			public void onLoadMore() {
				page++;
				loadTopics();				
			}
		});
		loadCachedTopics();
	}

	/**
	 * sysId is the reason label picked in the report dialog and is sent as "demo"; the reported
	 * user is always the field friendSysId, not the argument.
	 */
	private void reportFriend (final String sysId) {
		User user = UserManager.getUser();
		String url = ApiConfig.BASE_URL + "/app/modules/loginUser/reportFriendOrTopic";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("userId", user.getUserId());
		client.setParam("friendId", friendSysId);
		client.setParam("contentId", "");
		client.setParam("contentType", "2");
		client.setParam("state", "1");
		client.setParam("demo", sysId);
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				BaseResponse response = ResponseParser
						.toBaseResponse(responseInfo.result);
				if (response != null) {
					// Both branches show the server's own message, so success and rejection differ
					// only in its text.
					if (response.getCode() == 200) {
						ToastUtil.showToast(BlacklistDetailActivity.this, response.getMessage());
					} else {
						ToastUtil.showToast(BlacklistDetailActivity.this, response.getMessage());
					}
				} else {
					Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);
				}
			}

		});		

	}

	/**
	 * Sends friendSysId as both userSysid and friendUserSysid. A 200 reply with data fills the
	 * header, stores userDetail and friendName, adds the task entry to the popup and sets the
	 * title. A 500 reply shows the server message, and any other code is ignored.
	 */
	private void loadUserDetail() {

		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/user/userDetail";
		client.setParam("userSysid",friendSysId);
		client.setParam("friendUserSysid",friendSysId);		
		client.post(url, new xResopnse() {

			@Override
			public void onFailure(HttpException error, String msg) {				
				// Each of the three header loads dismisses the shared loading dialog on any reply,
				// so the first reply to arrive closes it.
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);

			}

			@Override
			public void onStart() {				
			}

			@Override
			public void onSuccess(ResponseInfo<String> result) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse response = ResponseParser.toObjectResponse(result.result, UserDetail.class);
				if (response != null) {
					if (response.getCode() == 200) {
						if (response.getData() != null) {
							userDetail = (UserDetail)response.getData();

							RoundImage headView = (RoundImage)headerView.findViewById(R.id.iv_head_view);
							TextView nameText = (TextView)headerView.findViewById(R.id.tv_name);
							TextView integralText = (TextView)headerView.findViewById(R.id.tv_integral);
							TextView birthdayText = (TextView)headerView.findViewById(R.id.tv_birthday);
							TextView friendNumText = (TextView)headerView.findViewById(R.id.tv_friendNum);
							TextView addrText = (TextView)headerView.findViewById(R.id.tv_home_addr);						
							TextView demoText = (TextView)headerView.findViewById(R.id.tv_demo);
							// The viewer gets a one-item list holding the large picture, opened at
							// index 0.
							headView.setOnClickListener(new View.OnClickListener() {								
								@Override
								public void onClick(View v) {
									ArrayList<String> bigPictures = new ArrayList<String>();
									bigPictures.add(userDetail.getBigPicture() + "");
									App.instance.loadBigPic(BlacklistDetailActivity.this, bigPictures, 0);
								}
							});
							headView.setUrlAndIconUrl(userDetail.getSmallPicture(), userDetail.getIconPicture());							
							nameText.setText(userDetail.getRoleName() + "  " + userDetail.getName());	
							friendName = userDetail.getName();
							// The label is picked by whether the role name contains "男"; the popup
							// handler accepts both labels, so either one opens the same task
							// search.
							if (userDetail.getRoleName().contains("男")) {
								titlePopup.addAction("他的任务");
							} else {
								titlePopup.addAction("她的任务");
							}
							// If parsing throws, now stays null and the age text is left as it was
							// in the layout.
							SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						    Date now = null; 
						    try {
						        now = df.parse(userDetail.getBirthday());
						    } catch (ParseException e) { 
						        e.printStackTrace();
						    }
						    // Age in whole years, only when the birthday could be parsed
						    if (now != null) {
						        // Elapsed milliseconds are divided by 86,400,000 and then by 365,
						        // truncating each time; for example, 10,000 days elapsed gives
						        // 10000 / 365 = 27.
						        long l = new Date(System.currentTimeMillis()).getTime() - now.getTime(); 
						        int year = (int) (l / (24 * 60 * 60 * 1000) / 365); 
						        birthdayText.setText(year + "岁");
						    }
							demoText.setText(userDetail.getDemo());
							if (!TextUtils.isEmpty(userDetail.getIntegral())) {								
								integralText.setText(userDetail.getIntegral());
							}
							if (!TextUtils.isEmpty(userDetail.getFriendNum())) {								
								friendNumText.setText(userDetail.getFriendNum());
							}						
							// Address priority: the LocationCache address first, then the user's
							// home address, then the "位置未知" text.
							if(!TextUtils.isEmpty(LocationCache.getAddress())) {							
								addrText.setText(LocationCache.getAddress());
							} else if (!TextUtils.isEmpty(userDetail.getHomeAddr())) {
								addrText.setText(userDetail.getHomeAddr());
							} else {
								addrText.setText("位置未知");
							}
							titleView.setText(userDetail.getName());						}
					} else if (response.getCode() == 500) {
						ToastUtil.showToast(BlacklistDetailActivity.this, response.getMessage());
					}

				} else {					
					Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);
				}
			}

		});

	}

	/**
	 * Fills only the day-rank text. A parse failure or any code other than 200 leaves the header
	 * untouched, but a network failure still shows the error message.
	 */
	private void loadUserRank() {

		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/user/userRank";
		client.setParam("userSysid",friendSysId);
		client.setParam("friendUserSysid", friendSysId);		
		client.post(url, new xResopnse() {

			@Override
			public void onFailure(HttpException error, String msg) {				
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);
			}

			@Override
			public void onStart() {				
			}

			@Override
			public void onSuccess(ResponseInfo<String> result) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse response = ResponseParser.toObjectResponse(result.result, UserRank.class);
				if (response != null) {
					if (response.getCode() == 200) {
						if (response.getData() != null) {
							UserRank userRank = (UserRank)response.getData();
							TextView rankText = (TextView)headerView.findViewById(R.id.tv_rank);							
							rankText.setText(userRank.getDayRank());					
						}
					} else if (response.getCode() == 500) {
					}
				}
			}

		});

	}

	/**
	 * Asks for the first album page of 10. Each entry inflates a gallery item, loads its thumbnail
	 * and adds its large URL to one shared bigPictures list, so every click opens the full set.
	 * For example, with 3 entries, tapping the second opens the viewer at index 1 of 3 URLs. An
	 * empty list hides the gallery frame.
	 */
	private void loadAlbum() {

		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/user/userAlbum";
		client.setParam("userSysid",friendSysId);
		client.setParam("friendUserSysid", friendSysId);
		client.setParam("pageSize", "10");
		client.setParam("curpage", "1");
		client.post(url, new xResopnse() {

			@Override
			public void onFailure(HttpException error, String msg) {				
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);
			}

			@Override
			public void onStart() {				
			}

			@Override
			public void onSuccess(ResponseInfo<String> result) {
				LoadingDialog.getInstance().dismiss();
				ListResponse response = ResponseParser.toListResponse(result.result, UserAlbum.class);
				if (response != null) {
					if (response.getCode() == 200) {
						if (response.getData() != null) {
							List<UserAlbum> albumList = (List<UserAlbum>)response.getData();
							FrameLayout frameLayout = (FrameLayout)headerView.findViewById(R.id.frameLayout);
							LinearLayout galleryLayout = (LinearLayout)headerView.findViewById(R.id.gallery);

							final ArrayList<String> bigPictures = new ArrayList<String>();							
							if (!albumList.isEmpty()) {
								frameLayout.setVisibility(View.VISIBLE);
								for (int i = 0; i < albumList.size(); i++) {


									// Inflating with the gallery as parent but not attaching gives
									// the item the gallery's layout params; addView attaches it
									// afterwards.
									View view = inflater.inflate(R.layout.item_gallery, galleryLayout, false);							

									ImageView imageImg = (ImageView) view.findViewById(R.id.iv_image);							
									imageLoader.displayImage(albumList.get(i).getSmallPicture() + "", imageImg, ApiConfig.imageOptions);

									bigPictures.add(albumList.get(i).getBigPicture() + "");

									// Copies the loop index into a final local so the click
									// listener opens its own picture.
									final int position = i;
									imageImg.setOnClickListener(new View.OnClickListener(){

										@Override
										public void onClick(View v) {	
											App.instance.loadBigPic(BlacklistDetailActivity.this, bigPictures, position);							
										}

									});	
									galleryLayout.addView(view);								
								}
							} else {
								frameLayout.setVisibility(View.GONE);
							}

						}
					} else if (response.getCode() == 500) {
						ToastUtil.showToast(BlacklistDetailActivity.this, response.getMessage());
					}

				} else {					
					Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);
				}
			}

		});

	}


	/**
	 * Requests page `page` of 10 topics with searchType 4 for friendSysId. A 200 reply with data
	 * turns on load-more, then either replaces the list and the cache when refreshing is set, or
	 * appends. A reply without data shows the empty label only if nothing is listed yet. Every
	 * reply, and every failure, stops the refresh and load-more indicators.
	 */
	private void loadTopics() {

		String url = ApiConfig.BASE_URL + "/api/modules/topic/topicList";
		xHttpClient client = new xHttpClient("", "");	
		client.setParam("NAME", "");	
		client.setParam("publishAddress", "");	
		client.setParam("pageSize", String.valueOf(10));		
		client.setParam("curPage", String.valueOf(page));
		client.setParam("searchType", String.valueOf(4));
		client.setParam("userId", friendSysId);
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Clearing the flag on failure means a later reply is only treated as a refresh if
				// the user pulls again.
				refreshing = false;					
				listView.stopRefresh();					
				listView.stopLoadMore();
			}

			@Override
			public void onSuccess(ResponseInfo<String> result) {					
				Topic topic = JsonParser.parse(result.result, Topic.class);
				if (topic != null) {
					// The code is compared as the string "200" here, while the other calls compare
					// an int.
					if (topic.getCode().equals("200")) {
						if (topic.getData() != null) {
							listView.setPullLoadEnable(true);
							List<TopicListEntity> loadedTopicList = topic.getData().getTopicList();
							// A refresh replaces the list and the cached copy
							if (refreshing) {
								topicList.clear();
								refreshing = false;
								// Only refresh replies write the cache, so the key
								// "buddy_topic_lsit_" plus the user id holds page 1 as last
								// fetched.
								AppPrefs.remove("buddy_topic_lsit_" + friendSysId);
								AppPrefs.putList("buddy_topic_lsit_" + friendSysId, loadedTopicList);
							}
							// On a refresh this runs right after the clear, so the list ends up
							// holding only the new page.
							topicList.addAll(loadedTopicList);							
							adapter.notifyDataSetChanged();
						} else {
							if (topicList.size() == 0) {
								emptyView.setVisibility(View.VISIBLE);
							}
						
						}						
					} else {						
						ToastUtil.showToast(BlacklistDetailActivity.this, topic.getMessage());
					}
				} else {					
					Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);
				}
				listView.stopRefresh();					
				listView.stopLoadMore();
			}
		});
	}

	/**
	 * The order matters: injection must come before any view is used, and headerView, emptyView
	 * and the adapter must exist before the loads start because their callbacks use them. The
	 * callbacks also use titlePopup, which is created only at the end, so they depend on arriving
	 * after onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		inflater = LayoutInflater.from(this);
		titleView.setText("个人首页");

		// The starting intent must carry extras with "sysId"; getExtras returns null without any,
		// and this line would then throw.
		friendSysId = this.getIntent().getExtras().getString("sysId");
		headerView = (LayoutInflater.from(this)).inflate(R.layout.activity_buddy_guy_top, null);
		emptyView = (TextView)headerView.findViewById(R.id.tv_null);
		listView.addHeaderView(headerView);
		// 8 is the value of View.GONE, so the empty label starts hidden.
		emptyView.setVisibility(8);

		topicList = new ArrayList<TopicListEntity>();

		// init list
		adapter = new TopicListAdapter(this, topicList);

		loadUserDetail();
		loadUserRank();
		loadAlbum();
		// Runs after the adapter exists; it shows cached topics and starts the first network page.
		initList();

		titlePopup = new TitleRightPopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
		// The report entry is always present, while the task, mute and restore entries are added
		// later by replies.
		titlePopup.addAction("举报");
		titlePopup.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {

			@Override
			public void onItemClick(String item, int position) {
				// Entries are told apart by their labels: the task entry and the two friend
				// entries are added in whatever order their replies arrive.
				switch (item) {
				case "举报":
					// Reporting needs a target id, because reportFriend sends friendSysId.
					if (!TextUtils.isEmpty(friendSysId)) {
						showReportMenu();
					}
					break;

				case "他的任务":
				case "她的任务":
					if (!TextUtils.isEmpty(friendName)) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("name", friendName);
						intent.setClass(getApplicationContext(),SearchTastResultsActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}				
					break;

				// The mute entry posts state "03" and the restore entry posts "02".
				case "屏蔽":
					updateFriendState("03");
					break;
				case "恢复":
					updateFriendState("02");
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Reading the user on every resume picks up a login made in the login screen after returning.
	 * On your own profile the action bar and popup icon are hidden; otherwise the friend check
	 * runs again on each resume.
	 */
	@Override
	protected void onResume() {		
		super.onResume();		
		currentUser = UserManager.getUser();		
		if (App.instance.isLogin()) {
			if (currentUser.getUserId().equals(friendSysId)) {
				actionLayout.setVisibility(View.GONE);
				rightView.setVisibility(View.INVISIBLE);
			} else {
				checkFriend();
			}
		}
	}
	
	/**
	 * A reply with code 500 is taken as "already friends": it sets isFriend, relabels the button
	 * to send a message, and adds the mute and restore entries once, guarded by showMenu. Other
	 * codes change nothing, and a parse failure shows the error message.
	 */
	private void checkFriend() {
		User user = UserManager.getUser();	
		String url = ApiConfig.BASE_URL + "/app/modules/loginUser/isFriend";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("userId", user.getUserId());
		client.setParam("friendUserId", friendSysId);
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				BaseResponse response = ResponseParser
						.toBaseResponse(responseInfo.result);
				if (response != null) {
					if (response.getCode() == 500) {
						isFriend = true;
						addBuddyButton.setText("发送消息");
						if (showMenu) {
							titlePopup.addAction("屏蔽");
							titlePopup.addAction("恢复");
							showMenu = false;
						}
					}
				} else {
					Helper.showMsg(BlacklistDetailActivity.this, R.string.get_failure);
				}
			}

		});
	}
	
	/**
	 * Each of the three dialog buttons sends a report with its own fixed reason label.
	 */
	private void showReportMenu(){
		DialogReport.getInstance().show(this, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reportFriend ("广告信息");
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reportFriend ("黄色信息");
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reportFriend ("辱骂他人");

			}
		});
	}

	/**
	 * Shows the topics cached for this user right away. Because refreshing is still true at this
	 * point, the reply from the following network load replaces these cached items rather than
	 * being appended to them.
	 */
	private void loadCachedTopics() {
		topicList.clear();
		topicList.addAll(AppPrefs.getList("buddy_topic_lsit_" + friendSysId, TopicListEntity.class));
		adapter.notifyDataSetChanged();
		
		// 加载网上最新数据
		loadTopics();
	}

}
