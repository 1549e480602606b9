/*
 * Shows a single topic: an author header, up to nine pictures, praise, mind and @-mention avatars,
 * and a paged comment list below it. From this screen the viewer can comment, praise, send a mind,
 * follow, report, share or delete the topic. onCreate binds the views and builds the title menu,
 * then inflates the header before initData reads the intent extras, sets up the list and starts
 * the requests. The fields topic, topicSysId and authorId feed every request, while curPage and
 * isLoadMore drive paging. loadTopicDetail replaces topic with the server copy, redraws it and
 * reloads the first comment page. finishWithResult hands isDel, position and topic back to the
 * caller.
 */
package com.zalvilor.meipei.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.view.dialog.DialogReport;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.util.TextViewHelper;
import com.zalvilor.meipei.AdapterCallbacks;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.TopicDetailsListAdapter;
import com.zalvilor.meipei.adapter.ImageClickListener;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.AtList;
import com.zalvilor.meipei.model.GoodDetailComment;
import com.zalvilor.meipei.model.MindPicture;
import com.zalvilor.meipei.model.SysPicture;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.util.Utils;
import com.zalvilor.meipei.util.DialogUtil;
import com.zalvilor.meipei.util.JsonParser;
import com.teldalin.meipei.utils.ScreenHelper;
import com.zalvilor.meipei.util.ShareHelper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.teldalin.meipei.view.TitleRightPopup;
import com.teldalin.meipei.view.dialog.DialogSelectForOther;
import com.teldalin.meipei.view.dialog.DialogSelectForMy;
import com.zalvilor.meipei.view.dialog.ReportDialog;
import com.zalvilor.meipei.view.roundimageview.RoundImage;
import com.teldalin.meipei.view.roundimageview.RoundedImageView;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情
 */
@ContentView(R.layout.activity_topic_details)
public class TopicDetailsActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_view)
    private TextView titleView;

    /**
     * 评论列表
     */
    @ViewInject(R.id.list)
    private XListView listView;

    /**
     * 评论
     */
    @ViewInject(R.id.txv_comment)
    private TextView commentView;

    //点赞数量
    @ViewInject(R.id.txv_praise)
    private TextView praiseView;

    /**
     * 心意数量
     */
    @ViewInject(R.id.txv_mind)
    private TextView mindView;

    //header
    private View headerView;

    //头像
    private RoundImage headView;

    //用户名
    private TextView nameView;

    private TextView timeView;

    //评论数
    private TextView commentNumView;

    private TextView contentView;
    //发布地址
    private TextView addressView;

    private TextView circleNameView;

    //图片1
    private ImageView img1;
    //图片2
    private ImageView img2;
    //图片3
    private ImageView img3;
    //图片4
    private ImageView img4;
    //图片5
    private ImageView img5;
    //图片6
    private ImageView img6;
    //图片7
    private ImageView img7;
    //图片8
    private ImageView img8;
    //图片9
    private ImageView img9;

    //@赞内容
    private LinearLayout praiseLayout;
    //@心意内容
    private LinearLayout mindLayout;
    //@列表
    private LinearLayout atLayout;
    //@区域
    private LinearLayout atContentLayout;

    /**
     * Title-bar menu. onItemClick switches on the item index: 0 follow or unfollow, 1 report, 2
     * share, and 3 delete, which exists only when initData appended it for the author.
     */
    private TitleRightPopup titlePopup;

    //加关注/私聊
    private TextView addBuddyView;
    //图标
    private ImageView addFriendIcon;

    /**
     * Holds the comment rows. loadComments clears and refills it, and the child-click callbacks
     * look a row up by the index i that the adapter passes back.
     */
    private TopicDetailsListAdapter adapter;

    //当前话题
    private TopicListEntity topic;
    // 当前页
    private int curPage = 1;
    //是否加载更多
    private boolean isLoadMore = false;
    //话题编号
    private String topicSysId = "";
    //发表用户编号
    private String authorId = "";

    /**
     * The caller's list position, read from the "position" extra and returned unchanged by
     * finishWithResult so the caller can find the row.
     */
    private int position = 0;

    //是否为好友
    private boolean isFriend = false;

    /**
     * Makes sure the "删除" action is appended at most once. initData sets it to false right after
     * adding the action.
     */
    private boolean showDeleteItem = true;

    private String topicName = "";
    //true为已关注
    private boolean isCollected = false;
    /**
     * Read from the "isCollect" extra. When it is true, a successful unfollow closes this screen
     * with isDel set to true.
     */
    private boolean isCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The class-level ContentView annotation supplies the layout, so no setContentView call
        // appears here.
        super.onCreate(savedInstanceState);

        // Binds the ViewInject fields and the OnClick method. This must run before anything
        // touches titleView or listView, which stay null until then.
        ViewUtils.inject(this);

        // The three actions are added in this order so that indices 0, 1 and 2 match the cases in
        // the item listener.
        titlePopup = new TitleRightPopup(this, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction("关注");
        titlePopup.addAction("举报");
        titlePopup.addAction("分享");

        // initTitleBar calls initHeader, which creates headerView, addBuddyView and the other
        // header widgets. It must therefore run before initData, which adds the header to the list
        // and may hide addBuddyView.
        initTitleBar();
        initData();
    }

    /**
     * titlebar
     */
    private void initTitleBar() {
        titleView.setText("话题");
        // The header is inflated here rather than in initList because initData reads header
        // widgets right after initList.
        initHeader();
        titlePopup.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String s, int position) {
                switch (position) {
                    case 0:
                        // isCollected decides the meaning of item 0. loadCollectionState,
                        // collectTopic and cancelCollection keep it in step with the item's label.
                        if (isCollected) {
                            cancelCollection();
                        } else {
                            collectTopic();
                        }
                        break;
                    case 1:
                        // Type 1 makes report send the topic's own sysId as contentId. Only type 3
                        // uses a comment's id.
                        showReportDialog(1, null);
                        break;
                    case 2:
                        ShareHelper.getInstance().init(TopicDetailsActivity.this, topic, false);
                        break;
                    // This case can only be chosen when initData appended "删除" as a fourth action
                    // for the topic's author.
                    case 3:
                        deleteTopic();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化
     */

    private void initData() {
        // Accepts either a full topic object or the separate sysId and userId extras. When both
        // arrive, the object's ids win a few lines below.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                topic = (TopicListEntity) extras.getSerializable("topic");
                topicSysId = extras.getString("sysId");
                authorId = extras.getString("userId");
                position = extras.getInt("position");
                // Any non-null "type" extra opens the comment writer at once, using whatever topic
                // came in the extras.
                if (extras.getString("type") != null) {
                    writeComment(topic, null);
                }
                isCollect = extras.getBoolean("isCollect");
            }
        }
        // Must come before the author check below, because that check uses addBuddyView and
        // initList attaches the header that holds it.
        initList();
        if (topic != null) {
            topicSysId = topic.getSysId();
            authorId = topic.getUser().getSysId();
        }

        if (App.instance.isLogin()) {
            // Compares authorId with the current user's user id. A match means the viewer wrote
            // the topic, so the add-buddy button is hidden and the delete action is added.
            // Otherwise the code checks whether the author is already a friend.
            if (authorId.equals(UserManager.getUser().getUserId())) {
                addBuddyView.setVisibility(View.GONE);
                if (showDeleteItem) {
                    titlePopup.addAction("删除");
                    showDeleteItem = false;
                }
            } else {
                checkFriend();
            }
            loadCollectionState();
        }
        // The dialog is closed by the loadComments callbacks, which loadTopicDetail starts after a
        // 200 response, or by loadTopicDetail itself when the detail cannot be loaded.
        LoadingDialog.getInstance().show(this, "正在加载，请稍候...", true);
        // Draws the header from the topic that came with the intent, so the screen is filled
        // before the detail request returns. loadTopicDetail then redraws it with server data.
        showTopic();
        loadTopicDetail();
    }


    /**
     * List的Adapter相关一系列事件
     */
    private void initList() {
        // Starts with an empty list. Rows arrive only through loadComments.
        adapter = new TopicDetailsListAdapter(this, new ArrayList<GoodDetailComment.DataEntity.CommentListEntity>());
        adapter.setOnChildClickListener(R.id.iv_comments, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View v, View child, Integer i, Object data) {
                // A logged-in user sees menu type 1 for their own comment (reply or delete) and
                // type 2 for anyone else's (reply or report). The choice compares the comment
                // author's sysId with the current user's sysId.
                if (!App.instance.isLogin()) {
                    App.instance.toLogin(activity);
                } else {
                    GoodDetailComment.DataEntity.CommentListEntity entity = adapter.getList().get(i);
                    if (entity.getUser().getSysId().equals(UserManager.getUser().getSysId())) {
                        showCommentMenu(1, topic, entity);
                    } else {
                        showCommentMenu(2, topic, entity);
                    }
                }
            }
        });

        adapter.setOnChildClickListener(R.id.iv_picture, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View v, View child, Integer i, Object data) {
                // Opens the viewer on a one-element list made from the tapped comment's big
                // picture, starting at index 0.
                ArrayList<String> urls = new ArrayList<>();
                if (adapter != null) {
                    urls.add("" + adapter.getList().get(i).getBigPicture());
                    App.instance.loadBigPic(TopicDetailsActivity.this, urls, 0);
                }
            }
        });

        adapter.setOnChildClickListener(R.id.iv_head, new AdapterCallbacks.OnChildClickListener() {
            @Override
            public void onChildClick(View v, View child, Integer i, Object data) {
                if (adapter != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Opens the profile of the comment's author, not the topic's author.
                    bundle.putString("sysId", adapter.getList().get(i).getUser().getSysId());
                    intent.putExtras(bundle);
                    intent.setClass(TopicDetailsActivity.this, BuddyGuyActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Attaches the header before the adapter is set, so the topic always sits above the
        // comments.
        listView.addHeaderView(headerView);
        // Pull-up loading starts disabled. loadComments turns it on once a page comes back with a
        // multiple of ten rows.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // 刷新评论列表
                isLoadMore = false;
                curPage = 1;
                loadComments();
            }

            @Override
            public void onLoadMore() {
                // 加载更多刷新
                isLoadMore = true;
                curPage += 1;
                loadComments();
            }
        });
    }

    /**
     * 初始化头部视图
     */
    private void initHeader() {
        // Inflated without a parent because initList hands it to the list as a header view.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_topic_details_top, null);
        headView = (RoundImage) headerView.findViewById(R.id.iv_hot_head_view);
        nameView = (TextView) headerView.findViewById(R.id.tv_hot_name_view);
        timeView = (TextView) headerView.findViewById(R.id.tv_msg_time_view);
        contentView = (TextView) headerView.findViewById(R.id.txv_content);
        circleNameView = (TextView) headerView.findViewById(R.id.tv_circle_name);
        commentNumView = (TextView) headerView.findViewById(R.id.tv_num);
        addressView = (TextView) headerView.findViewById(R.id.txv_address);

        img1 = (ImageView) headerView.findViewById(R.id.img1);
        img2 = (ImageView) headerView.findViewById(R.id.img2);
        img3 = (ImageView) headerView.findViewById(R.id.img3);
        img4 = (ImageView) headerView.findViewById(R.id.img4);
        img5 = (ImageView) headerView.findViewById(R.id.img5);
        img6 = (ImageView) headerView.findViewById(R.id.img6);
        img7 = (ImageView) headerView.findViewById(R.id.img7);
        img8 = (ImageView) headerView.findViewById(R.id.img8);
        img9 = (ImageView) headerView.findViewById(R.id.img9);

        praiseLayout = (LinearLayout) headerView.findViewById(R.id.linear_praise);
        mindLayout = (LinearLayout) headerView.findViewById(R.id.linear_mind);
        atLayout = (LinearLayout) headerView.findViewById(R.id.llytAt);
        atContentLayout = (LinearLayout) headerView.findViewById(R.id.llytAtContent);

        addFriendIcon = (ImageView) headerView.findViewById(R.id.iv_add_friend);
        addBuddyView = (TextView) headerView.findViewById(R.id.tv_add_buddy);

        // Returning false reports the long click as not consumed.
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showContentMenu();
                return false;
            }
        });

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses topic without a null check, so it relies on topic having been set by the
                // extras or by the detail request.
                bundle.putString("sysId", topic.getUser().getSysId());
                intent.putExtras(bundle);
                intent.setClass(TopicDetailsActivity.this, BuddyGuyActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        addBuddyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login comes first, then a self check on sysId. After that, isFriend, which only
                // checkFriend sets, decides between opening a chat with the author's id, name and
                // head picture or opening the add-friend screen.
                if (!App.instance.isLogin()) {
                    App.instance.toLogin(TopicDetailsActivity.this);
                } else if (UserManager.getUser().getSysId().equals(topic.getUser().getSysId())) {
                    ToastUtil.showToast(TopicDetailsActivity.this, "不能添加自己为好友");
                } else {
                    if (isFriend) {
                        if (topic != null) {
                            Intent intent = new Intent();
                            intent.setClass(TopicDetailsActivity.this, ChatActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", topic.getUser().getSysId());
                            bundle.putString("friendName", topic.getUser().getName());
                            bundle.putString("friendHead", topic.getUser().getSmallPicture());
                            bundle.putString("type", "chat");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(TopicDetailsActivity.this, AddBuddyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", topic.getUser().getSysId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        circleNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Passes the topic's circle id and name to the circle screen.
                bundle.putString("circleid", topic.getCirleId());
                bundle.putString("circlename", topic.getCirleName());
                intent.putExtras(bundle);
                intent.setClass(activity, CircleActivity.class);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * 显示内容
     */
    private void showTopic() {
        // Called from initData and again after every successful detail load. Each call redraws
        // every header field from the current topic.
        if (topic != null) {
            // 头像和VIP
            headView.setUrlAndIconUrl(topic.getUser().getSmallPicture(), topic.getUser().getIconPicture());
            // The VIP text is applied only when attr2 is present.
            if (topic.getUser().getAttr2() != null) {
                headView.setVipString(topic.getUser().getAttr2());
            }
            if (topic.getCirleName() != null) {
                circleNameView.setText(topic.getCirleName());
            }
            nameView.setText(topic.getUser().getName());
            timeView.setText(topic.getUpdDateTime());
            // Spans inside the content open a search for the topic's name.
            TextViewHelper.setTopicContent(contentView, null, topic.getContent(), new TextViewHelper.SpanClick() {
                @Override
                public void onClick(View v) {   //跳转话题
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("topicName", topic.getName());
                    intent.putExtras(bundle);
                    intent.setClass(TopicDetailsActivity.this, SearchTopicActivity.class);
                    startActivity(intent);
                }
            });
            addressView.setText(topic.getPublishAddress());
            // Overwrites the text set on the line above. A blank address, or one ending in
            // "nullnull" such as "nullnull", shows "位置未知 " instead. An address like "A市B区" is
            // shown as is.
            if (!TextUtils.isEmpty(topic.getPublishAddress()) && !topic.getPublishAddress().endsWith("nullnull"))
                addressView.setText(topic.getPublishAddress());
            else
                addressView.setText("位置未知 ");

            // The counts arrive as strings. "0" shows the action label instead of a number, so
            // praise "0" reads "赞" and praise "3" reads "3". The mind and comment counts below
            // follow the same rule.
            if (topic.getPraise().equals("0")) {
                praiseView.setText("赞");
            } else {
                praiseView.setText("" + topic.getPraise());
            }
            if (topic.getMind().equals("0")) {
                mindView.setText("心意");
            } else {
                mindView.setText(topic.getMind());
            }
            if (topic.getCommentNum().equals("0")) {
                commentView.setText("评论");
            } else {
                commentView.setText("" + topic.getCommentNum());
            }
            // A picture slot becomes visible only when its picture object exists and has a
            // non-empty small picture. Slots that fail the test are left as the layout or an
            // earlier call set them.
            if (topic.getThemePic1() != null && topic.getThemePic1().getSmallPicture() != null && !topic.getThemePic1().getSmallPicture().equals("")) {
                showThemePicture(img1, "" + topic.getThemePic1().getSmallPicture());
            }
            if (topic.getThemePic2() != null && topic.getThemePic2().getSmallPicture() != null && !topic.getThemePic2().getSmallPicture().equals("")) {
                showThemePicture(img2, "" + topic.getThemePic2().getSmallPicture());
            }
            if (topic.getThemePic3() != null && topic.getThemePic3().getSmallPicture() != null && !topic.getThemePic3().getSmallPicture().equals("")) {
                showThemePicture(img3, "" + topic.getThemePic3().getSmallPicture());
            }
            if (topic.getThemePic4() != null && topic.getThemePic4().getSmallPicture() != null && !topic.getThemePic4().getSmallPicture().equals("")) {
                showThemePicture(img4, "" + topic.getThemePic4().getSmallPicture());
            }
            if (topic.getThemePic5() != null && topic.getThemePic5().getSmallPicture() != null && !topic.getThemePic5().getSmallPicture().equals("")) {
                showThemePicture(img5, "" + topic.getThemePic5().getSmallPicture());
            }
            if (topic.getThemePic6() != null && topic.getThemePic6().getSmallPicture() != null && !topic.getThemePic6().getSmallPicture().equals("")) {
                showThemePicture(img6, "" + topic.getThemePic6().getSmallPicture());
            }
            if (topic.getThemePic7() != null && topic.getThemePic7().getSmallPicture() != null && !topic.getThemePic7().getSmallPicture().equals("")) {
                showThemePicture(img7, "" + topic.getThemePic7().getSmallPicture());
            }
            if (topic.getThemePic8() != null && topic.getThemePic8().getSmallPicture() != null && !topic.getThemePic8().getSmallPicture().equals("")) {
                showThemePicture(img8, "" + topic.getThemePic8().getSmallPicture());
            }
            if (topic.getThemePic9() != null && topic.getThemePic9().getSmallPicture() != null && !topic.getThemePic9().getSmallPicture().equals("")) {
                showThemePicture(img9, "" + topic.getThemePic9().getSmallPicture());
            }
            // Click listeners go on all nine slots whatever their content, each carrying its own
            // index from 0 to 8 into ImageClickListener.
            img1.setOnClickListener(new ImageClickListener(this, topic, 0));
            img2.setOnClickListener(new ImageClickListener(this, topic, 1));
            img3.setOnClickListener(new ImageClickListener(this, topic, 2));
            img4.setOnClickListener(new ImageClickListener(this, topic, 3));
            img5.setOnClickListener(new ImageClickListener(this, topic, 4));
            img6.setOnClickListener(new ImageClickListener(this, topic, 5));
            img7.setOnClickListener(new ImageClickListener(this, topic, 6));
            img8.setOnClickListener(new ImageClickListener(this, topic, 7));
            img9.setOnClickListener(new ImageClickListener(this, topic, 8));
            showPraiseAndMind(topic);
        }

        // Refreshes authorId from the topic after drawing and hides the add-buddy button again
        // when the viewer is the author.
        if (topic != null) authorId = topic.getUser().getSysId();
        if (authorId.equals(UserManager.getUser().getUserId())) {
            addBuddyView.setVisibility(View.GONE);
        }
    }

    // 赞和心意头像
    private void showPraiseAndMind(TopicListEntity topicListEntity) {
        // 赞
        List<SysPicture> praiseList = topicListEntity.getPraiseList();
        // Clears the old avatars first so that redraws after loadTopicDetail do not stack
        // duplicates. At most 8 avatars are shown: 12 praises show 8, and 5 praises show 5.
        SysPicture praise;
        if (praiseList != null) {
            praiseLayout.removeAllViews();
            int list_praise;
            if (praiseList.size() >= 8) {
                list_praise = 8;
            } else {
                list_praise = praiseList.size();
            }
            for (int i = 0; i < list_praise; i++) {
                praise = praiseList.get(i);
                RoundedImageView img = createAvatarView();
                ApiConfig.imageLoader.displayImage("" + praise.getSmallPicture(), img, ApiConfig.headOptions);
                praiseLayout.addView(img);
            }
            // Tapping the praise row opens the praise list for this topic's sysId.
            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(getApplicationContext(), TopicPraiseActivity.class);
                    bundle.putString("topicSysid", topicListEntity.getSysId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        // 心意
        List<SysPicture> mindList = topicListEntity.getMindList();
        // Same cap of 8 as for praises. Each mind image is a plain 30dp square, and its picture is
        // fetched separately by loadMindPicture, so it appears only after that request succeeds.
        SysPicture mind;
        if (mindList != null) {
            mindLayout.removeAllViews();
            int list_mind;
            if (mindList.size() >= 8) {
                list_mind = 8;
            } else {
                list_mind = mindList.size();
            }
            for (int i = 0; i < list_mind; i++) {
                mind = mindList.get(i);
                ImageView img = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Helper.convertDipToPx(this, 30.0F), Helper.convertDipToPx(this, 30.0F));
                params.setMargins(2, 2, 2, 2);
                img.setLayoutParams(params);
                loadMindPicture(mind, img);

                mindLayout.addView(img);
            }
            // Tapping the mind row opens SendMindActivity for this topic's sysId.
            mindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(getApplicationContext(), SendMindActivity.class);
                    bundle.putString("topicSysid", topicListEntity.getSysId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        // Runs on every showTopic call, so the @-list is fetched again after the detail reload.
        loadAtList();
    }

    // 按屏幕宽度四列显示话题图片
    private void showThemePicture(ImageView img, String picture_url) {
        img.setVisibility(View.VISIBLE);
        img.setScaleType(ImageView.ScaleType.FIT_XY);

        // Sizes the picture slots for four columns: the screen width, minus 20dp of page padding
        // on each side, minus 2dp of margin on both sides of four images (8 margins), divided by
        // 4. If those converted to 60px and 6px on a 1080px screen, each slot would be (1080 − 120
        // − 48) / 4 = 228px square.
        int item_space = Helper.convertDipToPx(TopicDetailsActivity.this, 2.0F);
        int page_space = Helper.convertDipToPx(TopicDetailsActivity.this, 20.0F);
        int img_width = (ScreenHelper.getScreenWidthPix(TopicDetailsActivity.this) - page_space * 2 - item_space * 8) / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(img_width, img_width);
        params.setMargins(item_space, item_space, item_space, item_space);
        img.setLayoutParams(params);
        ApiConfig.imageLoader.displayImage(picture_url, img, ApiConfig.imageOptions);
    }

    /**
     * 心意图片
     */
    private void loadMindPicture(SysPicture mind, final ImageView img) {
        // The mind's small picture value is appended to a getPicById URL. The reply's own small
        // picture is what gets displayed, and only when its code is "200" and it carries data.
        String url = ApiConfig.BASE_URL + "/api/modules/picture/getPicById/" + mind.getSmallPicture();
        xHttpClient client = new xHttpClient("", "");
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                MindPicture mStr = JsonUtil.parseObject(result, MindPicture.class);
                if (mStr != null && mStr.getCode().equals("200") && mStr.getData() != null) {
                    ApiConfig.imageLoader.displayImage("" + mStr.getData().getSmallPicture(), img);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 话题中提到谁(@)
     */
    private void loadAtList() {
        // Posts the topic's sysId. Only a "200" reply with data makes the @ area visible and
        // rebuilds its avatars. On any other reply the area stays as the layout left it.
        String url = ApiConfig.BASE_URL + "/api/modules/topic/topicATList";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("sysId", topicSysId);
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                AtList mStr = JsonUtil.parseObject(result, AtList.class);
                if (mStr != null && mStr.getCode().equals("200") && mStr.getData() != null) {
                    atContentLayout.setVisibility(View.VISIBLE);
                    // Clears the old avatars because this runs again after every showTopic.
                    atLayout.removeAllViews();
                    for (AtList.DataEntity atUser : mStr.getData()) {
                        RoundedImageView img = createAvatarView();
                        // Each avatar opens the profile of the user it shows.
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("sysId", atUser.getSysId());
                                intent.setClass(getApplicationContext(), BuddyGuyActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Helper.convertDipToPx(TopicDetailsActivity.this.activity, 30.0F), Helper.convertDipToPx(TopicDetailsActivity.this.activity, 30.0F));
                        params.setMargins(2, 2, 2, 2);
                        img.setLayoutParams(params);
                        ApiConfig.imageLoader.displayImage("" + atUser.getSmallPicture(), img, ApiConfig.headOptions);
                        atLayout.addView(img);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 该话题是否被当前用户收藏（标记）
     */
    private void loadCollectionState() {
        // Any reply that parses with code 200 counts as already followed. Menu item 0 then becomes
        // "取消关注" and isCollected is set. Any other outcome leaves the default "关注".
        String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/topicIsCollection";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userId", UserManager.getUser().getUserId());
        client.setParam("topicSysId", topicSysId);
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                ObjectResponse mStr = ResponseParser.toObjectResponse(result, TopicListEntity.class);
                if (mStr != null && mStr.getCode() == 200) {
                    titlePopup.replaceAction(0, "取消关注");
                    isCollected = true;
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 获取话题详情
     */
    private void loadTopicDetail() {
        String url = ApiConfig.BASE_URL + "/api/modules/topic/topicDetail";
        // A missing user sends an empty userId, so the detail can load without a login.
        String userId = "";
        if (UserManager.getUser() != null) {
            userId = UserManager.getUser().getUserId();
        }
        xHttpClient client = new xHttpClient("", "");
        client.setParam("sysId", topicSysId);
        client.setParam("userId", userId);
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                ObjectResponse mStr = ResponseParser.toObjectResponse(result, TopicListEntity.class);
                if (mStr != null) {
                    if (mStr.getCode() == 200) {
                        // Replaces the intent's topic with the server copy and redraws the header
                        // from it.
                        topic = (TopicListEntity) mStr.getData();
                        showTopic();
                        // Writes the count as "评论    ( n )". deleteComment parses this exact text
                        // back into a number, so the two formats must stay identical.
                        commentNumView.setText("评论    ( " + ((TopicListEntity) mStr.getData()).getCommentNum() + " )");
                        // Goes back to page 1 and clears the rows. loadComments then closes the
                        // loading dialog that initData opened.
                        curPage = 1;
                        adapter.getList().clear();
                        loadComments();
                    } else {
                        // These error paths close the dialog themselves because loadComments will
                        // not run to close it.
                        LoadingDialog.getInstance().dismiss();
                        ToastUtil.showToast(TopicDetailsActivity.this, mStr.getMessage());
                    }
                } else {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.get_failure));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.get_failure));
            }
        });
    }

    // 圆角头像视图
    private RoundedImageView createAvatarView() {
        // Builds a 30dp rounded-corner avatar (not oval) with center crop and 2px margins. The
        // praise row and the @ row both use it.
        RoundedImageView img = new RoundedImageView(this);
        img.setCornerRadius(getResources().getDimension(R.dimen.corner_radius));
        img.setOval(false);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setTileModeX(Shader.TileMode.CLAMP);
        img.setTileModeY(Shader.TileMode.CLAMP);
        img.setBorderWidth(getResources().getDimension(R.dimen.border_width));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Helper.convertDipToPx(this, 30.0F), Helper.convertDipToPx(this, 30.0F));
        params.setMargins(2, 2, 2, 2);
        img.setLayoutParams(params);
        return img;
    }

    // 话题评论列表
    private void loadComments() {
        String url = ApiConfig.BASE_URL + "/api/modules/topic/topicExtList";
        xHttpClient client = new xHttpClient("", "");
        // Sends the topic author's id as userId, not the viewer's.
        client.setParam("userId", authorId);
        client.setParam("topicSysid", topicSysId);
        // The page size of 10 is what the % 10 checks below rely on. Change both together.
        client.setParam("pageSize", "10");
        client.setParam("curPage", String.valueOf(curPage));
        client.setParam("extType", "3");
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                GoodDetailComment cStr = JsonParser.parse(result, GoodDetailComment.class);
                if (cStr != null && cStr.getCode().equals("200") && cStr.getData() != null) {
                    List<GoodDetailComment.DataEntity.CommentListEntity> list = cStr.getData().getCommentList();
                    // A load-more page is appended, and a page of 10 rows enables further loading.
                    // A refresh replaces all rows and tests the total instead: 10 rows enable
                    // loading, 7 do not.
                    if (isLoadMore) {
                        adapter.addAll(list);
                        if (list.size() % 10 == 0) {
                            listView.setPullLoadEnable(true);
                        }
                    } else {
                        adapter.clear();
                        adapter.addAll(list);
                        if (adapter.getList().size() % 10 == 0) {
                            listView.setPullLoadEnable(true);
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // Stops both list indicators and closes the dialog on every success path,
                // including a reply without code "200", so the spinner never stays up.
                listView.stopRefresh();
                listView.stopLoadMore();
                LoadingDialog.getInstance().dismiss();

            }

            @Override
            public void onFailure(HttpException e, String s) {
                listView.stopRefresh();
                listView.stopLoadMore();
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * 话题点赞
     */
    private void praiseTopic() {
        User user = UserManager.getUser();
        // Checks the login flag on the User object itself rather than on App.
        if (user.isLogin()) {
            String userSysId = user.getUserId();
            String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/topicPraise";
            xHttpClient client = new xHttpClient();
            client.setParam("userId", userSysId);
            client.setParam("topicSysid", topic.getSysId());
            client.setParam("authorUserSysid", topic.getUser().getSysId());
            client.post(url, new xResopnse() {
                @Override
                public void onStart() {
                    // The dialog opened here is closed in both onSuccess and onFailure.
                    LoadingDialog.getInstance().show(activity, "话题点赞中，请稍等...", true);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LoadingDialog.getInstance().dismiss();
                    BaseResponse res = ResponseParser.toBaseResponse(responseInfo.result);
                    if (res != null && res.getCode() == 200) {
                        // Updates the count locally instead of reloading: praise "4" becomes "5"
                        // after a successful praise.
                        int praiseNum = Integer.parseInt(topic.getPraise()) + 1;
                        topic.setPraise(String.valueOf(praiseNum));
                        praiseView.setText("" + topic.getPraise());
                        ToastUtil.showToast(TopicDetailsActivity.this, res.getMessage());
                    } else if (res != null) {
                        ToastUtil.showToast(TopicDetailsActivity.this, res.getMessage());
                    } else {
                        ToastUtil.showToast(TopicDetailsActivity.this, "点赞失败");
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(TopicDetailsActivity.this, "点赞失败");
                    LoadingDialog.getInstance().dismiss();
                }
            });
        } else {
            App.instance.toLogin(this);
        }
    }

    /**
     * 赠送心意
     */
    private void sendMind() {
        // Login comes first, then a sysId self check. Request code 1 makes onActivityResult reload
        // the topic and comments when MindActivity returns OK.
        if (!App.instance.isLogin()) {
            App.instance.toLogin(this);
        } else if (UserManager.getUser().getSysId().equals(topic.getUser().getSysId())) {
            ToastUtil.showToast(this, "不能赠送心意给自己");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MindActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("topic", topic);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 收藏话题
     */
    private void collectTopic() {
        User user = UserManager.getUser();
        String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/topicCollection";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userId", user.getUserId());
        client.setParam("topicSysId", topic.getSysId());
        // The follow request is sent with type "1". On success the menu label and isCollected flip
        // to the followed state.
        client.setParam("type", "1");
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                BaseResponse mStr = ResponseParser.toBaseResponse(result);
                if (mStr != null) {
                    if (mStr.getCode() == 200) {
                        ToastUtil.showToast(TopicDetailsActivity.this, "关注成功");
                        titlePopup.replaceAction(0, "取消关注");
                        isCollected = true;
                    } else {
                        ToastUtil.showToast(TopicDetailsActivity.this, mStr.getMessage());
                    }
                } else {
                    ToastUtil.showToast(TopicDetailsActivity.this, "关注失败");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 取消收藏话题
     */
    private void cancelCollection() {
        String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/cancelCollection";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userId", UserManager.getUser().getUserId());
        client.setParam("topicSysId", topic.getSysId());
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                BaseResponse mStr = ResponseParser.toBaseResponse(result);
                if (mStr != null) {
                    if (mStr.getCode() == 200) {
                        ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.cancel_favorate_suc));
                        titlePopup.replaceAction(0, "关注");
                        isCollected = false;
                        // When the screen was opened with isCollect set, an unfollow also closes
                        // it with isDel true, telling the caller to drop the row.
                        if (isCollect) {
                            finishWithResult(true);
                            finish();
                        }
                    } else {
                        ToastUtil.showToast(TopicDetailsActivity.this, mStr.getMessage());
                    }
                } else {
                    ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.cancel_favorate_fau));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 删除发布话题
     */
    private void deleteTopic() {
        User user = UserManager.getUser();
        String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/deleteTopic";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userId", user.getUserId());
        client.setParam("sysId", topic.getSysId());
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                BaseResponse mStr = ResponseParser.toBaseResponse(result);
                if (mStr != null) {
                    if (mStr.getCode() == 200) {
                        ToastUtil.showToast(TopicDetailsActivity.this, mStr.getMessage());
                        // isDel true tells the caller that this topic was removed.
                        // finishWithResult also closes the screen.
                        finishWithResult(true);
                    } else {
                        ToastUtil.showToast(TopicDetailsActivity.this, mStr.getMessage());
                    }
                } else {
                    ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.get_failure));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 是否为好友
     */
    private void checkFriend() {
        User user = UserManager.getUser();
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/isFriend";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userId", user.getUserId());
        client.setParam("friendUserId", authorId);
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                BaseResponse mStr = ResponseParser.toBaseResponse(result);
                if (mStr != null) {
                    // This endpoint's code 500 is taken to mean the two users are already friends.
                    // In that case the add icon is hidden and the button becomes "发送消息". Any other
                    // code keeps the add-friend state.
                    if (mStr.getCode() == 500) {
                        isFriend = true;
                        addFriendIcon.setVisibility(View.INVISIBLE);
                        addBuddyView.setText("发送消息");
                    }
                } else {
                    ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.get_failure));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.get_failure));
            }
        });
    }

    // 长按正文：复制或举报
    private void showContentMenu() {
        ReportDialog.getInstance().showMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first menu choice copies the topic content, trimmed of leading and trailing
                // whitespace, to the clipboard. The second opens the topic report dialog.
                ClipboardManager cm = (ClipboardManager) TopicDetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(topic.getContent().trim());
                DialogUtil.showMessage(TopicDetailsActivity.this, "复制成功！");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog(1, null);
            }
        });
    }

    // 举报话题或评论
    private void report(final String demo, final int type, final GoodDetailComment.DataEntity.CommentListEntity entity) {
        User user = UserManager.getUser();
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/reportFriendOrTopic";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userId", user.getUserId());
        // friendId is always the topic's author, even when a comment is reported.
        client.setParam("friendId", topic.getUser().getSysId());
        // Type 3 reports a comment and sends that comment's sysId. Every other type sends the
        // topic's sysId. demo carries the chosen reason text.
        if (type == 3) {
            client.setParam("contentId", entity.getSysId());
        } else {
            client.setParam("contentId", topic.getSysId());
        }
        client.setParam("contentType", Integer.toString(type));
        client.setParam("state", "1");
        client.setParam("demo", demo);
        client.setParam("topicSysid", topic.getSysId());
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                BaseResponse mStr = ResponseParser.toBaseResponse(result);
                if (mStr != null) {
                    if (mStr.getCode() == 200) {
                        ToastUtil.showToast(TopicDetailsActivity.this, mStr.getMessage());
                    } else {
                        ToastUtil.showToast(TopicDetailsActivity.this, mStr.getMessage());
                    }
                } else {
                    ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.get_failure));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.get_failure));
            }
        });
    }

    // 删除评论
    private void deleteComment(GoodDetailComment.DataEntity.CommentListEntity entity) {
        String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/deleteComment";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("sysId", entity.getSysId());
        client.setParam("topicSysid", topic.getSysId());
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {
                // The dialog is closed in onSuccess or onFailure.
                LoadingDialog.getInstance().show(activity, "正在删除评论，请稍等...", true);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                BaseResponse mStr = ResponseParser.toBaseResponse(responseInfo.result);
                if (mStr != null) {
                    if (mStr.getCode() == 200) {
                        ToastUtil.showToast(TopicDetailsActivity.this, mStr.getMessage());
                        curPage = 1;
                        // Reads the count back out of the header text. "评论    ( 5 )", with the
                        // parentheses and "评论" removed and trimmed, becomes "5", so the header
                        // then shows 4. This only works while the text keeps the format written in
                        // loadTopicDetail.
                        int commentNum = Integer.valueOf(commentNumView.getText().toString().replace("(", "").replace(")", "").replace("评论", "").trim()).intValue() - 1;
                        commentNumView.setText("评论    ( " + commentNum + " )");
                        // Resets to page 1 and reloads, so the deleted comment disappears from the
                        // list.
                        adapter.getList().clear();
                        loadComments();
                    } else {
                        ToastUtil.showToast(TopicDetailsActivity.this, mStr.getMessage());
                    }
                } else {
                    ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.get_failure));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToast(TopicDetailsActivity.this, getString(R.string.get_failure));
            }
        });
    }

    // 评论菜单：1为自己的评论，其他为他人的评论
    private void showCommentMenu(int type, TopicListEntity topicListEntity, final GoodDetailComment.DataEntity.CommentListEntity comment) {
        if (type == 1) {
            // Own comments get reply and delete. Anyone else's get reply and report, sent as
            // report type 3 with that comment.
            DialogSelectForMy.getInstance().show(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    writeComment(topicListEntity, comment);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteComment(comment);
                }
            });
        } else {
            DialogSelectForOther.getInstance().show(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    writeComment(topicListEntity, comment);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReportDialog(3, comment);
                }
            });
        }
    }

    // 选择举报原因
    private void showReportDialog(int type, final GoodDetailComment.DataEntity.CommentListEntity comment) {
        // The three buttons map to fixed reason strings. type is passed through unchanged: 1 for
        // the topic, 3 for a comment.
        DialogReport.getInstance().show(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report("广告信息", type, comment);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report("黄色信息", type, comment);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report("辱骂他人", type, comment);
            }
        });
    }

    // 写评论或回复评论
    private void writeComment(TopicListEntity topicListEntity, GoodDetailComment.DataEntity.CommentListEntity comment) {
        Intent intent = new Intent();
        intent.setClass(this, WriteCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("topic", topicListEntity);
        // Adding a comment makes this a reply to that comment. Without one it is a new comment on
        // the topic. Request code 1 triggers the reload in onActivityResult.
        if (comment != null) {
            bundle.putSerializable("comment", comment);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, used by the comment writer and MindActivity, is acted on. Results
        // for code 0 from the profile, circle and gift screens are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Object object = bundle.getSerializable("topic");
                            // A returned topic replaces the current one and triggers a detail
                            // reload. The comment list is reset to page 1 and reloaded whether or
                            // not a topic came back.
                            if (object != null) {
                                topic = (TopicListEntity) object;
                                loadTopicDetail();
                            }
                            curPage = 1;
                            adapter.getList().clear();
                            loadComments();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_left_view, R.id.iv_right_view, R.id.txv_gifts,
            R.id.txv_comment, R.id.txv_praise, R.id.txv_mind})
    public void onClick(View v) {
        // Ignores taps that isFastClick treats as too quick.
        if (Utils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_left_view: // 返回
                // Returns isDel false with the current topic so the caller can update its row
                // instead of removing it.
                finishWithResult(false);
                break;
            case R.id.iv_right_view: // 菜单
                // The title menu opens only for a logged-in user.
                if (!App.instance.isLogin()) {
                    App.instance.toLogin(this);
                } else {
                    titlePopup.show(v);
                }
                break;
            case R.id.txv_gifts: // 礼物
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Opens the topic author's profile with the int extra isSelectTask set to 1.
                bundle.putString("sysId", topic.getUser().getSysId());
                intent.putExtra("isSelectTask", 1);
                intent.putExtras(bundle);
                intent.setClass(this, BuddyGuyActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.txv_comment: // 评论
                writeComment(topic, null);
                break;
            case R.id.txv_praise: // 赞
                praiseTopic();
                break;
            case R.id.txv_mind: // 心意
                sendMind();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // The back key leaves through finishWithResult so the caller always gets a result. The
        // method returns false for that key, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    /**
     * 返回数据
     *
     * @param isDel 判断话题动态列表中的删除还是其他列表的修改，true为该话题删除
     */
    private void finishWithResult(boolean isDel) {
        // Sets RESULT_OK whatever isDel is, so the caller must read isDel to tell a deletion from
        // an update. The result also carries the stored position and the current topic, which may
        // be null.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDel", isDel);
        bundle.putInt("position", position);
        bundle.putSerializable("topic", topic);
        intent.putExtras(bundle);
        activity.setResult(RESULT_OK, intent);
        finish();
    }
}
