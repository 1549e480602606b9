/*
 * Builds a task screen from two chained POST requests: the pending-mission list is fetched first,
 * and only on its success is the finished-mission list fetched. Each mission becomes an inflated
 * item_mine_task row added to one of two LinearLayouts, while unfinishedCount and finishedCount
 * track how many rows each holds. updateEmptyState reads those counters to choose between an empty
 * panel, whose text and button depend on the user's role name, and the two section headers with
 * per-section blank placeholders. The loading dialog opened in initView stays up across both
 * requests and is dismissed wherever the chain ends, on success or error. Pending rows offer
 * refresh and delete; finished rows reuse the same two buttons for viewing the order and sharing.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.MissionList;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.util.ShareHelper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.List;
import com.teldalin.meipei.utils.Helper;

/**
 * 我的任务界面
 *
 */
@ContentView(R.layout.activity_mine_task)
public class MineTaskActivity extends BaseActivity {

	// 右上角文本
	@ViewInject(R.id.tv_right_view)
	private TextView rightView;
	// 标题
	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	
	/**
	 * Its text, like skipButton's label, is set by updateEmptyState from the user's role name when
	 * both lists are empty.
	 */
	@ViewInject(R.id.tv_nodata)
	private TextView emptyText;

	@ViewInject(R.id.btn_skip)
	private Button skipButton;

	// 空数据控件
	@ViewInject(R.id.relativelayout)
	private RelativeLayout emptyContainer;

	// 待完成任务
	@ViewInject(R.id.llytNoCompleteTask)
	private LinearLayout unfinishedLayout;

	// 已完成任务
	@ViewInject(R.id.llytCompleteTask)
	private LinearLayout finishedLayout;
	
	// 待完成任务
	@ViewInject(R.id.tvNoCompleteTask)
	private TextView unfinishedText;

	// 已完成任务
	@ViewInject(R.id.tvCompleteTask)
	private TextView finishedText;
	
	/**
	 * Shown by updateEmptyState when the pending list is empty but the finished list is not.
	 */
	@ViewInject(R.id.tvBlankFirst)
	private TextView blankFirstText;
	
	/**
	 * Shown by updateEmptyState when the finished list is empty but the pending list is not.
	 */
	@ViewInject(R.id.tvBlankSecond)
	private TextView blankSecondText;
	
	// 待完成任务动态生成个数
	private int unfinishedCount;
	// 完成任务动态生成个数
	private int finishedCount;
	
	// 待完成任务项Item
	private View createPublishedItem(final MissionList mission) {
		// Inflated with no parent; the caller adds the row to unfinishedLayout.
		final View itemView = LayoutInflater.from(context).inflate(R.layout.item_mine_task, null);
		RoundImage riv = (RoundImage) itemView.findViewById(R.id.iv_head);
		TextView nameTv = (TextView) itemView.findViewById(R.id.tv_name);
		TextView timeTv = (TextView) itemView.findViewById(R.id.tv_time);
		TextView tvTip1 = (TextView) itemView.findViewById(R.id.tv_tip1);
		TextView tvTip2 = (TextView) itemView.findViewById(R.id.tv_tip2);
		// 刷新任务按钮
		Button refreshButton = (Button) itemView.findViewById(R.id.btnRefresh);
		// 删除任务按钮
		Button deleteButton = (Button) itemView.findViewById(R.id.btnDelete);

		// Assumes taskInfo, its user and that user's image are all non-null.
		riv.setUrlAndIconUrl(mission.getTaskInfo().getUserSysId().getImage().getSmallPicture(),
				mission.getTaskInfo().getUserSysId().getIconPicture());
		// Vip状态
		if (mission.getTaskInfo().getUserSysId().getAttr2() != null) {
			riv.setVipString(mission.getTaskInfo().getUserSysId().getAttr2());
		}
		nameTv.setText(mission.getTaskInfo().getUserSysId().getName());
		timeTv.setText(mission.getTaskInfo().getUpdateTime());
		tvTip1.setText("发布了任务,价值" + mission.getTaskInfo().getOrderTotalPrice() + "元,积分" + mission.getTaskInfo().getAttr1());
		// The message is hidden when it is empty or holds the literal text "null"; INVISIBLE keeps
		// the row's height unchanged.
		if (TextUtils.isEmpty(mission.getTaskInfo().getOrderMsg())) {
			tvTip2.setVisibility(View.INVISIBLE);
		} else if (mission.getTaskInfo().getOrderMsg().equals("null")) {
			tvTip2.setVisibility(View.INVISIBLE);
		} else {
			tvTip2.setText(mission.getTaskInfo().getOrderMsg());
		}
		
		// Tapping the avatar opens BuddyGuyActivity with the posting user's sysId.
		riv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("sysId", mission.getTaskInfo().getUserSysId().getSysId());
				Helper.starAct(context, BuddyGuyActivity.class, b);
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes this row's view so a successful delete removes exactly this row.
				deleteMission(mission.getTaskInfo().getSysId(), itemView);
			}
		});

		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refreshing only shows the server message; no row or counter changes.
				refreshMission(mission.getTaskInfo().getSysId());
			}
		});
		return itemView;
	}
	
	// 刷新任务
	private void refreshMission(String orderId) {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/app/modules/loginGood/renovateMission";
		httpClient.setParam("orderId", orderId);
		httpClient.post(url, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				// Only the code and message of the parsed response are used.
				BaseResponse response = ResponseParser.toListResponse(responseInfo.result, BaseResponse.class);
				if (response != null) {
					if (response.getCode() == 200) {
						ToastUtil.showToast(MineTaskActivity.this, response.getMessage());
					} else {
						ToastUtil.showToast(MineTaskActivity.this, response.getMessage());
					}
				} else {
					Helper.showMsg(MineTaskActivity.this, R.string.get_failure);
				}
			}

			@Override
			public void onStart() {
				// The dialog opened here is dismissed in both onSuccess and onFailure.
				LoadingDialog.getInstance().show(MineTaskActivity.this.context, "正在刷新任务，请稍候...", true);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(MineTaskActivity.this, R.string.get_failure);
			}
		});
	}

	// 删除任务
	private void deleteMission(String orderId, final View view) {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/app/modules/loginGood/deleteMission";
		httpClient.setParam("orderId", orderId);
		httpClient.post(url, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				BaseResponse response = ResponseParser.toListResponse(responseInfo.result, BaseResponse.class);
				if (response != null) {
					if (response.getCode() == 200) {
						ToastUtil.showToast(MineTaskActivity.this, response.getMessage());
						// Removing the row, decrementing the count and then updating the empty
						// state must stay in this order: with one pending and no finished rows,
						// the count drops to 0 and the empty panel appears.
						unfinishedLayout.removeView(view);
						//数量-1
						unfinishedCount--;
						updateEmptyState();
					} else {
						ToastUtil.showToast(MineTaskActivity.this, response.getMessage());
					}
				} else {
					Helper.showMsg(MineTaskActivity.this, R.string.get_failure);
				}
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(MineTaskActivity.this.context, "正在删除任务，请稍候...", true);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(MineTaskActivity.this, R.string.get_failure);
			}
		});

	}

	// 已完成任务
	private View createCompletedItem(final MissionList mission) {
		// Same layout as pending rows, but the two action buttons are relabelled and rewired
		// below.
		final View itemView = LayoutInflater.from(context).inflate(R.layout.item_mine_task, null);
		RoundImage riv = (RoundImage) itemView.findViewById(R.id.iv_head);
		TextView nameTv = (TextView) itemView.findViewById(R.id.tv_name);
		TextView timeTv = (TextView) itemView.findViewById(R.id.tv_time);
		TextView tvTip1 = (TextView) itemView.findViewById(R.id.tv_tip1);
		TextView tvTip2 = (TextView) itemView.findViewById(R.id.tv_tip2);
		Button shareButton = (Button) itemView.findViewById(R.id.btnRefresh);
		Button picButton = (Button) itemView.findViewById(R.id.btnDelete);

		riv.setUrlAndIconUrl(mission.getTaskInfo().getUserSysId().getImage().getSmallPicture(),
				mission.getTaskInfo().getUserSysId().getIconPicture());

		nameTv.setText(mission.getTaskInfo().getUserSysId().getName());
		timeTv.setText(mission.getTaskInfo().getUpdateTime());
		tvTip1.setText("为你完成了任务,价值" + mission.getTaskInfo().getOrderTotalPrice() + "元,积分" + mission.getTaskInfo().getAttr1());

		if (TextUtils.isEmpty(mission.getTaskInfo().getOrderMsg())) {
			tvTip2.setVisibility(View.INVISIBLE);
		} else if (mission.getTaskInfo().getOrderMsg().equals("null")) {
			tvTip2.setVisibility(View.INVISIBLE);
		} else {
			tvTip2.setText(mission.getTaskInfo().getOrderMsg());
		}
		// picButton (btnDelete) becomes the share button and shareButton (btnRefresh) the view
		// button; the listeners below follow these labels, not the variable names.
		picButton.setText("分享");
		shareButton.setText("查看");
		
		riv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("sysId", mission.getTaskInfo().getUserSysId().getSysId());
				Helper.starAct(context, BuddyGuyActivity.class, b);
			}
		});
		
		picButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TopicListEntity postContentItem = new TopicListEntity();
				postContentItem.setContent("http://www.shareapp.example");
				postContentItem.setName("我在玩男闺蜜APP，太好玩了，大家一起来玩吧!");
				// Shares a TopicListEntity built here, whose content holds a link and whose name
				// holds the share text.
				ShareHelper.getInstance().init(activity, postContentItem, true);
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Passes the good, order and poster ids, plus type 5, to ConfirmOrderActivity.
				bundle.putString("goodSysId", mission.getTaskInfo().getGoodSysid());
				bundle.putString("sysId", mission.getTaskInfo().getSysId());
				bundle.putString("userId", mission.getTaskInfo().getUserSysId().getSysId());
				bundle.putInt("type", 5);
				intent.setClass(context, ConfirmOrderActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		return itemView;
	}

	// 请求网络数据
	private void loadMissions() {
		//请求待完成数据
		loadUnfinishedMissions();
	}
	
	// 待完成任务数据
	private void loadUnfinishedMissions() {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/good/missionList";
		httpClient.setParam("userId", UserManager.getUser().getUserId());
		httpClient.setParam("taskAddress", "");
		httpClient.setParam("orderState", "21");
		httpClient.setParam("orderType", "1");
		httpClient.setParam("pageSize", "10");
		httpClient.setParam("curpage", Integer.toString(Integer.MAX_VALUE));
		httpClient.post(url, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ListResponse response = ResponseParser.toListResponse(responseInfo.result, MissionList.class);
				if (response != null) {
					if (response.getCode() == 200) {
						// Assumes getData is non-null whenever the code is 200.
						if (!response.getData().isEmpty()) {
							for (MissionList mission : (List<MissionList>) response.getData()) {
								// 动态添加发布任务项
								View view = createPublishedItem(mission);
								unfinishedLayout.addView(view);
								//数量+1
								unfinishedCount++;
							}
						}
						//加载已完成任务
						loadFinishedMissions();
					} else {
						// Error paths end the chain here, so the empty state and dialog are
						// handled now, since the finished request will not run.
						ToastUtil.showToast(MineTaskActivity.this, response.getMessage());
						updateEmptyState();
						LoadingDialog.getInstance().dismiss();
					}
				} else {
					updateEmptyState();
					LoadingDialog.getInstance().dismiss();
					Helper.showMsg(MineTaskActivity.this, R.string.get_failure);
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				updateEmptyState();
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(MineTaskActivity.this, R.string.get_failure);
			}
		});
	}

	// 已完成任务数据
	private void loadFinishedMissions() {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/good/finishMissionList";
		httpClient.setParam("userId", UserManager.getUser().getUserId());
		httpClient.setParam("taskAddress", "");
		httpClient.setParam("orderState", "23");
		httpClient.setParam("orderType", "1");
		httpClient.setParam("pageSize", "10");
		// Uses the same paging values as the pending request but a different order state.
		httpClient.setParam("curpage", Integer.toString(Integer.MAX_VALUE));
		httpClient.post(url, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ListResponse response = ResponseParser.toListResponse(responseInfo.result, MissionList.class);
				if (response != null) {
					if (response.getCode() == 200) {
						if (!response.getData().isEmpty()) {
							for (MissionList mission : (List<MissionList>) response.getData()) {
								View view = createCompletedItem(mission);
								finishedLayout.addView(view);
								//数量+1
								finishedCount++;
							}
						}
						//数据判断，UI处理
						updateEmptyState();
					} else {
						ToastUtil.showToast(MineTaskActivity.this, response.getMessage());
						updateEmptyState();
					}
				} else {
					Helper.showMsg(MineTaskActivity.this, R.string.get_failure);
					updateEmptyState();
				}
				// Runs after every onSuccess branch, closing the dialog opened in initView.
				LoadingDialog.getInstance().dismiss();
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(MineTaskActivity.this, R.string.get_failure);
				updateEmptyState();
			}
		});
	}
	
	/**
	 * With both counts zero, shows the empty panel and hides the headers and placeholders;
	 * otherwise shows both headers and the placeholder for any empty section. The else branch only
	 * makes views visible and never hides them.
	 */
	private void updateEmptyState(){
		// 数据为空
		if (unfinishedCount == 0 && finishedCount == 0) {
			emptyContainer.setVisibility(View.VISIBLE);
			blankFirstText.setVisibility(View.GONE);
			blankSecondText.setVisibility(View.GONE);
			unfinishedText.setVisibility(View.GONE);
			finishedText.setVisibility(View.GONE);
			// The same role-name check decides the btn_skip action in onClick, so the prompt text
			// always matches what the button does.
			if (UserManager.getUser().getRoleName().contains("神")) {
				emptyText.setText("去发布任务吧");
				skipButton.setText("前往");
			} else {
				emptyText.setText("你还不是男神，晋级到男神后就可以发布任务了");
				skipButton.setText("新手指引");
			}
		} else {
			//任一不为0即显示
			unfinishedText.setVisibility(View.VISIBLE);
			finishedText.setVisibility(View.VISIBLE);
			//unfinishedCount为0时，显示
			if (unfinishedCount == 0) {
				blankFirstText.setVisibility(View.VISIBLE);
			}
			//finishedCount为0时，显示
			if (finishedCount == 0) {
				blankSecondText.setVisibility(View.VISIBLE);
			}
		}
	}

	// 初始化界面
	public void initView() {
		titleView.setText("我的任务");
		rightView.setVisibility(View.INVISIBLE);
		// Opened here instead of in the requests' onStart so one dialog covers both chained
		// requests.
		LoadingDialog.getInstance().show(context, "加载中，请稍候...", true);
	}

	@OnClick({ R.id.iv_left_view, R.id.btn_skip })
	public void onClick(View v) {
		switch (v.getId()) {
		// 离开
		case R.id.iv_left_view:
			finish();
			break;
		// 前往发布任务或新手指引
		case R.id.btn_skip:
			// Both branches launch the next screen and then finish this one.
			if (UserManager.getUser().getRoleName().contains("神")) {
				Intent intent = new Intent();
				intent.setClass(this, PostTaskActivity.class);
				startActivityForResult(intent, 0);
				finish();
			} else {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Type 6 is passed to RaidersContentsActivity.
				bundle.putInt("type", 6);
				intent.setClass(this, RaidersContentsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// initView runs first so the loading dialog is open before any request starts.
		initView();
		loadMissions();
	}
}
