/*
 * Lists open tasks from the mission-list endpoint in pages of ten, with pull-to-refresh that
 * restarts at page 1 and load-more that is switched on only when another page exists. The fields
 * page and refreshing are shared between the list callbacks and the reply handler. A refresh sets
 * refreshing, so the next non-empty reply replaces the rows instead of appending, and a failed
 * load-more rolls page back. Tapping a row opens order confirmation for that task when logged in,
 * otherwise the login screen.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.adapter.TaskListAdapter;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.MissionList;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;
import com.teldalin.meipei.utils.Helper;

@ContentView(R.layout.activity_task)
public class TaskActivity extends BaseActivity {

    @ViewInject(R.id.list_task)
    private XListView taskList;

    @ViewInject(R.id.tv_right_view)
    private TextView rightView;

    @ViewInject(R.id.tv_title_view)
    private TextView titleView;

    private TaskListAdapter adapter;

    /**
     * 1-based page number sent as curpage; load-more raises it and refresh resets it to 1.
     */
    private int page = 1;
    private List<MissionList> tasks = new ArrayList<MissionList>();

    /**
     * Starts true, so the first non-empty reply is handled like a refresh and clears the list.
     */
    protected boolean refreshing = true;

    private void setupViews() {
        titleView.setText("任务列表");
        rightView.setText("发布任务");
        adapter = new TaskListAdapter(context, tasks);
        taskList.setAdapter(adapter);
        taskList.setPullLoadEnable(false);
        // Load-more starts off; the reply handler turns it on only when more pages exist.
        taskList.setPullRefreshEnable(true);
        taskList.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                refreshing = true;
                loadTasks();
            }

            @Override
            public void onLoadMore() {
                ++page;
                loadTasks();
            }
        });
        loadTasks();
    }

    private void loadTasks() {
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/good/missionList";
        client.setParam("userId", "");
        client.setParam("taskAddress", "");
        client.setParam("orderState", "21");
        client.setParam("orderType", "1");
        // pageSize 10 must match the modulo 10 check in onSuccess, which decides whether the last
        // page was full.
        client.setParam("pageSize", "10");
        client.setParam("curpage", page + "");
        // The page is captured per request so onFailure can tell whether page has moved on since
        // this request started.
        final int requestPage = page;
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // This screen opens no loading dialog itself; the call closes any dialog that is
                // already showing.
                LoadingDialog.getInstance().dismiss();
                ListResponse<MissionList> listResponse = ResponseParser.toListResponse(
                        responseInfo.result, MissionList.class);
                if (listResponse != null) {
                    if (listResponse.getCode() == 200) {

                        // getData must be non-null when the code is 200; an empty page hides the
                        // whole list, even if earlier pages are loaded.
                        if (!listResponse.getData().isEmpty()) {
                            taskList.setVisibility(View.VISIBLE);

                            // refreshing is cleared after the first non-empty reply, so later
                            // pages append.
                            if (refreshing) {
                                tasks.clear();
                                AppPrefs.remove("task_list");
                                AppPrefs.putList("task_lsit",listResponse.getData());
                                refreshing = false;
                            }
                            tasks.addAll(listResponse.getData());
                            adapter.notifyDataSetChanged();
                            // Example: after a refresh and one load-more, 20 rows give 20 % 10 ==
                            // 0, so a countpage of 3 on the first row is compared with page 2 and
                            // load-more stays on; 15 rows mean a short page and load-more turns
                            // off.
                            if (tasks.size() % 10 == 0) {
                                // countpage must be a decimal string, since Integer.valueOf throws
                                // on anything else.
                                if (Integer.valueOf(listResponse.getData().get(0).getCountpage())>page) {
                                    taskList.setPullLoadEnable(true);
                                } else {
                                    taskList.setPullLoadEnable(false);
                                }
                            } else {
                                taskList.setPullLoadEnable(false);
                            }
                        } else {
                            taskList.setVisibility(View.INVISIBLE);
                        }
                    } else if (listResponse.getCode() == 500) {
                        ToastUtil.showToast(context, listResponse.getMessage());
                    }

                } else
                    Helper.showMsg(context, R.string.get_failure);
                // Both stop calls run after every parsed or unparsed reply, whatever branch was
                // taken.
                taskList.stopRefresh();
                taskList.stopLoadMore();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Only a load-more whose page is still current is rolled back, so a failed page 3
                // returns page to 2 and the next load-more asks for page 3 again; a refresh that
                // already reset page to 1 is left alone.
                if (requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                taskList.stopRefresh();
                taskList.stopLoadMore();
            }
        });

    }

    @OnClick({R.id.iv_left_view, R.id.tv_right_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                this.finish();
                break;
            case R.id.tv_right_view:
                App.instance.toPublishTask(context);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setupViews();
    }

    @OnItemClick(R.id.list_task)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (App.instance.isLogin()) {
            Intent intent = new Intent();
            Bundle args = new Bundle();
            // position minus one skips the list's leading row; the three ids come from that task's
            // info, and type 4 is passed on as it is.
            args.putString("goodSysId", tasks.get(position-1).getTaskInfo().getGoodSysid());
            args.putString("sysId", tasks.get(position-1).getTaskInfo().getSysId());
            args.putString("userId",tasks.get(position-1).getTaskInfo().getUserSysId().getSysId());
            args.putInt("type", 4);
            intent.setClass(context, ConfirmOrderActivity.class);
            intent.putExtras(args);
            startActivityForResult(intent, 0);
        } else {
            App.instance.toLogin(context);
        }
    }
}
