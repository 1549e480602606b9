/*
 * Searches topics by a name taken from the launching Intent and shows them in a pageable list.
 * onResume and pull-to-refresh both set firstPage and page 1 before calling loadTopics. The first
 * successful reply after that clears topicList and decides, from its size and pageSum, whether
 * load-more is enabled. Load-more increments page and appends the reply. A missing data field, an
 * error code or an unparseable body hides the list.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.adapter.TopicListAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.Topic;
import com.zalvilor.meipei.model.TopicListEntity;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_search_topic)
public class SearchTopicActivity extends BaseActivity {

	@ViewInject(R.id.iv_right_view) private ImageView rightView;
	@ViewInject(R.id.listview) private XListView listView;
	
	private TopicListAdapter adapter;
	private int page = 1;
	/**
	 * The total page count from the server. It is stored only while handling a first-page reply
	 * whose size is a multiple of 10, and later pages reuse it; it stays 0 until then.
	 */
	private int pageSum;
	/**
	 * True until a first-page reply is handled. It tells onSuccess to replace the list rather than
	 * append to it, and it stops onFailure from rolling page back.
	 */
	private boolean firstPage = true;
	private List<TopicListEntity> topicList = new ArrayList<TopicListEntity>();
	private String topicName = "";
	
	private void initViews() {

		rightView.setVisibility(View.INVISIBLE);
		adapter = new TopicListAdapter(SearchTopicActivity.this,topicList);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new XListView.XListViewListener() {
			
			@Override
			public void onRefresh() {
				firstPage = true;
				page=1;
				loadTopics();
			}
			
			@Override
			public void onLoadMore() {
				page++;
				loadTopics();
			}
		});

	}


	private void loadTopics() {
		String url = ApiConfig.BASE_URL + "/api/modules/topic/topicList";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("name", topicName);
		client.setParam("publicAddress","");
		client.setParam("pageSize", String.valueOf(10));
		client.setParam("curPage", String.valueOf(page));
		client.setParam("searchType","3");
		client.post(url, new xResopnse() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				listView.stopRefresh();
				listView.stopLoadMore();
				// A failed load-more reverts the increment so the next pull-up retries the same
				// page. A failed refresh leaves page at 1.
				if (!firstPage && page > 1) {
					page--;
				}
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				Topic model = JsonUtil.parseObject(response.result, Topic.class);
				if (model!=null) {
					if (model.getCode().equals("200")) {
						if (model.getData()==null) {
							listView.setVisibility(View.INVISIBLE);
						}else{
							listView.setVisibility(View.VISIBLE);
							List<TopicListEntity> temp = model.getData().getTopicList();
							if (firstPage) {
							
								// A short first page, say 7 rows, means nothing more is coming, so
								// load-more is turned off without consulting pageSum. A full page
								// of 10 defers to pageSum: with pageSum 2 on page 1, load-more is
								// enabled.
								if (temp.size()%10==0) {
									pageSum = model.getData().getPageSum();
									if (pageSum > page) {
										listView.setPullLoadEnable(true);
									}else{
										listView.setPullLoadEnable(false);
									}
								}else{
									listView.setPullLoadEnable(false);
								}
								// The list is cleared only after new data has arrived, so the old
								// rows stay visible during a reload.
								topicList.clear();
								firstPage = false;
							}
							
							topicList.addAll(temp);
							
							// Checked on every page. When page reaches pageSum, for example page 2
							// of 2, load-more is turned off, and this also happens while pageSum
							// still holds 0.
							if (pageSum <=page) {
								listView.setPullLoadEnable(false);
							}
							
							adapter.notifyDataSetChanged();
						}
					}else{
						ToastUtil.showToast(SearchTopicActivity.this, model.getMessage());
						listView.setVisibility(View.INVISIBLE);
					}
				}else{
					ToastUtil.showToast(SearchTopicActivity.this, "获取数据失败");
					listView.setVisibility(View.INVISIBLE);
				}
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Bundle bundle = getIntent().getExtras();
		// topicName keeps its empty default when the extras bundle holds nothing.
		if (!bundle.isEmpty()) {
			topicName = bundle.getString("topicName");
		}
		initViews();
	}

	@OnClick({R.id.iv_left_view})
	public void onClick(View v) {
		finish();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground restarts from the first page and replaces the list once
		// the reply arrives.
		firstPage = true;
		page = 1;
		loadTopics();
	}
}
