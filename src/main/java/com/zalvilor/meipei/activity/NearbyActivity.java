/*
 * Lists users near the cached location, ten per page, in a pull-to-refresh list. initView shows a
 * loading dialog and requests page 1. onRefresh and onLoadMore adjust curPage and isRefreshing and
 * call loadNearbyUsers again. Its success callback clears the list after a refresh, appends the
 * page and decides whether pulling for more stays enabled. Tapping a row opens BuddyGuyActivity
 * with that user's sysId.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalvilor.meipei.adapter.NearbyListAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.FindFriendList;
import com.zalvilor.meipei.util.LocationCache;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的人
 */
@ContentView(R.layout.activity_nearby)
public class NearbyActivity extends BaseActivity implements XListView.XListViewListener{
    @ViewInject(R.id.tv_title_view)
    private TextView titleView;
    @ViewInject(R.id.tv_right_view)
    private TextView rightView;
    @ViewInject(R.id.listview)
    private XListView listView;
    private NearbyListAdapter adapter;

    /**
     * True means the next successful reply replaces userList instead of appending to it; it starts
     * true so the first page fills an empty list.
     */
    private boolean isRefreshing = true;
    /**
     * Page number sent to the server, starting at 1; onRefresh resets it to 1 and onLoadMore
     * increments it before each request.
     */
    private int curPage = 1;
    /**
     * Handed to the adapter, so it is changed in place and the adapter is notified rather than
     * replaced.
     */
    private List<FindFriendList.DataEntity.UserListEntity> userList = new ArrayList<FindFriendList.DataEntity.UserListEntity>();

    private void initView(){
        rightView.setVisibility(View.INVISIBLE);
        titleView.setText("附近的人");
        adapter = new NearbyListAdapter(this, userList);
        listView.setAdapter(adapter);
        // Load-more stays off until a page arrives, so page 2 cannot be pulled before page 1.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // An empty location only triggers a warning; the search is still sent with that empty
        // tempAddr.
        if(TextUtils.isEmpty(LocationCache.getLoaction()))
            ToastUtil.showToast(this, "定位失败，请打开定位功能");
        LoadingDialog.getInstance().show(context, "正在为您搜索附近的人...", true);
        loadNearbyUsers();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initView();
    }


    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // the list has a header row, so positions are shifted by one
        bundle.putString("sysId", userList.get(position-1).getUserSysId());
        intent.setClass(this.getApplicationContext(), BuddyGuyActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadNearbyUsers(){
        // Only tempAddr, pageSize and curPage carry values; the other filters are sent as empty
        // strings.
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/findFriendList";
        client.setParam("userSysId", "");
        client.setParam("name", "");
        client.setParam("gender", "");
        client.setParam("ageBegin", "");
        client.setParam("ageEnd", "");
        client.setParam("tempAddr", LocationCache.getLoaction());
        client.setParam("pageSize", "10");
        client.setParam("curPage", Integer.toString(curPage));
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Dismissed first so the dialog closes on every success path, including a reply
                // that fails to parse.
                LoadingDialog.getInstance().dismiss();
                FindFriendList find = JsonUtil.parseObject(responseInfo.result, FindFriendList.class);
                if(find != null){
                    if (find.getCode().equals("200")) {
                        if(find.getData() != null){
                            listView.setPullLoadEnable(true);
                            // After a refresh the old rows are dropped once, before the new page
                            // is added.
                            if(isRefreshing) {
                                userList.clear();
                                isRefreshing = false;
                            }
                            userList.addAll(find.getData().getUserList());
                            // A page counts as full when the total is a multiple of the page size
                            // 10. For example, pages 1 and 2 giving 20 users with pageSum 3 keep
                            // load-more on. A total of 17 users means the last page was short,
                            // which turns it off.
                            if(userList.size()%10==0){
                                if(find.getData().getPageSum() > curPage)
                                    listView.setPullLoadEnable(true);
                                else listView.setPullLoadEnable(false);
                            }
                            else{
                                listView.setPullLoadEnable(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        else{
                            // A null data block only hides the list when nothing has been loaded
                            // yet; rows from earlier pages stay visible.
                            if(userList.isEmpty()){
                                ToastUtil.showToast(NearbyActivity.this, find.getMessage());
                                listView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    else{
                        ToastUtil.showToast(NearbyActivity.this, find.getMessage());
                        listView.setVisibility(View.INVISIBLE);
                    }
                }
                else{
                    Helper.showMsg(NearbyActivity.this, R.string.get_failure);
                    listView.setVisibility(View.INVISIBLE);
                }
                // Both pull indicators are reset on every outcome, since either gesture may have
                // started this request.
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LoadingDialog.getInstance().dismiss();
                // A network failure leaves userList and the list's visibility as they were.
                Helper.showMsg(NearbyActivity.this, R.string.get_failure);
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent.
        curPage++;
        loadNearbyUsers();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // Makes the next successful reply replace the rows rather than append to them.
        isRefreshing = true;
        loadNearbyUsers();
    }
}
