/*
 * Shows the mind-gift notifications stored in the local ChatDao database, one page at a time, and
 * offers a share button. Each page loaded through loadMessages marks its unread entries as read,
 * both locally and on the server via markRead. It also switches pull-to-load on or off and shows
 * the share area only when the page has entries. onCreate must find shareLayout before initView,
 * because initView loads the first page at once.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.MindNoticeAdapter;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.util.ShareHelper;
import com.zalvilor.meipei.util.db.ChatDao;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.List;

public class MindNoticeActivity extends BaseActivity {
	private XListView listView;
	private MindNoticeAdapter adapter;
	private ImageView leftView;
	/**
	 * Page number passed to ChatDao.queryPage; it starts at 0 and only onLoadMore advances it.
	 */
	private int page = 0;
	private TextView rightView;
	private TextView titleView;
	private LinearLayout shareLayout;

	/**
	 * Sets status 5 and readState 2 on each entry whose status is not already 5, and saves it
	 * through ChatDao. It then sends the ids of the changed entries to the server in one request.
	 */
	private void markRead(List<ChatBean> list) {
		String markingIds = "";
		for (ChatBean chatBean : list) {
			if (chatBean.getStatus() != 5) {
				markingIds += chatBean.getSysId() + ",";
				chatBean.setStatus(5);
				chatBean.setReadState(2);
				ChatDao.update(chatBean);
			}
		}

		// Strips the trailing comma, e.g. "a,b," becomes "a,b". If nothing was changed the string
		// is empty, lastIndexOf gives -1 and no request is sent.
		int lastIndex = markingIds.lastIndexOf(",");
		if (lastIndex > 0) {
			markingIds = markingIds.substring(0, lastIndex);
		} else {
			return;
		}

		// 告诉服务器消息已读取
		String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/updateMsgStateRead";
		xHttpClient httpClient = new xHttpClient("", "");
		httpClient.setParam("userSysId", UserManager.getUser().getUserId());
		httpClient.setParam("msgSysIds", markingIds);
		httpClient.post(url, new xResopnse() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
			}

			@Override
			public void onFailure(HttpException exception, String strMsg) {
			}
		});
	}

	private void initView() {
		listView = (XListView) findViewById(R.id.list_mind_notice);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		// Loads page 0 while building the adapter; loadMessages touches shareLayout, so that field
		// must already be set.
		adapter = new MindNoticeAdapter(this, loadMessages());
		listView.setAdapter(adapter);
		listView.setXListViewListener( new XListView.XListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Advances the page before querying, so load-more appends page 1, then page 2, and
				// so on.
				page++;
				adapter.addAll(loadMessages());
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		leftView = (ImageView) findViewById(R.id.iv_left_view);
		leftView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Queries one page and turns pull-to-load on when it holds 10 or more entries. It marks the
	 * page read and sets the share area visible or gone depending on whether the page is empty.
	 */
	private List<ChatBean> loadMessages() {
		List<ChatBean> list = ChatDao.queryPage(page);
		if (list != null && list.size() >=10)
			listView.setPullLoadEnable(true);
		else
			listView.setPullLoadEnable(false);
		if (list.size() > 0)
			markRead(list);

		if (list.isEmpty()) {
			shareLayout.setVisibility(View.GONE);
		} else {
			shareLayout.setVisibility(View.VISIBLE);
		}

		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mind_notice);
		// Looked up before initView on purpose: loadMessages, called from initView, sets this
		// layout's visibility.
		shareLayout = (LinearLayout) findViewById(R.id.linearshare);
		initView();
		rightView = (TextView) findViewById(R.id.tv_right_view);
		titleView = (TextView) findViewById(R.id.tv_title_view);
		titleView.setText("心意提醒");
		rightView.setVisibility(View.INVISIBLE);
		

		Button btnShare = (Button) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String msg = "哇塞！我在男闺蜜收到心意了，你也来试试吧";
				String url = "http://www.share-app.example";
				TopicListEntity tp = new TopicListEntity();
				tp.setContent(url);
				tp.setName(msg);
				ShareHelper.getInstance().init(MindNoticeActivity.this, tp, true);
			}

		});
	}

}
