/*
 * Shows a daily club ranking fetched from the server: the first three clubs fill three fixed
 * podium slots, and any further clubs fill a scrolling list. The ranking is loaded from initView
 * during onCreate and again on every onResume, so a fresh launch sends two requests. Tapping a
 * podium slot or a list row opens MyClubActivity with that club's sysId and the flag "otherClub".
 * The title-bar popup is shown only to logged-in users. Its first action asks the server whether
 * the user has joined a club and opens their own club only when the reply code is 1006.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.adapter.ClubRankAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ClubList;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.teldalin.meipei.view.TitleRightPopup;
import com.zalvilor.meipei.view.roundimageview.RoundImage;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;
import com.teldalin.meipei.utils.Helper;

@ContentView(R.layout.activity_club)
public class ClubActivity extends BaseActivity {
	@ViewInject(R.id.tv_title_view)
	TextView tvTitle;
	/**
	 * Handles the back icon, the popup icon and the three podium slots. A new Intent and Bundle
	 * are built on every click, but only the podium branches use them.
	 */
	@OnClick({R.id.iv_left_view,R.id.iv_right_view,R.id.rl_club_first1,R.id.rl_club_second2,R.id.rl_club_thirt3})
	public void onClick(View v){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.iv_left_view:
			finish();
			break;
		case R.id.iv_right_view:
			// A user who is not logged in is sent to the login flow instead of seeing the popup.
			if (App.instance.isLogin()) {
				titlePopup.show(v);
			} else {
				App.instance.toLogin(this);
			}
			break;
		// Each slot reads topList at its own index and needs at least that many entries. For
		// example, the second slot needs size >= 2 and reads index 1. A list that is too short and
		// an entry with an empty sysId both lead to the same toast. topList is filled only after a
		// successful load, so taps made before that show the toast.
		case R.id.rl_club_first1:
			if (topList.size()>=1) {
				
				if (!topList.get(0).getSysId().isEmpty()) {
					bundle.putString("clubId", topList.get(0).getSysId());
					bundle.putString("flag", "otherClub");
					intent.putExtras(bundle);
					intent.setClass(activity, MyClubActivity.class);
					activity.startActivityForResult(intent, 0);
					
				} else {
					ToastUtil.showToast(activity, "社团列表还在更新");
				}
			} else {
				ToastUtil.showToast(activity, "社团列表还在更新");
			}
			break;
		case R.id.rl_club_second2:
			if (topList.size()>=2) {
				
				if (!topList.get(1).getSysId().isEmpty()) {
					bundle.putString("clubId", topList.get(1).getSysId());
					bundle.putString("flag", "otherClub");
					intent.putExtras(bundle);
					intent.setClass(activity, MyClubActivity.class);
					activity.startActivityForResult(intent, 0);
					
				} else {
					ToastUtil.showToast(activity, "社团列表还在更新");
				}
			} else {
				ToastUtil.showToast(activity, "社团列表还在更新");
			}
			break;
		case R.id.rl_club_thirt3:
			if (topList.size()>=3) {
				
				if (!topList.get(2).getSysId().isEmpty()) {
					bundle.putString("clubId", topList.get(2).getSysId());
					bundle.putString("flag", "otherClub");
					intent.putExtras(bundle);
					intent.setClass(activity, MyClubActivity.class);
					activity.startActivityForResult(intent, 0);
					
				} else {
					ToastUtil.showToast(activity, "社团列表还在更新");
				}
			} else {
				ToastUtil.showToast(activity, "社团列表还在更新");
			}
			break;

		default:
			break;
	}
	}
	@ViewInject(R.id.list_club_list)
	private XListView listClub;
	@ViewInject(R.id.iv_club_head1)
	RoundImage ivHead1;
	@ViewInject(R.id.iv_club_head2)
	RoundImage ivHead2;
	@ViewInject(R.id.iv_club_head3)
	RoundImage ivHead3;
	@ViewInject(R.id.tv_club_name1)
	TextView tvName1;
	@ViewInject(R.id.tv_club_name2)
	TextView tvName2;
	@ViewInject(R.id.tv_club_name3)
	TextView tvName3;
	@ViewInject(R.id.tv_club_day1)
	TextView tvDay1;
	@ViewInject(R.id.tv_club_day2)
	TextView tvDay2;
	@ViewInject(R.id.tv_club_day3)
	TextView tvDay3;
	@ViewInject(R.id.iv_club_full1)
	ImageView ivFull1;
	@ViewInject(R.id.iv_club_full2)
	ImageView ivFull2;
	@ViewInject(R.id.iv_club_full3)
	ImageView ivFull3;
	
	
	TitleRightPopup titlePopup;
	ClubRankAdapter rankAdapter;

	/**
	 * Backs the list adapter. It is only cleared and refilled in place, never reassigned.
	 */
	List<ClubList.RankList> rankList = new ArrayList<ClubList.RankList>();
	/**
	 * Staging list for entries after the first three. It is cleared on each load so that addAll
	 * into rankList never duplicates rows.
	 */
	List<ClubList.RankList> restList = new ArrayList<ClubList.RankList>();
	/**
	 * Holds up to three podium entries, which the slot click handlers index.
	 */
	List<ClubList.RankList> topList = new ArrayList<ClubList.RankList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		tvTitle.setText("社团");
		// Action positions 0, 1 and 2 follow the order of the addAction calls, and the listener's
		// switch relies on that order.
		titlePopup = new TitleRightPopup(this, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titlePopup.addAction("我的社团");
		titlePopup.addAction("社团介绍");
		titlePopup.addAction("创建社团");
		titlePopup.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(String title, int position) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				switch (position) {
				case 0:// 我的社团
					requestJoinClub();
					break;
				case 1:// 社团介绍
					intent.setClass(getApplicationContext(),
							AboutClubActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				case 2:// 创建社团
					intent.setClass(getApplicationContext(),
							CreateClubActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});
		rankAdapter = new ClubRankAdapter(this, rankList);
		listClub.setAdapter(rankAdapter);
		// Both pull gestures are disabled, so the listener callbacks below are left empty.
		listClub.setPullLoadEnable(false);// 加载
		listClub.setPullRefreshEnable(false);// 刷新
		listClub.setXListViewListener(new XListView.XListViewListener() {
			@Override
			public void onRefresh() {
				
		
			}

			@Override
			public void onLoadMore() {
				
			
			}
		});
		loadDayRank();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadDayRank();
	}

	@OnItemClick(R.id.list_club_list)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Subtracts one from the clicked position before indexing rankList, so the row at position
		// 1 opens rankList[0].
		bundle.putString("clubId", rankList.get(position - 1).getSysId());
		bundle.putString("flag", "otherClub");
		intent.putExtras(bundle);
		intent.setClass(activity, MyClubActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * 查询是否已加入社团
	 */
	private void requestJoinClub() {
		// Asks the server for the user's club membership status and reacts to the reply code.
		xHttpClient client = new xHttpClient("", "");
		client.post(ApiConfig.BASE_URL + "/app/modules/community/isJoin", new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				BaseResponse response = ResponseParser
						.toBaseResponse(responseInfo.result);
				// A null parse result shows a generic failure message, and code 500 shows the
				// server's own message. Codes 1001 to 1008 each map to a toast, except 1006. Any
				// other code produces no visible result.
				if (response != null) {
					if (response.getCode() != 500) {
						if (response.getCode() == 1001) {														
							ToastUtil.showToast(ClubActivity.this, "您的积分不够");
						} else if (response.getCode() == 1002) {
							ToastUtil.showToast(ClubActivity.this, "已加入社团");
						} else if (response.getCode() == 1003) {
							ToastUtil.showToast(ClubActivity.this, "社团重名");
						} else if (response.getCode() == 1004) {
							ToastUtil.showToast(ClubActivity.this, "社团取名长度大于4");
						} else if (response.getCode() == 1005) {
							ToastUtil.showToast(ClubActivity.this, "社团成员满30人");
						} else if (response.getCode() == 1006) {
							// Opens the user's own club with an empty clubId and the flag
							// "myClub". It uses startActivity, not startActivityForResult, so no
							// result comes back.
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							intent.setClass(getApplicationContext(),
									MyClubActivity.class);
							bundle.putString("clubId", "");
							bundle.putString("flag", "myClub");
							intent.putExtras(bundle);
							startActivity(intent);						
						} else if (response.getCode() == 1007) {
							ToastUtil.showToast(ClubActivity.this, "该成员还未加入任何社团");
						} else if (response.getCode() == 1008) {
							ToastUtil.showToast(ClubActivity.this, "该成员为团长不能退出社团");
						}						
					} else {
						ToastUtil.showToast(ClubActivity.this, response.getMessage());
					}
				} else {
					Helper.showMsg(ClubActivity.this, R.string.get_failure);
				}
			}

			@Override
			public void onStart() {
				// The loading dialog cannot be cancelled by the user, and it is dismissed at the
				// start of onSuccess or in onFailure.
				LoadingDialog.getInstance().show(activity, "加载中...", false);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(ClubActivity.this, R.string.get_failure);
			}
		});
	}

	/**
	 * Fills the three podium slots by list size. A missing slot gets placeholder text and a score
	 * of "0", and its head image is left as it was. Only the first three entries are read.
	 */
	public void showTopRank(List<ClubList.RankList> aList) {
		int topsize = aList.size();
		// An empty ranking also shows a toast.
		if (topsize==0) {
			ToastUtil.showToast(activity, "暂无排名");
			tvName1.setText("空缺");
			tvName2.setText("空缺");
			tvName3.setText("空缺");
			tvDay1.setText("0");
			tvDay2.setText("0");
			tvDay3.setText("0");
		} else if (topsize==1) {
			ivHead1.setUrl(aList.get(0).getPid());
			tvName1.setText(aList.get(0).getName());
			tvName2.setText("空缺");
			tvName3.setText("空缺");
			tvDay1.setText(aList.get(0).getDayScore());
			tvDay2.setText("0");
			tvDay3.setText("0");

			// The count string is parsed with Integer.valueOf, which throws NumberFormatException
			// if it is not numeric. A count of "30" shows the full badge, while "29" leaves the
			// badge unchanged. This method only ever makes the badges visible and never hides
			// them.
			if (Integer.valueOf(aList.get(0).getCount()) >= 30) {
				ivFull1.setVisibility(View.VISIBLE);
			}
		} else if (topsize==2) {
			ivHead1.setUrl(aList.get(0).getPid());
			ivHead2.setUrl(aList.get(1).getPid());
			tvName1.setText(aList.get(0).getName());
			tvName2.setText(aList.get(1).getName());
			tvName3.setText("空缺");
			tvDay1.setText(aList.get(0).getDayScore());
			tvDay2.setText(aList.get(1).getDayScore());
			tvDay3.setText("0");

			if (Integer.valueOf(aList.get(0).getCount()) >= 30) {
				ivFull1.setVisibility(View.VISIBLE);
			}
			if (Integer.valueOf(aList.get(1).getCount()) >= 30) {
				ivFull2.setVisibility(View.VISIBLE);
			}
		} else if (topsize >= 3) {
			ivHead1.setUrl(aList.get(0).getPid());
			ivHead2.setUrl(aList.get(1).getPid());
			ivHead3.setUrl(aList.get(2).getPid());
			tvName1.setText(aList.get(0).getName());
			tvName2.setText(aList.get(1).getName());
			tvName3.setText(aList.get(2).getName());
			tvDay1.setText(aList.get(0).getDayScore());
			tvDay2.setText(aList.get(1).getDayScore());
			tvDay3.setText(aList.get(2).getDayScore());

			if (Integer.valueOf(aList.get(0).getCount()) >= 30) {
				ivFull1.setVisibility(View.VISIBLE);
			}
			if (Integer.valueOf(aList.get(1).getCount()) >= 30) {
				ivFull2.setVisibility(View.VISIBLE);
			}
			if (Integer.valueOf(aList.get(2).getCount()) >= 30) {
				ivFull3.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * 加载日排行
	 */
	public void loadDayRank() {
		xHttpClient client = new xHttpClient("", "");
		client.post(ApiConfig.BASE_URL + "/app/modules/community/dayRankList", new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse response = ResponseParser.toObjectResponse(
						responseInfo.result, ClubList.class);
				if (response != null) {
					if (response.getCode() != 500) {
						// Codes other than 200 and 500 leave the lists and views untouched and
						// show no message.
						if (response.getCode() == 200) {
							rankList.clear();
							restList.clear();
							topList.clear();
							// Notifying right after clearing makes the list show empty even when
							// fewer than four entries arrive, because that branch never notifies
							// again.
							rankAdapter.notifyDataSetChanged();
							showTopRank(((ClubList) response.getData()).getRankList());
							// With 0 to 3 entries, all of them go to topList and rankList stays
							// empty.
							if (((ClubList) response.getData()).getRankList().size() < 4) {
								for (int i = 0; i < ((ClubList) response.getData())
										.getRankList().size(); i++) {
									topList.add(((ClubList) response.getData()).getRankList()
											.get(i));
								}
							} else if (((ClubList) response.getData()).getRankList().size() >= 4) {
								for (int i = 0; i < 3; i++) {
									topList.add(((ClubList) response.getData()).getRankList()
											.get(i));
								}
								for (int i = 3; i < ((ClubList) response.getData())
										.getRankList().size(); i++) {
									restList.add(((ClubList) response.getData()).getRankList()
											.get(i));
								}
								// restList is copied into rankList, and the adapter is notified
								// again so the rows appear.
								rankList.addAll(restList);
								rankAdapter.notifyDataSetChanged();
							}	
						}
					} else {
						ToastUtil.showToast(ClubActivity.this, response.getMessage());
					}
				} else {
					Helper.showMsg(ClubActivity.this, R.string.get_failure);
				}
				// Every onSuccess path ends the list's refresh and load-more states, but onFailure
				// does not.
				listClub.stopRefresh();
				listClub.stopLoadMore();
			}

			@Override
			public void onStart() {
				// The dialog is shown non-cancellable, as for the membership query. It is
				// dismissed in onSuccess or onFailure.
				LoadingDialog.getInstance().show(activity, "加载中...", false);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failed request shows the generic failure message and leaves the previous
				// ranking on screen.
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(ClubActivity.this, R.string.get_failure);
			}
		});

	}
	

}
