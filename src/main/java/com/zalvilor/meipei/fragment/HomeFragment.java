/*
 * Builds the home screen: a header with an image slideshow and a strip of red-bag cards, above a
 * paged list of user activity entries. initData starts three independent POST requests (slideshow
 * pictures, red bags, first list page). It also shows the list cached from an earlier first page
 * until the fresh page arrives. Pull-to-refresh and refreshHome reset paging through the shared
 * fields currPage and firstLoad, and load-more advances currPage. Tapping a list row or a red-bag
 * card either opens another activity or sends a further request whose callback starts the next
 * screen.
 */
package com.zalvilor.meipei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinero.framework.base.BaseFragment;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.teldalin.meipei.activity.RedBagDetailActivity;
import com.teldalin.meipei.model.MpIndexData;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.cache.CacheManage;
import com.teldalin.meipei.view.ProgressHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.activity.BuddyGuyActivity;
import com.zalvilor.meipei.activity.GrabRedBagActivity;
import com.zalvilor.meipei.activity.Integrationrule1Activity;
import com.zalvilor.meipei.activity.RaidersContentsActivity;
import com.zalvilor.meipei.adapter.HomeListAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.GoodId;
import com.zalvilor.meipei.model.InvitationCodeDetail;
import com.zalvilor.meipei.model.RedBagDataEntity;
import com.zalvilor.meipei.model.RedBagEntity;
import com.zalvilor.meipei.model.RedBagInfo;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.model.UserDynamicList;
import com.zalvilor.meipei.util.GsonUtil;
import com.zalvilor.meipei.util.Utils;
import com.teldalin.meipei.view.SlideShowView;
import com.zalvilor.meipei.view.roundimageview.RoundImage;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
	@ViewInject(R.id.listview)
	private XListView listview;

	private SlideShowView slideShowView;
	private LinearLayout llytRedEnvelopes;

	private View headView;
	/**
	 * Backing list for adapter; rows from every loaded page are appended here, so list index 0 is
	 * the first row of page 1.
	 */
	private List<UserDynamicList> data = new ArrayList<UserDynamicList>();
	private HomeListAdapter adapter;

	/**
	 * 1-based page number sent as curpage; reset to 1 on refresh and incremented before each
	 * load-more request.
	 */
	private int currPage = 1;

	private List<MpIndexData> mpIndexData = new ArrayList<MpIndexData>(); 
	/**
	 * While true, the next non-empty page response replaces data and the cached copy instead of
	 * appending; getHomeDynamic clears it after one such replacement.
	 */
	private boolean firstLoad = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initView(View rootView) {
		// Inflated with a null parent and added as a list header, so the list positions of data
		// rows are shifted in onItemClick.
		headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_top, null);
		slideShowView = (SlideShowView) headView.findViewById(R.id.slideShowView);
		llytRedEnvelopes = (LinearLayout) headView.findViewById(R.id.llytRedEnvelopes);
		listview.addHeaderView(headView);
		adapter = new HomeListAdapter(getActivity(), data);
		listview.setAdapter(adapter);
		// Load-more stays off until getHomeDynamic sees a page count larger than currPage.
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
	}

	@Override
	public void initListener() {
		listview.setXListViewListener(new XListView.XListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh goes back to page 1 and re-arms firstLoad so the incoming page replaces
				// the accumulated rows rather than duplicating them.
				currPage = 1;
				firstLoad = true;
				getHomeDynamic();
				getRedBig();
			}

			@Override
			public void onLoadMore() {
				// The page number is raised before the request, and it is not rolled back if the
				// request fails.
				currPage++;
				getHomeDynamic();
			}
		});
	}

	@Override
	public void initData() {
		// The three loads run concurrently and their callbacks can finish in any order; each one
		// touches only its own part of the screen.
		getAdvertisingData();
		getRedBig();
		lazyLoad();
	}
	private void getAdvertisingData() {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = "http://www.app-server.example/api/modules/user/homeAlternatePic";

		httpClient.setParam("userId", "1");
		httpClient.setParam("state", "1");

		httpClient.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressHelper.getInstance().cancel();
				ListResponse<MpIndexData> response = ResponseParser.toListResponse(responseInfo.result,
						MpIndexData.class);
				if (response != null) {
					if (response.getCode() == 200) {
						if (!response.getData().isEmpty()) {
							/** 显示广告位 */
							mpIndexData = response.getData();
							slideShowView.init(mpIndexData);
							for (MpIndexData tmp : mpIndexData) {
								// Among the returned entries, any with type 6 and non-empty
								// context text is saved under the preference key "huodong"; if
								// several match, the last one wins.
								if (tmp.getType() == 6 && !TextUtils.isEmpty(tmp.getContext())) {
									AppPrefs.getInstance().putString("huodong", tmp.getContext());
								}
							}
						}
					} else if (response.getCode() == 500) {
						Helper.showMsg(getActivity(), response.getMessage());
					}
				} else {
					Helper.showMsg(getActivity(), R.string.get_failure);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ProgressHelper.getInstance().cancel();
				Helper.showMsg(getActivity(), R.string.get_failure);
			}
		});
	}
	
	/**
	 * Always asks for the first 100 red bags in one request; there is no paging here.
	 */
	private void getRedBig() {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = "http://www.app-server.example/api/modules/user/redBagList";

		httpClient.setParam("pageSize", "100");
		httpClient.setParam("curPage", "1");

		httpClient.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressHelper.getInstance().cancel();
				RedBagEntity response = JsonUtil.parseObject(responseInfo.result, RedBagEntity.class);
				if (response != null) {
					if (response.getCode().equals("200")) {
						if (response.getData() != null) {
							// Old cards are removed before new ones are added, so repeated calls
							// from refresh do not stack duplicates; an empty list leaves the strip
							// empty.
							llytRedEnvelopes.removeAllViews();
							if (!response.getData().getRedBagList().isEmpty()) {
								List<RedBagEntity.DataEntity.RedBagListEntity> tmpDatas = response.getData().getRedBagList();
								for (RedBagEntity.DataEntity.RedBagListEntity data : tmpDatas) {
									View view = createRedBag(data);
									llytRedEnvelopes.addView(view);
								}
							}
						}
					} else {
						Helper.showMsg(getActivity(), response.getMessage());
					}
				} else {
					Helper.showMsg(getActivity(), R.string.get_failure);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ProgressHelper.getInstance().cancel();
				Helper.showMsg(getActivity(), R.string.get_failure);
			}
		});
	}
	
	private void getHomeDynamic() {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = "http://www.app-server.example/api/modules/user/homeDataList";

		httpClient.setParam("userId", "111");
		httpClient.setParam("pageSize", "10");
		// The key spelling curpage differs from curPage used by the red-bag request.
		httpClient.setParam("curpage", currPage + "");

		httpClient.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressHelper.getInstance().cancel();
				ListResponse<UserDynamicList> response = ResponseParser.toListResponse(responseInfo.result,
						UserDynamicList.class);
				if (response != null) {
					if (response.getCode() == 200) {
						if (!response.getData().isEmpty()) {
							// On the first page the cached rows placed by lazyLoad are discarded,
							// and only this first page is written to the "home_list" cache for the
							// next launch.
							if (firstLoad) {
								data.clear();
								CacheManage.remove("home_list");
								CacheManage.put("home_list", response.getData());
								firstLoad = false;
							}
							data.addAll(response.getData());
							adapter.notifyDataSetChanged();

							// The total page count is read from the first row of the page.
							// Example: countpage "3" with currPage 2 keeps load-more on (3 > 2);
							// after the next load-more currPage is 3 and it is switched off.
							int allCurrPage = Integer.valueOf(response.getData().get(0).getCountpage());
							if (allCurrPage > currPage) {
								listview.setPullLoadEnable(true);
							} else {
								listview.setPullLoadEnable(false);
							}
						} else {
							// An empty page leaves data, the cache and the load-more state
							// unchanged.
							listview.setVisibility(View.VISIBLE);
						}
					} else if (response.getCode() == 500) {
						Helper.showMsg(getActivity(), response.getMessage());
					}
				} else {
					Helper.showMsg(getActivity(), R.string.get_failure);
				}
				// Both indicators are stopped on every completed response, whichever gesture
				// started the request.
				listview.stopLoadMore();
				listview.stopRefresh();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ProgressHelper.getInstance().cancel();
				Helper.showMsg(getActivity(), R.string.get_failure);
				listview.stopLoadMore();
				listview.stopRefresh();
			}
		});
	}


	/**
	 * position is the index in data captured at click time; on success that row is removed, so the
	 * list must not have been reordered or refreshed while the request was pending.
	 */
	private void invitationCodeDetail(final UserDynamicList.OrderEntity tmpData, final int position) {
		User user = UserManage.getUser();
		xHttpClient httpClient = new xHttpClient("", "");
		String url = "http://www.app-server.example/app/modules/loginUser/invitationCodeDetail";
		httpClient.setParam("loginUserId", user.getUserId());
		httpClient.setParam("sysid", tmpData.getSysId());
		httpClient.setParam("userId", tmpData.getUserSysId().getSysId());
		httpClient.post(url, new xResopnse() {

			@Override
			public void onStart() {
				ProgressHelper.getInstance().show(getActivity(), "正在领取邀请码，请稍等...", true);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressHelper.getInstance().cancel();
				InvitationCodeDetail response = GsonUtil.fromJson(responseInfo.result, InvitationCodeDetail.class);
				if (response != null) {
					if (response.getCode().equals("200")) {
						Helper.showMsg(getActivity(), response.getMessage());
						// Removing by index shifts later rows up; the adapter is notified so the
						// list redraws at once.
						data.remove(position);
						adapter.notifyDataSetChanged();
					} else {
						Helper.showMsg(getActivity(), response.getMessage());
					}
				} else {
					Helper.showMsg(getActivity(), R.string.get_failure);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ProgressHelper.getInstance().cancel();
				Helper.showMsg(getActivity(), R.string.get_failure);
			}
		});
	}
	
	
	/**
	 * Fetches full red-bag details and picks the target activity from the returned type; the
	 * details travel as a Serializable under "redbaginfo".
	 */
	private void grabRedBagActivity(String sysId) {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = "http://www.app-server.example/app/modules/loginUser/redBagInfo";
		httpClient.setParam("userId", UserManage.getUser().getSysId());
		httpClient.setParam("sysId", sysId);

		httpClient.post(url, new xResopnse() {

			@Override
			public void onStart() {
				ProgressHelper.getInstance().show(getActivity(), "正在加载，请稍等...", true);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressHelper.getInstance().cancel();
				RedBagInfo response = JsonUtil.parseObject(responseInfo.result, RedBagInfo.class);
				if (response != null) {
					if (response.getCode().equals("200")) {
						if (response.getData() != null) {
							RedBagDataEntity tmpData = response.getData();
							Bundle bundle = new Bundle();
							bundle.putSerializable("redbaginfo", tmpData);
							// 1：代表普通红包，2：代表抽红包，3：代表推广红包
							switch (tmpData.getType()) {
							case "1":
								Helper.starAct(getActivity(), GrabRedBagActivity.class, bundle);
								break;
							case "2":
								Helper.starAct(getActivity(), RedBagDetailActivity.class, bundle);
								break;
							case "3":
								Helper.starAct(getActivity(), GrabRedBagActivity.class, bundle);
								break;

							default:
								break;
							}
						}
					} else {
						Helper.showMsg(getActivity(), response.getMessage());
					}
				} else {
					Helper.showMsg(getActivity(), R.string.get_failure);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ProgressHelper.getInstance().cancel();
				Helper.showMsg(getActivity(), R.string.get_failure);
			}
		});
	}
	

	/**
	 * 通过订单获取商品信息
	 */
	private void goodDetail4Order(final String orderSysid) {
		// Called from the list for type "2" rows once the user is logged in; the order id is
		// exchanged for a good id before the order screen opens.
		xHttpClient httpClient = new xHttpClient("", "");
		String url = "http://www.app-server.example/api/modules/good/goodDetail4Order";
		httpClient.setParam("orderSysid", orderSysid);
		httpClient.post(url, new xResopnse() {

			@Override
			public void onStart() {
				ProgressHelper.getInstance().show(getActivity(), "正在加载，请稍等...", true);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressHelper.getInstance().cancel();
				ObjectResponse<GoodId> response = ResponseParser.toObjectResponse(responseInfo.result, GoodId.class);
				if (response != null) {
					if (response.getCode() == 200) {
						// A 200 code without data falls back to showing the server message instead
						// of opening the screen.
						if (response.getData() != null) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("goodSysId", response.getData().getGoodId());
							// ConfirmOrderActivity receives the good id as goodSysId together with
							// the fixed type 5.
							bundle.putInt("type", 5);
							intent.setClass(getActivity(), ConfirmOrderActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							Helper.showMsg(getActivity(), response.getMessage());
						}
					} else {
						Helper.showMsg(getActivity(), response.getMessage());
					}
				} else {
					Helper.showMsg(getActivity(), R.string.get_failure);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ProgressHelper.getInstance().cancel();
				Helper.showMsg(getActivity(), R.string.get_failure);
			}
		});
	}

	/**
	 * Shows cached first-page rows immediately, then requests page 1; because firstLoad is true at
	 * that point, the response replaces these cached rows.
	 */
	private void lazyLoad() {
		data.clear();
		List<UserDynamicList> tmpData = CacheManage.get("home_list", UserDynamicList.class);
		// An empty cache leaves data empty, so the list stays blank until the network page
		// arrives.
		if (!tmpData.isEmpty()) {
			data.addAll(tmpData);
			// Any exception thrown while notifying the adapter is swallowed, so a failure here
			// still lets getHomeDynamic run.
			try {
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
		}
		getHomeDynamic();
	}

	/**
	 * Inflates one card per red bag with its own click handlers; the listeners capture this red
	 * bag's entry, so each card acts on its own user and sysId.
	 */
	private View createRedBag(final RedBagEntity.DataEntity.RedBagListEntity data) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_red_bag, null);
		RoundImage riHead = (RoundImage) view.findViewById(R.id.riHead);
		LinearLayout llytGrabRedBag = (LinearLayout) view.findViewById(R.id.llytGrabRedBag);

		TextView tvName = (TextView) view.findViewById(R.id.tvName);
		TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
		TextView tvDemo = (TextView) view.findViewById(R.id.tvDemo);

		riHead.setUrlAndIconUrl(data.getUser().getSmallPicture(), data.getUser().getIconPicture());
		tvName.setText(data.getUser().getName());
		tvTime.setText(data.getReleaseDate());
		tvDemo.setText(data.getDemo());

		riHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Utils.isFastClick is checked so that rapid repeat taps do not open the profile
				// screen more than once.
				if (!Utils.isFastClick()) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("sysId", data.getUser().getSysId());
					intent.putExtras(bundle);
					intent.setClass(getActivity(), BuddyGuyActivity.class);
					startActivity(intent);
				}
			}
		});

		llytGrabRedBag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login is checked before the fast-click guard, so a logged-out tap always brings
				// up the login dialog.
				if (!App.instance.isLogin()) {
					App.instance.showLoginDialog(getActivity());
				} else {
					if (!Utils.isFastClick()) {
						grabRedBagActivity(data.getSysId());
					}
				}
			}
		});
		return view;
	}

	/**
	 * 刷新首页
	 */
	public void refreshHome() {
		// Unlike pull-to-refresh, this path also reloads the cache through lazyLoad and does not
		// refetch the slideshow.
		firstLoad = true;
		currPage = 1;
		getRedBig();
		lazyLoad();
	}

	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The first two list positions are not data rows (headView is one of them), so position 2
		// maps to data index 0; for example position 5 reads data.get(3).
		if (data == null || position < 2 || position - 2 >= data.size()) {
			return;
		}
		String type = data.get(position - 2).getOrder().getType();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Cases that send a request or ask for login return early; only cases that break fall
		// through to startActivity with the prepared intent and bundle.
		switch (type) {
		case "2":// 免费拿
			if (!App.instance.isLogin()) {
				App.instance.showLoginDialog(getActivity());
			} else {
				goodDetail4Order(data.get(position - 2).getOrder().getSysId());
			}
			return;
		case "4":// 邀请码
			if (!App.instance.isLogin()) {
				App.instance.showLoginDialog(getActivity());
			} else {
				invitationCodeDetail(data.get(position - 2).getOrder(), position - 2);
			}
			return;

		case "5":// 官方活动
			intent.setClass(getActivity(), RaidersContentsActivity.class);
			bundle.putInt("type", 4);
			break;
		case "6":// 官方活动
			intent.setClass(getActivity(), RaidersContentsActivity.class);
			bundle.putInt("type", 4);
			break;
		 // This case opens Integrationrule1Activity with an empty bundle; any type not listed
		 // returns without doing anything.
		 case "7":
			 intent.setClass(getActivity(), Integrationrule1Activity.class);
		 break;
		default:
			return;
		}
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
