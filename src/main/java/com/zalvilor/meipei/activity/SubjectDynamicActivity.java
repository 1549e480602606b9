/*
 * Shows topics posted by the user's friends in a pull-to-refresh list that is filled from the
 * server ten topics per page. initList builds the adapter and binds a handler to each child view
 * of a row (like, open, share, profile, comment, gift), then starts the first load. loadTopics
 * posts the request, and its callback fills the adapter or shows the empty notice. pageNum and
 * refreshing are shared by the list listener, loadTopics and its callback: a refresh resets both,
 * and the next load that brings data clears the old rows once. Results from the detail or gift
 * screens patch a row in place, while a result from the writing screen closes this screen too.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.AdapterCallbacks;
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
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;

/**
 * 好友话题
 * 带分页话题
 */
@ContentView(R.layout.activity_subject_dynameic)
public class SubjectDynamicActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_view)
    private TextView titleView;

    @ViewInject(R.id.tv_nodata)
    private TextView emptyText;

    @ViewInject(R.id.tv_right_view)
    private TextView rightTitleView;

    @ViewInject(R.id.listview)
    private XListView topicListView;

    private TopicListAdapter topicAdapter;

    @ViewInject(R.id.relativelayout)
    private RelativeLayout emptyLayout;

    /**
     * Page requested next; starts at 1, is reset to 1 by pull-to-refresh and rises by one for each
     * load-more.
     */
    private int pageNum = 1;
    /**
     * Sent unchanged with every request.
     */
    private int searchType = 4;
    /**
     * True at start, so the first load with data replaces the list and sends no sysId; it is set
     * to false once that batch is added.
     */
    private boolean refreshing = true; // 是否刷新话题标志

    @OnClick({R.id.iv_left_view, R.id.tv_right_view})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_left_view:
                finish();
                break;

            // Opens the topic writing screen with request code 2; when that screen returns OK,
            // this one also finishes with OK in onActivityResult.
            case R.id.tv_right_view:
                Intent writingIntent = new Intent();
                writingIntent.setClass(activity, WritingTopicsActivity.class);
                activity.startActivityForResult(writingIntent, 2);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because initTitle and initList use the injected views.
        ViewUtils.inject(this);
        initTitle();
        initList();
    }

    /**
     * 打开话题详情页
     */
    private void openTopicDetail(int position, String type) {
        // When Utils.isFastClick returns true the tap is dropped and nothing opens.
        if (!Utils.isFastClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", topicAdapter.getList().get(position));
            // 从默认点击的话题列表时 type为空
            if (!TextUtils.isEmpty(type)) {
                bundle.putString("type", type);
            }
            // The row index travels with the topic so the result can replace the row at the same
            // index.
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            intent.setClass(this, TopicDetailsActivity.class);
            // Request code 1 routes the returned topic to the update-or-remove branch of
            // onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 点赞
     */
    private void praiseTopic(final TopicListEntity topic) {
        User user = UserManager.getUser();
        // Only a logged-in user sends a like; otherwise the login flow starts and no request is
        // made.
        if (user.isLogin()) {
            String userId = user.getUserId();
            String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/topicPraise";
            xHttpClient client = new xHttpClient();
            client.setParam("userId", userId);
            client.setParam("topicSysid", topic.getSysId());
            client.setParam("authorUserSysid", topic.getUser().getSysId());
            client.post(url, new xResopnse() {
                @Override
                public void onFailure(HttpException exception, String msg) {

                }

                @Override
                public void onSuccess(ResponseInfo<String> info) {
                    BaseResponse response = ResponseParser.toBaseResponse(info.result);
                    if (response != null) {
                        // The like count is stored as a string, so on code 200 it is parsed and
                        // incremented locally (e.g. "5" becomes "6") and the list redraws without
                        // a reload.
                        if (response.getCode() == 200) {
                            int praiseNum = Integer.parseInt(topic.getPraise()) + 1;
                            topic.setPraise(String.valueOf(praiseNum));
                            topicAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(activity, response.getMessage());
                        } else {
                            // Any other code shows the server's message and leaves the count
                            // unchanged.
                            ToastUtil.showToast(activity, response.getMessage());
                        }
                    } else {
                        // A null response means the body could not be turned into a BaseResponse.
                        ToastUtil.showToast(activity, "点赞失败");
                    }
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            App.instance.toLogin(this);
        }
    }

    private void initTitle() {
        rightTitleView.setText("写话题");
        titleView.setText("好友话题");
    }

    /**
     * 初始化话题列表
     */
    private void initList() {
        // Starts with an empty list; rows are added only by the loadTopics callback.
        topicAdapter = new TopicListAdapter(this, new ArrayList<TopicListEntity>());
        // 点赞
        topicAdapter.setOnChildClickListener(R.id.rl_like, new AdapterCallbacks.OnChildClickListener() {

            @Override
            public void onChildClick(View parentView, View childView, Integer groupPosition, Object data) {

                if (!Utils.isFastClick()) {
                    praiseTopic(topicAdapter.getList().get(groupPosition));
                }

            }
        });
        // 打开话题详情
        topicAdapter.setOnChildClickListener(R.id.linear_topic, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View childView, Integer groupPosition, Object data) {
                // An empty type means the detail screen receives no type extra.
                openTopicDetail(groupPosition, "");
            }
        });
        // Share opens BuddyGuyActivity for the topic's author with isSelectTask set to 1; the
        // profile handler below opens the same screen without that extra.
        topicAdapter.setOnChildClickListener(R.id.rl_share, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View childView, Integer groupPosition, Object data) {
                if (!Utils.isFastClick()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("sysId", topicAdapter.getList().get(groupPosition).getUser().getSysId());
                    intent.putExtra("isSelectTask", 1);
                    intent.putExtras(bundle);
                    intent.setClass(activity, BuddyGuyActivity.class);
                    startActivity(intent);
                }

            }
        });
        // 查看个人资料
        topicAdapter.setOnChildClickListener(R.id.img_head, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View childView, Integer groupPosition, Object data) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("sysId", topicAdapter.getList().get(groupPosition).getUser().getSysId());
                intent.putExtras(bundle);
                intent.setClass(activity, BuddyGuyActivity.class);
                startActivity(intent);
            }
        });
        // 处理评论按钮的点击
        topicAdapter.setOnChildClickListener(R.id.rl_comment, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View childView, Integer groupPosition, Object data) {

                // Commenting needs a login; a logged-in user opens the detail screen with type
                // "1".
                if (!App.instance.isLogin()) {
                    App.instance.toLogin(activity);
                    return;
                }

                openTopicDetail(groupPosition, "1");
            }
        });
        // 心意
        topicAdapter.setOnChildClickListener(R.id.rl_regard, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parentView, View childView, Integer groupPosition, Object data) {

                if (!Utils.isFastClick()) {

                    if (!App.instance.isLogin()) {
                        App.instance.toLogin(activity);
                    } else if (UserManager.getUser().getSysId().equals(topicAdapter.getList().get(groupPosition).getUser().getSysId())) {
                        ToastUtil.showToast(activity, "不能赠送心意给自己");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, MindActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("topic", topicAdapter.getList().get(groupPosition));
                        intent.putExtras(bundle);
                        // Also request code 1, so a topic returned by MindActivity replaces its
                        // row the same way one from the detail screen does.
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
        topicListView.setAdapter(topicAdapter);
        // Load-more stays off until a successful load reports more pages than the current one.
        topicListView.setPullLoadEnable(false);
        topicListView.setPullRefreshEnable(true);
        // 注册xlistview 刷新事件
        topicListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() { // 下拉刷新
                // Resetting both values makes the next request ask for page 1 without a sysId, and
                // makes its result clear the old rows.
                refreshing = true;
                pageNum = 1;
                loadTopics();
            }

            @Override
            public void onLoadMore() { // 加载更多
                // The page number rises before the request; after a load with data refreshing is
                // false, so the last row's sysId is sent as well.
                pageNum++;
                loadTopics();
            }
        });
        // This dialog is dismissed only in the success callback.
        LoadingDialog.getInstance().show(this, "正在为您获取好友话题...", true);
        loadTopics();
    }

    /**
     * 加载话题数据
     */
    private void loadTopics() {
        String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/friendTopicById";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userSysId", UserManager.getUser().getSysId());
        client.setParam("topicName", "");
        // Ten topics per page, along with the current page and the fixed searchType.
        client.setParam("pageSize", String.valueOf(10));
        client.setParam("curPage", String.valueOf(pageNum));
        // When not refreshing, the request adds the sysId of the adapter's last row as its paging
        // anchor, which needs at least one row in the list.
        client.setParam("searchType", String.valueOf(searchType));
        // 当不是刷新时，添加话题sysId参数，根据sys id 分页
        if (!refreshing)
            client.setParam("sysId", topicAdapter.getList().get(topicAdapter.getList().size() - 1).getSysId());
        client.post(url, new xResopnse() {

            @Override
            public void onFailure(HttpException exception, String msg) {
                // Both indicators are stopped, whichever gesture started the load.
                topicListView.stopRefresh();
                topicListView.stopLoadMore();
                // The empty notice appears only when no rows are shown, so a failed load-more
                // keeps the rows already listed.
                if (topicAdapter.getList().isEmpty()) {
                    topicListView.setVisibility(View.INVISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText("你还没发表任何话题，可到广场发表");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                LoadingDialog.getInstance().dismiss();
                Topic topicEntity = JsonUtil.parseObject(info.result,
                        Topic.class);
                if (topicEntity != null) {

                    // The code is compared as the string "200" here, while the like request reads
                    // a numeric code from BaseResponse.
                    if (topicEntity.getCode().equals("200")) {
                        // A 200 with no data adds nothing; the empty notice is shown only if the
                        // list has no rows.
                        if (topicEntity.getData() == null) {
                            if (topicAdapter.getList().isEmpty()) {
                                topicListView.setVisibility(View.INVISIBLE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                emptyText.setText("您的好友没有发布任何话题");
                            }
                        } else {
                            // 加载数据
                            if (refreshing) {
                                // Clearing happens only after new data has arrived, so old rows
                                // stay visible until the new page is ready; setting refreshing to
                                // false makes later pages append.
                                topicAdapter.clear();
                                refreshing = false;
                            }
                            topicAdapter.addAll(topicEntity.getData().getTopicList());
                            topicAdapter.notifyDataSetChanged();
                            // For example, with pageSum 3, load-more stays enabled after pages 1
                            // and 2 and is turned off after page 3.
                            if (topicEntity.getData().getPageSum() > pageNum) {
                                topicListView.setPullLoadEnable(true);
                            } else {
                                topicListView.setPullLoadEnable(false);
                            }
                        }

                    } else {
                    	// Any non-200 code keeps existing rows and shows the notice only for an
                    	// empty list.
                    	if (topicAdapter.getList().isEmpty()) {
                            topicListView.setVisibility(View.INVISIBLE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText("您的好友没有发布任何话题");
                        }
                    }

                } else {
                    // A body that cannot be parsed shows a failure toast.
                    ToastUtil.showToast(SubjectDynamicActivity.this, getString(R.string.get_failure));
                    if (topicAdapter.getList().isEmpty()) {
                        topicListView.setVisibility(View.INVISIBLE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText("您的好友没有发布任何话题");
                    }
                }
                // Reached after every success branch, so the indicators always stop.
                topicListView.stopRefresh();
                topicListView.stopLoadMore();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only OK results are handled; a cancelled screen leaves the list as it is.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 1: // 查看详情返回

                    if (data != null) {

                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            TopicListEntity topic = (TopicListEntity) bundle.getSerializable("topic");
                            boolean isDel = bundle.getBoolean("isDel");
                            int position = bundle.getInt("position");
                            // A deleted topic is removed from the adapter's list by object.
                            // Otherwise the returned topic replaces the one at the position sent
                            // by openTopicDetail.
                            if (isDel) {
                                topicAdapter.getList().remove(topic);
                            } else {
                                topicAdapter.getList().set(position, topic);
                            }
                            topicAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case 2: // 返回上个界面
                    // Passes OK back to whatever started this screen, then closes it.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
        // The superclass handler runs after this one for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
