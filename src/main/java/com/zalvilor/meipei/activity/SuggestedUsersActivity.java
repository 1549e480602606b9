/*
 * Shows a one-shot list of recommended users fetched for the signed-in user, in one of two title
 * modes chosen by the launch intent's isFirst extra. onCreate injects the views, then does one of
 * three things: it leaves for the sign-in screen (isFirst 0 with the no-show preference set),
 * builds the daily mode with close and no-show controls, or builds the plain mode. Both modes end
 * in setupList, which binds the adapter to the shared users list and posts one request whose reply
 * refills that list in place. The preference flags suggestUsersCloseButton and
 * suggestUsersNoShowButton carry state across launches through AppPrefs, and tapping a row opens a
 * profile screen with that row's sysId.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.SuggestedUsersAdapter;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.SuggestedUsers;
import com.zalvilor.meipei.util.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.dialog.ConfirmDialog;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_suggested_users)
public class SuggestedUsersActivity extends BaseActivity{

    /**
     * Copy of the isFirst extra, defaulting to 1 when it is absent; 0 selects the daily mode and
     * any other value the plain mode.
     */
    private int firstFlag;
    @ViewInject(R.id.list_suggested)
    private XListView listSuggested;

    @ViewInject(R.id.tv_right_view)
    private TextView rightView;

    @ViewInject(R.id.iv_left_view)
    private ImageView leftImageView;

    @ViewInject(R.id.tv_title_view)
    private TextView titleView;
    @ViewInject(R.id.ly_bottom_tv)
    private LinearLayout bottomLayout;

    private boolean initialLoad = true;
    private int page = 1;

    private SuggestedUsersAdapter adapter;
    /**
     * Owned by this activity and handed to each adapter; replies clear and refill it rather than
     * replace it, so the adapter always sees the same object.
     */
    private List<SuggestedUsers.UserListEntity> users = new ArrayList<SuggestedUsers.UserListEntity>();

    /**
     * Plain mode: hides the right label, shows the back image and then starts the one load.
     */
    private void setupPlainTitle() {
        rightView.setVisibility(View.INVISIBLE);
        leftImageView.setVisibility(View.VISIBLE);
        titleView.setText("推荐用户");
        setupList();
    }

    /**
     * Daily mode: swaps the left image, gives it 20 pixels of left padding, shows a close label
     * and attaches its own click listeners before loading.
     */
    private void setupCloseTitle() {
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(R.drawable.btn_suggest_left2);
        leftImageView.setPadding(20,0,0,0);
        rightView.setVisibility(View.VISIBLE);
        rightView.setText("关闭");
        titleView.setText("每日推荐");

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close preference defaults to true, so the very first tap flips it to false
                // and asks for confirmation; every later tap, in this launch or any other, leaves
                // without asking.
                if (AppPrefs.getInstance().getBoolean("suggestUsersCloseButton", true)) {
                    AppPrefs.getInstance().putBoolean("suggestUsersCloseButton", false);
                    showCloseConfirm();
                } else {
                    // finish only schedules the close, so starting the next screen after it still
                    // works.
                    finish();
                    Intent intent = new Intent();
                    intent.setClass(SuggestedUsersActivity.this, MainActivity.class);
                    // Both setClass calls write the same component, so the second wins and
                    // SignInActivity is started; the empty bundle adds no extras.
                    intent.setClass(SuggestedUsersActivity.this, SignInActivity.class);
                    intent.putExtras(new Bundle());
                    startActivity(intent);
                }

            }
        });
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In daily mode the left image asks whether to hide the daily recommendation for
                // good instead of just closing.
                showNoShowConfirm();
            }
        });
        setupList();

    }

    /**
     * The adapter wraps the shared users list, so each setup call refills the same list object.
     * Pull refresh and load-more are disabled, so each call makes exactly one fetch. The progress
     * dialog is closed when a reply with data arrives or when the request fails.
     */
    private void setupList() {
        adapter = new SuggestedUsersAdapter(SuggestedUsersActivity.this, users);
        listSuggested.setAdapter(adapter);
        listSuggested.setPullLoadEnable(false);
        listSuggested.setPullRefreshEnable(false);
        LoadingDialog.getInstance().show(SuggestedUsersActivity.this, "正在为您获取用户...", true);
        loadSuggestedUsers();
        listSuggested.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state has an effect; fling and touch scrolling leave the bottom
                // strip as it is.
                switch(scrollState){
                    case OnScrollListener.SCROLL_STATE_IDLE:
                        bottomLayout.setVisibility(View.INVISIBLE);
                        // The strip is hidden first and shown again only when the list's last
                        // position is on screen, e.g. count 12 and last visible position 11.
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case OnScrollListener.SCROLL_STATE_FLING:
                        break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void loadSuggestedUsers() {
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/searchRecommendByUserId";
        // UserManager.getUser() is dereferenced with no check, so a signed-in user must exist
        // before this screen loads.
        client.setParam("userId", UserManager.getUser().getUserId());
        client.setParam("nativeAddr", "");
        // A role name containing 女 sends M and any other role name sends F.
        client.setParam("gender", UserManager.getUser().getRoleName().contains("女") ? "M" : "F");
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null parse result takes the toast-and-hide path at the bottom; a code other
                // than "200" only hides the list, with no toast.
                SuggestedUsers suggestedUsers = JsonUtil.parseObject(responseInfo.result, SuggestedUsers.class);
                if (suggestedUsers != null) {
                    if (suggestedUsers.getCode().equals("200")){
                        if (suggestedUsers.getData() != null) {
                            // Clearing before addAll makes each reply replace the rows, so a
                            // repeated load shows the latest set and not duplicates.
                            users.clear();
                            users.addAll(suggestedUsers.getData());
                            adapter.notifyDataSetChanged();
                            LoadingDialog.getInstance().dismiss();
                        } else if (users.isEmpty()) {
                            ToastUtil.showToastRes(SuggestedUsersActivity.this, R.string.get_failure);
                            listSuggested.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        listSuggested.setVisibility(View.INVISIBLE);
                    }

                } else {
                    ToastUtil.showToastRes(SuggestedUsersActivity.this, R.string.get_failure);
                    listSuggested.setVisibility(View.INVISIBLE);
                }
                listSuggested.stopRefresh();
                listSuggested.stopLoadMore();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure leaves the list and its current rows untouched.
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToastRes(SuggestedUsersActivity.this, R.string.get_failure);
            }
        });
    }


    /**
     * Used on the first close tap only; confirming leaves for SignInActivity, while dismissing
     * keeps this screen open.
     */
    public void showCloseConfirm(){
        ConfirmDialog.getInstance().show(context, "在发现中还可以打开，每次推荐都不一样哦~",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        Intent intent = new Intent();
                        intent.setClass(SuggestedUsersActivity.this, MainActivity.class);
                        intent.setClass(SuggestedUsersActivity.this, SignInActivity.class);
                        intent.putExtras(new Bundle());
                        startActivity(intent);
                    }

                });
    }

    /**
     * Confirming stores suggestUsersNoShowButton as true, which onCreate reads so later launches
     * with isFirst 0 go straight to SignInActivity.
     */
    public void showNoShowConfirm(){
        ConfirmDialog.getInstance().show(context, "确定不再显示每日推荐吗",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppPrefs.getInstance().putBoolean("suggestUsersNoShowButton", true);
                        finish();
                        Intent intent = new Intent();
                        intent.setClass(SuggestedUsersActivity.this, MainActivity.class);
                        intent.setClass(SuggestedUsersActivity.this, SignInActivity.class);
                        intent.putExtras(new Bundle());
                        startActivity(intent);
                    }

                });
    }

    @OnClick({R.id.button, R.id.iv_left_view})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_left_view:
                this.finish();
                break;
            case R.id.button:
                // The button rebuilds the screen in the mode onCreate would choose, so setupList
                // runs again: a new adapter over the same list, the loading dialog and another
                // request.
                Intent intent = getIntent();
                if (intent != null) {
                    firstFlag = intent.getIntExtra("isFirst", 1);
                    if (firstFlag == 0) {
                        listSuggested.setVisibility(View.INVISIBLE);
                        setupCloseTitle();
                        listSuggested.setVisibility(View.VISIBLE);
                    } else {
                        listSuggested.setVisibility(View.INVISIBLE);
                        setupPlainTitle();
                        listSuggested.setVisibility(View.VISIBLE);
                    }
                } else{
                    listSuggested.setVisibility(View.INVISIBLE);
                    setupPlainTitle();
                    listSuggested.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any setup method, since each of them reads the injected view
        // fields.
        ViewUtils.inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            firstFlag = intent.getIntExtra("isFirst", 1);
            if (firstFlag == 0) {
                // The default is false, so isFirst 0 leaves immediately only when the preference
                // has been stored as true. The incoming intent is reused, and putExtras merges an
                // empty bundle, so isFirst and the other extras travel with it.
                if (AppPrefs.getInstance().getBoolean("suggestUsersNoShowButton", false)) {
                    finish();
                    intent.setClass(SuggestedUsersActivity.this, MainActivity.class);
                    intent.setClass(SuggestedUsersActivity.this, SignInActivity.class);
                    intent.putExtras(new Bundle());
                    startActivity(intent);
                } else {
                    setupCloseTitle();
                }
            } else {
                setupPlainTitle();
            }
        } else {
            setupPlainTitle();
        }


    }

    @OnItemClick(R.id.list_suggested)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle args = new Bundle();
        // position is reduced by one before indexing, so row 1 maps to users[0]; the list is taken
        // to have one row ahead of the data.
        args.putString("sysId", users.get(position - 1).getSysId());
        intent.setClass(getApplicationContext(), BuddyGuyActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }


}
