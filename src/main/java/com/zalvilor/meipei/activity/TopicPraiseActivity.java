/*
 * Pages through the users who praised a topic and opens a user's profile when the user is tapped.
 * The topic id comes from the "topicSysid" extra, and each request asks the server for 10 users on
 * the current page. Results go into praiseUsers, which is the same list the adapter draws from, so
 * it is changed in place and then redrawn. Refresh resets to page 1 and sets firstPage so the next
 * success replaces the list. Load-more advances the page, and a failed request steps it back.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.adapter.TopicPraiseAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.TopicPraise;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;
import com.zalvilor.meipei.view.xlist.XListView.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_search_friends_results)
public class TopicPraiseActivity extends BaseActivity{
	
	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	@ViewInject(R.id.tv_right_view)
	private TextView rightView;
	@ViewInject(R.id.listview)
	private XListView listView;
	
	/**
	 * When true, the next successful response clears praiseUsers before appending; refresh sets it
	 * again.
	 */
	private boolean firstPage = true;
	/**
	 * Server page numbers start at 1 and are sent as curPage.
	 */
	private int page = 1;
	private TopicPraiseAdapter adapter;
	/**
	 * This instance is handed to the adapter once and only changed in place, so the adapter always
	 * sees the current rows.
	 */
	private List<TopicPraise.DataEntity.UserlistEntity> praiseUsers = new ArrayList<TopicPraise.DataEntity.UserlistEntity>();
	/**
	 * Stays empty when the activity is started without extras.
	 */
	private String topicSysId = "";
	
	@OnClick(R.id.iv_left_view)
	public void onClick(View view) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		Bundle extrasBundle=getIntent().getExtras();
		if(extrasBundle!=null){
			topicSysId = extrasBundle.getString("topicSysid");
		}
		initViews();
	}
	
	private void initViews() {
		titleView.setText("好友点赞");
		rightView.setVisibility(View.INVISIBLE);
		adapter = new TopicPraiseAdapter(this, praiseUsers);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
				page = 1;
				firstPage = true;
				loadPraiseList();
			}
			
			@Override
			public void onLoadMore() {
				page++;
				loadPraiseList();
			}
		});
		loadPraiseList();
	}
	
	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The list index is one less than the click position; position 1 opens the first praising
		// user.
		bundle.putString("sysId", praiseUsers.get(position-1).getSysId());
		intent.setClass(this.getApplicationContext(), BuddyGuyActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);		
	}
	
	private void loadPraiseList() {
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/api/modules/topic/topicPraiseList";
		client.setParam("topicSysid", topicSysId);
		client.setParam("pageSize", "10");
		client.setParam("curPage", Integer.toString(page));
		client.post(url, new xResopnse() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				TopicPraise topicPraise = JsonUtil.parseObject(responseInfo.result,TopicPraise.class);
				if (topicPraise != null) {
					if (topicPraise.getCode().equals("200")) {
						if (topicPraise.getData() != null) {
							// Turned on provisionally; the checks below settle the final state.
							listView.setPullLoadEnable(true);
							if (firstPage) {
								praiseUsers.clear();
								firstPage = false;
							}
							praiseUsers.addAll(topicPraise.getData().getUserlist());
							// Load-more stays on only if the total held is a multiple of ten and
							// more pages exist. For example, 20 users with pageSum 3 on page 2
							// keeps it on, 25 users turns it off, and 20 users on the last page
							// turns it off.
							if (0 == praiseUsers.size() % 10) {
								if (topicPraise.getData().getPageSum() > page) {
									listView.setPullLoadEnable(true);
								} else {
									listView.setPullLoadEnable(false);
								}
							} else {
								listView.setPullLoadEnable(false);
							}

							adapter.notifyDataSetChanged();
						} else {
							ToastUtil.showToast(TopicPraiseActivity.this,topicPraise.getMessage());
							// Each error branch hides the list and shows either the server message
							// or a generic failure text.
							listView.setVisibility(View.INVISIBLE);
						}

					} else {
						ToastUtil.showToast(TopicPraiseActivity.this,topicPraise.getMessage());
						listView.setVisibility(View.INVISIBLE);
					}
				} else {
					ToastUtil.showToast(TopicPraiseActivity.this,getString(R.string.get_failure));
					listView.setVisibility(View.INVISIBLE);
				}
				// Reached on every successful response, so both spinners stop.
				listView.stopRefresh();
				listView.stopLoadMore();
			}

			@Override
			public void onStart() {
			
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				// Rolls back a failed load-more so the next attempt asks for the same page; page 1
				// never drops to 0.
				if (page > 1) {
					page--;
				}
				ToastUtil.showToast(TopicPraiseActivity.this,getString(R.string.get_failure));
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		});
	}
}
