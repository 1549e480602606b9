/*
 * Shows a paged, pull-to-refresh list of featured topics and handles taps on each row's parts.
 * `refresh` first shows the list cached in `AppPrefs` (when `searchType` is 6), then `loadTopics`
 * fetches page 1. A successful first page replaces both the list and that cache. Later pages are
 * appended and keyed by the last shown topic's `sysId`. `curPage`, `isFirstPage` and `isLoading`
 * are shared by `refresh`, the list's refresh and load-more callbacks, and the request callbacks.
 * Row taps open detail, gift or profile screens. Results from request code 1 come back through
 * `onActivityResult` into `updateTopic`, which edits or removes the row in place.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.AdapterCallbacks.OnChildClickListener;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.TopicListAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.Topic;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.util.Utils;
import com.teldalin.meipei.utils.location.LocationHelper;
import com.zalvilor.meipei.util.LocationUtil;
import com.zalvilor.meipei.util.LogUtil;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;
import com.zalvilor.meipei.view.xlist.XListView.XListViewListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_selection)
public class SelectionActivity extends BaseActivity {

    @ViewInject(R.id.list_selection)
    private XListView listView;
    @ViewInject(R.id.tv_title_view)
    private TextView titleView;
    private TopicListAdapter adapter;

    /**
     * Created in `initView` and used only to get a position fix when `LocationUtil` holds no
     * coordinates yet.
     */
    private LocationHelper locationHelper;
    /**
     * 1-based page number sent as `curPage`. Load-more raises it before each request. A failed
     * later page lowers it again, so a retry asks for the same page.
     */
    private int curPage = 1;
    /**
     * When true, the next successful response replaces the list instead of appending. It stays
     * true after a failed first load, so the retry still replaces the list.
     */
    private boolean isFirstPage = true;
    private int searchType = 6;
    /**
     * Guards `loadTopics` so only one request runs at a time. Every callback path resets it.
     */
    private boolean isLoading = false;

    /**
     * Opens the detail screen with request code 1 and passes the row's `position`, so the returned
     * result can be matched back to this row. A non-empty `editFocus` (the comment button passes
     * "1") is added as "type". Rapid repeat taps are dropped by the fast-click check.
     */
    private void openTopicDetail(int position, String editFocus) {
        if (!Utils.isFastClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", adapter.getList().get(position));
            if (!TextUtils.isEmpty(editFocus)) {
                bundle.putString("type", editFocus);
            }
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            intent.setClass(activity, TopicDetailsActivity.class);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Sends a like for the topic when the user is logged in; otherwise it opens the login flow
     * instead. On code 200 the count is updated locally rather than reloaded. For example, a
     * praise string "5" is parsed, incremented and stored back as "6", and the adapter redraws.
     */
    private void praiseTopic(final TopicListEntity topic) {
        User user = UserManager.getUser();
        if (user.isLogin()) {
            String userId = user.getUserId();
            String url = ApiConfig.BASE_URL
                    + "/app/modules/loginTopic/topicPraise";
            xHttpClient client = new xHttpClient();
            client.setParam("userId", userId);
            client.setParam("topicSysid", topic.getSysId());
            client.setParam("authorUserSysid", topic.getUser().getSysId());
            client.post(url, new xResopnse() {
                @Override
                public void onStart() {
                    LoadingDialog.getInstance().show(activity, "话题点赞中，请稍等...",
                            true);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LoadingDialog.getInstance().dismiss();
                    BaseResponse response = ResponseParser.toBaseResponse(responseInfo.result);
                    if (response != null) {
                        if (response.getCode() == 200) {
                            // The praise count is kept as a string on the entity, so it is parsed
                            // here before it can be incremented.
                            int praiseNum = Integer.parseInt(topic.getPraise());
                            praiseNum++;
                            topic.setPraise(String.valueOf(praiseNum));
                            adapter.notifyDataSetChanged();
                            ToastUtil.showToast(activity, response.getMessage());
                        } else {
                            ToastUtil.showToast(activity, response.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(activity, "点赞失败");
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.showToast(activity, "点赞失败");
                }
            });
        } else {
            App.instance.toLogin(activity);
        }
    }

    private void initTitle() {
        titleView.setText("精选话题");
    }

    /**
     * Shows the cached list right away, then resets paging and loads page 1. Any exception from
     * reading the cache is swallowed, so an empty or unreadable cache still leads to the network
     * load.
     */
    private void refresh() {
        try{
            // 先显示缓存的精选话题
            if (searchType == 6) {
                adapter.addAll(AppPrefs.getList("selection", TopicListEntity.class));
            }
        }catch (Exception e) {

        }
        curPage = 1;
        isFirstPage = true;
        loadTopics();
    }

    /**
     * Posts a request for one page of 10 topics. A known location (both coordinates non-zero) is
     * sent as the publish address; otherwise a fixed placeholder text is sent. Later pages also
     * send the last row's `sysId`, which assumes the list is not empty. Calls made while a request
     * is in flight are ignored.
     */
    private void loadTopics() {
        if (!isLoading) {
            isLoading = true;
            String url = ApiConfig.BASE_URL + "/api/modules/topic/topicListById";
            xHttpClient client = new xHttpClient("", "");
            client.setParam("name", "");
            if (LocationUtil.getLatitude() != 0 && LocationUtil.getLongitude() != 0) {
                client.setParam("publishAddress", LocationUtil.getAddress());
            } else {
                client.setParam("publishAddress", "未知位置");
            }
            client.setParam("pageSize", String.valueOf(10));
            client.setParam("curPage", String.valueOf(curPage));
            client.setParam("searchType", String.valueOf(searchType));
            client.setParam("userId", "");
            if (!isFirstPage) {
                TopicListEntity entity = adapter.getList().get(adapter.getList().size() - 1);
                client.setParam("sysId", entity.getSysId());
            }
            client.post(url, new xResopnse() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    // Only later pages roll the counter back. Page 1 is never decremented, so it
                    // stays at 1.
                    if (!isFirstPage) {
                        curPage--;
                    }
                    isLoading = false;
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Topic topic = JsonUtil.parseObject(responseInfo.result, Topic.class);
                    if (topic != null) {
                        if (topic.getCode().equals("200")) {
                            if (topic.getData() != null) {
                                List<TopicListEntity> list = topic.getData().getTopicList();

                                // On the first page the old rows, including any cached rows shown
                                // by `refresh`, are cleared. The fresh page is saved as the new
                                // cache when `searchType` is 6.
                                if (isFirstPage) {
                                    adapter.getList().clear();
                                    isFirstPage = false;
                                    if (searchType == 6) {
                                        AppPrefs.remove("selection");
                                        AppPrefs.putList("selection", list);
                                    }
                                }
                                adapter.addAll(list);

                                // Load-more stays on only when the page holds a multiple of 10
                                // items. For example, 10 items keeps it on, while 7 or 0 items
                                // turn it off, which ends paging.
                                if (!list.isEmpty() && list.size() % 10 == 0) {
                                    listView.setPullLoadEnable(true);
                                } else {
                                    listView.setPullLoadEnable(false);
                                }
                            } else {
                                ToastUtil.showToast(activity, topic.getMessage());
                            }
                        } else {
                            ToastUtil.showToast(activity, topic.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(activity, "获取数据失败");
                    }
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    isLoading = false;
                }
            });
        }
    }

    /**
     * Applies a result from the detail or gift screen: removes the row at `position` when `isDel`
     * is set, or replaces it with the returned topic. Any exception, such as a position out of
     * range, is swallowed and the list is left as it was.
     */
    public void updateTopic(boolean isDel, int position, TopicListEntity topic) {
        try {
            if (isDel) {
                adapter.getList().remove(position);
            } else {
                adapter.getList().set(position, topic);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the adapter and wires one click handler per row child id. In each handler the `id`
     * argument is the row's position in the adapter list. Then it sets up paging callbacks, starts
     * a one-shot location request if needed, and calls `refresh`. It must run after view
     * injection, because `listView` is used here.
     */
    public void initView() {

        adapter = new TopicListAdapter(activity, new ArrayList<TopicListEntity>());
        adapter.setOnChildClickListener(R.id.rl_like, new OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View view, Integer id, Object t) {
                if (!Utils.isFastClick()) {
                    praiseTopic(adapter.getList().get(id));
                }
            }
        });
        adapter.setOnChildClickListener(R.id.linear_topic, new OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View view, Integer id, Object t) {
                openTopicDetail(id, "");
            }
        });
        adapter.setOnChildClickListener(R.id.txv_content, new OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View view, Integer id, Object t) {
                openTopicDetail(id, "");
            }
        });
        // The share button opens the author's profile screen with an extra `isSelectTask` of 1.
        // The avatar handler below opens the same screen without that extra and without the
        // fast-click guard.
        adapter.setOnChildClickListener(R.id.rl_share, new OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View view, Integer id, Object t) {
                if (!Utils.isFastClick()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    TopicListEntity entity = adapter.getList().get(id);
                    bundle.putString("sysId", entity.getUser().getSysId());
                    intent.putExtra("isSelectTask", 1);
                    intent.putExtras(bundle);
                    intent.setClass(activity, BuddyGuyActivity.class);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnChildClickListener(R.id.img_head, new OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View view, Integer id, Object t) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                TopicListEntity entity = adapter.getList().get(id);
                bundle.putString("sysId", entity.getUser().getSysId());
                intent.putExtras(bundle);
                intent.setClass(activity, BuddyGuyActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnChildClickListener(R.id.rl_comment, new OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View view, Integer id, Object t) {
                if (!App.instance.isLogin()) {
                    App.instance.toLogin(activity);
                } else {
                    openTopicDetail(id, "1");
                }
            }
        });
        // Gifting requires login and is refused when the logged-in user's `sysId` equals the topic
        // author's. Otherwise the gift screen is opened with request code 1 and the row's
        // position, so its result goes through the same `updateTopic` path.
        adapter.setOnChildClickListener(R.id.rl_regard, new OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View view, Integer id, Object t) {
                if (!Utils.isFastClick()) {
                    if (!App.instance.isLogin()) {
                        App.instance.toLogin(activity);
                    } else {
                        String authorId = UserManager.getUser().getSysId();
                        String topicAuthorId = adapter.getList().get(id).getUser().getSysId();
                        if (authorId.equals(topicAuthorId)) {
                            ToastUtil.showToast(activity, "不能赠送心意给自己");
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(activity, MindActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", id);
                            bundle.putSerializable("topic", adapter.getList().get(id));
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            }
        });


        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets paging but does not reload the cache, so the rows on
                // screen stay until the new page 1 replaces them.
                curPage = 1;
                isFirstPage = true;
                loadTopics();
            }

            @Override
            public void onLoadMore() {
                // `curPage` is raised only when no request is running. This keeps the counter from
                // drifting ahead of the pages that were actually loaded.
                if (!isLoading) {
                    curPage++;
                    loadTopics();
                }
            }
        });
        locationHelper = new LocationHelper();
        // A zero latitude or longitude is treated as "no location yet". The handler stops location
        // updates at its first message, so only one fix is requested.
        if (LocationUtil.getLatitude() == 0 || LocationUtil.getLongitude() == 0) {
            locationHelper.startLocation(activity, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    locationHelper.stopLocation();
                }
            }, false);
        }
        refresh();
    }

    /**
     * Handles only `RESULT_OK` with request code 1. A missing "isDel" extra reads as false, so the
     * row is replaced. The superclass is called afterwards in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                        if (intent != null) {
                            Bundle bundle = intent.getExtras();
                            if (bundle != null) {
                                TopicListEntity topic = (TopicListEntity) bundle.getSerializable("topic");
                                boolean isDel = bundle.getBoolean("isDel");
                                int position = bundle.getInt("position");
                                LogUtil.debug(position + topic.getName());
                                updateTopic(isDel, position, topic);
                            }
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Both views are bound, but only the left icon has a case. It closes the screen, and a tap on
     * the right view does nothing.
     */
    @OnClick({R.id.iv_left_view, R.id.tv_right_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                finish();
                break;
        }
    }

    /**
     * `ViewUtils.inject` must run before `initTitle` and `initView`, because both use the injected
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initTitle();
        initView();
    }
}
