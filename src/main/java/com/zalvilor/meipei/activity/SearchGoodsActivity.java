/*
 * Lets the user type a goods search term and opens SearchResultsActivity with it under "goodName".
 * Past terms are kept under the "search_history" preference. loadHistory reads the stored list
 * once in onCreate and gives that same list object to HistoryListAdapter, so later adds and clears
 * change it in place and only need notifyDataSetChanged. Tapping a history row runs that term
 * again. Leaving through back or the cancel icon removes the stored history; the clear button does
 * the same and also switches to the empty layout.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.teldalin.meipei.adapter.HistoryListAdapter;
import com.teldalin.meipei.utils.ToastUtil;

import java.util.List;

@ContentView(R.layout.activity_search_goods)
public class SearchGoodsActivity extends BaseActivity {
	/**
	 * The same instance the adapter shows and that is written back to preferences; the newest term
	 * is at index 0.
	 */
	private List<String> historyItems;
	private HistoryListAdapter historyAdapter;
	@ViewInject(R.id.edt_search)
	EditText searchEdit;
	@ViewInject(R.id.btn_clear)
	Button clearButton;
	@ViewInject(R.id.tv_history)
	TextView historyView;
	@ViewInject(R.id.listview)
	ListView historyList;
	@ViewInject(R.id.view)
	View divider;
	@ViewInject(R.id.rl_for_null) // 为空页面
	RelativeLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		loadHistory();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back removes the stored history before finishing. Because the method returns false for
		// every key, no key is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppPrefs.remove("search_history");
			finish();
		}
		return false;
	}

	@OnClick({ R.id.tv_search, R.id.iv_cancel, R.id.btn_clear })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_search:
			String goodName = searchEdit.getText().toString();
			if (!TextUtils.isEmpty(goodName)) {
				if(historyItems.size()==0){ // 防止添加一个搜索记录时，布局不显示的情况
					showHistory();
				}
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("goodName", goodName);
				intent.putExtras(bundle);
				intent.setClass(this, SearchResultsActivity.class);
				startActivityForResult(intent, 0);
				// Duplicates are skipped: a term already in the history is not moved to the top,
				// and preferences are rewritten only when a new term is added.
				if (!historyItems.contains(goodName)) {
					historyItems.add(0, goodName);
					historyAdapter.notifyDataSetChanged();
					AppPrefs.putList("search_history", historyItems); // 存入偏好文件
				}

			} else {
				ToastUtil.showToast(SearchGoodsActivity.this, "\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
			}
			break;
		case R.id.iv_cancel:
			AppPrefs.remove("search_history"); 
			finish();

			break;
		case R.id.btn_clear:
			// The stored key is removed outright rather than saved as an empty list.
			showEmptyState();
			historyItems.clear(); // 记录清空
			historyAdapter.notifyDataSetChanged();
			AppPrefs.remove("search_history");
			break;

		default:
			break;
		}
	}
	
	@OnItemClick(R.id.listview)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped term is also put into the edit box, so a later press of the search button
		// reuses it; it is not re-added to the history.
		searchEdit.setText(historyItems.get(position));
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("goodName", historyItems.get(position));
		intent.putExtras(bundle);
		intent.setClass(this, SearchResultsActivity.class);
		startActivityForResult(intent, 0);
	}
	
	private void showEmptyState() {
		divider.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
		historyView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	private void showHistory() {
		divider.setVisibility(View.VISIBLE);
		clearButton.setVisibility(View.VISIBLE);
		historyView.setVisibility(View.VISIBLE);
		// The empty layout is made INVISIBLE rather than GONE, so it keeps its space while the
		// history is shown.
		emptyLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 加载历史数据
	 */
	public void loadHistory() {
		// 调取数据
		historyItems = AppPrefs.getList("search_history", String.class);
		// An empty stored list shows the empty layout; otherwise the history header, divider and
		// clear button are shown.
		if (historyItems.size() == 0) {
			showEmptyState();
		} else {
			showHistory();
		}
		historyAdapter = new HistoryListAdapter(SearchGoodsActivity.this,
				historyItems);
		historyList.setAdapter(historyAdapter);
	}
}
