/*
 * Shows the current user's blacklist on a list screen. onCreate injects the layout and views,
 * connects the list to an adapter over the shared friends list, sets up the title bar, and then
 * posts one request for the blacklist. A successful response adds the returned users to that list
 * and refreshes the adapter. Paging and pull-to-refresh are switched off, so the whole list comes
 * from that single request, and the back button closes the screen.
 */
package com.zalvilor.meipei.activity;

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
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.LockFriendsAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.Friend;
import com.zalvilor.meipei.model.FriendResponse;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout named by ContentView is applied when ViewUtils.inject runs in onCreate, which also
 * fills the ViewInject fields below and binds the OnClick and OnItemClick handlers.
 */
@ContentView(R.layout.activity_blacklist)
public class BlacklistActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_view)
    TextView titleTextView;

    @ViewInject(R.id.tv_right_view)
    TextView rightTextView;

    @ViewInject(R.id.list_blacklist)
    XListView listView;
    private LockFriendsAdapter adapter;
    private int page =1;
    protected boolean canLoadMore = true;
    /**
     * The adapter is given this same list instance, so loadBlacklist updates the display by adding
     * to it and notifying the adapter, rather than handing the adapter new data.
     */
    private List<Friend> friends =new ArrayList<Friend>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initListView and initTitleBar, because the injected view fields
        // stay null until it does.
        ViewUtils.inject(this);
        initListView();
        initTitleBar();
        loadBlacklist();
    }

    private void initListView() {
        adapter = new LockFriendsAdapter(this,friends);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(
                new XListView.XListViewListener() {
                    @Override
                    public void onRefresh() {
                    }
                    @Override
                    public void onLoadMore() {
                        // the whole blacklist is loaded at once
                        ToastUtil.showToast(BlacklistActivity.this, "当前加载完毕");
                    }
                });
    }

    public void initTitleBar(){
        titleTextView.setText("黑名单");
        // INVISIBLE hides the right view but keeps its space in the title bar layout, unlike GONE.
        rightTextView.setVisibility(View.INVISIBLE);
    }

    @OnClick({ R.id.iv_left_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                finish();
                break;
            default:
                break;
        }
    }
    @OnItemClick(R.id.list_blacklist)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    private void loadBlacklist() {

        String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/blacklist";
        xHttpClient client = new xHttpClient();
        // The server picks whose blacklist to return from this user id, so UserManager.getUser()
        // must return a user at this point.
        client.setParam("userSysId", UserManager.getUser().getUserId());
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> t) {
                String response = t.result;
                FriendResponse rs = JsonUtil.parseObject(response, FriendResponse.class);
                // A code of "200" with data adds the users to the list, while "200" with no data
                // or a code of "500" shows the server's message. Any other code changes nothing on
                // screen, and a body that cannot be parsed shows the generic failure string.
                if(rs != null) {
                    if (rs.getCode().equals("200")) {
                        if (rs.getData() != null) {
                            List<Friend> _ls = rs.getData().getUserList();
                            // This adds to the list instead of replacing it, so calling
                            // loadBlacklist again without clearing friends would show each user
                            // twice.
                            friends.addAll(_ls);
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtil.showToast(BlacklistActivity.this, rs.getMessage());
                        }
                    }else  if(rs.getCode().equals("500")){
                        ToastUtil.showToast(BlacklistActivity.this, rs.getMessage());
                    }
                }else {
                    Helper.showMsg(BlacklistActivity.this, R.string.get_failure);
                }
                // These calls run on every success callback, whatever the response code, and reset
                // the list's header and footer loading states.
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }
    @Override
    public void onResume(){
        super.onResume();
    }
}
