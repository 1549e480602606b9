/*
 * Shows a paged list of topics whose feed is picked by an integer type passed in the fragment
 * arguments. For types 1–3 it first fills the list from a cached copy, then posts page requests
 * and replaces the cache whenever page 1 comes back. Pull-to-refresh, load-more and each becoming
 * visible all go through getTopic, which lets only one request run at a time. Row buttons open
 * detail, profile and gift screens. Results returned with request code 1 update or remove the row
 * at the reported position.
 */
package com.zalvilor.meipei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.App;
import com.brinero.framework.base.BaseFragment;
import com.zalvilor.meipei.AdapterCallbacks;
import com.teldalin.meipei.utils.cache.CacheManage;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.activity.BuddyGuyActivity;
import com.teldalin.meipei.activity.MindActivity;
import com.zalvilor.meipei.activity.TopicDetailsActivity;
import com.zalvilor.meipei.adapter.TopicListAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.Topic;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.User;
import com.teldalin.meipei.utils.Helper;
import com.zalvilor.meipei.util.LocationCache;
import com.teldalin.meipei.utils.location.LocationHelper;
import com.zalvilor.meipei.util.Logger;
import com.zalvilor.meipei.util.ShareHelper;
import com.zalvilor.meipei.util.Utils;
import com.teldalin.meipei.view.ProgressHelper;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends BaseFragment {
	XListView listview;
	private TopicListAdapter adapter;
	private LocationHelper locationHelper;

	private int currPage=1;
	private boolean firstLoad=true;

	private View mFragmentView;

	/**
	 * The type travels in the arguments so that both onCreateView and initData can read it back.
	 */
	public static TopicFragment newInstance(int type) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		TopicFragment fragment = new TopicFragment();
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated only once and reused afterwards, so the type is read from the
		// arguments only on that first inflate.
		if(mFragmentView==null){
			mFragmentView=inflater.inflate(R.layout.fragment_topic, container, false);
			listview=(XListView)mFragmentView.findViewById(R.id.list_topic);
			Bundle bdl = getArguments();
			if (bdl != null) {
				type = bdl.getInt("type");
			}
		}
		// the view is kept between calls, so detach it from its previous parent
		ViewGroup parent = (ViewGroup)mFragmentView.getParent();
		if (parent != null) {
			parent.removeView(mFragmentView);
		}
		return mFragmentView;
	}

	/**
	 * The initial 4 is overwritten by onCreateView and again by initData, which falls back to 1
	 * when there are no arguments.
	 */
	private int type=4;
	@Override
	public void initData(){
		type= getArguments() != null ? getArguments().getInt("type") : 1;
		adapter=new TopicListAdapter(getActivity(), new ArrayList<TopicListEntity>());
		adapter.setOnChildClickListener(R.id.rl_like, new AdapterCallbacks.OnChildClickListener() {
			@Override
			public void onChildClick(View parentV, View v, Integer position, Object values) {
				// Utils.isFastClick filters out repeated taps so that one tap sends only one
				// praise request.
				if(!Utils.isFastClick()){
					topicPraise(adapter.getList().get(position));
				}
			}
		});
		adapter.setOnChildClickListener(R.id.linear_topic, new AdapterCallbacks.OnChildClickListener() {
			@Override
			public void onChildClick(View parentV, View v, Integer position, Object values) {
				startTopicDetail(position, "");
			}
		});
		adapter.setOnChildClickListener(R.id.rl_share, new AdapterCallbacks.OnChildClickListener() {
			@Override
			public void onChildClick(View parentV, View v, Integer position, Object values) {
				if(!Utils.isFastClick()){
					ShareHelper.getInstance().init(getActivity(), adapter.getList().get(position), false);
				}
			}
		});
		adapter.setOnChildClickListener(R.id.img_head, new AdapterCallbacks.OnChildClickListener() {
			@Override
			public void onChildClick(View parentV, View v, Integer position, Object values) {
				Intent intent = new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("sysId", adapter.getList().get(position).getUser().getSysId());
				intent.putExtras(bundle);
				intent.setClass(getActivity(), BuddyGuyActivity.class);
				startActivity(intent);
			}
		});
		adapter.setOnChildClickListener(R.id.rl_comment, new AdapterCallbacks.OnChildClickListener() {
			@Override
			public void onChildClick(View parentV, View v, Integer position, Object values) {
	            // Commenting needs a login, and the extra "1" tells the detail screen that it was
	            // opened from the comment button.
	            if(!App.instance.isLogin()){
	            	App.instance.showLoginDialog(getActivity());
	            }else{
	            	startTopicDetail(position, "1");
	            }
			}
		});
		adapter.setOnChildClickListener(R.id.rl_regard, new AdapterCallbacks.OnChildClickListener() {
			@Override
			public void onChildClick(View parentV, View v, Integer position, Object values) {
	            if(!Utils.isFastClick()){
		            if(!App.instance.isLogin()){
		            	App.instance.showLoginDialog(getActivity());
		            }else if(UserManage.getUser().getSysId().equals(adapter.getList().get(position).getUser().getSysId())){
						Helper.showMsg(getActivity(), "不能赠送心意给自己");
					}else{
						Intent intent = new Intent();
						intent.setClass(getActivity(), MindActivity.class);
						Bundle bundle=new Bundle();
						bundle.putInt("position", position);
						bundle.putSerializable("topic", adapter.getList().get(position));
						intent.putExtras(bundle);
		                // This is started from the fragment with request code 1, so its result
		                // comes back to this fragment's onActivityResult.
		                startActivityForResult(intent, 1);
					}
	            }
			}
		});
		listview.setAdapter(adapter);
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(true);
		locationHelper =new LocationHelper();
		// A zero latitude or longitude counts as no location, so a one-shot location request
		// starts and stops on its first handler message.
		if(LocationCache.getLat()==0||LocationCache.getLng()==0){
			locationHelper .startLocation(getActivity(), new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					locationHelper.stopLocation() ;
				}
			}, false);
		}
		lazyLoad();
	}

	@Override
	public void initListener() {
		listview.setXListViewListener(new XListView.XListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh goes back to page 1 with firstLoad set, so the success callback clears
				// the list and rewrites the cache.
				currPage=1;
				firstLoad=true;
				getTopic();
			}
			@Override
			public void onLoadMore() {
				// The page is advanced before getTopic is called, so it still advances when
				// getTopic returns early on a running request.
				currPage+=1;
				getTopic();
			}
		});
	}

	private void lazyLoad(){
		try{
			// Only types 1–3 have a cache key (hot, nearby, topic), so only those lists are
			// cleared and refilled from the cache before the network call. Any exception while
			// reading the cache is ignored.
			if(type==1||type==2||type==3){
				adapter.getList().clear();
			}
			if(type==1){
				adapter.addAll(CacheManage.get("hot", TopicListEntity.class));
			}else if(type==2){
				adapter.addAll(CacheManage.get("nearby", TopicListEntity.class));
			}else if(type==3){
				adapter.addAll(CacheManage.get("topic", TopicListEntity.class));
			}
		}catch(Exception e){}
		currPage=1;
		firstLoad=true;
		getTopic();
	}

	private boolean refresh=false;
	private void getTopic(){
		// refresh acts as an in-flight flag. It is reset only in onSuccess or onFailure, so any
		// call made while a request is running is dropped.
		if(refresh){
			return;
		}else{
			refresh=true;
		}
		String url="http://www.topic-service.example/api/modules/topic/topicListById";
		xHttpClient xHttpClient =new xHttpClient("","");
		xHttpClient.setParam("name", "");
		// The cached location string is sent only when both coordinates are nonzero; otherwise a
		// fixed placeholder text is sent.
		if(LocationCache.getLat()!=0&&LocationCache.getLng()!=0){
			xHttpClient.setParam("publishAddress", LocationCache.getLoaction());
		}else{
			xHttpClient.setParam("publishAddress", "未知位置");
		}
		xHttpClient.setParam("pageSize", String.valueOf(10));
		xHttpClient.setParam("curPage", String.valueOf(currPage));
		xHttpClient.setParam("searchType", String.valueOf(type));
		xHttpClient.setParam("userId", "");
		// Later pages also send the sysId of the last loaded row as a cursor next to curPage. Page
		// 1 omits it because firstLoad is still true.
		if(!firstLoad&&!adapter.getList().isEmpty()){
			xHttpClient.setParam("sysId", adapter.getList().get(adapter.getList().size()-1).getSysId());
		}
		xHttpClient.post(url,new xResopnse(){
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Topic response=JsonUtil.parseObject(responseInfo.result, Topic.class);
				if(response!=null){
					if(response.getCode().equals("200")){
						if(response.getData()!=null){
							List<TopicListEntity>
							tmpList=response.getData().getTopicList();
							// The first page replaces the rows on screen and also the cached copy
							// for types 1–3, so the next lazyLoad starts from this page.
							if(firstLoad){
								adapter.getList().clear();
								firstLoad=false;
								if(type==1){
									CacheManage.remove("hot");
									CacheManage.put("hot", tmpList);
								}else if(type==2){
									CacheManage.remove("nearby");
									CacheManage.put("nearby", tmpList);
								}else if(type==3){
									CacheManage.remove("topic");
									CacheManage.put("topic", tmpList);
								}
							}
							adapter.addAll(tmpList);
							// Page size is 10, so a full page of 10 turns load-more on and 7 rows
							// turn it off. An empty page also gives 0 % 10 == 0 and leaves it on.
							if(tmpList.size()%10==0){
								listview.setPullLoadEnable(true);
							}else{
								listview.setPullLoadEnable(false);
							}
						}else{
							Helper.showMsg(getActivity(), response.getMessage());
						}
					}else{
						Helper.showMsg(getActivity(), response.getMessage());
					}
				}else{
					Helper.showMsg(getActivity(), "获取数据失败");
				}
				// Both list animations are stopped and the flag is cleared on every response path,
				// so the next getTopic call can go ahead.
				listview.stopLoadMore();
				listview.stopRefresh();
				refresh=false;
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				listview.stopLoadMore();
				listview.stopRefresh();
				refresh=false;
			}
		});
	}

	protected boolean isVisible;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, lazyLoad runs again: cached rows are shown and
        // page 1 is refetched.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
	}
	protected void onVisible(){
		lazyLoad();
	}

	protected void onInvisible(){
	}

	private void topicPraise(final TopicListEntity topic){
		final User user= UserManage.getUser();
		// Without a login the request is never sent and the login dialog is shown instead.
		if(user.isLogin()){
			String userId=user.getUserId();
			String url="http://www.topic-service.example/app/modules/loginTopic/topicPraise";
			xHttpClient xHttpClient =new xHttpClient();
			xHttpClient.setParam("userId", userId);
			xHttpClient.setParam("topicSysid", topic.getSysId());
			xHttpClient.setParam("authorUserSysid", topic.getUser().getSysId());
			xHttpClient.post(url,new xResopnse(){
				@Override
				public void onStart() {
					// The progress dialog opens in onStart, and both callbacks close it before
					// they show a message.
					ProgressHelper.getInstance().show(getActivity(), "话题点赞中，请稍等...",true);
				}
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					ProgressHelper.getInstance().cancel();
					BaseResponse response= ResponseParser.toBaseResponse(responseInfo.result);
					if(response!=null){
						// On code 200 the count is updated locally with no reload. For example,
						// praise "5" is parsed, incremented and stored back as "6", then the
						// adapter is redrawn.
						if(response.getCode()==200){
						   int c=Integer.parseInt(topic.getPraise());
						   c+=1;
						   topic.setPraise(String.valueOf(c));
						   adapter.notifyDataSetChanged();
						   Helper.showMsg(getActivity(), response.getMessage());
						}else{
							Helper.showMsg(getActivity(), response.getMessage());
						}
					}else{
						Helper.showMsg(getActivity(),"点赞失败");
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					ProgressHelper.getInstance().cancel();
					Helper.showMsg(getActivity(),R.string.get_failure);
				}
			});
		}else{
			App.instance.showLoginDialog(getActivity());
		}
	}
	public void refreshTopic(){
    	lazyLoad();
	}
	/**
	 * Removes the row at position or replaces it with the returned topic. Any exception, such as a
	 * position that no longer exists after a reload, is ignored.
	 */
	public void refreshTopic(boolean isDel, int position, TopicListEntity topic){
		try{
			if(isDel){
		    	adapter.getList().remove(position);
			}else{
				adapter.getList().set(position, topic);
			}
	    	adapter.notifyDataSetChanged();
		}catch(Exception e){}
	}
	/**
	 * The type parameter shadows the field and is put in the extras only when non-empty. Because
	 * this is started through getActivity(), its result goes to the host activity's
	 * onActivityResult, not straight to this fragment's.
	 */
	private void startTopicDetail(int position, String type){
		if(!Utils.isFastClick()){
		   Intent intent = new Intent();
		   Bundle bundle=new Bundle();
		   bundle.putSerializable("topic", adapter.getList().get(position));
		   if(!TextUtils.isEmpty(type)){
			   bundle.putString("type", type);
		   }
		   bundle.putInt("position", position);
		   intent.putExtras(bundle);
		   intent.setClass(getActivity(), TopicDetailsActivity.class);
		   getActivity().startActivityForResult(intent, 1);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request code 1 is handled. The extras must hold the edited topic, an
		// isDel flag and the position that was sent out when the screen was opened.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				if(data!=null){
					Bundle bundle=data.getExtras();
					if(bundle!=null){
						TopicListEntity topic=(TopicListEntity) bundle.getSerializable("topic");
						boolean isDel=bundle.getBoolean("isDel");
						int position=bundle.getInt("position");
						Logger.d(position+topic.getName());
						refreshTopic(isDel,position, topic);
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
