/*
 * Shows a list of circles to pick from, and either records the pick in shared static lists or
 * publishes a topic to that circle, depending on the extras it was started with. onCreate copies
 * the extras into fields through initView. Each onResume then fills the list from the preference
 * cache and asks the server for a fresh list. The first successful non-empty reply replaces both
 * the shown rows and the cache. Tapping a row needs a logged-in user; in send mode the stored
 * content, at-list and picture fields are posted, and on success the screen closes and opens
 * CircleActivity for that circle.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.CircleListAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.CircleList;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.LocationUtil;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选圈子
 *
 */

@ContentView(R.layout.activity_circle_list)
public class CircleListActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	@ViewInject(R.id.list_circle_list)
	private XListView listView;
	
	private CircleListAdapter adapter;
	/**
	 * Paging counter: onLoadMore raises it, and onRefresh and onResume reset it to 1.
	 * loadCircleList sets no request parameters, so it only tracks paging state here.
	 */
	private int page = 1;
	/**
	 * Backing rows for the adapter; the code only changes this list in place (clear/addAll) and
	 * then calls notifyDataSetChanged.
	 */
	private List<CircleList.circle.circleList> circles = new ArrayList<CircleList.circle.circleList>();
	/**
	 * While true, the next successful non-empty reply clears the rows and rewrites the cache
	 * before appending; it then drops to false so later replies append.
	 */
	protected boolean needRefresh = true;

	/**
	 * Chooses what a tap does: true publishes a topic to the tapped circle, false records the pick
	 * and closes.
	 */
	private boolean isSend = false;
	
	private String name = "";
	private String content = "";
	private String themePic1 = "";
	private String themePic2 = "";
	private String themePic3 = "";
	private String themePic4 = "";
	private String themePic5 = "";
	private String themePic6 = "";
	private String themePic7 = "";
	private String themePic8 = "";
	private String themePic9 = "";
	
	private String atList = "";
	private String circleId = "";
	private String circleName;
	
	private ArrayList<String> picList;
	
	/**
	 * Static, so picks build up across instances; nothing here clears them, and each non-send tap
	 * appends an id here and its name at the same index in selectedNames.
	 */
	public static List<String> selectedIds = new ArrayList<String>();
	public static List<String> selectedNames = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		picList = new ArrayList<String>();
		initView();
	}
	
	private void initView() {
		titleView.setText("\u9009\u5708\u5b50");
		// Without extras, content is forced empty, circleName gets a fixed placeholder, isSend is
		// false and circleId stays null.
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			isSend = extras.getBoolean("isSend");
			if(extras.getString("name")!=null){
				name = extras.getString("name");
			}
			if(extras.getString("atList")!=null){
				atList = extras.getString("atList");
			}
			// Read without a null check, so a missing key leaves the field null; publishTopic
			// sends content as it is.
			content = extras.getString("content");
			circleId = extras.getString("circleid");
			circleName = extras.getString("circlename");
			if(extras.getString("themePic1")!=null){
				themePic1 = extras.getString("themePic1");
				// The first picture goes to index 0 of picList; a "picList" extra below replaces
				// the whole list, dropping this entry.
				picList.add(0, themePic1);
			}
			if(extras.getString("themePic2")!=null){
				themePic2 = extras.getString("themePic2");
			}
			if(extras.getString("themePic3")!=null){
				themePic3 = extras.getString("themePic3");
			}
			if(extras.getString("themePic4")!=null){
				themePic4 = extras.getString("themePic4");
			}
			if(extras.getString("themePic5")!=null){
				themePic5 = extras.getString("themePic5");
			}
			if(extras.getString("themePic6")!=null){
				themePic6 = extras.getString("themePic6");
			}
			if(extras.getString("themePic7")!=null){
				themePic7 = extras.getString("themePic7");
			}
			if(extras.getString("themePic8")!=null){
				themePic8 = extras.getString("themePic8");
			}
			if(extras.getString("themePic9")!=null){
				themePic9 = extras.getString("themePic9");
			}
			if(extras.getStringArrayList("picList")!=null){
				picList = extras.getStringArrayList("picList");
			}
		}else{
			content = "";
			circleName = "\u5fc5\u9009";
			isSend = false;
		}
		
		// The adapter must exist before onResume calls loadCachedCircles; Android runs onCreate
		// first, so it does.
		adapter = new CircleListAdapter(activity, circles);
		listView.setAdapter(adapter);

		// 关闭上拉加载和下拉刷新
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		// Both gestures are switched off just above, so these callbacks run only if something
		// enables them again; onRefresh forces a cache rewrite, onLoadMore appends.
		listView.setXListViewListener(new XListView.XListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				needRefresh = true;
				loadCircleList();
			}

			@Override
			public void onLoadMore() {
				page++;
				loadCircleList();
			}
		});
	}

	
	/**
	 * Fetches the circle list with a bare POST; only a "200" reply with a non-empty list changes
	 * the rows.
	 */
	private void loadCircleList(){
		String url  = ApiConfig.BASE_URL+"/api/modules/circle/circleList";
		xHttpClient client  = new xHttpClient("","");
		
		client.post(url, new xResopnse(){
			@Override
			public void onStart() {
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				listView.stopRefresh();
				listView.stopLoadMore();
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LoadingDialog.getInstance().dismiss();
				com.zalvilor.meipei.model.CircleList circleList = JsonUtil.parseObject(response.result, CircleList.class);
				if(circleList != null){
					// The code is compared as a string. An empty list leaves the cached rows
					// showing, "500" shows the server message, and other codes show nothing.
					if(circleList.getCode().equals("200")){
						if(!circleList.getData().getList().isEmpty()){
							listView.setVisibility(View.VISIBLE);
							if(needRefresh){
								circles.clear();
								AppPrefs.remove("circle_list");
								// Stored under the key that loadCachedCircles reads, so the next
								// resume shows these rows before the network replies.
								AppPrefs.putList("circle_lsit", circleList.getData().getList());
								needRefresh = false;
							}
							circles.addAll(circleList.getData().getList());
							adapter.notifyDataSetChanged();
							// 不足整页时关闭上拉加载
							if(circles.size() % 10 != 0){
								listView.setPullLoadEnable(false);
							}
						}
					}else if(circleList.getCode().equals("500")){
						ToastUtil.showToast(activity, circleList.getMessage());
					}
				}else{
					ToastUtil.showToast(activity, getString(R.string.get_failure));
				}
				// Reached on every success path, so the refresh and load-more states end whatever
				// the reply held.
				listView.stopRefresh();
				listView.stopLoadMore();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		needRefresh = true;
		page = 1;
		loadCachedCircles();
	}
	

	private void loadCachedCircles(){
		// Cached rows show at once; since onResume set needRefresh, the network reply replaces
		// them instead of adding duplicates.
		circles.clear();
		circles.addAll(com.zalvilor.meipei.AppPrefs.getList("circle_lsit", CircleList.circle.circleList.class));
		adapter.notifyDataSetChanged();
		loadCircleList();
	}
	

	/**
	 * Both buttons are bound, but only the left one has a case; the right one falls to default and
	 * does nothing.
	 */
	@OnClick({R.id.tv_right_view, R.id.iv_left_view})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_view:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	@OnItemClick(R.id.list_circle_list)
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// A user who is not logged in is sent to login and nothing is recorded.
		if(App.instance.isLogin()){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			if(isSend){
				// The row index is the position minus one: position 1 maps to circles.get(0).
				publishTopic(circles.get(position - 1).getSysId(), circles.get(position - 1).getName());
			}else{
				// finish only asks the activity to close, so the two additions below still run.
				finish();
				selectedIds.add(circles.get(position - 1).getSysId());
				selectedNames.add(circles.get(position - 1).getName());
			}
		} else {
			App.instance.toLogin(activity);
		}
	}
	
	/**发布话题
	 * @param circleId
	 * @param circleName
	 */
	public void publishTopic(final String circleId,final String circleName){
		String url = ApiConfig.BASE_URL+"/app/modules/loginTopic/publishTopic";
		xHttpClient client = new xHttpClient("","");
		
		// Reached only after onItemClick's login check, so a current user is expected here.
		client.setParam("userId", UserManager.getUser().getUserId());
		if(atList !=null){
			client.setParam("atList", atList);
		}
		client.setParam("content", content);
		client.setParam("publishAddress", LocationUtil.getAddress());
		client.setParam("circleid", circleId);
		
		// Only non-empty picture fields are sent; with pictures 1 and 2 set, the request carries
		// just themePic1 and themePic2.
		if(!TextUtils.isEmpty(themePic1)){
			client.setParam("themePic1", themePic1);
			LogUtil.debug("publish","img======="+themePic1);
		}
		if(!TextUtils.isEmpty(themePic2)){
			client.setParam("themePic2", themePic2);
		}
		if(!TextUtils.isEmpty(themePic3)){
			client.setParam("themePic3", themePic3);
		}
		if(!TextUtils.isEmpty(themePic4)){
			client.setParam("themePic4", themePic4);
		}
		if(!TextUtils.isEmpty(themePic5)){
			client.setParam("themePic5", themePic5);
		}
		if(!TextUtils.isEmpty(themePic6)){
			client.setParam("themePic6", themePic6);
		}
		if(!TextUtils.isEmpty(themePic7)){
			client.setParam("themePic7", themePic7);
		}
		if(!TextUtils.isEmpty(themePic8)){
			client.setParam("themePic8", themePic8);
		}
		if(!TextUtils.isEmpty(themePic9)){
			client.setParam("themePic9", themePic9);
		}
		

		client.post(url, new xResopnse(){

			@Override
			public void onStart() {
				// Shown as non-cancelable; both onFailure and onSuccess dismiss it.
				LoadingDialog.getInstance().show(CircleListActivity.this, false);
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(CircleListActivity.this, "\u53d1\u5e03\u5931\u8d25");
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LoadingDialog.getInstance().dismiss();
				BaseResponse resp = ResponseParser.toBaseResponse(response.result);
				if(resp != null){
					if(resp.getCode()==200){
						ToastUtil.showToast(CircleListActivity.this, resp. getMessage());
						//返回
						setResult(-1); 
						finish(); 
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
			    		bundle.putString("circleid", circleId);
			    		bundle.putString("circlename", circleName);
			    		bundle.putBoolean("isNew", true);
			    		intent.putExtras(bundle);
			    		intent.setClass(activity, CircleActivity.class);
			    		activity.startActivityForResult(intent, 0);
					}else{
						ToastUtil.showToast(CircleListActivity.this, resp. getMessage());
					}
				}else{
					ToastUtil.showToast(CircleListActivity.this, "\u53d1\u5e03\u5931\u8d25");
				}
			}
		});
	}
	
	
}
