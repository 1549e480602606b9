/*
 * Lists the gifts ("minds") sent on one topic, 10 per page, and opens the sender's profile when a
 * row is tapped. The topic id comes from the launching intent's extras in `onCreate`. `initView`
 * then loads page 1. `pageNum` and `isFirstPage` are shared between the load-more callback and
 * `loadMinds`, which appends to the `minds` list the adapter draws from.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.adapter.SendMindAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.TopicMind;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;
import com.zalvilor.meipei.view.xlist.XListView.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_search_friends_results)
public class SendMindActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_view)
    private TextView titleView;
    @ViewInject(R.id.tv_right_view)
    private TextView rightView;
    @ViewInject(R.id.listview)
    private XListView listView;

    private SendMindAdapter adapter;

    /**
     * When true, the next successful load clears `minds` before appending. It is set false after
     * the first successful page.
     */
    private boolean isFirstPage = true;
    private int pageNum = 1;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * `notifyDataSetChanged` rather than replaced.
     */
    private List<TopicMind.DataEntity.DatalistEntity> minds = new ArrayList<>();
    /**
     * Stays empty when the intent carries no extras.
     */
    private String topicSysId = "";

    /**
     * 初始化视图
     */
    private void initView() {
        titleView.setText("好友心意");
        rightView.setVisibility(View.INVISIBLE);

        adapter = new SendMindAdapter(this, minds);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        // Pull-to-refresh is disabled here, so only load-more, enabled after the first successful
        // load, normally triggers `loadMinds`.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new XListViewListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                isFirstPage = true;
                loadMinds();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadMinds();
            }
        });

        loadMinds();
    }

    /**
     * 加载话题下的心意数据
     */
    private void loadMinds() {
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/topic/topicMindList";
        client.setParam("topicSysid", topicSysId);
        client.setParam("pageSize", "10");
        client.setParam("curPage", Integer.toString(pageNum));
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                TopicMind mind = JsonUtil.parseObject(responseInfo.result, TopicMind.class);
                if (mind != null) {
                    if (mind.getCode().equals("200")) {
                        if (mind.getData() != null) {
                            listView.setPullLoadEnable(true);
                            if (isFirstPage) {
                                minds.clear();
                                isFirstPage = false;
                            }
                            minds.addAll(mind.getData().getDatalist());
                            // Load-more stays on only when the accumulated count is a multiple of
                            // 10 and the server reports more pages. For example, with `pageSum` 3,
                            // page 1 (10 items) keeps it on, while page 3 turns it off. A short
                            // page also turns it off.
                            if (minds.size() % 10 == 0) {
                                if (mind.getData().getPageSum() > pageNum) {
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                }
                            } else {
                                listView.setPullLoadEnable(false);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A missing data block or a non-200 code hides the whole list, along
                            // with showing the message.
                            ToastUtil.showToast(SendMindActivity.this, mind.getMessage());
                            listView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ToastUtil.showToast(SendMindActivity.this, mind.getMessage());
                        listView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Helper.showMsg(SendMindActivity.this, R.string.get_failure);
                    listView.setVisibility(View.INVISIBLE);
                }
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Rolls the page back only for later pages, so the next load-more retries the page
                // that failed.
                if (!isFirstPage && pageNum > 1) {
                    pageNum--;
                }
                Helper.showMsg(SendMindActivity.this, R.string.get_failure);
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

    @OnClick({R.id.iv_left_view})
    public void onClick(View v) {
        finish();
    }

    @OnItemClick({R.id.listview})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("sysId", minds.get(position - 1).getUser().getSysId());
        intent.setClass(getApplicationContext(), BuddyGuyActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicSysId = bundle.getString("topicSysid");
        }

        initView();
    }
}
