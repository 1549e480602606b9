/*
 * Shows a mall screen with four category tabs and a "more" tab, each of which swaps a child
 * fragment into R.id.frag_good. When the view is created, category names cached under
 * "GoodTypeEntity" label the tabs straight away, and then a POST request fetches the category
 * list. If the request succeeds with at least four types, it relabels the tabs, caches the first
 * four and simulates a click on the first tab. Tab clicks share goodCategoryData and the fragment
 * field: the child shown before is hidden, and the chosen one is found by tag or created, so each
 * child is created once and is only shown again after that.
 */
package com.zalvilor.meipei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseFragment;
import com.zalvilor.meipei.CacheManage;
import com.zalvilor.meipei.activity.SearchGoodsActivity;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.GoodCategoryList;
import com.zalvilor.meipei.model.GoodTypeEntity;
import com.zalvilor.meipei.util.GsonUtil;
import com.zalvilor.meipei.util.Helper;
import com.zalvilor.meipei.util.Logger;
import com.zalvilor.meipei.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment {

	@ViewInject(R.id.tv_home)
	TextView tvHome;
	@ViewInject(R.id.tv_hot)
	TextView tvHot;
	@ViewInject(R.id.tv_topic)
	TextView tvTopic;
	@ViewInject(R.id.tv_nearby)
	TextView tvNearby;
	@ViewInject(R.id.tv_task)
	TextView tvTask;
	@ViewInject(R.id.rl_task)
	private RelativeLayout rlTask;

	@ViewInject(R.id.iv_right_view)
	ImageView ivTitleRight;
	@ViewInject(R.id.view_home)
	View vHome;
	@ViewInject(R.id.view_hot)
	View vHot;
	@ViewInject(R.id.view_topic)
	View vTopic;
	@ViewInject(R.id.view_nearby)
	View vNearby;
	@ViewInject(R.id.view_task)
	View vTask;
	@ViewInject(R.id.iv_left_view)
	ImageView ivTitleLeft;

	/**
	 * The activity's support fragment manager, set in init; onClick uses it, so init must run
	 * before any tab click.
	 */
	private FragmentManager manager;
	// 具体做业务的Fragment
	private Fragment fragment;
	/**
	 * Category types behind the tabs: indexes 0 to 3 give the four tab labels and the sysIds
	 * passed to GoodsFragment.
	 */
	protected List<GoodTypeEntity> goodCategoryData = new ArrayList<GoodTypeEntity>();
	/**
	 * Read from the "flag" argument, with a default of 1, and passed unchanged to every
	 * GoodsFragment this class creates.
	 */
	private int flag=1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the injected views are already set here.
		Bundle args=getArguments();
		if (args!=null) {
			flag=args.getInt("flag",1);
			Logger.d("Mall:"+flag);
		}
		// Both branches give the same result: the left icon finishes the host activity, and the
		// right icon shows the search image and opens SearchGoodsActivity.
		if (args!=null) {
			ivTitleRight.setImageResource(R.drawable.top_search);
			ivTitleLeft.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					act.finish();
				}
			});
			ivTitleRight.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(act, SearchGoodsActivity.class);
					act.startActivity(intent);
				}
			});
		}
		else {
			ivTitleLeft.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					act.finish();
				}
			});
			ivTitleRight.setImageResource(R.drawable.top_search);
			ivTitleRight.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(act, SearchGoodsActivity.class);
					act.startActivity(intent);
				}
			});
		}
		// The "more" tab's container is hidden, though its case still exists in onClick.
		rlTask.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mall, container, false);
		// Injection fills the @ViewInject fields and binds onClick; init reads those fields, so it
		// must come after this call.
		ViewUtils.inject(this, view);
		init();
		return view;
	}

	public void init() {
		// 得到Fragment管理器
		manager = act.getSupportFragmentManager();
		// Clears every tab and then highlights only the first one as the starting state.
		resetTabBtn();
		vHome.setVisibility(View.VISIBLE);
		tvHome.setTextColor(act.getResources().getColor(R.color.green));
		lazyLoad();
	}

	/**
	 * Fetches the categories and, once they load, shows the first tab; lazyLoad calls it once for
	 * each view creation.
	 */
	private void initGoodCategory() {
		xHttpClient httpClient = new xHttpClient("", "");
		String url = "http://api.shop.example"
				+ "/api/modules/good/goodCategoryList";
		// Asks for the first page of four category types, one for each tab.
		httpClient.setParam("userSysId", "MP100002");
		httpClient.setParam("pageSize", "4");
		httpClient.setParam("curPage", "1");
		httpClient.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ProgressHelper.getInstance().cancel();
				GoodCategoryList response = GsonUtil.fromJson(
						responseInfo.result, GoodCategoryList.class);
				if (response != null) {
					if (response.getCode().equals("200")) {
						// With no data or fewer than four types, the tabs and cache stay as they
						// were and no message is shown.
						if (response.getData()!=null && response.getData().getGoodType().size() >= 4) {
							goodCategoryData = response.getData().getGoodType();
							tvHome.setText(goodCategoryData.get(0).getName());
							tvHot.setText(goodCategoryData.get(1).getName());
							tvTopic.setText(goodCategoryData.get(2).getName());
							tvNearby.setText(goodCategoryData.get(3).getName());
							tvTask.setText("更多");
							// Only the first four types are cached, the ones that label the tabs,
							// so lazyLoad can read indexes 0 to 3 from the cache.
							CacheManage.remove("GoodTypeEntity");
							CacheManage.put("GoodTypeEntity",goodCategoryData.subList(0, 4));
							// The simulated click runs onClick for the first tab, which creates or
							// shows the Good1 child.
							tvHome.performClick();
						}
					} else {
						Helper.showMsg(act, response.getMessage());
					}
				} else {
					Helper.showMsg(act, R.string.get_failure);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ProgressHelper.getInstance().cancel();
				Helper.showMsg(act, R.string.get_failure);
				// If categories from the cache are already loaded, the first tab is shown anyway;
				// if not, the content area stays empty.
				if (!goodCategoryData.isEmpty()) {
					tvHome.performClick();
				}
			}
		});
	}
	
	private void lazyLoad() {
		// Cached categories are loaded first so the tabs have labels before the network answers;
		// indexes 0 to 3 are read whenever the list is not empty.
		goodCategoryData.clear();
		goodCategoryData.addAll(CacheManage.get("GoodTypeEntity", GoodTypeEntity.class));
		if (!goodCategoryData.isEmpty()) {
			tvHome.setText(goodCategoryData.get(0).getName());
			tvHot.setText(goodCategoryData.get(1).getName());
			tvTopic.setText(goodCategoryData.get(2).getName());
			tvNearby.setText(goodCategoryData.get(3).getName());
		}
		// Always refreshes from the network, even when cached data was found.
		initGoodCategory();	
	}

	@OnClick({ R.id.tv_home, R.id.tv_hot, R.id.tv_task, R.id.tv_topic,
			R.id.tv_nearby })
	public void onClick(View v) {
		// 得到事务
		FragmentTransaction transaction = manager.beginTransaction();
		// 隐藏面板
		if (fragment != null) {
			// Hiding the current child before adding or showing another keeps a single child
			// visible in frag_good.
			transaction.hide(fragment);
		}

		// Before any categories load, the transaction is never committed, so the hide above does
		// not happen and the tab stays as it was.
		if (!goodCategoryData.isEmpty()) {
			resetTabBtn();
			switch (v.getId()) {
			case R.id.tv_home:
				vHome.setVisibility(View.VISIBLE);
				tvHome.setTextColor(act.getResources().getColor(R.color.green));
				// 通过Tag得到已经添加过的Fragment
				fragment = manager.findFragmentByTag("Good1");
				if (fragment == null) {
					// The first visit creates the child for category 0; the tag Good1 lets later
					// clicks reuse it instead of adding a duplicate.
					fragment = GoodsFragment.newInstance(goodCategoryData.get(0).getSysId(),flag);
					// 添加面板到事务
					transaction.add(R.id.frag_good, fragment, "Good1");
				}
				break;
			case R.id.tv_hot:
				vHot.setVisibility(View.VISIBLE);
				tvHot.setTextColor(act.getResources().getColor(R.color.green));
				fragment = manager.findFragmentByTag("Good2");
				if (fragment == null) {
					fragment = GoodsFragment.newInstance(goodCategoryData.get(1).getSysId(),flag);
					transaction.add(R.id.frag_good, fragment, "Good2");
				}
				break;
			case R.id.tv_topic:
				vTopic.setVisibility(View.VISIBLE);
				tvTopic.setTextColor(act.getResources().getColor(R.color.green));
				fragment = manager.findFragmentByTag("Good3");
				if (fragment == null) {
					fragment = GoodsFragment.newInstance(goodCategoryData.get(2).getSysId(),flag);
					transaction.add(R.id.frag_good, fragment, "Good3");
				}
				break;
			case R.id.tv_nearby:
				vNearby.setVisibility(View.VISIBLE);
				tvNearby.setTextColor(act.getResources().getColor(R.color.green));
				fragment = manager.findFragmentByTag("Good4");
				if (fragment == null) {
					fragment = GoodsFragment.newInstance(goodCategoryData.get(3).getSysId(),flag);
					transaction.add(R.id.frag_good, fragment, "Good4");
				}
				break;
			case R.id.tv_task:
				vTask.setVisibility(View.VISIBLE);
				tvTask.setTextColor(act.getResources().getColor(R.color.green));
				// 通过Tag得到已经添加过的Fragment
				fragment = manager.findFragmentByTag("More");
				if (fragment == null) {
					// The "more" tab shows a CategoryFragment rather than a GoodsFragment and
					// needs no category id.
					fragment = new CategoryFragment();
					// 添加面板到事务
					transaction.add(R.id.frag_good, fragment, "More");
				}
				break;
			default:
				break;
			}
			// 设置没有动画效果
			transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
			// 显示面板
			transaction.show(fragment).commitAllowingStateLoss();
		}
	}


	/**
	 * 重置textview背景与文字
	 */
	public void resetTabBtn() {
		// Hides every indicator and resets every tab colour; callers then highlight exactly one
		// tab.
		vHome.setVisibility(View.INVISIBLE);
		vHot.setVisibility(View.INVISIBLE);
		vTopic.setVisibility(View.INVISIBLE);
		vNearby.setVisibility(View.INVISIBLE);
		vTask.setVisibility(View.INVISIBLE);
		tvHot.setTextColor(act.getResources().getColor(R.color.txt_black));
		tvHome.setTextColor(act.getResources().getColor(R.color.txt_black));
		tvNearby.setTextColor(act.getResources().getColor(R.color.txt_black));
		tvTask.setTextColor(act.getResources().getColor(R.color.txt_black));
		tvTopic.setTextColor(act.getResources().getColor(R.color.txt_black));
	}
}
