/*
 * Shows one circle's topics in two tabs, a newest list and a hot list, fetched page by page from
 * the server and seeded from a prefs cache. onCreate reads the circle from the intent and clicks
 * the starting tab's radio button to fire its first load. setupViews then wires the item actions,
 * both list views and the cache read. Both XListViews share one adapter and one page counter; the
 * isFirst flags decide whether a reply replaces the rows and rewrites the cache, and the isLoading
 * flags allow one request per tab at a time. Item taps open other screens, and results under
 * request code 1 patch or remove the edited row.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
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
import com.zalvilor.meipei.AdapterCallbacks;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.AppPrefs;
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
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.LocationUtil;
import com.teldalin.meipei.utils.location.LocationHelper;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子主页
 */
@ContentView(R.layout.activity_circle)
public class CircleActivity extends BaseActivity {
    @ViewInject(R.id.list_new) private XListView newListView;
    @ViewInject(R.id.list_hot) private XListView hotListView;
    @ViewInject(R.id.tv_right_view) private TextView rightTitleView;
    @ViewInject(R.id.tv_title_view) private TextView titleView;
    @ViewInject(R.id.view_new) private View newTabView;
    @ViewInject(R.id.view_hot) private View hotTabView;
    @ViewInject(R.id.rdoBtnHot) private RadioButton hotRadioButton;
    @ViewInject(R.id.rdoBtnNew) private RadioButton newRadioButton;
    /**
     * Single adapter shown by both list views; switching tabs refills it from the first-page reply
     * rather than keeping two lists.
     */
    private TopicListAdapter adapter;
    private LocationHelper locationHelper;
    /**
     * Shared by both tabs: set to 1 on refresh or tab switch, raised on load-more, and sent as
     * curPage only by the new list; the hot list pages by the last row's update date and time
     * instead.
     */
    private int page = 1;
    /**
     * While true, the next new-list reply clears the adapter and replaces the cache instead of
     * appending; that reply sets it false, and load-more leaves it false so later pages append.
     */
    private boolean isFirstNewLoad = true;
    private boolean isFirstHotLoad = true;
    /**
     * True sends empty updDate and updTime so the hot list starts from the top; false sends the
     * last row's values as the cursor, and only hot load-more sets it false.
     */
    private boolean isHotRefresh = true;
    /**
     * Never reassigned here, so the cache read in loadFromCache and the cache writes on first-page
     * replies always run.
     */
    private int cacheMode = 7;// 缓存模式
    /**
     * Suffix of the cache key; starts as new and is set by each tab's first-page reply, so
     * loadFromCache reads whichever list last wrote it.
     */
    private String listType = "new";
    /**
     * Set before posting and cleared in both callbacks; a call while it is true returns without
     * sending a request.
     */
    private boolean isLoadingNew = false;
    private boolean isLoadingHot = false;
    private String circleId = "";
    private String circleName = "";
    /**
     * Set from the isNew extra in initTitle; picks the starting tab in onCreate and stops
     * loadFromCache from starting a hot load.
     */
    private boolean startOnNewTab = false;

    /**
     * Runs after onCreate has already fired the first tab load, so that load must not read
     * adapter; a first load doesn't, because cursor values are read only on later pages.
     */
    public void setupViews() {
        adapter = new TopicListAdapter(activity, new ArrayList<TopicListEntity>());
        adapter.setOnChildClickListener(R.id.rl_like, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View view_container, View view_clickedview, Integer position, Object item) {
                // When Utils.isFastClick returns true the tap is dropped, so a burst of taps posts
                // one like.
                if (!Utils.isFastClick()) {
                    praiseTopic(adapter.getList().get(position));
                }
            }
        });
        adapter.setOnChildClickListener(R.id.linear_topic, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View view_container, View view_clickedview, Integer position, Object item) {
                // Both the topic block and its text open the detail screen with no type extra.
                openTopicDetail(position, "");
            }
        });
        adapter.setOnChildClickListener(R.id.txv_content, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View view_container, View view_clickedview, Integer position, Object item) {
                openTopicDetail(position, "");
            }
        });
        adapter.setOnChildClickListener(R.id.rl_share, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View view_container, View view_clickedview, Integer position, Object item) {
                // Opens BuddyGuyActivity for the author's sysId with isSelectTask set to 1; the
                // avatar handler below opens the same screen without that extra and without the
                // fast-click check.
                if (!Utils.isFastClick()) {
                    Intent intent = new Intent();
                    Bundle bd = new Bundle();
                    bd.putString("sysId", adapter.getList().get(position).getUser().getSysId());
                    intent.putExtra("isSelectTask", 1);
                    intent.putExtras(bd);
                    intent.setClass(activity, BuddyGuyActivity.class);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnChildClickListener(R.id.img_head, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View view_container, View view_clickedview, Integer position, Object item) {
                Intent intent = new Intent();
                Bundle bd = new Bundle();
                bd.putString("sysId", adapter.getList().get(position).getUser().getSysId());
                intent.putExtras(bd);
                intent.setClass(activity, BuddyGuyActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnChildClickListener(R.id.rl_comment, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View view_container, View view_clickedview, Integer position, Object item) {
                // Commenting needs a login; a logged-in tap opens the detail screen with type 1,
                // which openTopicDetail passes on as the type extra.
                if (!App.instance.isLogin()) {
                    App.instance.toLogin(activity);
                } else {
                    openTopicDetail(position, "1");
                }
            }
        });
        adapter.setOnChildClickListener(R.id.rl_regard, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View view, View v1, Integer position, Object item) {
                //send mind to someone
                if (Utils.isFastClick()) {
                    return;
                }
                if (!App.instance.isLogin()) {
                    App.instance.toLogin(activity);
                } else {
                    // When the logged-in user's sysId equals the author's, a toast is shown and no
                    // screen is started.
                    if (UserManager.getUser().getSysId().equals(adapter.getList().get(position).getUser().getSysId())) {
                        ToastUtil.showToast(activity, "\u4e0d\u80fd\u8d60\u9001\u5fc3\u610f\u7ed9\u81ea\u5df1");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(activity, MindActivity.class);
                    Bundle bundle = new Bundle();
                    // Position and topic go out under request code 1, the same code as the detail
                    // screen, so a RESULT_OK reply carrying topic, isDel and position is applied
                    // by onActivityResult the same way.
                    bundle.putInt("position", position);
                    bundle.putSerializable("topic", adapter.getList().get(position));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                }
            }
        });
        newListView.setAdapter(adapter);
        // Load-more stays off until a reply returns a full page; the loaders turn it on.
        newListView.setPullLoadEnable(false);
        newListView.setPullRefreshEnable(true);
        newListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the guard in loadNewTopics, so it rises even when a load
                // is already running; the request also sends the last row's sysId since
                // isFirstNewLoad is already false.
                page++;
                loadNewTopics();
            }

            @Override
            public void onRefresh() {
                // Refresh resets paging and marks the next reply as first, so it replaces the rows
                // and the cached copy.
                page = 1;
                isFirstNewLoad = true;
                loadNewTopics();
            }
        });
        hotListView.setAdapter(adapter);
        hotListView.setPullLoadEnable(false);
        hotListView.setPullRefreshEnable(true);
        hotListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                page++;
                // Switches loadHotTopics to cursor mode, reading the last row's updDate and
                // updTime; onRefresh and the hot tab click switch it back.
                isHotRefresh = false;
                loadHotTopics();
            }

            @Override
            public void onRefresh() {
                page = 1;
                isFirstHotLoad = true;
                isHotRefresh = true;
                loadHotTopics();
            }
        });

        //get the cur location
        this.locationHelper = new LocationHelper();
        // A zero latitude or longitude counts as no fix yet, so a location request starts; the
        // handler stops it on the first message it gets.
        if (LocationUtil.getLatitude() == 0 || LocationUtil.getLongitude() == 0) {
            this.locationHelper.startLocation(activity, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    locationHelper.stopLocation();

                }
            }, false);
        }
        // Called last, once the adapter exists, because it adds cached rows to it.
        loadFromCache();
    }

    /**
     * Handles the title bar and the tab radio buttons; the tab cases also run when onCreate calls
     * performClick.
     */
    @OnClick({R.id.tv_right_view, R.id.iv_left_view, R.id.rdoBtnNew, R.id.rdoBtnHot})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_right_view:
                //publish topic
                intent = new Intent();
                // Starts WritingTopicsActivity with this circle's id and name under request code
                // 0, which onActivityResult does not process.
                Bundle bd = new Bundle();
                bd.putString("content", "");
                bd.putString("circleid", circleId);
                bd.putString("circlename", circleName);
                intent.setClass(activity, WritingTopicsActivity.class);
                intent.putExtras(bd);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_left_view:
                //back
                finish();
                break;
            case R.id.rdoBtnNew:
                // Each tab case swaps the visible list and indicator, then resets page and the
                // first-load flag so the reply replaces rows left in the shared adapter by the
                // other tab.
                hotTabView.setVisibility(View.INVISIBLE);
                newTabView.setVisibility(View.VISIBLE);
                newListView.setVisibility(View.VISIBLE);
                hotListView.setVisibility(View.GONE);
                page = 1;
                isFirstNewLoad = true;
                loadNewTopics();
                break;
            case R.id.rdoBtnHot:
                newTabView.setVisibility(View.INVISIBLE);
                hotTabView.setVisibility(View.VISIBLE);
                newListView.setVisibility(View.GONE);
                hotListView.setVisibility(View.VISIBLE);
                page = 1;
                isFirstHotLoad = true;
                // Hot also returns to top-of-list mode so no cursor is read from rows left by the
                // new tab.
                isHotRefresh = true;
                loadHotTopics();
                break;
        }
    }

    /**
     * Posts a like as the logged-in user, or opens login instead. On a 200 reply the local praise
     * count goes up by one, e.g. "4" becomes "5", without refetching; other codes only show the
     * server message.
     */
    private void praiseTopic(final TopicListEntity topic) {
        User user = UserManager.getUser();
        if (user.isLogin()) {
            String userId = user.getUserId();
            String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/topicPraise";
            xHttpClient httpClient = new xHttpClient();
            httpClient.setParam("userId", userId);
            httpClient.setParam("topicSysid", topic.getSysId());
            httpClient.setParam("authorUserSysid", topic.getUser().getSysId());
            httpClient.post(url, new xResopnse() {
                @Override
                public void onStart() {
                    LoadingDialog.getInstance().show(activity, "话题点赞中，请稍等...", true);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.showToast(activity, "点赞失败");
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LoadingDialog.getInstance().dismiss();
                    BaseResponse response = ResponseParser.toBaseResponse(responseInfo.result);
                    if (response != null) {
                        if (response.getCode() == 200) {
                            int count = Integer.parseInt(topic.getPraise()) + 1;
                            topic.setPraise(String.valueOf(count));
                            adapter.notifyDataSetChanged();
                            ToastUtil.showToast(activity, response.getMessage());
                        } else {
                            ToastUtil.showToast(activity, response.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(activity, "点赞失败");
                    }
                }
            });
        } else {
            App.instance.toLogin(this.activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; only request code 1, shared by the detail screen and
        // MindActivity, is handled, and the reply must carry topic, isDel and position.
        if (resultCode == (-1)) {
            switch (requestCode) {
                case 1:
                    if (null != data) {
                        Bundle bundle = data.getExtras();
                        if (null != bundle) {
                            TopicListEntity topic = (TopicListEntity) bundle.getSerializable("topic");
                            boolean isDel = bundle.getBoolean("isDel");
                            int position = bundle.getInt("position");
                            LogUtil.debug(position + topic.getName());
                            updateTopicAfterResult(isDel, position, topic);
                        }
                    }
                    break;
            }
        }
        // super runs for every result, including request code 0.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With extras, circleid and circlename come from the caller and isNew selects the new tab;
     * without extras the circle id is 001 and the title is empty.
     */
    private void initTitle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            circleId = bundle.getString("circleid");
            circleName = bundle.getString("circlename");
            if (bundle.getBoolean("isNew")) {
                startOnNewTab = true;
            }
        } else {
            circleId = "001";
            circleName = "";
        }
        titleView.setText(circleName);
        rightTitleView.setText("写话题");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede initTitle, which writes into the injected title views.
        ViewUtils.inject(this);
        initTitle();

        if (startOnNewTab) {
            hotListView.setVisibility(View.GONE);
            newListView.setVisibility(View.VISIBLE);
            // performClick runs onClick for that tab, so the first request is posted here, before
            // setupViews builds the adapter.
            newRadioButton.performClick();
        } else {
            newListView.setVisibility(View.GONE);
            hotListView.setVisibility(View.VISIBLE);
            hotRadioButton.performClick();
        }

        // setupViews ends in loadFromCache, which starts a hot load unless the screen starts on
        // the new tab. If the hot load from
        // performClick above is still in flight, isLoadingHot makes this second call a no-op.
        setupViews();
    }

    /**
     * open topic detail
     * @param position item position
     * @param isPerformComment if perform click on comment of that topic
     */
    private void openTopicDetail(int position, String isPerformComment) {
        if (!Utils.isFastClick()) {
            Intent intent = new Intent();
            Bundle bd = new Bundle();
            bd.putSerializable("topic", adapter.getList().get(position));
            // type is added only when non-empty, so plain taps send none; position travels with
            // the topic so updateTopicAfterResult can find the row.
            if (!TextUtils.isEmpty(isPerformComment)) {
                bd.putString("type", isPerformComment);
            }
            bd.putInt("position", position);
            intent.putExtras(bd);
            intent.setClass(activity, TopicDetailsActivity.class);
            // Request code 1 sends the result back to onActivityResult.
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * update topic item after come back from the topic details
     */
    public void updateTopicAfterResult(boolean isDel, int position, TopicListEntity topic) {
        // Delete removes the row at position, otherwise the returned topic replaces it; any
        // exception, such as a position out of range after a reload, is swallowed and the rows
        // stay as they were.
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

    private void loadFromCache() {
        // The key is circle plus circleId plus listType, e.g. circle001new for the default circle
        // while listType is still new; a failed read is ignored and the list starts empty.
        try {
            if (cacheMode == 7) {
                adapter.addAll(AppPrefs.getList("circle" + circleId + listType,
                        TopicListEntity.class));
            }
        } catch (Exception e) {

        }
        // Cached topics show only until the first load answers. On the hot tab, this forced hot
        // load's response clears the adapter and overwrites the hot cache.
        page = 1;
        isFirstHotLoad = true;
        if (!startOnNewTab) {
            loadHotTopics();// 初始化默认展现最热列表
        }
    }

    /**
     * load topics posted lately group in circle
     */
    private void loadNewTopics() {
        // Posts one page of 10 for this circle, sending the last row's sysId after the first page.
        // On success a first-page reply clears the adapter and replaces the new-list cache; later
        // pages append.
        if (!isLoadingNew) {
            isLoadingNew = true;
            String url = ApiConfig.BASE_URL + "/api/modules/topic/circleNewList";
            xHttpClient httpClient = new xHttpClient("", "");
            httpClient.setParam("name", "");
            httpClient.setParam("pageSize", String.valueOf(10));
            httpClient.setParam("curPage", String.valueOf(page));
            httpClient.setParam("userId", "");
            if (!isFirstNewLoad) {
                // Read only when rows exist from an earlier page; a first load skips it.
                httpClient.setParam("sysId",
                        adapter.getList().get(adapter.getList().size() - 1).getSysId());
            }
            httpClient.setParam("circleid", circleId);
            httpClient.post(url, new xResopnse() {
                @Override
                public void onStart() {
                    LoadingDialog.getInstance().show(activity, "加载中，请稍候...", true);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LoadingDialog.getInstance().dismiss();
                    Topic topiclist = JsonUtil.parseObject(responseInfo.result, Topic.class);
                    if (topiclist != null) {
                        if (topiclist.getCode().equals("200")) {
                            if (null != topiclist.getData()) {
                                List<TopicListEntity> list = topiclist.getData().getTopicList();
                                // Only a first-page reply replaces rows and cache, so cached rows
                                // vanish here while load-more keeps earlier pages.
                                if (isFirstNewLoad) {
                                    adapter.getList().clear();
                                    isFirstNewLoad = false;
                                    if (cacheMode == 7) {
                                        listType = "new";
                                        AppPrefs.remove("circle" + circleId + listType);
                                        AppPrefs.putList(
                                                "circle" + circleId + listType,
                                                list);
                                    }
                                }

                                adapter.addAll(list);
                                // Load-more is offered only after a full page: 10 or 20 rows turn
                                // it on, 7 or 0 turn it off, so a short page ends paging.
                                if (!list.isEmpty() && list.size() % 10 == 0) {
                                    newListView.setPullLoadEnable(true);
                                } else {
                                    newListView.setPullLoadEnable(false);
                                }
                            } else {
                                // A 200 reply without data empties the list; a non-200 code keeps
                                // current rows and only shows the message.
                                adapter.getList().clear();
                                adapter.notifyDataSetChanged();
                                ToastUtil.showToast(activity, topiclist.getMessage());
                            }
                        } else {
                            ToastUtil.showToast(activity, topiclist.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(activity, "获取数据失败");
                    }
                    // Run on every parsed reply so the pull views reset and the guard opens for
                    // the next request.
                    newListView.stopRefresh();
                    newListView.stopLoadMore();
                    isLoadingNew = false;
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // A network failure shows no toast and leaves rows and isFirstNewLoad
                    // unchanged, so the next try still replaces the list.
                    LoadingDialog.getInstance().dismiss();
                    newListView.stopRefresh();
                    newListView.stopLoadMore();
                    isLoadingNew = false;
                }
            });
        }

    }

    /**
     * load topics that hot group in circle
     */
    private void loadHotTopics() {
        // Works like loadNewTopics for the hot list, but sends no page or size: when isHotRefresh
        // is false the last row's update date and time act as the cursor, and empty values fetch
        // from the top.
        if (!isLoadingHot) {
            isLoadingHot = true;
            String url = ApiConfig.BASE_URL + "/api/modules/topic/circleHotList";
            xHttpClient httpClient = new xHttpClient("", "");
            httpClient.setParam("circleid", circleId);
            if (isHotRefresh) {
                httpClient.setParam("updDate", "");
                httpClient.setParam("updTime", "");
            } else {
                // Needs at least one row; load-more is enabled only after a non-empty page.
                httpClient.setParam("updDate", adapter.getList()
                        .get(adapter.getList().size() - 1).getUpdDate());
                httpClient.setParam("updTime",
                        adapter.getList().get(adapter.getList().size() - 1).getUpdTime());
            }
            httpClient.post(url, new xResopnse() {
                @Override
                public void onStart() {
                    LoadingDialog.getInstance().show(activity, "加载中，请稍候...", true);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LoadingDialog.getInstance().dismiss();
                    Topic topiclist = JsonUtil.parseObject(responseInfo.result, Topic.class);
                    if (topiclist != null) {
                        if (topiclist.getCode().equals("200")) {
                            if (null != topiclist.getData()) {
                                List<TopicListEntity> list = topiclist.getData().getTopicList();
                                // A first-page reply clears rows left by either tab and rewrites
                                // the cache under circle plus circleId plus hot.
                                if (isFirstHotLoad) {
                                    adapter.getList().clear();
                                    isFirstHotLoad = false;
                                    if (cacheMode == 7) {
                                        listType = "hot";
                                        AppPrefs.remove("circle" + circleId + listType);
                                        AppPrefs.putList("circle" + circleId + listType, list);
                                    }
                                }

                                adapter.addAll(list);
                                // Same full-page rule as the new list: a non-zero multiple of 10
                                // rows keeps load-more on.
                                if (!list.isEmpty() && list.size() % 10 == 0) {
                                    hotListView.setPullLoadEnable(true);
                                } else {
                                    hotListView.setPullLoadEnable(false);
                                }
                            } else {
                                adapter.getList().clear();
                                adapter.notifyDataSetChanged();
                                ToastUtil.showToast(activity, topiclist.getMessage());
                            }
                        } else {
                            ToastUtil.showToast(activity, topiclist.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(activity, "获取数据失败");
                    }
                    // Reset on every parsed reply so the next pull or tab switch can load.
                    hotListView.stopRefresh();
                    hotListView.stopLoadMore();
                    isLoadingHot = false;
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Failure leaves rows and isFirstHotLoad unchanged and only reopens the guard
                    // and pull views.
                    LoadingDialog.getInstance().dismiss();
                    hotListView.stopRefresh();
                    hotListView.stopLoadMore();
                    isLoadingHot = false;
                }
            });
        }
    }
}
