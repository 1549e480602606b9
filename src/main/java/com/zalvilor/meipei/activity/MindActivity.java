/*
 * Lets the user pick a "mind" gift from a grid and send it to another user, then pass the result
 * back to the screen that opened it. onCreate sizes the window to full screen and calls initData,
 * which reads the recipient (or a topic whose author becomes the recipient) from the intent
 * extras. It fills the grid from the goods list cached in AppPrefs, then replaces it from the
 * server. A grid tap toggles selectedIndex. The send button posts an order for the selected good
 * and opens PayMoneyActivity. When payment returns data, the chosen good, and for topics the
 * updated topic, go back through setResult.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.MindAdapter2;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.GoodEntity;
import com.zalvilor.meipei.model.MindResponse;
import com.zalvilor.meipei.model.MindResult;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.util.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：发送心意
 */
@ContentView(R.layout.activity_mind)
public class MindActivity extends BaseActivity {

	@ViewInject(R.id.grid_mind)
	private GridView gridMind;
	private MindAdapter2 mindAdapter;
	private List<GoodEntity> goods;
	private TopicListEntity topic;
	private String targetId;
	private String targetName;
	private int position;
	/**
	 * Index into goods of the chosen gift, or -1 when none is chosen; sendMind, its success
	 * callback and onActivityResult all index goods with it.
	 */
	private int selectedIndex = -1;
	
	/**
	 * Reads the extras and builds the grid. It must run after ViewUtils.inject, because it uses
	 * gridMind.
	 */
	private void initData() {
		Intent intent = getIntent();
		if(intent != null) {
			Bundle bundle = intent.getExtras();
			topic = (TopicListEntity) bundle.getSerializable("topic");
			targetId = bundle.getString("targetId");
			targetName = bundle.getString("targetName");
			position = bundle.getInt("position");
		}
		// A topic overrides any targetId/targetName extras with the topic author's id and name.
		if(topic != null) {
			targetId = topic.getUser().getSysId();
			targetName = topic.getUser().getName();
		}
		goods = new ArrayList<GoodEntity>();
		mindAdapter = new MindAdapter2(this, goods);
		gridMind.setAdapter(mindAdapter);
		// Shows the cached list at once, so the grid is not empty while loadGoodList waits for the
		// server.
		goods.addAll(AppPrefs.getList("mind", GoodEntity.class));
		mindAdapter.notifyDataSetChanged();
		gridMind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Toggles the selection: with none chosen, tapping 2 selects 2; tapping 2 again
				// clears it to -1; tapping 5 while 2 is chosen moves the selection to 5.
				if(selectedIndex == -1) {
					view.setPressed(true);
					selectedIndex = position;
				} else if (selectedIndex == position) {
					view.setPressed(false);
					selectedIndex = -1;
				} else {
					view.setPressed(true);
					selectedIndex = position;
				}
			}
		});
		loadGoodList();
	}
	
	@OnClick({R.id.txv_cancel, R.id.txv_send})
	public void OnClick(View view) {
		switch(view.getId()) {
		case R.id.txv_cancel:
			finish();
			break;
		case R.id.txv_send:
			// Sending needs a selection, because sendMind reads goods.get(selectedIndex).
			if(selectedIndex == -1) {
				ToastUtil.show(this, "请选择心意");
			} else
				sendMind();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		initData();
	}

	/**
	 * Fetches the first page of up to 8 goods of type "01" for the current user, or for "" when
	 * nobody is logged in. Failures are ignored, so the cached list stays on screen.
	 */
	private void loadGoodList() {
		String url = ApiConfig.BASE_URL + "/api/modules/good/goodList";
		xHttpClient httpClient = new xHttpClient("", "");
		User user = UserManager.getUser();
		String userSysId = user != null ? user.getUserId() : "";
		httpClient.setParam("userSysId", userSysId);
		httpClient.setParam("pageSize", "8");
		httpClient.setParam("curPage", "1");
		httpClient.setParam("goodType", "01");
		httpClient.setParam("goodName", "");
		httpClient.setParam("keyWord", "");
		httpClient.post(url, new xResopnse() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onFailure(HttpException exception, String strMsg) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				MindResponse mindResp = JsonUtil.parseObject(responseInfo.result, MindResponse.class);
				if(mindResp != null) {
					// MindResponse carries its code as a string, so it is compared with equals
					// here, not as an int.
					if(mindResp.getCode().equals("200")) {
						goods.clear();
						goods.addAll(mindResp.getData().getGood());
						mindAdapter.notifyDataSetChanged();
						// Saves the fresh list under the same "mind" key that initData reads, so
						// the next open shows it straight away.
						AppPrefs.putList("mind", goods);
					} else {
						ToastUtil.show(MindActivity.this, mindResp.getMessage());
					}
				}
			}
			
		});
	}
	
	/**
	 * Creates an order paid by the current user for the selected good's price, addressed to
	 * targetId. A success that returns data opens PayMoneyActivity with the order id, the balance
	 * and a subject and body built from the good's name.
	 */
	private void sendMind() {
		String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/topicMind";
		xHttpClient httpClient = new xHttpClient("", "");
		User user = UserManager.getUser();
		String topicId;
		String orderType;
		httpClient.setParam("paymentUserSysId", user.getUserId());
		httpClient.setParam("orderTotalPrice", goods.get(selectedIndex).getPrice());
		httpClient.setParam("goodSysId", goods.get(selectedIndex).getSysId());
		httpClient.setParam("userSysId", targetId);
		// Gifts tied to a topic use orderType "5" with the topic's id; otherwise the order is a
		// chat gift with topicId "chat" and orderType "6".
		if(topic != null) {
			topicId = topic.getSysId();
			orderType = "5";
		} else {
			topicId = "chat";
			orderType = "6";
		}
		httpClient.setParam("topicId", topicId);
		httpClient.setParam("orderType", orderType);
		httpClient.post(url, new xResopnse() {
			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(MindActivity.this, "加载中，请稍候...", false);
			}

			@Override
			public void onFailure(HttpException exception, String strMsg) {
				LoadingDialog.getInstance().dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse<MindResult> mindResp = ResponseParser.toObjectResponse(responseInfo.result, MindResult.class);
				if(mindResp != null) {
					if(mindResp.getCode() == 200) {
						MindResult result = mindResp.getData();
						if(result != null) {
							Intent intent = new Intent();
							intent.setClass(MindActivity.this, PayMoneyActivity.class);
							intent.putExtra("userMoney", result.getUserMoney());
							intent.putExtra("orderInfoId", result.getOrderInfoId());
							intent.putExtra("subject", "[心意]" + goods.get(selectedIndex).getGoodName());
							intent.putExtra("body", "赠送给" + targetName + "心意：" + goods.get(selectedIndex).getGoodName());
							intent.putExtra("price", goods.get(selectedIndex).getPrice());
							startActivityForResult(intent, 0);
						}
					} else {
						ToastUtil.show(MindActivity.this, mindResp.getMessage());
					}
				} else {
					// A null parse result is reported to the user with a stock-shortage message,
					// not a generic error.
					ToastUtil.show(MindActivity.this, "心意库存不足，请稍微重试");
				}
			}
		});
	}
	
	/**
	 * Returns from PayMoneyActivity. Non-null data is passed back with the selected good added. If
	 * there is a topic, updateTopicMind's setResult replaces this one, so the caller receives the
	 * topic and position instead. The screen finishes in every case.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null) {
			data.putExtra("good", goods.get(selectedIndex));
			setResult(RESULT_OK, data);
			updateTopicMind();
		}
		finish();
	}
	
	/**
	 * Increments the topic's mind count held as a string, e.g. "3" becomes "4", and returns the
	 * topic with its list position so the caller can update that row.
	 */
	private void updateTopicMind() {
		if(topic != null) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			int mind = Integer.parseInt(topic.getMind());
			topic.setMind(String.valueOf(mind + 1));
			bundle.putSerializable("topic", topic);
			bundle.putInt("position", position);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
	}
}
