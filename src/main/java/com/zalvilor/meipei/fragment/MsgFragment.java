/*
 * Shows a fixed six-row message menu whose rows open chat list, friend requests, task, topic and
 * gift notices, or a chat with a secretary account. Views are injected and the adapter built
 * inside onCreateView. The adapter is refreshed whenever the fragment resumes, becomes unhidden,
 * is queried for its visible hint while visible, or refresh() is called.
 */
package com.zalvilor.meipei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.BaseFragment;
import com.zalvilor.meipei.activity.ChatActivity;
import com.zalvilor.meipei.activity.ChatListActivity;
import com.zalvilor.meipei.activity.FriendRequestActivity;
import com.zalvilor.meipei.activity.MindNoticeActivity;
import com.zalvilor.meipei.activity.TaskNoticeActivity;
import com.zalvilor.meipei.activity.TopicNoticeActivity;
import com.zalvilor.meipei.adapter.MsgListAdapter;

public class MsgFragment extends BaseFragment {
	private MsgListAdapter adapter;
	
	/**
	 * Icons matched by index to txts; with no header, click position equals the array index.
	 */
	private int[] imgs = {R.drawable.icon_pyxx, R.drawable.icon_pyadd,R.drawable.icon_renwu,R.drawable.icon_huati,
			R.drawable.icon_xinyi,R.drawable.icon_mishu
			};
	
	private String[] txts = {"好友消息","好友请求","任务提醒","话题提醒","心意提醒"
			,"小秘书"
			};
	
	@ViewInject(R.id.lv_msg_view)
	ListView list;
	@ViewInject(R.id.iv_left_view)
	ImageView ivTitleLeft;
	@ViewInject(R.id.iv_right_view)
	ImageView ivTitleRight;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_msg, container,false);
		ViewUtils.inject(this,view);
		// Must follow injection, since it uses list and the title views.
		init();
		return view;
	}
	
	public void init(){
		initTitle();
		adapter = new MsgListAdapter(act, txts, imgs);
		
		list.setAdapter(adapter);
	}
	
	public void initTitle(){
		ivTitleLeft.setVisibility(View.INVISIBLE);
		ivTitleRight.setVisibility(View.INVISIBLE);
	}
	

	
	
	@OnItemClick(R.id.lv_msg_view)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 4 open fixed screens; anything else falls to the secretary branch.
		if(position==0){
			Intent intent = new Intent();
			intent.setClass(act, ChatListActivity.class);
			act.startActivity(intent);
		}else if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(act, FriendRequestActivity.class);
			act.startActivity(intent);
		}else if (position == 2){
			Intent intent = new Intent();
			intent.setClass(act, TaskNoticeActivity.class);
			act.startActivity(intent);
			
		}else if (position == 3){
			Intent intent = new Intent();
			intent.setClass(act, TopicNoticeActivity.class);
			act.startActivity(intent);
			
		}else if (position == 4){
			Intent intent = new Intent();
			intent.setClass(act, MindNoticeActivity.class);
			act.startActivity(intent);
			
		}else {
			// The last row opens a chat only once the adapter holds a secretary id; its head image
			// comes from the adapter too.
			if (!TextUtils.isEmpty(adapter.getSecretaryId())) {
				Intent intent = new Intent();
				intent.setClass(act, ChatActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "secretary");
				bundle.putString("friendId", adapter.getSecretaryId());
				bundle.putString("friendName", "小秘书");
				bundle.putString("friendHead", adapter.getSecretaryHead());
				intent.putExtras(bundle);
				act.startActivity(intent);
			}
			
		}
	}
	
	@Override
	public boolean getUserVisibleHint() {
		// Besides returning the hint, a visible fragment refreshes its rows on every query;
		// adapter is null before onCreateView.
		if (isVisible() && adapter != null) {
			adapter.notifyDataSetChanged();
		}
		return super.getUserVisibleHint();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d("MsgFragment", "onResume");
		// Rows are redrawn on every resume so unread state from the adapter stays current.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes only when the fragment is shown again, not when it is hidden.
		if (!hidden) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	public void refresh() {
		
		// Lets callers outside the fragment redraw rows; it does nothing before the view exists.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
