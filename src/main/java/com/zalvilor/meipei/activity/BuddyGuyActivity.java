/*
 * Shows one user's profile as an XListView, chosen by the "sysId" extra: two header rows (profile
 * details, then a topic/task tab bar) sit above either that user's topics or their task list.
 * onCreate injects the views and initView inflates the headers and reads friendId, so friendId is
 * set before initTopicList sends the detail, album and first topic-page requests that use it. A
 * successful detail response goes on to loadUserRank. onResume reloads the signed-in user,
 * rebuilds the title popup and asks the server for the friend state, which adds "删除" and "设为男闺蜜"
 * entries to that popup. The tab bar exists twice, once in the list header and once as a sticky
 * copy shown while scrolling; showTopicTab and showTaskTab keep both copies in step and swap the
 * list's adapter.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.teldalin.meipei.utils.Helper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.AdapterCallbacks;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.friend.BromesoCallback;
import com.zalvilor.meipei.friend.FriendRelationService;
import com.zalvilor.meipei.adapter.TaskListAdapter;
import com.zalvilor.meipei.adapter.TopicListAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ListResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.MissionList;
import com.zalvilor.meipei.model.Topic;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.model.UserAlbum;
import com.zalvilor.meipei.model.UserDetail;
import com.zalvilor.meipei.model.UserRank;
import com.zalvilor.meipei.util.DialogUtil;
import com.teldalin.meipei.utils.cache.UserTimeManage;
import com.zalvilor.meipei.util.Utils;
import com.zalvilor.meipei.util.DateUtil;
import com.zalvilor.meipei.util.JsonParser;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.util.db.FriendCache;
import com.teldalin.meipei.view.TitleRightPopup;
import com.teldalin.meipei.view.dialog.DialogReport;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.roundimageview.RoundImage;
import com.zalvilor.meipei.view.xlist.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人首页
 */
@ContentView(R.layout.activity_buddy_guy)
public class BuddyGuyActivity extends BaseActivity {
    /**
     * Title-bar icon that opens the popup menu, and only for a signed-in user; onResume makes it
     * invisible on the user's own profile.
     */
    @ViewInject(R.id.iv_right_view)
    private ImageView rightImageView;
    /**
     * Set to "个人首页" in initView, then replaced by the profile's name once loadUserDetail succeeds.
     */
    @ViewInject(R.id.tv_title_view)
    private TextView titleView;
    /**
     * Holds headerView and actionView as header rows, followed by topic rows or mission rows
     * depending on the active tab.
     */
    @ViewInject(R.id.list)
    private XListView listView;
    /**
     * Its label and click action follow isFriend: checkFriendState switches it to "发送消息" (open
     * chat), and deleteFriend switches it back to "加好友" (open AddBuddyActivity).
     */
    @ViewInject(R.id.btn_add_buddy)
    private Button addBuddyButton;

    /**
     * Hidden in onResume when the profile belongs to the signed-in user, since there is nothing to
     * add or message.
     */
    @ViewInject(R.id.rl1)
    private RelativeLayout actionLayout;

    /**
     * 滑动是显示的布局
     */
    @ViewInject(R.id.llytInvis)
    private LinearLayout stickyLayout;
    /**
     * Indicators under the sticky tab buttons; the tab methods toggle them together with the views
     * of the same ids inside actionView.
     */
    @ViewInject(R.id.view_topic)
    private View topicView;
    @ViewInject(R.id.view_task)
    private View taskView;

    /**
     * The sticky copies of the tab buttons. taskRadio.isChecked() is what onResume and the item
     * click handler read to decide which tab is active.
     */
    @ViewInject(R.id.rdoBtnTast)
    private RadioButton taskRadio;
    @ViewInject(R.id.rdoBtnTopic)
    private RadioButton topicRadio;
    /**
     * Inflated once in initView; the network callbacks find their child views through headerView,
     * and the tab methods find theirs through actionView.
     */
    private View headerView, actionView;
    /**
     * Used by loadUserAlbum to inflate one gallery item per album picture.
     */
    private LayoutInflater inflater;
    /**
     * Rebuilt from scratch by initTitlePopup, so entries added earlier by checkFriendState are
     * dropped rather than duplicated; "举报" is always the first entry, which deleteFriend's removal
     * by index depends on.
     */
    private TitleRightPopup popup;
    /**
     * Wraps the topic list; onActivityResult, the child click listeners and loadTopicList all read
     * or change its list in place.
     */
    private TopicListAdapter topicAdapter;
    /**
     * Built over the missions field, so loadMissionList only needs to refill that list and call
     * notifyDataSetChanged.
     */
    private TaskListAdapter missionAdapter;
    /**
     * The profile owner's id from the "sysId" extra; it is sent with every request and compared
     * with the signed-in user's id to spot the own profile.
     */
    private String friendId;
    /**
     * Refreshed in each onResume; onClick and deleteFriend read its user id.
     */
    private User currentUser;
    /**
     * Stays null until loadUserDetail succeeds; the message button checks for null before opening
     * a chat, and loadUserRank reads its role name.
     */
    private UserDetail userDetail;
    /**
     * Same list object given to TaskListAdapter, so it must be changed in place (clear and
     * addAll), never replaced.
     */
    private List<MissionList> missions = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 1-based page for loadTopicList; pull-to-refresh and refreshTopics set it to 1, and load-more
     * adds one before each request.
     */
    private int page = 1;
    /**
     * refresh makes the next successful topic page replace the list rather than append to it;
     * isFriend and isBromeo come from checkFriendState; canSetBromeo is cleared when the profile's
     * role name contains "女"; canDelete controls whether "删除" is added.
     */
    private boolean refresh = true, isFriend = false, canDelete = true, canSetBromeo = true, isBromeo = false;

    /**
     * ViewUtils.inject runs before initView, because initView uses the injected views; initView
     * sets friendId before initTopicList sends the requests that need it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        initView();
        initTopicList();
    }

    /**
     * Does nothing beyond reloading currentUser when no one is signed in, so the popup stays with
     * only "举报" and the button label stays as inflated.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentUser = UserManager.getUser();
        if (App.instance.isLogin()) {
            // The user's own profile needs no friend actions, so the action bar and menu icon are
            // hidden and no friend-state request is sent.
            if (currentUser.getUserId().equals(friendId)) {
                actionLayout.setVisibility(View.GONE);
                rightImageView.setVisibility(View.INVISIBLE);
            } else {
                // Building a fresh popup before checkFriendState adds entries means each resume
                // starts again from "举报" alone, so repeated resumes do not stack duplicate
                // entries.
                initTitlePopup();
                checkFriendState();
            }
            // Reloads the missions whenever the task tab is active on return, for example after
            // coming back from ConfirmOrderActivity.
            if (taskRadio.isChecked()) {
                showTaskTab();
            }
        }
    }

    /**
     * Results are acted on only when resultCode is RESULT_OK. Request code 3, used when opening
     * ConfirmOrderActivity, has no case here and is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        LogUtil.log("requestCode:" + requestCode + "resultCode" + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Request code 1 comes from both TopicDetailsActivity and MindActivity, which
                // return the topic, an isDel flag and the row position in the extras.
                case 1:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            TopicListEntity topic = (TopicListEntity) bundle.getSerializable("topic");
                            boolean isDel = bundle.getBoolean("isDel");
                            int position = bundle.getInt("position");
                            // A deleted topic is removed with List.remove(Object), which finds it
                            // through equals; otherwise the returned topic replaces the entry at
                            // its position, e.g. position 4 overwrites getList().get(4).
                            if (isDel) {
                                topicAdapter.getList().remove(topic);
                            } else {
                                topicAdapter.getList().set(position, topic);
                            }
                            topicAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Passes RESULT_OK on to this activity's caller and closes the profile.
                case 2:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        titleView.setText("个人首页");
        // Headers appear in the order they are added, so the profile header comes first and the
        // tab bar second.
        headerView = LayoutInflater.from(this).inflate(
                R.layout.activity_buddy_guy_top, null);
        listView.addHeaderView(headerView);
        // View.inflate with the context field from BaseActivity; this tab-bar copy scrolls with
        // the list, while stickyLayout is the fixed copy.
        actionView = View.inflate(context, R.layout.action_buddy_guy, null);
        listView.addHeaderView(actionView);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // Without extras friendId stays null, and every request then sends a null id.
            friendId = bundle.getString("sysId");
            // Callers such as the share button in the topic list pass isSelectTask=1 to open
            // directly on the task tab.
            int isSelectTask = intent.getIntExtra("isSelectTask", 0);
            if (isSelectTask == 1) {
                showTaskTab();
            }
        }
        // Clicks on the in-list tab buttons are wired by hand here, because the @OnClick handler
        // covers the injected views by id.
        RadioButton tskRadio = (RadioButton) actionView.findViewById(R.id.rdoBtnTast);
        tskRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTaskTab();
            }
        });
        RadioButton topRadio = (RadioButton) actionView.findViewById(R.id.rdoBtnTopic);
        topRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopicTab();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            // i is the first visible row index: with i = 0 or 1 the header rows are still on
            // screen and the sticky bar is hidden; from i = 2 on it is shown.
            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
                if (i >= 2) {
                    stickyLayout.setVisibility(View.VISIBLE);
                } else {
                    stickyLayout.setVisibility(View.GONE);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Row clicks only act on the task tab; topic rows are handled through the
                // adapter's child click listeners.
                if (taskRadio.isChecked()) {
                    if (App.instance.isLogin()) {
                        // position - 3 maps a list row to its index in missions, so clicking row 3
                        // opens missions.get(0). A header row gives a negative index, and that
                        // exception is caught and logged here.
                        try {
                            Intent intent = new Intent();
                            Bundle bundl = new Bundle();
                            bundl.putString("goodSysId", missions.get(position - 3).getTaskInfo().getGoodSysid());
                            bundl.putString("sysId", missions.get(position - 3).getTaskInfo().getSysId());
                            bundl.putString("userId", missions.get(position - 3).getTaskInfo().getUserSysId().getSysId());
                            // Opens ConfirmOrderActivity with type 4 and request code 3, passing
                            // the goods id, task id and the task owner's id.
                            bundl.putInt("type", 4);
                            intent.setClass(context, ConfirmOrderActivity.class);
                            intent.putExtras(bundl);
                            BuddyGuyActivity.this.startActivityForResult(intent, 3);
                        } catch (Exception e) {
                            Log.e(getClass().getName(), e.getMessage());
                        }
                    } else {
                        App.instance.toLogin(context);
                    }
                }
            }
        });
        // Creates the first popup so the menu icon works before onResume adds friend-specific
        // entries.
        initTitlePopup();
    }

    /**
     * 初始化弹出菜单
     */
    private void initTitlePopup() {
        // A new popup replaces the previous one, and cleanAction then addAction leaves "举报" as the
        // only entry until checkFriendState appends more.
        popup = new TitleRightPopup(this, -2, -2);
        popup.cleanAction();
        popup.addAction("举报");
        popup.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String demo, int index) {
                // Dispatches on the entry's label text, so every label here must match the string
                // passed to addAction exactly.
                switch (demo) {
                    case "删除":
                        deleteFriend();
                        break;
                    case "举报":
                        // A report needs a target, so it is skipped when friendId is empty or
                        // null.
                        if (!TextUtils.isEmpty(friendId)) {
                            showReportMenu();
                        }
                        break;
                    case "设为男闺蜜":

                        // With no stored record for this target, the "设为男闺蜜" action is allowed at
                        // once unless isBromeo already says the relation exists.
                        if (UserTimeManage.getTargetId(friendId).getTargetId() == null) {
                            if (!isBromeo) {
                                FriendRelationService.setBromeo(true, friendId, new BromesoCallback() {
                                    @Override
                                    public void onComplete() {
                                        // Once the relation is set, the popup is rebuilt and the
                                        // friend state fetched again, so isBromeo and the entries
                                        // reflect the new relation.
                                        BuddyGuyActivity.this.initTitlePopup();
                                        checkFriendState();
                                    }
                                });
                            } else {
                                DialogUtil.showMessage(BuddyGuyActivity.this, "对方已经是你的男闺蜜啦，若要取消男闺蜜请到好友列表中取消。");
                            }
                        } else if (!UserTimeManage.getTargetId(friendId).getSetBromeoTime().equals("0")) {
                            if (UserTimeManage.getTargetId(friendId).getSetBromeoCount().equals("1")) {
                                long setTime = Long.parseLong(UserTimeManage.getTargetId(friendId).getSetBromeoTime());
                                long nowTime = DateUtil.now();
                                // 86400000 ms is 24 hours; e.g. set at time T and retried at T +
                                // 3600000 gives a 1-hour gap, so the toast shows and the method
                                // returns.
                                if (nowTime - setTime < 86400000) {
                                    ToastUtil.showToast(context, "24小时之内不能再设对方为闺蜜");
                                    return;
                                }
                                LogUtil.log("time", "22222222222");
                                if (!isBromeo) {
                                    FriendRelationService.setBromeo(true, friendId, new BromesoCallback() {
                                        @Override
                                        public void onComplete() {
                                            BuddyGuyActivity.this.initTitlePopup();
                                            checkFriendState();
                                        }
                                    });
                                } else {
                                    DialogUtil.showMessage(BuddyGuyActivity.this, "对方已经是你的男闺蜜啦，若要取消男闺蜜请到好友列表中取消。");
                                }

                            }
                        } else {
                            LogUtil.log("time", "1111111111111222");
                        }
                        break;
                    // Any other label posts state "02", which updateFriendState reports as being
                    // added to the blacklist.
                    default:
                        updateFriendState("02");
                        //加入黑名单
                        break;
                }
            }
        });
    }

    private void initTopicList() {
        // The detail and album requests run in parallel with the topic request sent at the end of
        // this method; each callback fills its own part of headerView.
        loadUserDetail();
        loadUserAlbum();
        // Both adapters are created here, but only topicAdapter is attached until showTaskTab
        // swaps to missionAdapter.
        missionAdapter = new TaskListAdapter(context, missions);
        topicAdapter = new TopicListAdapter(this, new ArrayList<TopicListEntity>());
        topicAdapter.setOnChildClickListener(R.id.rl_like, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parent, View convertView, Integer position, Object dataObject) {
                // Utils.isFastClick guards against repeated taps, so a fast double tap sends only
                // one like request.
                if (!Utils.isFastClick()) {
                    praiseTopic(topicAdapter.getList().get(position));
                }
            }
        });
        topicAdapter.setOnChildClickListener(R.id.linear_topic, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parent, View convertView, Integer position, Object dataObject) {
                openTopicDetail(position, "");
            }
        });
        // The share area opens the topic author's profile on the task tab (isSelectTask=1) rather
        // than sharing anything.
        topicAdapter.setOnChildClickListener(R.id.rl_share, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parent, View convertView, Integer position, Object dataObject) {

                if (!Utils.isFastClick()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("sysId", topicAdapter.getList().get(position).getUser().getSysId());
                    intent.putExtra("isSelectTask", 1);
                    intent.putExtras(bundle);
                    intent.setClass(context, BuddyGuyActivity.class);
                    startActivity(intent);
                }
            }
        });

        topicAdapter.setOnChildClickListener(R.id.img_head, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parent, View convertView, Integer position, Object dataObject) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("sysId", topicAdapter.getList().get(position).getUser().getSysId());
                intent.putExtras(bundle);
                intent.setClass(context, BuddyGuyActivity.class);
                startActivity(intent);
            }
        });

        //评论
        topicAdapter.setOnChildClickListener(R.id.rl_comment, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parent, View convertView, Integer position, Object dataObject) {
                if (!App.instance.isLogin()) {
                    App.instance.toLogin(context);
                } else {
                    openTopicDetail(position, "1");
                }
            }
        });
        //心意
        topicAdapter.setOnChildClickListener(R.id.rl_regard, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View parent, View convertView, Integer position, Object dataObject) {
                if (!Utils.isFastClick()) {

                    if (!App.instance.isLogin()) {
                        App.instance.toLogin(context);
                    } else {
                        // A user cannot send a gift to their own topic, checked by comparing the
                        // signed-in sysId with the topic author's sysId.
                        if (UserManager.getUser().getSysId().equals(topicAdapter.getList().get(position).getUser().getSysId())) {
                            ToastUtil.showToast(context, "不能赠送心意给自己");
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(context, MindActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putSerializable("topic", topicAdapter.getList().get(position));
                            intent.putExtras(bundle);
                            // Uses request code 1, so the updated topic comes back through
                            // onActivityResult and replaces the row at the same position.
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            }
        });
        listView.setAdapter(topicAdapter);
        // Load-more stays off until loadTopicList gets its first successful page; pull-to-refresh
        // stays off throughout.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 and sets refresh so the successful response
                // clears the old rows before adding the new ones.
                refresh = true;
                page = 1;
                loadTopicList();
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page, and since refresh is false the rows are
                // appended.
                page++;
                loadTopicList();
            }
        });
        refreshTopics();
    }

    private void loadUserDetail() {
        // Every request builds a new xHttpClient, adds form parameters with setParam and posts to
        // ApiConfig.BASE_URL plus a path.
        xHttpClient httpClient = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/user/userDetail";
        httpClient.setParam("userSysid", friendId);
        httpClient.setParam("friendUserSysid", friendId);
        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {
                // This handler never dismisses the loading dialog; loadTopicList's callbacks do,
                // so it closes when the topic response arrives.
                LoadingDialog.getInstance().show(context, "加载中，请稍候...", true);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ObjectResponse<UserDetail> responses = ResponseParser.toObjectResponse(responseInfo.result, UserDetail.class);
                if (responses != null) {
                    // Code 200 with data fills the header; code 500 shows the server message; any
                    // other code leaves the header as inflated.
                    if (responses.getCode() == 200) {
                        if (responses.getData() != null) {
                            userDetail = responses.getData();
                            RoundImage iconImge = (RoundImage) headerView.findViewById(R.id.iv_head_view);
                            TextView nameView = (TextView) headerView.findViewById(R.id.tv_name);
                            TextView integralView = (TextView) headerView
                                    .findViewById(R.id.tv_integral);
                            TextView birthdayView = (TextView) headerView
                                    .findViewById(R.id.tv_birthday);
                            TextView friendNumView = (TextView) headerView
                                    .findViewById(R.id.tv_friendNum);
                            TextView homeAddrView = (TextView) headerView
                                    .findViewById(R.id.tv_home_addr);
                            TextView demoView = (TextView) headerView.findViewById(R.id.tv_demo);
                            LinearLayout clubLinear = (LinearLayout) headerView.findViewById(R.id.ll_club);
                            TextView clubJob = (TextView) headerView.findViewById(R.id.tv_club_job);
                            TextView clubNameV = (TextView) headerView.findViewById(R.id.clubname);
                            // Tapping the avatar opens the large picture as a one-image viewer
                            // starting at index 0.
                            iconImge.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> imageUrls = new ArrayList<String>();
                                    imageUrls.add(userDetail.getBigPicture() + "");
                                    App.instance.loadBigPic(BuddyGuyActivity.this, imageUrls, 0);
                                }
                            });
                            iconImge.setUrlAndIconUrl(userDetail.getSmallPicture(),
                                    userDetail.getIconPicture());
                            nameView.setText(userDetail.getRoleName() + "  " + userDetail.getName());
                            if (userDetail.getAttr2() != null) {
                                iconImge.setVipString(userDetail.getAttr2());
                            }
                            // The club row appears only for a non-empty club name. The job value
                            // arrives as a decimal string: "2.0" shows "团长", "1.0" shows "副团长",
                            // anything else "成员".
                            if (!userDetail.getClubName().equals("")) {
                                clubLinear.setVisibility(View.VISIBLE);
                                clubNameV.setText(userDetail.getClubName().toString().trim());
                                if (userDetail.getJobSelf().equals("2.0")) {
                                    clubJob.setText("团长");
                                } else if (userDetail.getJobSelf().equals("1.0")) {
                                    clubJob.setText("副团长");
                                } else {
                                    clubJob.setText("成员");
                                }
                            }
                            // A profile whose role name contains "女" cannot be given the "设为男闺蜜"
                            // entry; checkFriendState reads this flag.
                            if (userDetail.getRoleName().contains("女")) {
                                canSetBromeo = false;
                            }
                            // 计算年龄
                            SimpleDateFormat format = new SimpleDateFormat(
                                    "yyyy-MM-dd");
                            try {
                                Date oldDate = format.parse(userDetail.getBirthday());
                                long old = oldDate.getTime();
                                Date nowDate = new Date(System.currentTimeMillis());
                                long now = nowDate.getTime();
                                // Age is the millisecond difference divided by 86400000 ms per day
                                // and then by 365 with integer division, e.g. 9500 days gives 26;
                                // leap days are ignored.
                                int age = (int) ((now - old) / 86400000L / 365L);
                                birthdayView.setText(age + "岁 "
                                        + DateUtil.format(userDetail.getBirthday(), "MM月dd日"));
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                            demoView.setText(userDetail.getDemo());
                            if (!TextUtils.isEmpty(userDetail.getIntegral())) {
                                integralView.setText(userDetail.getIntegral());
                            }
                            // Friend counts arrive as decimal strings and are cut at the dot, so
                            // "12.0" shows "12"; a value without a dot is not shown.
                            if (!TextUtils.isEmpty(userDetail.getFriendNum()) && userDetail.getFriendNum().contains(".")) {
                                friendNumView.setText(userDetail.getFriendNum().substring(0, userDetail.getFriendNum().indexOf(".")));
                            }
                            if (!TextUtils.isEmpty(userDetail.getHomeAddr())) {
                                homeAddrView.setText(userDetail.getHomeAddr());
                            } else {
                                homeAddrView.setText("位置未知");
                            }
                            titleView.setText(userDetail.getName());
                            // Chained here because the rank request needs the role name from
                            // userDetail to pick the gender parameter.
                            loadUserRank();
                        }
                    } else if (responses.getCode() == 500) {
                        ToastUtil.showToast(BuddyGuyActivity.this,
                                responses.getMessage());
                    }
                } else {
                    Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
            }
        });
    }

    private void loadUserRank() {
        xHttpClient httpClient = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/user/newUserRank";
        httpClient.setParam("userSysid", friendId);
        // The gender is "F" when the role name contains "女", otherwise "M".
        httpClient.setParam("gender", userDetail.getRoleName().contains("女") ? "F" : "M");
        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ObjectResponse<UserRank> responses = ResponseParser.toObjectResponse(responseInfo.result, UserRank.class);
                if (responses != null) {
                    if (responses.getCode() == 200) {
                        if (responses.getData() != null) {
                            UserRank userRank = responses.getData();
                            TextView rankView = (TextView) headerView.findViewById(R.id.tv_rank);
                            String rank = userRank.getDayRank();
                            // A rank of "1000.0" is shown as "999+"; other ranks lose every ".0",
                            // so "37.0" shows "37".
                            rank = rank.equals("1000.0") ? "999+" : rank;
                            rankView.setText(rank.replace(".0", ""));
                        }
                    } else {
                        ToastUtil.showToast(BuddyGuyActivity.this,
                                responses.getMessage());
                    }
                } else {
                    Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
            }
        });
    }

    private void loadUserAlbum() {
        xHttpClient httpClient = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/user/userAlbum";
        httpClient.setParam("userSysid", friendId);
        httpClient.setParam("friendUserSysid", friendId);
        // Only the first page of 10 pictures is requested, and the gallery does not page further.
        httpClient.setParam("pageSize", "10");
        httpClient.setParam("curpage", "1");
        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ListResponse<UserAlbum> responses = ResponseParser.toListResponse(responseInfo.result, UserAlbum.class);
                if (responses != null) {
                    if (responses.getCode() == 200) {
                        if (responses.getData() != null) {
                            List<UserAlbum> userAlbumList = responses.getData();
                            FrameLayout albumLayout = (FrameLayout) headerView.findViewById(R.id.frameLayout);
                            LinearLayout gallery = (LinearLayout) headerView.findViewById(R.id.gallery);
                            final ArrayList<String> imageUrls = new ArrayList<String>();
                            // For each picture one item is added to the gallery. All items share
                            // imageUrls, and each click opens the viewer at its own index i, so
                            // the third picture opens at 2.
                            if (!userAlbumList.isEmpty()) {
                                albumLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < userAlbumList.size(); i++) {
                                    View view = inflater.inflate(R.layout.item_gallery, gallery, false);
                                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
                                    imageLoader.displayImage(userAlbumList.get(i).getSmallPicture() + "", imageView, ApiConfig.imageOptions);
                                    imageUrls.add(userAlbumList.get(i).getBigPicture() + "");
                                    final int position = i;
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            App.instance.loadBigPic(BuddyGuyActivity.this, imageUrls, position);
                                        }
                                    });
                                    gallery.addView(view);
                                }
                            } else {
                                // An empty album hides the whole gallery frame.
                                albumLayout.setVisibility(View.GONE);
                            }
                        }
                    } else if (responses.getCode() == 500) {
                        ToastUtil.showToast(BuddyGuyActivity.this,
                                responses.getMessage());
                    }
                } else {
                    Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
            }
        });
    }

    private void loadTopicList() {
        String url = ApiConfig.BASE_URL + "/api/modules/topic/topicList";
        xHttpClient httpClient = new xHttpClient("", "");
        httpClient.setParam("NAME", "");
        httpClient.setParam("publishAddress", "");
        // Requests pageSize 10 for the current page value; onLoadMore raises page before calling
        // this method.
        httpClient.setParam("pageSize", String.valueOf(10));
        httpClient.setParam("curPage", String.valueOf(page));
        httpClient.setParam("searchType", String.valueOf(4));
        httpClient.setParam("userId", friendId);
        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Parsed with JsonParser into Topic, whose code is a string and is compared with
                // "200" rather than as a number.
                Topic topic = JsonParser.parse(responseInfo.result, Topic.class);

                if (topic != null) {
                    if (topic.getCode().equals("200")) {
                        if (topic.getData() != null) {
                            // The first successful page enables load-more, which initTopicList had
                            // turned off.
                            listView.setPullLoadEnable(true);
                            List<TopicListEntity> topicList = topic.getData().getTopicList();

                            // refresh is used up by the first successful page, so later load-more
                            // pages append to the rows kept here.
                            if (refresh) {
                                topicAdapter.getList().clear();
                                refresh = false;
                            }
                            topicAdapter.addAll(topicList);
                            topicAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(BuddyGuyActivity.this, topic.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(BuddyGuyActivity.this, topic.getMessage());
                    }

                } else {
                    Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
                }
                // On every response path the pull and load indicators stop and the loading dialog
                // from loadUserDetail is dismissed.
                listView.stopRefresh();
                listView.stopLoadMore();
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
                Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
                // A failure also clears refresh, so the next load-more appends to whatever rows
                // are still shown.
                refresh = false;
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

    private void checkFriendState() {
        final User user = UserManager.getUser();
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/isFriendState";
        xHttpClient httpClient = new xHttpClient("", "");
        // Sends the signed-in user's id and friendId; the server answers with the relation as its
        // response code.
        httpClient.setParam("userId", user.getUserId());
        httpClient.setParam("friendUserId",friendId);
        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                BaseResponse baseResponse = ResponseParser.toBaseResponse(responseInfo.result);
                if (baseResponse != null) {
                    // Codes 500 and 501 both mean the two users are friends, and 501 additionally
                    // sets isBromeo.
                    if (baseResponse.getCode() == 500 || baseResponse.getCode() == 501) {
                        isFriend = true;
                        isBromeo = (baseResponse.getCode() == 501);
                        addBuddyButton.setText("发送消息");
                        // The entries are appended after "举报": "删除" at index 1 and "设为男闺蜜" at
                        // index 2, the order deleteFriend removes by.
                        if (canDelete) {
                            popup.addAction("删除");
                        }
                        // Both operands of the non-short-circuit & are evaluated; the entry is
                        // added only for a viewer whose role contains "女" looking at a profile
                        // that canSetBromeo still allows.
                        if (UserManager.getUser().getRoleName().contains("女") & canSetBromeo) {
                            popup.addAction("设为男闺蜜");
                        }
                    }

                    // A viewer whose role name is exactly "小秘书" gets the message button whatever
                    // code the server returned, but no extra popup entries.
                    if (UserManager.getUser().getRoleName().equals("小秘书")) {
                        isFriend = true;
                        addBuddyButton.setText("发送消息");
                    }
                } else {
                    Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
            }
        });

    }

    @OnClick({R.id.rdoBtnTopic, R.id.btn_add_buddy, R.id.rdoBtnTast, R.id.iv_left_view,
            R.id.iv_right_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rdoBtnTopic:
                showTopicTab();
                break;
            case R.id.rdoBtnTast:
                showTaskTab();
                break;
            case R.id.btn_add_buddy:
                //添加好友
                if (!App.instance.isLogin()) {
                    App.instance.toLogin(this);
                } else {
                    // currentUser comes from onResume, which runs before any click, so it reflects
                    // the signed-in user.
                    if (currentUser.getUserId().equals(friendId)) {
                        ToastUtil.showToast(BuddyGuyActivity.this, "不能添加自己为好友");
                    } else {
                        if (isFriend) {
                            //如果是好友就发消息
                            if (userDetail == null) {
                                Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
                                break;
                            }
                            Intent intent = new Intent();
                            intent.setClass(this, ChatActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", friendId);
                            bundle.putString("friendName", userDetail.getName());
                            bundle.putString("friendHead", userDetail.getSmallPicture());
                            // isMale is true when the profile's role name contains "男".
                            bundle.putBoolean("isMale",   userDetail.getRoleName().contains("男"));
                            bundle.putString("type","chat");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            //如果不是好友就加好友
                            Intent intent = new Intent();
                            intent.setClass(this, AddBuddyActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", friendId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.iv_left_view:
                finish();
                break;
            case R.id.iv_right_view:
                if (App.instance.isLogin()) {
                    popup.show(v);
                } else {
                    App.instance.toLogin(this);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 打开话题详情
     *
     * @param evaluate 是否直接评论
     */
    private void openTopicDetail(int position, String evaluate) {
        // The fast-click guard applies to both the body tap and the comment tap, because both
        // arrive here.
        if (!Utils.isFastClick()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", topicAdapter.getList().get(position));
            // An empty evaluate adds no "type" extra, so the detail screen opens without jumping
            // to commenting.
            if (!TextUtils.isEmpty(evaluate)) {
                bundle.putString("type", evaluate);
            }
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            intent.setClass(this, TopicDetailsActivity.class);
            // Request code 1 routes the edited or deleted topic back through onActivityResult
            // using the position stored here.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 点赞
     */
    private void praiseTopic(final TopicListEntity topic) {
        User user = UserManager.getUser();
        // Login is checked through the User object itself rather than App.instance; signed-out
        // users are sent to login.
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
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    BaseResponse baseResponse = ResponseParser.toBaseResponse(responseInfo.result);

                    if (baseResponse != null) {
                        if (baseResponse.getCode() == 200) {
                            // On success the count, held as a string, goes up locally from "5" to
                            // "6" and the list redraws without fetching again.
                            int praise = Integer.parseInt(topic.getPraise());
                            praise = praise + 1;
                            topic.setPraise(praise + "");
                            topicAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(context, baseResponse.getMessage());
                        } else {
                            ToastUtil.showToast(context, baseResponse.getMessage());
                        }
                    } else {
                        ToastUtil.showToast(context, "点赞失败");
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    Helper.showMsg(context, R.string.get_failure);
                }
            });

        } else {
            App.instance.toLogin(this);
        }
    }


    /**
     * 屏蔽
     */
    private void updateFriendState(final String state) {
        final User user = UserManager.getUser();
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/updateState4Friend";
        xHttpClient httpClient = new xHttpClient("", "");
        // Sends the signed-in id and friendId with the given state; this endpoint's parameter
        // names start with capitals.
        httpClient.setParam("UserSysid", user.getUserId());
        httpClient.setParam("FriendUserSysid", friendId);
        httpClient.setParam("state", state);
        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                BaseResponse baseResponse = ResponseParser.toBaseResponse(responseInfo.result);
                if (baseResponse != null) {
                    if (baseResponse.getCode() == 200) {
                        // The state chooses the toast text: "02" reports the blacklist, any other
                        // value reports shielding.
                        if (state.equals("02")) {
                            ToastUtil.showToast(BuddyGuyActivity.this, "已加入黑名单");
                        } else {
                            ToastUtil.showToast(BuddyGuyActivity.this, "屏蔽成功");
                        }

                    } else {
                        if (state.equals("02")) {
                            ToastUtil.showToast(BuddyGuyActivity.this, "加入黑名单失败");
                        } else {
                            ToastUtil.showToast(BuddyGuyActivity.this, "屏蔽失败");
                        }

                    }

                } else {
                    Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
            }
        });
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/deleteFriend";
        xHttpClient httpClient = new xHttpClient("", "");
        // Uses currentUser from onResume; the server answer decides whether the local state
        // changes.
        httpClient.setParam("userSysid", currentUser.getUserId());
        httpClient.setParam("friendUserSysid", friendId);
        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                BaseResponse baseResponse = ResponseParser.toBaseResponse(responseInfo.result);

                if (baseResponse != null) {
                    if (baseResponse.getCode() == 200) {
                        ToastUtil.showToast(BuddyGuyActivity.this, baseResponse.getMessage());
                        addBuddyButton.setText("加好友");
                        isFriend = false;
                        // Removes the friend-only entries from the highest index down, so index 1
                        // is still valid after index 2 goes: with three entries both go, with two
                        // only "删除" goes, and "举报" at index 0 stays.
                        if (popup.getmActionItems().size() == 3) {
                            popup.removeAction(2);
                            popup.removeAction(1);
                        } else if (popup.getmActionItems().size() == 2) {
                            popup.removeAction(1);
                        }
                        // Also drops the friend from the local FriendCache so other screens stop
                        // listing them.
                        FriendCache.remove(friendId);

                    } else {
                        ToastUtil.showToast(BuddyGuyActivity.this, baseResponse.getMessage());
                    }

                } else {
                    Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
                }
            }

            // A transport failure is ignored and leaves the button and popup unchanged.
            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }

    /**
     * 举报好友
     */
    private void reportFriend(final String demo) {
        final User user = UserManager.getUser();
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/reportFriendOrTopic";
        xHttpClient httpClient = new xHttpClient("", "");
        httpClient.setParam("userId", user.getUserId());
        httpClient.setParam("friendId", friendId);
        // contentId is sent empty, contentType "2" and state "1", and friendId names the reported
        // user.
        httpClient.setParam("contentId", "");
        httpClient.setParam("contentType", "2");
        httpClient.setParam("state", "1");
        // demo carries the reason label chosen in showReportMenu.
        httpClient.setParam("demo", demo);
        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                BaseResponse baseResponse = ResponseParser.toBaseResponse(responseInfo.result);
                if (baseResponse != null) {
                    // Both outcomes show the server's own message; only an unparseable response
                    // shows the generic failure text.
                    if (baseResponse.getCode() == 200) {
                        ToastUtil.showToast(BuddyGuyActivity.this, baseResponse.getMessage());
                    } else {
                        ToastUtil.showToast(BuddyGuyActivity.this, baseResponse.getMessage());
                    }

                } else {
                    Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Helper.showMsg(BuddyGuyActivity.this, R.string.get_failure);
            }
        });

    }

    /**
     * 显示举报菜单
     */
    private void showReportMenu() {
        // Each of the three listeners reports the user with its own fixed reason label.
        DialogReport.getInstance().show(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportFriend("广告信息");
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportFriend("黄色信息");
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportFriend("辱骂他人");
                    }
                });
    }

    /**
     * 刷新话题列表
     */
    private void refreshTopics() {
        // The list is cleared directly rather than through the refresh flag, and page goes back to
        // the first page.
        page = 1;
        topicAdapter.getList().clear();
        // The rows are already cleared, so whatever value refresh holds does not affect this first
        // page.
        loadTopicList();
    }

    private void loadMissionList() {
        xHttpClient httpClient = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/good/findmissionList";
        // Fetches one page of 10 missions for friendId with fixed orderState "21" and orderType
        // "1"; the other filters are sent empty.
        httpClient.setParam("userId", friendId);
        httpClient.setParam("name", "");
        httpClient.setParam("gender", "");
        httpClient.setParam("ageEnd", "");
        httpClient.setParam("ageBegin", "");
        httpClient.setParam("taskAddress", "");
        httpClient.setParam("orderState", "21");
        httpClient.setParam("orderType", "1");
        httpClient.setParam("pageSize", "10");
        httpClient.setParam("curpage", "1");
        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ListResponse<MissionList> missionListResponse = ResponseParser.toListResponse(responseInfo.result, MissionList.class);
                // The list is cleared before the response is checked, so any failed or empty
                // response leaves an empty task list. missions is changed in place because it is
                // the same object that was passed to TaskListAdapter.
                missions.clear();
                if (missionListResponse != null) {
                    if (missionListResponse.getCode() == 200) {
                        // Non-empty data fills missions; an empty list shows "暂无发布任务" and leaves
                        // the task tab blank.
                        if (!missionListResponse.getData().isEmpty()) {
                            missions.addAll(missionListResponse.getData());
                        } else {
                            ToastUtil.showToast(context, "暂无发布任务");
                        }
                    } else {
                        ToastUtil.showToast(context, missionListResponse.getMessage());
                    }
                } else {
                    Helper.showMsg(context, R.string.get_failure);
                }
                // Runs after every parsed response, so the cleared or refilled list always reaches
                // the adapter.
                missionAdapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On transport failure missions keep their previous rows and the indicators are
                // not stopped.
                Helper.showMsg(context, R.string.get_failure);
            }
        });
    }

    private void showTopicTab() {
        // First the sticky indicators change, then the matching views inside actionView; the local
        // taskView hides the field of the same name, so those calls affect the header copy.
        topicView.setVisibility(View.VISIBLE);
        taskView.setVisibility(View.INVISIBLE);
        RadioButton topBtn = (RadioButton) actionView.findViewById(R.id.rdoBtnTopic);
        View topView = actionView.findViewById(R.id.view_topic);
        View taskView = actionView.findViewById(R.id.view_task);
        topView.setVisibility(View.VISIBLE);
        taskView.setVisibility(View.INVISIBLE);
        topBtn.setChecked(true);
        topicRadio.setChecked(true);
        // Scrolls toward row 2, where the in-list tab bar sits, then attaches the topic adapter
        // and reloads page 1.
        listView.smoothScrollToPosition(2);
        listView.setAdapter(topicAdapter);
        refreshTopics();
    }

    private void showTaskTab() {
        // Same steps as showTopicTab with the roles swapped; the local taskView again refers to
        // the view inside actionView.
        topicView.setVisibility(View.INVISIBLE);
        taskView.setVisibility(View.VISIBLE);
        RadioButton taskBtn = (RadioButton) actionView.findViewById(R.id.rdoBtnTast);
        View topView = actionView.findViewById(R.id.view_topic);
        View taskView = actionView.findViewById(R.id.view_task);
        topView.setVisibility(View.INVISIBLE);
        taskView.setVisibility(View.VISIBLE);
        taskBtn.setChecked(true);
        taskRadio.setChecked(true);
        listView.smoothScrollToPosition(2);
        // Load-more is turned off because loadMissionList only ever fetches the first page.
        listView.setPullLoadEnable(false);
        listView.setAdapter(missionAdapter);
        loadMissionList();
    }

}
