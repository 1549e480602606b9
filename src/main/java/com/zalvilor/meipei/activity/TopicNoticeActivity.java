/*
 * Lists the locally stored topic notices in pages of ten from ChatDao and opens the topic behind a
 * tapped notice. The user can mark every notice read through one server call, or delete all stored
 * topic notices and rebuild the list. A tap marks the tapped notice and any notice with the same
 * msgContent2 as read, asks the server for the topic, and opens TopicDetailsActivity. The
 * showLayout bar offers the clean action: it appears once through a saved preference when 30 or
 * more notices exist, and again with a fade when the list comes to rest at the top. page, adapter,
 * firstLoad and showLayout are shared by these paths.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.TaskNoticeAdapter;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.msg.TopicPager;
import com.zalvilor.meipei.http.msg.TopicPagerResponse;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.Topic;
import com.zalvilor.meipei.model.TopicResult;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.db.ChatDao;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;
import com.zalvilor.meipei.view.xlist.XListView.XListViewListener;

import java.util.List;

public class TopicNoticeActivity extends BaseActivity {

	private XListView listView;
	/**
	 * Starts at 0 and is only ever raised, so cleanNotices rebuilds the list from whichever page
	 * was loaded last.
	 */
	private int page;
	private TaskNoticeAdapter adapter;
	private ImageView backButton;
	/**
	 * Stays true until the list first comes to rest after a scroll; while it is true,
	 * showNoticeHint hides the bar.
	 */
	private boolean firstLoad = true;
	private TextView rightView,titleView;
	private LinearLayout showLayout;
	private TextView cleanButton,closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_notice);

		// This runs before showLayout is found, which works only because showLayout is used in the
		// list listeners and not during setup.
		initListView();  // 初始化控件

		rightView = (TextView) findViewById(R.id.tv_right_view);
		titleView = (TextView) findViewById(R.id.tv_title_view);
		showLayout = (LinearLayout) findViewById(R.id.ll_show);
		cleanButton = (TextView) findViewById(R.id.btn_notice_clean);
		closeButton = (TextView) findViewById(R.id.btn_notice_close);
		
		titleView.setText("话题提醒");
		// The right title action marks all topic notices read.
		rightView.setText(getResources().getString(R.string.cleanpoint));
		rightView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				markAllRead();
			}
		});
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showLayout.setVisibility(View.GONE);
			}
		});
		
		cleanButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				cleanNotices();
			}
		});
		
		// Runs after showLayout is assigned, since it may make that bar visible.
		checkCleanHint();
	}

	private void markMessageRead(final ChatBean chatBean) {
		String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/updateMsgStateRead";
		xHttpClient client = new xHttpClient("", "");

		client.setParam("userSysId", UserManager.getUser().getUserId());
		client.setParam("msgSysIds", chatBean.getSysId());
		client.post(url, new xResopnse() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Unlike markAllRead's per-message path in other screens, the local row is changed
				// only after the server accepts the request.
				chatBean.setReadState(2);
				chatBean.setStatus(5);
				ChatDao.update(chatBean);
				// initListView can replace the adapter, so this notifies whichever adapter is
				// current when the reply arrives.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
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
	
	private void markAllRead(){
		// A snapshot taken before the request; on success only these stored notices are updated
		// locally.
		final List<ChatBean> topicNotices = ChatDao.getTopicMessages();
		// With no stored topic notices, no request is sent.
		if (topicNotices == null || topicNotices.size() <= 0) {
			return;
		}
		
		String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/updateMsgStateReadAll";
		
		xHttpClient client = new xHttpClient("", "");
		client.setParam("userSysId", UserManager.getUser().getUserId());
		
		client.post(url, new xResopnse() {
			
			public void onStart() {
				
			}
			
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, Topic.class);
				// Only code 200 counts as success; any other code, or an unparsable body, leaves
				// every notice unread locally.
				if (null == response || response.getCode() != 200) {
					        	
						return;
				}
					

				for (ChatBean chatBean : topicNotices) {
					chatBean.setReadState(2);
					chatBean.setStatus(5);
					ChatDao.update(chatBean);
				}
				
				// The rows held by the adapter are updated in memory too, so the list redraws as
				// read without reloading from the store.
				if (null != adapter) {
					List<ChatBean> messages = adapter.getList();
					for (ChatBean chatBean : messages) {
						chatBean.setReadState(2);
						chatBean.setStatus(5);
					}
					adapter.notifyDataSetChanged();
					
					
				}
			}
			
			public void onFailure(HttpException error, String msg) {
				
			}
		});
		
	}
	
	private void showNoticeHint() {
		if (firstLoad) {
			showLayout.setVisibility(View.GONE);
			
		} else {
			List<ChatBean> tn = ChatDao.getTopicMessages();
			if (tn != null && tn.size() > 0) {
				// Fades the bar in from 10% to full opacity over 3000 ms; with no stored notices
				// the bar stays hidden.
				Animation aa = new AlphaAnimation(0.1f, 1.0f);
				aa.setDuration(3000);
				showLayout.setVisibility(View.VISIBLE);
				showLayout.startAnimation(aa);
			}
		}
	}
	
	private void checkCleanHint() {
		// Defaults to true, so the hint is eligible until it has been shown once; after that the
		// stored false stops it for good.
		boolean canClean = AppPrefs.getInstance().getBoolean("topicNoticeClean", true);
		if (canClean == true) {
			List<ChatBean> tn = ChatDao.getTopicMessages();
			// The threshold is 30 notices: 30 shows the bar and 29 does not.
			if (tn != null && tn.size() >= 30) {
				showLayout.setVisibility(View.VISIBLE);
				AppPrefs.getInstance().putBoolean("topicNoticeClean", false);
			}
		} 
	}
	
	private void cleanNotices() {
		List<ChatBean> tn = ChatDao.getTopicMessages();
		// Only a null result counts as nothing to clean; an empty list goes through the delete
		// path and shows the success toast.
		if (tn != null) {
			ChatDao.deleteChats(tn);
			showLayout.setVisibility(View.GONE);
			// Rebuilds the adapter from the store so the deleted rows disappear, and registers the
			// list listeners again.
			initListView();	
			ToastUtil.showToast(context, "清理成功");
		} else {
			ToastUtil.showToast(context, "没有话题提醒能清理，赶紧发布新话题让闺蜜们评论吧！");
		}
	}

	private void initListView() {
		listView = (XListView) findViewById(R.id.list_topic_notice);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		adapter = new TaskNoticeAdapter(this, loadPage());
		listView.setAdapter(adapter);

		listView.setXListViewListener(new XListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// The next page is read and appended; loadPage turns load-more off when it gets
				// fewer than ten rows.
				page++;
				adapter.addAll(loadPage());

			}
		});

		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// When scrolling stops, the bar is hidden, and it comes back through
				// showNoticeHint only if the first row is at the top.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					showLayout.setVisibility(View.GONE);
					firstLoad = false;
					int firstVisiblePosition = view.getFirstVisiblePosition();
					
					if (firstVisiblePosition == 0) {
						showNoticeHint();
					}
					
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// 根据点击项来查询帖子内容
				final ChatBean topicNotice = adapter.getList().get(position - 1);
				 // Status 5 means read; the tapped notice gets a request only if it is still
				 // unread.
				 if(topicNotice.getStatus() != 5) {
					 markMessageRead(topicNotice); 
				 }
				 
				// Loaded notices that share the tapped one's msgContent2 are marked read too;
				// local state changes only when each request succeeds.
				List<ChatBean> topics = adapter.getList();
				for (ChatBean tn : topics) {
					if (tn.getMsgContent2().equals(topicNotice.getMsgContent2()) && tn.getStatus() != 5) {
						markMessageRead(tn);
					}
				}
				
				// The server resolves the tapped notice's sysId to the topic it belongs to.
				String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/msg4TopicByFriend";
				
				xHttpClient client = new xHttpClient("", "");
				client.setParam("msgSysId", topicNotice.getSysId());
				
				client.post(url, new xResopnse() {
					
					public void onStart() {
						
						
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {
						LoadingDialog.getInstance().dismiss();
						ToastUtil.showToast(TopicNoticeActivity.this,"获取消息内容失败....");				
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LoadingDialog.getInstance().dismiss();		
												
						TopicPagerResponse response = ResponseParser.toTopicPagerResponse(responseInfo.result, TopicResult.class);
						if (null == response) {
							ToastUtil.showToast(TopicNoticeActivity.this,"获取消息内容失败....");
							return;
						}
						
						TopicPager topicPager = response.getData();
						if (null == topicPager) {
							// With a response but no pager data, the server's own message is
							// shown.
							ToastUtil.showToast(TopicNoticeActivity.this, response.getMessage());
							return;
						}
						
						List<TopicResult> topics = topicPager.getTopicList();
						if (null == topics || topics.size() <= 0) {
							ToastUtil.showToast(TopicNoticeActivity.this, response.getMessage());
						} else {
							// Only the first topic is used; its sysId and its author's sysId are
							// passed on to the details screen.
							TopicResult topic = topics.get(0);
							if (null == topic) {
								ToastUtil.showToast(TopicNoticeActivity.this,"获取消息内容失败....");
							} else {
								Intent intent = new Intent();
								intent.setClass(TopicNoticeActivity.this, TopicDetailsActivity.class);
								Bundle bundle=new Bundle();  
								bundle.putSerializable("sysId", topic.getTopicSysd());
								bundle.putSerializable("userId", topic.getUser().getSysId());
								intent.putExtras(bundle); 
								startActivity(intent);
							}
							
						}
				
					}
		    	 });
				
				
				// This repeats the match over every stored topic notice, so notices not yet paged
				// into the list are marked read too.
				List<ChatBean> messages = ChatDao.getTopicMessages();
				for (ChatBean tn : messages) {
					if (tn.getMsgContent2().equals(topicNotice.getMsgContent2()) && tn.getStatus() != 5) {
						markMessageRead(tn);
					}
				}
			}

		});

		backButton = (ImageView) findViewById(R.id.iv_left_view);
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Ten rows is the full-page size that turns load-more on; fewer rows, or null, turn it off.
	 */
	private List<ChatBean> loadPage() {
		List<ChatBean> lists = ChatDao.getTopicMessagesByPage(page);
		if (lists != null && lists.size() >= 10) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
		return lists;
	}
}
