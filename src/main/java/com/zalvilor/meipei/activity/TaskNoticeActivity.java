/*
 * Shows the locally stored task notices in pages read from ChatDao, and opens the order linked to
 * a notice when it is tapped. A tap on an unread notice first marks it read on the server and in
 * the local store. It then requests the order detail and opens ConfirmOrderActivity for the first
 * product returned. loadMessages reads the shared page field and switches load-more and the share
 * bar on or off, so listView and shareLayout must be found before it runs. The share button hands
 * a fixed title and link to ShareHelper.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.TaskNoticeAdapter;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.Product;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.util.ShareHelper;
import com.zalvilor.meipei.util.db.ChatDao;
import com.zalvilor.meipei.view.xlist.XListView;
import com.zalvilor.meipei.view.xlist.XListView.XListViewListener;

import java.util.List;

/**
* @Title: TaskNoticeActivity.java 
* @Description: 任务提醒页面
*/
public class TaskNoticeActivity extends BaseActivity {

	private ImageView backButton;	
	private TextView rightView,titleView;
	private XListView listView;
	private TaskNoticeAdapter adapter;
	/**
	 * Page index passed to ChatDao.getTaskMessagesByPage; initViews sets it to 0 and each
	 * load-more raises it by one.
	 */
	private int page;
	private LinearLayout shareLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_notice);
		// Must be found before initViews, because loadMessages, called from initViews, sets this
		// layout's visibility.
		shareLayout=(LinearLayout) findViewById(R.id.linearshare);
		initViews();
		 rightView=(TextView)findViewById(R.id.tv_right_view);
		titleView=(TextView)findViewById(R.id.tv_title_view);
		titleView.setText("任务提醒");
		rightView.setVisibility(View.INVISIBLE);
		
		Button shareButton=(Button)findViewById(R.id.btnShare);
		shareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				TopicListEntity t=new TopicListEntity();
				String content="http://www.sharelink.example";
				t.setContent(content);
				String title="哇塞！我在男闺蜜收到礼物了，你也来试试吧";
				t.setName(title);
				ShareHelper.getInstance().init(TaskNoticeActivity.this, t, true);
			}
		});
		
	}
	private void initViews() {
		page = 0;
		listView=(XListView) findViewById(R.id.list_task_notice);
		// Pull-to-refresh stays off; load-more starts off and is turned on by loadMessages only
		// when a full page comes back.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		// listView is assigned above before this call, which matters because loadMessages calls
		// setPullLoadEnable on it.
		adapter=new TaskNoticeAdapter(this,loadMessages());
		listView.setAdapter(adapter);
		backButton=(ImageView) findViewById(R.id.iv_left_view);
		backButton.setOnClickListener(new OnClickListener() {
	        public void onClick(View v) {
	            finish();
	        }
	    });
		
		listView.setXListViewListener(new XListViewListener() {
			 
			 @Override
			 public void onRefresh() {
			 
			 }
			 @Override
			 public void onLoadMore() {
			  // The page is advanced before loading, so the call reads the next page and appends
			  // it to the rows already shown.
			  page++;
			  adapter.addAll(loadMessages());
			 
			 }
			   });
		
		listView.setOnItemClickListener(new OnItemClickListener() {
	    	  @Override
		        public void onItemClick(AdapterView<?> parent, View view, int position,
		                long id) {
	    		  // The adapter index is one less than the click position; for example, a tap at
	    		  // position 1 selects the first notice.
	    		  ChatBean chatBean=adapter.getList().get(position-1);
	    		  // Status 5 marks a notice as read; only unread notices get the server call and
	    		  // the local update.
	    		  if(chatBean.getStatus()!=5){
						markMessageRead(chatBean);
						// The local copy is marked read right away, without waiting for the server
						// reply, so the row redraws as read at once.
						chatBean.setReadState(2);
						chatBean.setStatus(5);
						ChatDao.update(chatBean);
						try{
							
							adapter.notifyDataSetChanged();
							}catch(Exception e){
								e.printStackTrace();
							}
					}
	    		  
	    		  // The order detail is requested on every tap, read or not.
	    		  openOrderDetail(chatBean);
	    		  
		        }
	      });
		}
	
	private void markMessageRead(ChatBean chatBean){
		  // The callbacks are empty, so the outcome of this request does not affect the local
		  // state set by the caller.
		  String url=ApiConfig.BASE_URL + "/app/modules/loginMsg/updateMsgStateRead";
		  xHttpClient client = new xHttpClient("", "");
			
			client.setParam("userSysId", UserManager.getUser().getUserId());
			client.setParam("msgSysIds", chatBean.getSysId());
			client.post(url, new xResopnse() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
				}
				@Override
				public void onStart() {
					
				}
				@Override
				public void onFailure(HttpException error, String msg) {
				}
			});
	}
	
	private void openOrderDetail(final ChatBean bean) {

		
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/app/modules/loginUser/orderDetail";		
		// The notice's msgContent2 supplies the order id, belongId the order owner, and the
		// signed-in user is sent as the payer.
		client.setParam("orderSysid", bean.getMsgContent2());
		client.setParam("userSysId", bean.getBelongId());
		client.setParam("paymentUserSysId", UserManager.getUser().getUserId());
		
		client.post(url, new xResopnse() {
			
			public void onStart() {
								
			}

			public void onSuccess(ResponseInfo<String> responseInfo) {
								
				ListResponse response = ResponseParser.toListResponse(responseInfo.result, Product.class);
				// Each missing piece (no parsed response, an empty product list, or a null first
				// product) ends the callback without any message to the user.
				if (null == response) {
					return;
				}
				List<Product> gss = response.getData();
				if (gss == null || gss.size() <= 0) {
					return;
				}		
				
				Product gs = gss.get(0);
				if(null == gs){
					return;
				}
				Intent intent = new Intent();
				Bundle bundle = new Bundle();					
				bundle.putString("goodSysId", gs.getGoodSysid());
				// Only the first product's id is passed on, together with type 5; the activity is
				// started with request code 0.
				bundle.putInt("type", 5);
				intent.setClass(TaskNoticeActivity.this, ConfirmOrderActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);	
				
			}

			public void onFailure(HttpException error, String msg) {
			
			}
		});
	}
	
	private List<ChatBean> loadMessages(){
		List<ChatBean> tasks = ChatDao.getTaskMessagesByPage(page);
		// Ten rows is the full-page size; exactly 10 enables load-more, while 9 or a null result
		// disables it.
		if (tasks != null && tasks.size() >= 10) {
			listView.setPullLoadEnable(true);
		} else {
			listView.setPullLoadEnable(false);
		}
		// This also runs on load-more, so an empty later page hides the share bar even though
		// earlier rows are still listed.
		if(tasks == null || tasks.isEmpty()){
			shareLayout.setVisibility(View.GONE);
			
		}else{
			shareLayout.setVisibility(View.VISIBLE);
		}
		return tasks;
	}

}
