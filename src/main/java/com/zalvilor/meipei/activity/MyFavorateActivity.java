/*
 * Lists the signed-in user's collected topics page by page and returns the tapped topic to the
 * caller as the topic extra with RESULT_OK. loadData posts the user id, a page size of 10 and
 * pageNo to the collection list endpoint. The list listener sets pageNo and loadingMore before
 * calling it, and the response callbacks use loadingMore to decide between replacing and
 * appending, then reset it.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.AdapterCallbacks;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.FavoriteAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.Topic;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyFavorateActivity extends BaseActivity{
	private XListView listView;
	private FavoriteAdapter adapter;
	private ImageView leftView,rightView;
	/**
	 * A 1-based page number sent as curPage. onLoadMore raises it before the request, and a failed
	 * load-more lowers it again.
	 */
	private int pageNo = 1;
	private boolean loadingMore = false;
	
	private void initViews(){
		List<TopicListEntity> datas = new ArrayList<TopicListEntity>();
		listView = (XListView) findViewById(R.id.list_favorate);
		adapter = new FavoriteAdapter(this, datas);
		listView.setAdapter(adapter);
		// Pull to load more stays off until a page arrives with at least 10 items. Pull to refresh
		// is not enabled anywhere in this class.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new XListView.XListViewListener() {
			
			@Override
			public void onRefresh() {
				pageNo = 1;
				loadData();
			}
			
			@Override
			public void onLoadMore() {
				pageNo ++;
				loadingMore = true;
				loadData();
			}
		});
		adapter.setOnChildClickListener(R.id.linear_topic, new AdapterCallbacks.OnChildClickListener() {
			
			@Override
			public void onChildClick(View parent, View v, Integer position,
					Object values) {
				TopicListEntity entity = (TopicListEntity) adapter.getList().get(position);
				Intent intent = new Intent();
				intent.putExtra("topic", entity);
				setResult(RESULT_OK, intent );
				finish();
			}
		});
		leftView = (ImageView) findViewById(R.id.iv_left_view);
		leftView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightView = (ImageView) findViewById(R.id.iv_right_view);
		rightView.setVisibility(View.GONE);
		pageNo = 1;
		loadData();
	}
	
	private void loadData(){
		String url = ApiConfig.BASE_URL + "/app/modules/loginUser/myTopicCollectionList";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("userId", UserManager.getUser().getUserId());
		client.setParam("pageSize", "10");
		client.setParam("curPage", String.valueOf(pageNo));
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				Topic topic = JsonUtil.parseObject(response.result, Topic.class);
				if(topic != null && topic.getCode().equals("200")){
					List<TopicListEntity> list = topic.getData().getTopicList();
					if(list != null){
						if(!loadingMore){
							// A first load or a refresh replaces the list, while a load-more
							// appends to it.
							adapter.clear();
						}
						adapter.addAll(list);
						// A full page of 10 means more may follow. For example, page 1 with 10
						// items turns loading on, and page 2 with 4 items is appended and turns it
						// off.
						if(list.size() >= 10){
							listView.setPullLoadEnable(true);
						}else{
							listView.setPullLoadEnable(false);
						}
					}
				}
				// Reset on every success callback, even when the body does not parse or the code
				// is not 200, in which case the list stays as it was.
				loadingMore = false;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if(loadingMore){
					// Undoes the increment from onLoadMore. A failed request for page 3 leaves
					// pageNo at 2, so the next pull asks for page 3 again.
					pageNo --;
					loadingMore = false;
				}
				Toast.makeText(MyFavorateActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_favorate);
		initViews();
	}
	
}
