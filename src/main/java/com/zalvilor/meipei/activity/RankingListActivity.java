/*
 * Shows a daily, monthly or yearly leaderboard for female or male users, together with the
 * signed-in user's own rank. onCreate sets up the list and defaults to yesterday and the daily
 * board. It then fires a gender radio click, which goes through onClick to reloadRankList: that
 * clears the shared rankList, resets pageIndex to 1 and fetches the first page. Loading more
 * increments pageIndex and appends the next page; a failed request rolls the index back. onResume
 * fetches the personal rank separately, and the share button builds its text from the views that
 * fetch filled.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.RankListAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.PersonRank;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.YMDRank;
import com.zalvilor.meipei.util.ShareHelper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.teldalin.meipei.utils.Helper;

/**
 * 排行榜
 */
@ContentView(R.layout.activity_ranking_list)
public class RankingListActivity extends BaseActivity {
	@ViewInject(R.id.listview)
	private XListView listView;
	
	private RankListAdapter adapter;
	/**
	 * One-based page number sent as curPage; reset to 1 on every reload.
	 */
	private int pageIndex = 1;
	private String gender = "F";	// M表示男神  F表示女神 
	/**
	 * Handed to the adapter in initList; rows are appended here and then shown through
	 * notifyDataSetChanged.
	 */
	private List<YMDRank.DataEntity.RankListEntity> rankList = new ArrayList<>();
	
	private String rankType;		//D表示日榜，M表示月榜，Y表示年榜
	/**
	 * year, month and day hold yesterday's date, computed once in onCreate and used only for the
	 * date label.
	 */
	private int year;
	private int month;
	private int day;
	
	@ViewInject(R.id.rdobtn_women)
	private RadioButton womenRadio;
	@ViewInject(R.id.rdobtn_man)
	private RadioButton manRadio;
	@ViewInject(R.id.btn_day)
	private RadioButton dayRadio;
	
	@ViewInject(R.id.tv_datetime)
	private TextView dateText;
	@ViewInject(R.id.tv_content)
	private TextView contentText;
	@ViewInject(R.id.tv_role)
	private TextView roleText;
	@ViewInject(R.id.tv_rank)
	private TextView rankText;
	@ViewInject(R.id.tv_percentage)
	private TextView percentageText;
	@ViewInject(R.id.linearrank)
	private LinearLayout rankLayout;
	
	/**
	 * Kept as the default when logged out; otherwise replaced by the user's role name in onCreate
	 * and onResume. It prefixes the personal rank text and the share text.
	 */
	protected String roleLabel = "女神";

	private void initList() {
		adapter = new RankListAdapter(this, rankList);
		listView.setAdapter(adapter);
		// Loading more stays off until a full page arrives and the server reports more pages.
		// Refresh is off for good, and onRefresh does nothing.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new XListView.XListViewListener() {
			
			@Override
			public void onLoadMore() {
				// Incremented before the request; onFailure in loadRankList decrements it again.
				pageIndex++;
				loadRankList();
			}
			
			@Override
			public void onRefresh() {
			}
		});
	}
	
	/**
	 * 加载个人排行情况
	 */
	private void loadPersonRank() {
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/user/personRank";
		client.setParam("userSysid", UserManager.getUser().getUserId());
		
		client.post(url, new xResopnse() {
			
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LoadingDialog.getInstance().dismiss();
				PersonRank pr = JsonUtil.parseObject(response.result, PersonRank.class);
				if (pr != null) {
					// Only code "200" fills and reveals the personal rank layout. Other codes
					// toast the server message, and an unparsable body shows the generic failure.
					// A network failure does nothing, so the layout keeps its previous state.
					if (pr.getCode().equals("200")) {
						roleText.setText(roleLabel);
						contentText.setText(roleLabel + "," + pr.getData().getContent());
						rankText.setText(pr.getData().getRank());
						percentageText.setText(pr.getData().getPercentage());
						rankLayout.setVisibility(View.VISIBLE);
					} else {
						ToastUtil.showToast(context, pr.getMessage());
					}
				} else {
					Helper.showMsg(context, R.string.get_failure);
				}
			}
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}
	
	/**
	 * 加载排行榜数据
	 */
	private void loadRankList() {
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/user/ymdRankList";
		client.setParam("userSysId", UserManager.getUser().getUserId());
		client.setParam("rankType", rankType);
		client.setParam("gender", gender);
		// The % 10 check in onSuccess assumes this page size, so change both together.
		client.setParam("pageSize", "10");
		client.setParam("curPage", Integer.toString(pageIndex));
		
		client.post(url, new xResopnse() {
			
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LoadingDialog.getInstance().dismiss();
				YMDRank ymdr = JsonUtil.parseObject(response.result, YMDRank.class);
				if (ymdr != null) {
					if (ymdr.getCode().equals("200")) {
						if (ymdr.getData() != null) {
							List<YMDRank.DataEntity.RankListEntity> list = ymdr.getData().getRankList();
							// An empty page appends nothing and leaves the load-more setting as it
							// was.
							if (!list.isEmpty()) {
								rankList.addAll(list);
								// A total that is not a multiple of 10 means a short last page, so
								// loading stops: 23 rows disables it. At 20 rows, pageSum "3" with
								// pageIndex 2 enables it, and pageIndex 3 disables it.
								// Integer.valueOf throws on a non-numeric pageSum.
								if (rankList.size()%10 == 0) {
									if (Integer.valueOf(ymdr.getData().getPageSum()) > pageIndex) {
										listView.setPullLoadEnable(true);
									} else {
										listView.setPullLoadEnable(false);
									}
								} else {
									listView.setPullLoadEnable(false);
								}
								adapter.notifyDataSetChanged();
							}
						} else {
							ToastUtil.showToast(context, ymdr.getMessage());
						}
					} else {
						ToastUtil.showToast(context, ymdr.getMessage());
					}
				} else {
					Helper.showMsg(context, R.string.get_failure);
				}
			}
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(context, R.string.get_failure);
				// Rolling back makes the next load-more request the same page again; page 1 is
				// never lowered.
				if (pageIndex > 1) {
					pageIndex--;
				}
			}
		});
	}
	
	private void reloadRankList() {
		// Clearing and notifying before the request removes the old board while the new one loads.
		rankList.clear();
		adapter.notifyDataSetChanged();
		LoadingDialog.getInstance().show(this, "正在加载中...", true);
		pageIndex = 1;
		loadRankList();
	}
	
	@OnClick({R.id.iv_left_view, R.id.rdobtn_women, R.id.rdobtn_man, 
		R.id.btn_year, R.id.btn_month, R.id.btn_day, R.id.iv_right_view,
		R.id.btn_share})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left_view:
				finish();
				break;
			case R.id.iv_right_view:
				Intent intent2 = new Intent();
				Bundle bl2 = new Bundle();
				intent2.setClass(getApplicationContext(), RaidersContentsActivity.class);
				// Type 8 selects the ranking explanation in RaidersContentsActivity.
				bl2.putInt("type", 8);
				intent2.putExtras(bl2);
				context.startActivity(intent2);
				break;
			case R.id.rdobtn_women:
				gender = "F";
				reloadRankList();
				break;
			case R.id.rdobtn_man:
				gender = "M";
				reloadRankList();
				break;
			case R.id.btn_year:
				// Each period button changes only the label and rankType; the date itself is never
				// sent to the server.
				dateText.setText(year + "年");
				rankType = "Y";
				reloadRankList();
				break;
			case R.id.btn_month:
				dateText.setText(year + "年" + month + "月");
				rankType = "M";
				reloadRankList();
				break;
			case R.id.btn_day:
				dateText.setText(year + "年" + month + "月" + day + "日");
				rankType = "D";
				reloadRankList();
				break;
			case R.id.btn_share:
				TopicListEntity entity = new TopicListEntity();
				entity.setContent("http://www.shareapp.example");
				// Uses whatever the rank and percentage views show now; before loadPersonRank
				// succeeds, that is the layout's own text.
				entity.setName("您挤进了男闺蜜" + roleLabel + "排行榜第" + rankText.getText().toString() + 
						"名，击败了" + percentageText.getText().toString() + roleLabel + "，太棒了！");
				ShareHelper.getInstance().init(activity, entity ,true);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		initList();
		
		Calendar ca = Calendar.getInstance(); 
		// Calendar rolls the month and year back as needed, so on March 1 this gives the last day
		// of February. MONTH is zero-based, hence the +1 below.
		ca.add(Calendar.DAY_OF_MONTH, -1);// 昨天
		year = ca.get(Calendar.YEAR);
		month = ca.get(Calendar.MONTH)+1;
		day = ca.get(Calendar.DAY_OF_MONTH);
		dateText.setText(year + "年" + month + "月" + day + "日");
		rankType = "D";
		// setChecked does not go through onClick, so nothing loads here; the performClick below
		// runs reloadRankList with rankType "D".
		dayRadio.setChecked(true);
		if (App.instance.isLogin()) {	//登录判断
			roleLabel = UserManager.getUser().getRoleName();
			// A role name containing "女" selects the women's board and any other role the men's;
			// when logged out, the women's board is the default.
			if (roleLabel.contains("女")) {
				womenRadio.performClick();
			} else {
				manRadio.performClick();
			}
		} else {
			womenRadio.performClick();
		}
	}
	
	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
 		Bundle bl = new Bundle();
 		// The list position is treated as one past the rankList index, so the first data row is at
 		// position 1.
 		bl.putString("sysId", rankList.get(position-1).getUserSysId().getSysId());
 		intent.putExtras(bl);
 		intent.setClass(context, BuddyGuyActivity.class);
 		startActivity(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		//登录判断
		if (App.instance.isLogin()) {
			roleLabel = UserManager.getUser().getRoleName();
			loadPersonRank();
		} else {
			rankLayout.setVisibility(View.GONE);
		}
	}
	

}
