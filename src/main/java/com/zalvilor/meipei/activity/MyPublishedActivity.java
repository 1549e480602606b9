/*
 * Shows a pull-to-refresh list of topics fetched page by page for the current user's userId, and
 * lets each row open its detail, send a like, open the author's page, comment, or open
 * MindActivity. onCreate injects the views, sets the titles, then initViews builds the adapter and
 * its row handlers and starts the first loadTopics under a loading dialog. The fields curPage and
 * refreshing are shared by the list listener and loadTopics. A refresh resets the page to 1 so the
 * next successful response replaces the rows. A load-more sends the last row's sysId and appends.
 * Results from the detail screen patch or remove one row in place, and a RESULT_OK from the write
 * screen closes this screen with RESULT_OK.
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
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.AdapterCallbacks;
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
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;

@ContentView(value = R.layout.activity_mypublished)
public class MyPublishedActivity extends BaseActivity {

    /**
     * These injected views stay null until ViewUtils.inject runs, so nothing may touch them before
     * that call in onCreate.
     */
    @ViewInject(R.id.tv_title_view)
    private TextView titleTextView;
    @ViewInject(R.id.tv_right_view)
    private TextView rightTextView;
    @ViewInject(R.id.list_topic)
    private XListView topicListView;
    @ViewInject(R.id.relativelayout)
    private RelativeLayout emptyLayout;//数据为空的显示的布局
    @ViewInject(R.id.tv_nodata)
    private TextView noDataTextView;//数据为空的显示的内容

    /**
     * Created in initViews; every handler looks up its item with adapter.getList().get(position),
     * so the row positions must still match the list.
     */
    private TopicListAdapter adapter;
    /**
     * A 1-based page number sent as curPage; it is reset to 1 on refresh, increased on load-more,
     * and compared with pageSum to decide whether load-more stays on.
     */
    private int curPage = 1;//当前的页数
    /**
     * Starts true so the first load clears the adapter and sends no sysId; it turns false after
     * the first response with data and true again on pull-to-refresh. While it is false,
     * loadTopics sends the last list item's sysId.
     */
    private boolean refreshing = true;//是否正在刷新数据

    public void setTitles() {
        rightTextView.setText("写话题");
        titleTextView.setText("我发表的");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled screen leaves the list unchanged;
        // super is still called for every result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://话题详情返回
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // The detail screen hands back the topic, a delete flag and the
                            // position that openTopicDetail sent, so position points at the same
                            // row. MindActivity is also started with request code 1, so its
                            // RESULT_OK result lands in this case too.
                            TopicListEntity topic = (TopicListEntity) bundle.getSerializable("topic");
                            boolean isDel = bundle.getBoolean("isDel");
                            int position = bundle.getInt("position");
                            if (isDel) {
                                // A deleted topic is dropped from the list; if that empties it,
                                // the list is hidden and the empty layout is shown instead.
                                adapter.getList().remove(position);
                                if (adapter.getList().isEmpty()) {
                                    topicListView.setVisibility(View.INVISIBLE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    noDataTextView.setText("你还没有关注话题");
                                }
                            } else {
                                // Otherwise the row is replaced with the returned copy, so changes
                                // made on the detail screen show without reloading.
                                adapter.getList().set(position, topic);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2://写话题返回
                    // After a topic is written, this screen does not reload; it passes RESULT_OK
                    // back to its own caller and closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开话题详情
     *
     * @param commentNum 是否显示评论对话框
     */
    private void openTopicDetail(int position, String commentNum) {
        // The open is skipped whenever Utils.isFastClick() returns true.
        if (!Utils.isFastClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", adapter.getList().get(position));
            // The "type" extra is only added when commentNum is not empty: the comment button
            // passes "1", while a plain row click passes "" and sends no type.
            if (!TextUtils.isEmpty(commentNum)) {
                bundle.putString("type", commentNum);
            }
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            intent.setClass(this, TopicDetailsActivity.class);
            // Request code 1 sends the result to the detail case of onActivityResult, which uses
            // the "position" extra to find the row.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 点赞
     */
    private void praiseTopic(final TopicListEntity topic) {
        User user = UserManager.getUser();
        // A guest is sent to login through App.instance.toLogin and no request is made.
        if (user.isLogin()) {
            String userId = user.getUserId();
            String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/topicPraise";
            xHttpClient client = new xHttpClient();
            client.setParam("userId", userId);
            client.setParam("topicSysid", topic.getSysId());
            client.setParam("authorUserSysid", topic.getUser().getSysId());
            client.post(url, new xResopnse() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResponse response = ResponseParser
                            .toBaseResponse(responseInfo.result);
                    if (response != null) {
                        // On code 200 the like count is raised locally instead of being refetched,
                        // for example a praise string of "7" becomes "8". The list is then redrawn
                        // and the server message is shown.
                        if (response.getCode() == 200) {
                            int praise = Integer.parseInt(topic.getPraise());
                            praise++;
                            topic.setPraise(String.valueOf(praise));
                            adapter.notifyDataSetChanged();
                            ToastUtil.showToast(context, response.getMessage());
                        } else {
                            // Any other code shows the server's message, and a response that
                            // cannot be parsed shows a fixed failure toast.
                            ToastUtil.showToast(
                                    context,
                                    response.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(context, "点赞失败");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                }
            });
        } else {
            App.instance.toLogin(this);
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        // The adapter starts empty. Each setOnChildClickListener ties a child view id inside a row
        // to a handler that gets the row position.
        adapter = new TopicListAdapter(this, new ArrayList<TopicListEntity>());
        adapter.setOnChildClickListener(R.id.rl_like,
                new AdapterCallbacks.OnChildClickListener() {

                    @Override
                    public void onChildClick(View parentView, View childView,
                                             Integer position, Object values) {
                        // The like button, skipped whenever Utils.isFastClick() returns true.
                        if (!Utils.isFastClick()) {
                            praiseTopic(adapter.getList().get(position));
                        }
                    }
                });
        adapter.setOnChildClickListener(R.id.linear_topic,
                new AdapterCallbacks.OnChildClickListener() {

                    @Override
                    public void onChildClick(View parentView, View childView,
                                             Integer position, Object values) {
                        // Tapping the row body opens the detail screen with no "type" extra.
                        openTopicDetail(position, "");
                    }
                });
        adapter.setOnChildClickListener(R.id.rl_share,
                new AdapterCallbacks.OnChildClickListener() {

                    @Override
                    public void onChildClick(View parentView, View childView,
                                             Integer position, Object values) {
                        // Like the avatar handler it opens BuddyGuyActivity with the author's
                        // sysId, but it also sends "isSelectTask" = 1 and is skipped whenever
                        // Utils.isFastClick() returns true.
                        if (!Utils.isFastClick()) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("sysId", adapter.getList()
                                    .get(position).getUser().getSysId());
                            intent.putExtra("isSelectTask", 1);
                            intent.putExtras(bundle);
                            intent.setClass(context,
                                    BuddyGuyActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        adapter.setOnChildClickListener(R.id.img_head,
                new AdapterCallbacks.OnChildClickListener() {
                    @Override
                    public void onChildClick(View parentView, View childView,
                                             Integer position, Object values) {
                        // The avatar opens BuddyGuyActivity for the topic author's sysId.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("sysId", adapter.getList()
                                .get(position).getUser()
                                .getSysId());
                        intent.putExtras(bundle);
                        intent.setClass(context, BuddyGuyActivity.class);
                        startActivity(intent);
                    }
                });
        adapter.setOnChildClickListener(R.id.rl_comment,
                new AdapterCallbacks.OnChildClickListener() {

                    @Override
                    public void onChildClick(View parentView, View childView,
                                             Integer position, Object values) {
                        // Commenting needs login; once logged in it opens the detail screen with
                        // type "1".
                        if (!App.instance.isLogin()) {
                            App.instance.toLogin(context);
                        } else {
                            openTopicDetail(position, "1");
                        }
                    }
                });
        adapter.setOnChildClickListener(R.id.rl_regard,
                new AdapterCallbacks.OnChildClickListener() {

                    @Override
                    public void onChildClick(View parentView, View childView,
                                             Integer position, Object values) {
                        if (!Utils.isFastClick()) {
                            if (!App.instance.isLogin()) {
                                App.instance.toLogin(context);
                            } else {
                                User user = UserManager.getUser();
                                // This compares the current user's sysId with the topic author's
                                // sysId and shows a toast instead of opening MindActivity when
                                // they match.
                                if (user.getSysId().equals(
                                        adapter.getList().get(position)
                                                .getUser().getSysId())) {
                                    ToastUtil.showToast(context, "不能赠送心意给自己");
                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context,
                                            MindActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("topic",
                                            adapter.getList().get(position));
                                    intent.putExtras(bundle);
                                    // It uses request code 1, the same code as the detail screen.
                                    MyPublishedActivity.this
                                            .startActivityForResult(intent, 1);
                                }
                            }
                        }
                    }
                });
        topicListView.setAdapter(adapter);
        // Load-more starts off; loadTopics turns it on only when the server reports more pages
        // than curPage.
        topicListView.setPullLoadEnable(false);
        topicListView.setPullRefreshEnable(true);
        topicListView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 and sets refreshing, so the response clears the
                // old rows instead of appending.
                curPage = 1;
                refreshing = true;
                loadTopics();
            }

            @Override
            public void onLoadMore() {
                // refreshing stays false here, so loadTopics also sends the last row's sysId as
                // well as the next page number.
                curPage += 1;
                loadTopics();
            }
        });
        // 提示用户
        LoadingDialog.getInstance().show(this, "正在为您获取我的话题...", true);
        loadTopics();
    }

    /**
     * 加载数据
     */
    private void loadTopics() {
        String url = ApiConfig.BASE_URL + "/api/modules/topic/topicListById";
        // The request always asks for 10 topics per page with searchType "4", for the current
        // user's userId.
        xHttpClient client = new xHttpClient("", "");
        client.setParam("NAME", "");
        client.setParam("userId", UserManager.getUser().getUserId());
        client.setParam("publishAddress", "未知位置");
        client.setParam("pageSize", String.valueOf(10));
        client.setParam("curPage", String.valueOf(curPage));
        client.setParam("searchType", "4");
        if (!refreshing) {
            // Only when appending: the sysId of the last loaded item goes along with curPage.
            client.setParam("sysId", adapter.getList()
                    .get(adapter.getList().size() - 1).getSysId());
        }
        client.post(url, new xResopnse() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The dialog is dismissed on every response, whatever its content.
                LoadingDialog.getInstance().dismiss();
                Topic topic = JsonUtil.parseObject(responseInfo.result,
                        Topic.class);
                if (topic != null) {
                    // Here the code is compared as the string "200", while praiseTopic compares
                    // the int code of a BaseResponse.
                    if (topic.getCode().equals("200")) {
                        if (topic.getData() != null) {
                            emptyLayout.setVisibility(View.INVISIBLE);
                            // Clearing only happens on the first data after a refresh; the flag
                            // then drops so later pages append.
                            if (refreshing) {
                                adapter.clear();
                                refreshing = false;
                            }
                            // 如果总页面数小于当前的页数,则没有数据可以加载
                            if (Integer.valueOf(topic.getData().getPageSum()) > curPage) {
                                topicListView.setPullLoadEnable(true);
                            } else {
                                topicListView.setPullLoadEnable(false);
                            }

                            adapter.addAll(topic.getData().getTopicList());
                        } else {
                            // A missing data block, a non-200 code or an unparsable body only
                            // shows the empty layout when no rows are loaded, so a failed later
                            // page keeps the rows already shown.
                            if (adapter.getList().isEmpty()) {
                                topicListView.setVisibility(View.INVISIBLE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                noDataTextView.setText("你还没发表任何话题，可到广场发表");
                            }
                        }
                    } else {
                        if (adapter.getList().isEmpty()) {
                            topicListView.setVisibility(View.INVISIBLE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            noDataTextView.setText("你还没发表任何话题，可到广场发表");
                        }
                    }
                } else {
                    ToastUtil.showToast(MyPublishedActivity.this,
                            getString(R.string.get_failure));
                    if (adapter.getList().isEmpty()) {
                        topicListView.setVisibility(View.INVISIBLE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        noDataTextView.setText("你还没发表任何话题，可到广场发表");
                    }
                }
                // Both indicators are stopped whichever gesture started the load, since the
                // callback does not track which one did.
                topicListView.stopRefresh();
                topicListView.stopLoadMore();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On network failure the same cleanup runs: dismiss the dialog, stop both
                // indicators, and show the empty layout only if the list is empty.
                LoadingDialog.getInstance().dismiss();
                topicListView.stopRefresh();
                topicListView.stopLoadMore();
                if (adapter.getList().isEmpty()) {
                    topicListView.setVisibility(View.INVISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    noDataTextView.setText("你还没发表任何话题，可到广场发表");
                }
            }

        });
    }


    /**
     * The left icon closes the screen. The right text opens WritingTopicsActivity with request
     * code 2, whose RESULT_OK result closes this screen in onActivityResult.
     */
    @OnClick({R.id.iv_left_view, R.id.tv_right_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_view:
                finish();
                break;
            case R.id.tv_right_view:// 写话题
                Intent intent = new Intent();
                intent.setClass(context, WritingTopicsActivity.class);
                activity.startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setTitles and initViews, because both use the injected views.
        ViewUtils.inject(this);
        setTitles();
        initViews();
    }

}
