/*
 * Lets the current user approach the user whose id arrives in the friendId extra, either by
 * sending a text verification or by paying for a gift picked from a grid. The grid first shows the
 * list cached under "mind" in AppPrefs, and loadGoodList then replaces it from the server and
 * caches it again. Text sends are limited per target through a UserTimeManage record. OnClick
 * writes a record with time "0" and count "0" before the first send. A successful send stamps the
 * current time with count "1", and after that another send is allowed only once a full day has
 * passed. Paying for a gift creates an order and hands its details to PayMoneyActivity.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.PayMoneyActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.MindAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.GoodEntity;
import com.zalvilor.meipei.model.MindResponse;
import com.zalvilor.meipei.model.MindResult;
import com.zalvilor.meipei.model.User;
import com.teldalin.meipei.model.UserTime;
import com.teldalin.meipei.utils.cache.UserTimeManage;
import com.zalvilor.meipei.util.Utils;
import com.zalvilor.meipei.util.DateUtil;
import com.zalvilor.meipei.util.LogUtil;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.VoiceRecorder;
import com.zalvilor.meipei.view.LoadingDialog;
import com.teldalin.meipei.view.ResizeLayout;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_add_buddy)
public class AddBuddyActivity extends BaseActivity {
	@ViewInject(R.id.llytMind)
	private LinearLayout mindLayout;
	@ViewInject(R.id.rlytOhter)
	private RelativeLayout otherLayout;
	@ViewInject(R.id.rsytAll)
	private ResizeLayout rootLayout;
	@ViewInject(R.id.grid_mind)
	private GridView mindGrid;
	@ViewInject(R.id.edt_content)
	private EditText contentEdit;

	/**
	 * The adapter is bound to goodList itself, so the list is changed in place and then
	 * notifyDataSetChanged is called instead of building a new list.
	 */
	private MindAdapter mindAdapter;
	private List<GoodEntity> goodList;
	private VoiceRecorder deviceHelper;
	private int messageMode = 0;
	/**
	 * Index into goodList of the chosen gift, or -1 when none is chosen; payForGood reads goodList
	 * at this index.
	 */
	private int selectedPos = -1;
	/**
	 * Created with the activity, so it handles resize messages on the thread that built the
	 * activity and may touch views.
	 */
	private VisibilityHandler visibilityHandler = new VisibilityHandler();
	private String friendId;

	/**
	 * Record saved through UserTimeManage for friendId; OnClick sets it before the first send and
	 * the success handler below fills it in or replaces it.
	 */
	private UserTime userTime;

	/**
	 * 发送消息验证
	 */
	private void sendVerification(String token) {
		// Posts the target id, the sender's sysId and the message text. On code "200" it closes
		// the screen and then updates the throttle record; the rest of the handler still runs
		// after finish().
		String url = ApiConfig.BASE_URL
				+ "/app/modules/loginMsg/textVerification";
		xHttpClient http = new xHttpClient("", "");
		http.setParam("friendId", friendId);
		http.setParam("userSysId", UserManager.getUser().getSysId());
		http.setParam("msgContent", token);
		http.post(url, new xResopnse() {
			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				MindResponse entity = JsonUtil.parseObject(responseInfo.result,
						MindResponse.class);

				if (entity != null) {
					// The code is compared as a string here, because MindResponse is parsed
					// directly from the JSON.
					if (entity.getCode().equals("200")) {
						ToastUtil.showToast(AddBuddyActivity.this, "发送消息验证成功");
						finish();
						// The record is only touched when the stored record's target matches
						// friendId.
						if (UserTimeManage.getTargetId(friendId).getTargetId()
								.equals(friendId)) {
							if (UserTimeManage.getTargetId(friendId)
									.getAddFriendTime().equals("0")) {
								// First successful send: the current time becomes the start of the
								// one-day window, and the count becomes "1".
								long now = DateUtil.now();
								String time = String.valueOf(now);
								// userTime is set here because a stored time of "0" only reaches
								// this point through a first-send branch in OnClick that sets it.
								userTime.setAddFriendTime(time);
								userTime.setAddFriendCount("1");
								UserTimeManage.update(userTime, friendId);
							} else if (UserTimeManage.getTargetId(friendId)
									.getAddFriendCount().equals("1")) {
								long now = DateUtil.now();
								long msgtime = Long.parseLong(UserTimeManage
										.getTargetId(friendId)
										.getAddFriendTime());
								// 1000*60*60*24 = 86,400,000 ms, which is one day and fits in an
								// int. For example, stored 1,000,000 and now 87,400,000 give
								// exactly 86,400,000, so the window is reset.
								if (now - msgtime >= 1000 * 60 * 60 * 24) {
									LogUtil.print("time", "3333333");
									// The old record is dropped and a new one is written with the
									// current time and count "1", which starts a fresh one-day
									// window.
									UserTimeManage.clear(friendId);
									userTime = new UserTime();
									userTime.setUserSysId(UserManager.getUser()
											.getUserId());
									userTime.setTargetId(friendId);
									long now1 = DateUtil.now();
									String time = String.valueOf(now1);
									userTime.setAddFriendTime(time);
									userTime.setAddFriendCount("1");
									UserTimeManage.update(userTime, friendId);

								}
							}
						}

					} else {
						// On any other code the server message is shown and the screen closes, and
						// the throttle record is left as it was.
						Toast.makeText(AddBuddyActivity.this,
								entity.getMessage(), Toast.LENGTH_LONG).show();
						finish();
					}
				}

			}

		});
	}

	/**
	 * 根据布局高度变化显示或隐藏心意栏及其他布局
	 */
	class VisibilityHandler extends Handler {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Only what == 1 is handled: arg1 1 shows both panels, and any other value hides them.
			switch (msg.what) {
			case 1:
				if (msg.arg1 == 1) {
					mindLayout.setVisibility(View.VISIBLE);
					otherLayout.setVisibility(View.VISIBLE);
				} else {
					mindLayout.setVisibility(View.GONE);
					otherLayout.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	private void setResizeListener() {
		rootLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {

			@Override
			public void onResize(int w, int h, int oldw, int oldh) {
				// Example: oldh 1200 and h 700 give 2, which hides the panels; a height that grows
				// or stays the same gives 1, which shows them.
				int change = h < oldh ? 2 : 1;
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = change;
				visibilityHandler.sendMessage(msg);

			}
		});
	}

	private void initView() {
		// The hint depends on whether the role name contains "女"; OnClick uses the same two texts
		// when the input is left empty.
		if (UserManager.getUser().getRoleName().contains("女")) {
			contentEdit.setHint("嗨，听说你还缺个闺蜜？");
		} else {
			contentEdit.setHint("嗨，听说你还缺个男闺蜜？");
		}
		// 获取intent中的参数
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			// friendId stays null when the screen is opened without extras, and is then sent as-is
			// in the requests.
			friendId = bundle.getString("friendId");

		}

		goodList = new ArrayList<GoodEntity>();
		mindAdapter = new MindAdapter(this, goodList);
		mindGrid.setAdapter(mindAdapter);
		mindGrid.setClickable(false);
		// The cached list is shown at once, so the grid is filled before the network reply
		// arrives.
		goodList.addAll(AppPrefs.getList("mind", GoodEntity.class));
		mindAdapter.notifyDataSetChanged();
		mindGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping the chosen item again clears the choice, and tapping any other item
				// moves the choice to it.
				if (selectedPos == -1) {
					view.setPressed(true);
					selectedPos = position;
				} else if (selectedPos == position) {
					view.setPressed(false);
					selectedPos = -1;
				} else {
					view.setPressed(true);
					selectedPos = position;
				}
			}
		});

		loadGoodList();
		deviceHelper = VoiceRecorder.getInstance(this);
	}

	/**
	 * 获取用户的心意列表
	 */
	private void loadGoodList() {
		String url = ApiConfig.BASE_URL + "/api/modules/good/goodList";
		xHttpClient http = new xHttpClient("", "");
		User newUser = UserManager.getUser();
		// When no user is logged in, an empty id is sent.
		http.setParam("userSysId", newUser != null ? newUser.getUserId() : "");
		// Asks for the first page of 8 gifts of type "01".
		http.setParam("pageSize", "8");
		http.setParam("curPage", "1");
		http.setParam("goodType", "01");
		http.setParam("goodName", "");
		http.setParam("keyWord", "");
		http.post(url, new xResopnse() {
			@Override
			public void onStart() {

			}

			// On failure the grid keeps the cached list.
			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				MindResponse result = JsonUtil.parseObject(
						responseInfo.result, MindResponse.class);
				if (result != null) {
					if (result.getCode().equals("200")) {
						// The server list replaces the grid contents and is stored under "mind"
						// for the next time the screen opens.
						goodList.clear();
						goodList.addAll(result.getData().getGood());
						mindAdapter.notifyDataSetChanged();
						AppPrefs.putList("mind", goodList);
					} else {
						ToastUtil.showToast(AddBuddyActivity.this,
								result.getMessage());
					}
				}
			}
		});
	}

	/**
	 * 支付心意
	 */
	private void payForGood() {
		// Called only when selectedPos is not -1, so goodList.get(selectedPos) is in range; the
		// user is assumed to be logged in.
		User user = UserManager.getUser();
		String url = ApiConfig.BASE_URL + "/app/modules/loginUser/userMind";
		xHttpClient http = new xHttpClient("", "");
		// The friend is sent as the receiving user and the current user as the payer.
		http.setParam("userSysId", friendId);
		http.setParam("paymentUserSysId", user.getUserId());
		http.setParam("goodSysId", goodList.get(selectedPos).getSysId());
		http.setParam("orderTotalPrice", goodList.get(selectedPos).getPrice());
		http.post(url, new xResopnse() {
			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(AddBuddyActivity.this,
						"加载中，请稍候...", false);
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ObjectResponse result = ResponseParser.toObjectResponse(
						responseInfo.result, MindResult.class);
				if (result != null) {
					// ObjectResponse exposes the code as a number, so here it is compared with the
					// int 200.
					if (result.getCode() == 200) {
						MindResult mr = (MindResult) result.getData();
						if (mr != null) {
							// The order id, the balance, the price and a subject and body built
							// from the gift name are passed to the payment screen, and this screen
							// then closes.
							Intent intent = new Intent();
							intent.setClass(AddBuddyActivity.this,
									PayMoneyActivity.class);
							intent.putExtra("userMoney", mr.getUserMoney());
							intent.putExtra("orderInfoId", mr.getOrderInfoId());
							intent.putExtra(
									"subject",
									"[心意]"
											+ goodList.get(selectedPos)
													.getGoodName());
							intent.putExtra(
									"body",
									"赠送给"
											+ user.getName()
											+ "心意："
											+ goodList.get(selectedPos)
													.getGoodName());
							intent.putExtra("price", goodList
									.get(selectedPos).getPrice());
							startActivity(intent);
							finish();
						}
					} else {
						ToastUtil.showToast(AddBuddyActivity.this,
								result.getMessage());
					}
				} else {
					ToastUtil.showToast(AddBuddyActivity.this, "发送心意失败，请稍后重试");
				}
			}

		});

	}

	@OnClick({ R.id.txv_cancel, R.id.txv_send, R.id.btn_record })
	public void OnClick(View view) {
		// Clicks that Utils reports as fast are ignored entirely.
		if (!Utils.isFastClick()) {
			switch (view.getId()) {
			case R.id.txv_cancel:
				finish();
				break;
			case R.id.btn_record:
				// Empty or blank input falls back to the same role-based text that is shown as the
				// hint.
				String msgContent = contentEdit.getText().toString().trim();
				if (TextUtils.isEmpty(msgContent)) {
					if (UserManager.getUser().getRoleName().contains("女")) {
						msgContent = "嗨，听说你还缺个闺蜜？";
					} else {
						msgContent = "嗨，听说你还缺个男闺蜜？";
					}
				}
				// No stored record for this target yet: a record with time "0" and count "0" is
				// saved before sending, so the success handler takes its first-send branch.
				if (UserTimeManage.getTargetId(friendId).getTargetId() == null) {
					userTime = new UserTime();
					userTime.setUserSysId(UserManager.getUser().getUserId());
					userTime.setTargetId(friendId);
					userTime.setAddFriendTime("0");
					userTime.setAddFriendCount("0");
					UserTimeManage.update(userTime, friendId);
					sendVerification(msgContent);
				} else {
					// A record still at time "0" sends the first verification again. Otherwise a
					// later send needs count "1" and at least one day since the stored time; a
					// sooner attempt only shows the daily-limit toast.
					if (!UserTimeManage.getTargetId(friendId)
							.getAddFriendTime().equals("0")) {
						if (UserTimeManage.getTargetId(friendId)
								.getAddFriendCount().equals("1")) {
							long now = DateUtil.now();
							long msgtime = Long.parseLong(UserTimeManage
									.getTargetId(friendId)
									.getAddFriendTime());

							if (now - msgtime >= 1000 * 60 * 60 * 24) {
								sendVerification(msgContent);
							} else {
								ToastUtil
										.showToast(context, "每天只能给同一个用户发一次文字验证");
							}

						}
					} else {
						// This new record is not saved here. The stored record already has time
						// "0", so the success handler stamps this object and writes it.
						userTime = new UserTime();
						userTime.setUserSysId(UserManager.getUser().getUserId());
						userTime.setTargetId(friendId);
						userTime.setAddFriendTime("0");
						userTime.setAddFriendCount("0");
						sendVerification(msgContent);
					}
				}
				break;
			case R.id.txv_send:
				// messageMode stays 0 in this class, so the result depends only on whether a gift
				// is chosen.
				if (selectedPos == -1 && messageMode == 0) {
					ToastUtil.showToast(AddBuddyActivity.this, "请选择心意或消息验证");
				} else {
					if (selectedPos != -1) {
						payForGood();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// The window is stretched to fill the screen in both directions.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		initView();
		// Both calls need the injected views, so they run after ViewUtils.inject.
		setResizeListener();
	}
}
