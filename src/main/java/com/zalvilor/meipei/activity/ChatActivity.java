/*
 * Runs one chat screen, either a one-to-one chat (type "chat") or the secretary feed, for the peer
 * whose id, name and avatar arrive in the launching intent. History is paged in from ChatDao into
 * a MessageChatAdapter. Each outgoing message is built as a ChatBean, saved locally, shown in the
 * list and then posted by sendMessage; images, voice and video are uploaded first and posted only
 * after a 200 upload response, carrying the returned file id. A bean's status goes to 0 while a
 * request runs, then 1 or 2, and it is saved again at each step. An ordered-broadcast receiver
 * appends incoming messages for this peer and marks them read, while refreshFriendState keeps the
 * isFriend and isBestie flags that gate sending.
 */
package com.zalvilor.meipei.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.utils.Helper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.AdapterCallbacks;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.friend.BromesoCallback;
import com.zalvilor.meipei.friend.FriendRelationService;
import com.zalvilor.meipei.adapter.MessageChatAdapter;
import com.teldalin.meipei.adapter.EmoViewPagerAdapter;
import com.teldalin.meipei.adapter.EmoteAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.teldalin.meipei.model.FaceText;
import com.zalvilor.meipei.model.Friend;
import com.zalvilor.meipei.model.GoodDetail;
import com.zalvilor.meipei.model.GoodEntity;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.UploadResponse;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.model.UserDetail;
import com.teldalin.meipei.view.imageswitch.ImageSwitchActivity;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.teldalin.meipei.utils.cache.UserTimeManage;
import com.zalvilor.meipei.util.Utils;
import com.zalvilor.meipei.util.DateUtil;
import com.teldalin.meipei.utils.FaceTextUtils;
import com.zalvilor.meipei.util.FriendCacheUtil;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.util.NetworkUtils;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.VoiceRecorder;
import com.zalvilor.meipei.util.db.ChatDao;
import com.teldalin.meipei.view.EmoticonsEditText;
import com.zalvilor.meipei.view.dialog.ConfirmDialog3;
import com.zalvilor.meipei.view.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The layout comes from the ContentView annotation, and the ViewInject fields are bound only when
 * ViewUtils.inject runs in onCreate, so none of them may be touched before that call. As the
 * XListView listener it acts only on load-more, which pages in older history.
 */
@ContentView(R.layout.activity_chat)
public class ChatActivity extends BaseActivity implements XListView.XListViewListener {

    /**
     * Page number handed to the ChatDao history queries. It is static, so every instance shares
     * it; onCreate resets it to 0 and onLoadMore raises it by one before each extra load.
     */
    private static int pageIndex = 0;

    /**
     * Peer user id. It becomes friendUserSysId of outgoing beans, prefixes upload names and
     * filters incoming broadcasts. These four strings start empty and are replaced from the extras
     * in onCreate, and Bundle.getString gives null for an absent key.
     */
    private String friendId = "";
    private String friendName = "";
    private String friendHead = "";
    /**
     * Compared with "chat" and "secretary" below. Any other value, including the empty default,
     * loads no history, takes the non-chat type paths and titles the screen "小秘书".
     */
    private String chatType = "";

    // 底部
    @ViewInject(R.id.btn_chat_send)
    private Button sendButton;

    @ViewInject(R.id.btn_chat_keyboard)
    private Button keyboardButton;

    @ViewInject(R.id.btn_speak)
    private Button speakButton;

    @ViewInject(R.id.btn_chat_voice)
    private Button voiceButton;

    @ViewInject(R.id.edit_user_comment)
    private EmoticonsEditText inputEdit; // 输入内容

    @ViewInject(R.id.mListView)
    private XListView messageList; // 内容列表

    /**
     * Created once by refreshAdapter from the first page of history. Sends and broadcasts add rows
     * to it, and status changes only call notifyDataSetChanged on it, because the row already
     * holds the same bean.
     */
    MessageChatAdapter chatAdapter;

    @ViewInject(R.id.iv_left_view)
    ImageView leftIcon;

    @ViewInject(R.id.tv_right_view)
    TextView rightView;

    // 标题
    @ViewInject(R.id.tv_title_view)
    TextView titleView;

    /**
     * Read from the "isMale" extra. Together with the current user's role containing "女", it
     * decides whether refreshFriendState shows the "设为男闺蜜" action.
     */
    private boolean isMale;

    /**
     * Container for the emoji pager and the attachment panel. Most senders collapse all three
     * layouts before building their bean; the text and voice senders leave them as they are.
     */
    @ViewInject(R.id.layout_more)
    private LinearLayout moreLayout;

    @ViewInject(R.id.layout_emo)
    private LinearLayout emoLayout;

    @ViewInject(R.id.layout_add)
    private LinearLayout addLayout;

    @ViewInject(R.id.pager_emo)
    private ViewPager emoPager;

    /**
     * Whole emoji list from FaceTextUtils, cut into pages of 21 by createEmoPage.
     */
    List<FaceText> faceList;

    /**
     * Paths from the image picker. The list is cleared and passed out as "filePaths", then
     * replaced by the list that comes back for request 256.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Starts from the "isBestie" extra and is then set by refreshFriendState (server code 501) and
     * flipped by the set-bestie callback. Together with isFriend it gates location, voice, picture
     * and text sending.
     */
    private boolean isBestie = false;// 是否是闺蜜
    private boolean isFriend = false;// 二人是否为好友

    /**
     * Messages posted to it are ignored. It is used only for the delayed re-enable of the speak
     * button in initVoiceRecorder.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Builds emoji page index. Page 0 holds faces 0 to 20 and page 1 holds faces 21 to 41, in
     * steps of 21, and page 5 holds face 105 to the end. faceList must have at least 105 entries
     * or subList throws, and an index above 5 gives an empty grid.
     */
    private View createEmoPage(int index) {
        View goal = View.inflate(this, R.layout.layout_emo_gridview, null);
        GridView gv_page = (GridView) goal.findViewById(R.id.gridview);
        final List<FaceText> list = new ArrayList<FaceText>();// 存放每个列表里面的表情

        if (index == 0) {
            list.addAll(faceList.subList(0, 21));
        } else if (index == 1) {
            list.addAll(faceList.subList(21, 42));
        } else if (index == 2) {
            list.addAll(faceList.subList(42, 63));
        } else if (index == 3) {
            list.addAll(faceList.subList(63, 84));
        } else if (index == 4) {
            list.addAll(faceList.subList(84, 105));
        } else if (index == 5) {
            list.addAll(faceList.subList(105, faceList.size()));
        }

        final EmoteAdapter adapter = new EmoteAdapter(this, list);
        gv_page.setAdapter(adapter);
        gv_page.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // A tapped face inserts its text at the cursor instead of appending it; any
                // exception during insertion is caught and dropped.
                FaceText faceText = (FaceText) adapter.getItem(pos);
                String key = faceText.text.toString();
                try {
                    if (inputEdit != null && !TextUtils.isEmpty(key)) {
                        // Example: with the cursor at 3 and a face text of 4 characters, the text
                        // goes in at 3 and the cursor is then placed at 7, just after it. setText
                        // replaces the whole content, so the selection has to be set again
                        // afterwards.
                        int start = inputEdit.getSelectionStart();
                        CharSequence content = inputEdit.getText().insert(start,
                                key);
                        inputEdit.setText(content);
                        // 定位光标
                        Editable edittable = inputEdit.getText();
                        if (edittable instanceof Spannable) {
                            Selection.setSelection((Spannable) edittable, start
                                    + key.length());
                        }
                    }
                } catch (Exception e) {

                }
            }

        });

        return goal;
    }

    /**
     * 日期部分
     */
    private String getDatePart(long time) {
        // formatDateTime gives 19 characters shaped yyyy-MM-dd HH:mm:ss, and the first 10 are the
        // date. getTimePart takes everything after index 10 and trims the space, which leaves the
        // 8-character HH:mm:ss.
        return formatDateTime(time).substring(0, 10);
    }

    /**
     * Reports one incoming message as read, by its sysId, for the current user. The response and
     * any failure are ignored, so the local read state the caller saved stays either way.
     */
    private void markRead(final ChatBean bean) {
        String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/updateMsgStateRead";
        xHttpClient http = new xHttpClient("", "");
        http.setParam("userSysId", UserManager.getUser().getUserId());
        http.setParam("msgSysIds", bean.getSysId());
        http.post(url, new xResopnse() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {

            }

            @Override
            public void onFailure(HttpException ex, String msg) {

            }
        });
    }

    /**
     * 发送商品
     */
    private void sendGoodMessage(GoodEntity good) {
        // Collapses the container and both panels when they are open, so the attachment area
        // closes once a choice has been made.
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        // The local sysId is the current time in milliseconds, as a string.
        ChatBean bean = new ChatBean();
        bean.setSysId(System.currentTimeMillis() + "");
        // Type rule shared by every sender here: in a chat, a user whose role is not "小秘书" gets
        // the base type (16 for goods); a "小秘书" user, or any non-chat screen, gets base plus 100
        // (116). sendMessage strips the 100 only on non-chat screens, so a "小秘书" user in a chat
        // posts 116. The current user and its role name must be non-null.
        if (chatType.equals("chat")) {
            if (!UserManager.getUser().getRoleName().equals("小秘书")) {
                bean.setMsgType(16);
            } else {
                bean.setMsgType(116); // 小秘书相关消息类型加100
            }
        } else {
            bean.setMsgType(116);
        }
        bean.setUserSysId(UserManager.getUser().getUserId());
        bean.setFriendUserSysId(friendId);
        // Goods fill msgContent2 to msgContent5 with good id, picture id, name and price;
        // msgContent is left unset.
        bean.setMsgContent2(good.getSysId());
        bean.setMsgContent3(good.getPicSysid());
        bean.setMsgContent4(good.getGoodName());
        bean.setMsgContent5(good.getPrice());

        long date = System.currentTimeMillis();
        bean.setUpdDate(getDatePart(date));
        bean.setUpdTime(getTimePart(date));
        // Goods and orders start at status 1. sendMessage sets 0 when its request starts and then
        // 1 or 2 from the outcome.
        bean.setStatus(1);

        bean.setBelongId(UserManager.getUser().getUserId());
        bean.setCreateAt(date);

        // Saved and listed before any request, so the message shows at once; every later status
        // change saves the bean again and refreshes the list.
        ChatDao.save(bean);
        addMessageToList(bean);

        sendMessage(bean);
    }

    /**
     * 发送心情
     */
    private void sendTopicMessage(TopicListEntity entity) {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        ChatBean bean = new ChatBean();
        bean.setSysId(System.currentTimeMillis() + "");
        if (chatType.equals("chat")) {
            if (!UserManager.getUser().getRoleName().equals("小秘书")) {
                bean.setMsgType(13);
            } else {
                bean.setMsgType(113); // 小秘书相关消息类型加100
            }
        } else {
            bean.setMsgType(113);
        }
        bean.setUserSysId(UserManager.getUser().getUserId());
        bean.setFriendUserSysId(friendId);
        // Topics fill msgContent with the author's id, msgContent2 with the topic id, msgContent3
        // with the small picture when there is one, msgContent4 with the name and msgContent5 with
        // the content. entity.getUser() must be non-null. When the posted type is 13, sendMessage
        // sends msgContent3 to msgContent5 as empty strings.
        bean.setMsgContent(entity.getUser().getSysId());
        bean.setMsgContent2(entity.getSysId());
        if (entity.getThemePic1() != null && !TextUtils.isEmpty(entity.getThemePic1().getSmallPicture())) {
            bean.setMsgContent3(entity.getThemePic1().getSmallPicture());
        }
        bean.setMsgContent4(entity.getName());
        bean.setMsgContent5(entity.getContent());

        long date = System.currentTimeMillis();
        bean.setUpdDate(getDatePart(date));
        bean.setUpdTime(getTimePart(date));

        bean.setBelongId(UserManager.getUser().getUserId());
        bean.setCreateAt(date);

        ChatDao.save(bean);
        addMessageToList(bean);

        sendMessage(bean);
    }

    /**
     * 发送位置
     */
    private void sendLocationMessage(String location, double lat,
                                     double lon) {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        ChatBean bean = new ChatBean();
        bean.setSysId(System.currentTimeMillis() + "");
        if (chatType.equals("chat")) {
            if (!UserManager.getUser().getRoleName().equals("小秘书")) {
                bean.setMsgType(12);
            } else {
                bean.setMsgType(112); // 小秘书相关消息类型加100
            }
        } else {
            bean.setMsgType(112);
        }
        bean.setUserSysId(UserManager.getUser().getUserId());
        bean.setFriendUserSysId(friendId);
        // Location travels as text: the address in msgContent2, and latitude and longitude in
        // msgContent3 and msgContent4 through String.valueOf.
        bean.setMsgContent2(location);
        bean.setMsgContent3(String.valueOf(lat));
        bean.setMsgContent4(String.valueOf(lon));

        long date = System.currentTimeMillis();
        bean.setUpdDate(getDatePart(date));
        bean.setUpdTime(getTimePart(date));

        bean.setBelongId(UserManager.getUser().getUserId());
        bean.setCreateAt(date);

        ChatDao.save(bean);
        addMessageToList(bean);

        sendMessage(bean);
    }

    /**
     * 发送语音
     */
    private void sendVoiceMessage(String path, int length) {
        // Voice is not posted straight away. The bean is saved and listed with the local path in
        // msgContent4 and the recorded length in msgContent3, then the file is uploaded, and
        // sendMessage runs only after a 200 upload response, with the returned file id in
        // msgContent2. Text and voice are the two senders that leave the panels open.
        final ChatBean bean = new ChatBean();
        bean.setSysId(System.currentTimeMillis() + ""); // 生成本地流水号
        if (chatType.equals("chat")) {
            if (!UserManager.getUser().getRoleName().equals("小秘书")) {
                bean.setMsgType(11);
            } else {
                bean.setMsgType(111); // 小秘书相关消息类型加100
            }
        } else {
            bean.setMsgType(111);
        }
        bean.setUserSysId(UserManager.getUser().getUserId());
        bean.setFriendUserSysId(friendId);
        bean.setMsgContent4(path);
        bean.setMsgContent3(String.valueOf(length));

        long date = System.currentTimeMillis();
        bean.setUpdDate(getDatePart(date));
        bean.setUpdTime(getTimePart(date));

        bean.setCreateAt(date);
        bean.setBelongId(UserManager.getUser().getUserId());

        ChatDao.save(bean);
        addMessageToList(bean);

        String url = ApiConfig.BASE_URL + "/api/modules/file/upload";
        xHttpClient http = new xHttpClient("", "");
        // The second and third arguments are the peer id with "voice" appended and "/voice". The
        // image and video senders use the same pattern with their own kind.
        http.uploadFile(url, path, friendId + "voice", "/voice",
                new xResopnse() {

                    @Override
                    public void onStart() {
                        bean.setStatus(0);
                        chatAdapter.notifyDataSetChanged();
                        ChatDao.save(bean);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        // An unparseable response or any code other than 200 sets status 2. On
                        // success, sendMessage drives the status from then on. Both paths then
                        // refresh the list and save the bean.
                        ObjectResponse res = ResponseParser.toObjectResponse(
                                response.result, UploadResponse.class);
                        if (res != null) {
                            if (res.getCode() == 200) {
                                UploadResponse uploadRes = (UploadResponse) res
                                        .getData();
                                bean.setMsgContent2(uploadRes.getSysId());

                                sendMessage(bean);
                            } else {
                                // 发送失败
                                bean.setStatus(2);
                            }
                        } else {
                            // 发送失败
                            bean.setStatus(2);
                        }
                        chatAdapter.notifyDataSetChanged();
                        ChatDao.save(bean);
                    }

                    @Override
                    public void onFailure(HttpException ex, String msg) {
                        // 发送失败
                        bean.setStatus(2);
                        chatAdapter.notifyDataSetChanged();
                        ChatDao.save(bean);
                    }
                });
    }

    /**
     * 发送订单
     */
    private void sendOrderMessage(String orderId, GoodDetail good) {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        ChatBean bean = new ChatBean();
        bean.setSysId(System.currentTimeMillis() + "");
        if (chatType.equals("chat")) {
            if (!UserManager.getUser().getRoleName().equals("小秘书")) {
                bean.setMsgType(5);
            } else {
                bean.setMsgType(105); // 小秘书相关消息类型加100
            }
        } else {
            bean.setMsgType(105);
        }
        bean.setUserSysId(UserManager.getUser().getUserId());
        bean.setFriendUserSysId(friendId);
        // Orders put the good id in msgContent and the order id in msgContent2, then picture id,
        // name and price in msgContent3 to msgContent5, with base type 5.
        bean.setMsgContent(good.getGoodSysId());
        bean.setMsgContent2(orderId);
        bean.setMsgContent3(good.getPicSysId());
        bean.setMsgContent4(good.getGoodName());
        bean.setMsgContent5(good.getGoodPrice());

        long date = System.currentTimeMillis();
        bean.setUpdDate(getDatePart(date));
        bean.setUpdTime(getTimePart(date));
        bean.setStatus(1);

        bean.setBelongId(UserManager.getUser().getUserId());
        bean.setCreateAt(date);

        ChatDao.save(bean);
        addMessageToList(bean);

        sendMessage(bean);
    }

    // 显示面板和内容输入状态
    private void showInputPanel(boolean isShowEmo) {
        // Puts the bottom bar back into text mode. With isShowEmo true, the emoji pager opens and
        // the keyboard hides; otherwise the container closes and the keyboard is asked to show.
        inputEdit.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);
        voiceButton.setVisibility(View.VISIBLE);
        speakButton.setVisibility(View.GONE);
        inputEdit.requestFocus();

        if (isShowEmo) {
            moreLayout.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.VISIBLE);
            emoLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);

            hideKeyboard();
        } else {
            moreLayout.setVisibility(View.GONE);

            showKeyboard();
        }
    }

    /**
     * Uses the device's default time zone and locale. A new formatter is made on each call, so no
     * SimpleDateFormat instance is shared.
     */
    private String formatDateTime(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(date));
    }

    /**
     * Every sender calls this, so sending a picture, location or any other kind also clears text
     * typed in the input box.
     */
    private void addMessageToList(ChatBean bean) {
        chatAdapter.addMessage(bean);
        messageList.setSelection(chatAdapter.getCount() - 1);
        inputEdit.setText("");
    }

    /**
     * Same read-receipt request as markRead, but msgIds is a comma-joined list built by
     * loadMessages; the outcome is ignored.
     */
    private void markMessagesRead(String msgIds) {
        String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/updateMsgStateRead";
        xHttpClient http = new xHttpClient("", "");
        http.setParam("userSysId", UserManager.getUser().getUserId());
        http.setParam("msgSysIds", msgIds);
        http.post(url, new xResopnse() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {

            }

            @Override
            public void onFailure(HttpException ex, String msg) {

            }
        });
    }

    private String getTimePart(long date) {
        return formatDateTime(date).substring(10).trim();
    }

    private void sendMessage(final ChatBean bean) {
        // The stored type on non-chat screens carries +100. It is removed for the request and
        // added back in onStart, so a stored 101 is posted as 1 and is 101 again locally once the
        // request has started.
        if (!chatType.equals("chat")) { // 非聊天会话发送前去掉100
            bean.setMsgType(bean.getMsgType() - 100);
        }
        String url = ApiConfig.BASE_URL + "/app/modules/loginMsg/sendMessage";
        xHttpClient http = new xHttpClient("", "");
        http.setParam("userSysId", bean.getUserSysId());
        http.setParam("friendUserSysId", friendId);
        http.setParam("msgType", bean.getMsgType() + "");
        http.setParam("msgContent", bean.getMsgContent());
        http.setParam("msgContent2",
                bean.getMsgContent2());
        // The checks see the already-reduced type. Type 13 posts msgContent3 to msgContent5 as
        // empty strings. Types 11, 13, 14 and 15 post msgContent4 empty; for 11, 14 and 15 that
        // field holds only the local file path.
        if (bean.getMsgType() == 13) {
            http.setParam("msgContent3", "");
        } else {
            http.setParam("msgContent3", bean.getMsgContent3());

        }
        if (bean.getMsgType() == 14 || bean.getMsgType() == 11
                || bean.getMsgType() == 15 || bean.getMsgType() == 13) {
            http.setParam("msgContent4", "");
        } else {
            http.setParam("msgContent4",
                    bean.getMsgContent4());

        }
        if (bean.getMsgType() == 13) {
            http.setParam("msgContent5", "");
        } else {
            http.setParam("msgContent5",
                    bean.getMsgContent5());
        }
        // Each of the three callbacks refreshes the list, saves the bean and calls
        // fetchFriendDetail, so one send that runs onStart and then gets a result asks for the
        // peer's details twice.
        http.post(url, new xResopnse() {

            @Override
            public void onStart() {
                bean.setStatus(0);

                if (!chatType.equals("chat")) { // 恢复本地消息类型
                    bean.setMsgType(bean.getMsgType() + 100);
                }

                // 刷新页面
                chatAdapter.notifyDataSetChanged();
                ChatDao.save(bean);
                fetchFriendDetail(bean);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                BaseResponse baseResponse = ResponseParser
                        .toBaseResponse(response.result);
                // Only a parsed response with code 200 counts as sent (status 1). An unparseable
                // response or any other code shows a toast and sets status 2.
                if (baseResponse != null) {
                    if (baseResponse.getCode() == 200) {
                        // 发送成功
                        bean.setStatus(1);
                    } else {
                        ToastUtil.showToast(ChatActivity.this.context, "发送消息失败");
                        // 发送失败
                        bean.setStatus(2);
                    }
                } else {
                    ToastUtil.showToast(ChatActivity.this.context, "发送消息失败");
                    // 发送失败
                    bean.setStatus(2);
                }
                chatAdapter.notifyDataSetChanged();
                ChatDao.save(bean);
                fetchFriendDetail(bean);
            }

            // A transport failure also sets status 2, but its toast text differs from the one used
            // for a server-side rejection.
            @Override
            public void onFailure(HttpException ex, String msg) {
                // 发送失败
                bean.setStatus(2);
                chatAdapter.notifyDataSetChanged();
                ToastUtil.showToast(ChatActivity.this.context, "网络不给力，消息发送失败");

                ChatDao.save(bean);
                fetchFriendDetail(bean);
            }
        });

    }

    private void sendTextMessage(String content) {
        // Text goes into msgContent with base type 1. Unlike the media senders, it leaves the
        // panels alone and sets no status before sendMessage.
        ChatBean bean = new ChatBean();
        bean.setSysId(System.currentTimeMillis() + ""); // 生成本地流水号
        if (chatType.equals("chat")) {
            if (!UserManager.getUser().getRoleName().equals("小秘书")) {
                bean.setMsgType(1); // 1为文本消息
            } else {
                bean.setMsgType(101); // 小秘书相关消息类型加100
            }
        } else {
            bean.setMsgType(101);
        }
        bean.setUserSysId(UserManager.getUser().getUserId());
        bean.setFriendUserSysId(friendId);
        bean.setMsgContent(content);

        long date = System.currentTimeMillis();
        bean.setUpdDate(getDatePart(date));
        bean.setUpdTime(getTimePart(date));

        bean.setBelongId(UserManager.getUser().getUserId());
        bean.setCreateAt(date);

        ChatDao.save(bean);

        // 刷新页面
        addMessageToList(bean);

        sendMessage(bean);
    }

    // 刷新聊天对象的资料库
    private void fetchFriendDetail(final ChatBean bean) {
        String url = ApiConfig.BASE_URL + "/api/modules/user/userDetail";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userSysid", UserManager.getUser().getUserId());

        // When the bean's friendUserSysId equals its belongId, the peer is taken from userSysId
        // instead. Beans built in this class have belongId set to the current user, so for them
        // the peer is friendUserSysId unless the two ids match.
        if (bean.getFriendUserSysId().equals(bean.getBelongId())) {
            client.setParam("friendUserSysid", bean.getUserSysId());
        } else {
            client.setParam("friendUserSysid", bean.getFriendUserSysId());
        }

        client.post(url, new xResopnse() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                ObjectResponse res = ResponseParser.toObjectResponse(
                        response.result, UserDetail.class);
                // Details are used only when the response parses, has code 200 and carries data;
                // anything else, and every failure, leaves the cache as it was.
                if (res != null && res.getCode() == 200) {
                    UserDetail user = (UserDetail) res.getData();
                    if (user != null) {
                        Friend friend = new Friend();
                        friend.setImage(user.getSmallPicture());
                        friend.setName(user.getName());
                        friend.setUserSysId(user.getUserSysid());
                        friend.setRoleName(user.getRoleName());

                        // The fetched details are cached under the bean's friendUserSysId,
                        // whichever id was used in the request.
                        FriendCacheUtil.save(user,
                                bean.getFriendUserSysId());
                    }
                }
            }

            @Override
            public void onFailure(HttpException exception, String msg) {
            }
        });
    }

    /**
     * 发送图片
     */
    private void sendImageMessage(String path) {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        final ChatBean bean = new ChatBean();
        bean.setSysId(System.currentTimeMillis() + "");
        if (chatType.equals("chat")) {
            if (!UserManager.getUser().getRoleName().equals("小秘书")) {
                bean.setMsgType(14);
            } else {
                bean.setMsgType(114); // 小秘书相关消息类型加100
            }
        } else {
            bean.setMsgType(114);
        }
        bean.setUserSysId(UserManager.getUser().getUserId());
        bean.setFriendUserSysId(friendId);
        // Same upload-then-send flow as sendVoiceMessage, with base type 14 and kind "image".
        // msgContent4 keeps the local path, which sendMessage posts as empty for type 14.
        bean.setMsgContent4(path);

        long date = System.currentTimeMillis();
        bean.setUpdDate(getDatePart(date));
        bean.setUpdTime(getTimePart(date));

        bean.setCreateAt(date);
        bean.setBelongId(UserManager.getUser().getUserId());

        ChatDao.save(bean);
        addMessageToList(bean);

        String url = ApiConfig.BASE_URL + "/api/modules/file/upload";
        xHttpClient http = new xHttpClient("", "");
        http.uploadFile(url, path, friendId + "image", "/image",
                new xResopnse() {

                    @Override
                    public void onStart() {
                        bean.setStatus(0);
                        chatAdapter.notifyDataSetChanged();
                        ChatDao.save(bean);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        ObjectResponse res = ResponseParser.toObjectResponse(
                                response.result, UploadResponse.class);
                        if (res != null) {
                            if (res.getCode() == 200) {
                                UploadResponse uploadRes = (UploadResponse) res
                                        .getData();
                                bean.setMsgContent2(uploadRes.getSysId());

                                sendMessage(bean);
                            } else {
                                // 发送失败
                                bean.setStatus(2);
                            }
                        } else {
                            // 发送失败
                            bean.setStatus(2);
                        }
                        chatAdapter.notifyDataSetChanged();
                        ChatDao.save(bean);
                    }

                    @Override
                    public void onFailure(HttpException ex, String msg) {
                        // 发送失败
                        bean.setStatus(2);
                        chatAdapter.notifyDataSetChanged();
                        ChatDao.save(bean);
                    }
                });

    }

    /**
     * 发送视频
     */
    private void sendVideoMessage(String path) {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        final ChatBean bean = new ChatBean();
        bean.setSysId(System.currentTimeMillis() + "");
        if (chatType.equals("chat")) {
            if (!UserManager.getUser().getRoleName().equals("小秘书")) {
                bean.setMsgType(15);
            } else {
                bean.setMsgType(115); // 小秘书相关消息类型加100
            }
        } else {
            bean.setMsgType(115);
        }
        bean.setUserSysId(UserManager.getUser().getUserId());
        bean.setFriendUserSysId(friendId);
        // Same upload-then-send flow as the image sender, with base type 15 and kind "video".
        bean.setMsgContent4(path);

        long date = System.currentTimeMillis();
        bean.setUpdDate(getDatePart(date));
        bean.setUpdTime(getTimePart(date));

        bean.setCreateAt(date);
        bean.setBelongId(UserManager.getUser().getUserId());

        ChatDao.save(bean);
        addMessageToList(bean);

        String url = ApiConfig.BASE_URL + "/api/modules/file/upload";
        xHttpClient http = new xHttpClient("", "");
        http.uploadFile(url, path, friendId + "video", "/video",
                new xResopnse() {

                    @Override
                    public void onStart() {
                        bean.setStatus(0);
                        chatAdapter.notifyDataSetChanged();
                        ChatDao.save(bean);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        ObjectResponse res = ResponseParser.toObjectResponse(
                                response.result, UploadResponse.class);
                        if (res != null) {
                            if (res.getCode() == 200) {
                                UploadResponse uploadRes = (UploadResponse) res
                                        .getData();
                                bean.setMsgContent2(uploadRes.getSysId());

                                sendMessage(bean);
                            } else {
                                // 发送失败
                                bean.setStatus(2);
                            }
                        } else {
                            // 发送失败
                            bean.setStatus(2);
                        }
                        chatAdapter.notifyDataSetChanged();
                        ChatDao.save(bean);
                    }

                    @Override
                    public void onFailure(HttpException ex, String msg) {
                        // 发送失败
                        bean.setStatus(2);
                        chatAdapter.notifyDataSetChanged();
                        ChatDao.save(bean);
                    }
                });
    }

    /**
     * 判断两个人是否为好友
     */
    private void refreshFriendState() {

        User user = UserManager.getUser();
        // The relation is encoded in the response code rather than in a body field.
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/isFriendState";
        xHttpClient http = new xHttpClient("", "");
        http.setParam("userId", user.getUserId());
        http.setParam("friendUserId", friendId);
        http.post(url, new xResopnse() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                BaseResponse baseResponse = ResponseParser.toBaseResponse(response.result);
                if (baseResponse != null) {
                    // Code 500 means friends and 501 means bestie; any other code clears both
                    // flags. A response that cannot be parsed leaves the flags unchanged and shows
                    // get_failure.
                    ChatActivity.this.isFriend = baseResponse.getCode() == 500;
                    ChatActivity.this.isBestie = baseResponse.getCode() == 501;

                    // The "设为男闺蜜" action is shown only for friends or bestie, when the current
                    // user's role contains "女" and isMale is true. The single & evaluates both
                    // sides and gives the same result as &&.
                    if ((baseResponse.getCode() == 500 || baseResponse.getCode() == 501) && UserManager.getUser().getRoleName().contains("女") & isMale) {
                        rightView.setVisibility(View.VISIBLE);
                        rightView.setText("设为男闺蜜");
                    }

                } else {
                    Helper.showMsg(ChatActivity.this, R.string.get_failure);
                }
            }

            @Override
            public void onFailure(HttpException ex, String msg) {
                Helper.showMsg(ChatActivity.this, R.string.get_failure);
            }
        });
    }

    /**
     * 初始化录音器
     */
    private void initVoiceRecorder() {
        voiceRecorder = VoiceRecorder.getInstance(this);
        // onRecorded reports the running length. At 60 or more, this callback sends the clip,
        // releases the speak button, makes it unclickable and makes it clickable again 1000 ms
        // later. Below 60 it does nothing, so shorter clips are sent only from ACTION_UP in
        // VoiceTouchListener.
        voiceRecorder.setCallback(new VoiceRecorder.VoiceRecordCallback() {

            @Override
            public void onRecorded(int length, String path) {
                Log.i("voice", "已录音长度:" + length);
                if (length >= 60) {
                    speakButton.setPressed(false);
                    speakButton.setClickable(false);
                    if (recordLayout.getVisibility() == View.VISIBLE) {
                        recordLayout.setVisibility(View.INVISIBLE);
                    }
                    sendVoiceMessage(path, length);

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            speakButton.setClickable(true);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * initListView creates chatAdapter through refreshAdapter, so it must run before any message
     * is added to the list or arrives by broadcast.
     */
    private void initViews() {
        initTextWatcher();
        initListView();
        initVoiceButton();
        initEmoPager();
    }

    private void initTextWatcher() {
        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Non-empty text swaps the voice and keyboard buttons for the send button.
                if (!TextUtils.isEmpty(s)) {
                    sendButton.setVisibility(View.VISIBLE);
                    keyboardButton.setVisibility(View.GONE);
                    voiceButton.setVisibility(View.GONE);
                } else {
                    // Emptying the text restores the voice button and hides send and keyboard,
                    // unless the voice button is already showing.
                    if (voiceButton.getVisibility() != View.VISIBLE) {
                        voiceButton.setVisibility(View.VISIBLE);
                        sendButton.setVisibility(View.GONE);
                        keyboardButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initEmoPager() {
        faceList = FaceTextUtils.faceTexts;
        List<View> comPages = new ArrayList<View>();
        // Six pages, index 0 to 5, match the slices in createEmoPage; any faces past index 104 all
        // land on page 5.
        for (int i = 0; i <= 5; i++) {
            View view = createEmoPage(i);
            comPages.add(view);
        }
        EmoViewPagerAdapter adpater = new EmoViewPagerAdapter(comPages);
        emoPager.setAdapter(adpater);
    }

    private void initListView() {
        messageList.setPullLoadEnable(false);
        messageList.setPullRefreshEnable(true);
        messageList.setXListViewListener(this);
        messageList.init();
        messageList.setDividerHeight(0);

        refreshAdapter();
        // Opens on the newest message, which is the last row.
        messageList.setSelection(chatAdapter.getCount() - 1);

        // Any touch on the list hides the keyboard, the container and the attachment panel, and
        // resets the bar to voice mode.
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                moreLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.GONE);
                voiceButton.setVisibility(View.VISIBLE);
                keyboardButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);
                // Returning false lets the list go on scrolling and handling the touch.
                return false;
            }
        });

        // The resend control in a row passes that row's data object, which resendMessage casts to
        // ChatBean.
        chatAdapter.setOnChildClickListener(R.id.iv_fail_resend, new AdapterCallbacks.OnChildClickListener() {

            @Override
            public void onChildClick(View parentV, View v, Integer position,
                                     Object values) {
                resendMessage(parentV, v, values);
            }
        });
    }

    private void refreshAdapter() {
        // The adapter is built only the first time. After that the field is non-null, so the call
        // from onResume does nothing once onCreate has run.
        if (chatAdapter == null) {
            List<ChatBean> chatHistories = loadMessages();

            chatAdapter = new MessageChatAdapter(this, chatHistories);
            chatAdapter.setTargetInfo(friendId, friendName, friendHead);

            messageList.setAdapter(chatAdapter);
        }
    }

    private List<ChatBean> loadMessages() {
        List<ChatBean> chatHistories = new ArrayList<ChatBean>();
        // Secretary history is read by page. Each message on that page that was not sent by the
        // current user and is not yet status 5 is marked read locally (status 5, readState 2) and
        // added to one server read receipt.
        if (chatType.equals("secretary")) {
            chatHistories = ChatDao.querySecretary(pageIndex);

            String msgIds = "";
            for (ChatBean chat : chatHistories) {
                if (chat.getStatus() != 5
                        && !chat.getUserSysId().equals(
                        UserManager.getUser().getUserId())) {
                    msgIds = msgIds + chat.getSysId() + ",";

                    chat.setStatus(5);
                    chat.setReadState(2);
                    ChatDao.save(chat);
                }
            }
            // Drops the trailing comma: for ids a and b the string is "a,b," and its last comma is
            // at 3, so "a,b" is sent. With no ids the string is empty, lastIndexOf gives -1 and no
            // request is made.
            int end = msgIds.lastIndexOf(",");
            if (end > 0) {
                markMessagesRead(msgIds.substring(0, end));
            }
        } else if (chatType.equals("chat")) {
            // Chat history is returned as stored; this branch marks nothing read.
            chatHistories = ChatDao.queryChat(friendId, pageIndex);
        }

        return chatHistories;
    }

    /**
     * 打开我的收藏夹
     */
    private void openFavorite() {
        Intent intent = new Intent();
        intent.setClass(this, MyFavorateActivity.class);

        // Request code 3: the result is read as a TopicListEntity under "topic" and sent as a
        // topic message.
        startActivityForResult(intent, 3);
    }

    /**
     * 打开视频
     */
    private void openVideo() {
        Intent intent = new Intent();
        intent.setClass(this, VideoActivity.class);

        // Request code 1: the result's "path" is sent as a video.
        startActivityForResult(intent, 1);
    }

    /**
     * 发送订单
     */
    private void openShopping() {
        Intent intent = new Intent();
        intent.setClass(this, PostTaskActivity.class);
        // Request code 0 with flag 3: the result supplies "orderId" and a GoodDetail under "good",
        // which are sent as an order message.
        intent.putExtra("flag", 3);
        startActivityForResult(intent, 0);
    }

    /**
     * 发布心情
     */
    private void openMind() {
        Intent intent = new Intent();
        intent.setClass(ChatActivity.this, MindActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("targetId", friendId);
        bundle.putString("targetName", friendName);

        intent.putExtras(bundle);
        // Request code 2, carrying the peer id and name: the result is read as a GoodEntity under
        // "good" and sent as a goods message.
        startActivityForResult(intent, 2);
    }

    /**
     * 打开位置服务
     */
    private void openLocation() {
        Intent intent = new Intent(this, LocationActivity.class);
        intent.putExtra("type", "select");
        // Request code 0x101 (257): the result supplies "x", "y" and "address" for a location
        // message.
        startActivityForResult(intent, 0x101);
    }

    /**
     * 录音提示
     */
    @ViewInject(R.id.layout_record)
    RelativeLayout recordLayout;

    @ViewInject(R.id.tv_voice_tips)
    TextView voiceTipsView;

    /**
     * Five frames, chat_icon_voice2 to chat_icon_voice6, filled by loadVoiceFrames.
     */
    private Drawable[] voiceFrames;
    VoiceRecorder voiceRecorder;

    private void initVoiceButton() {
        speakButton.setOnTouchListener(new VoiceTouchListener());

        loadVoiceFrames();
    }

    /**
     * 语音动画帧
     */
    private void loadVoiceFrames() {
        voiceFrames = new Drawable[]{
                getResources().getDrawable(R.drawable.chat_icon_voice2),
                getResources().getDrawable(R.drawable.chat_icon_voice3),
                getResources().getDrawable(R.drawable.chat_icon_voice4),
                getResources().getDrawable(R.drawable.chat_icon_voice5),
                getResources().getDrawable(R.drawable.chat_icon_voice6)};
    }

    Toast toast;

    /**
     * 录音时间太短, 不能发送
     */
    private Toast getVoiceShortToast() {
        // One Toast is kept and reused, but its view is inflated again on every call.
        if (toast == null) {
            toast = new Toast(this);
        }

        View toastView = LayoutInflater.from(this).inflate(
                R.layout.include_chat_voice_short, null);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(50);
        return toast;
    }

    /**
     * Hold-to-talk. Pressing starts recording for this peer, sliding above the button's top edge
     * arms cancel, and lifting either cancels or stops and sends. Returning true for down, move
     * and up keeps the rest of the gesture coming to this listener.
     */
    class VoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        v.setPressed(true);
                        recordLayout.setVisibility(View.VISIBLE);
                        voiceTipsView.setText(getString(R.string.voice_cancel_tips));

                        // An exception from starting the recorder is caught and dropped, and the
                        // overlay stays shown.
                        voiceRecorder.startRecord(friendId);
                    } catch (Exception e) {

                    }
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // y is measured from the button's top, so any point above the button counts as
                    // cancel; the tip turns red there and white otherwise.
                    if (event.getY() < 0) {
                        voiceTipsView.setText(getString(R.string.voice_cancel_tips));
                        voiceTipsView.setTextColor(Color.RED);
                    } else {
                        voiceTipsView.setText(getString(R.string.voice_up_tips));
                        voiceTipsView.setTextColor(Color.WHITE);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recordLayout.setVisibility(View.INVISIBLE);
                    try {
                        if (event.getY() < 0) {
                            // 放弃录音
                            voiceRecorder.cancel();

                            Log.i("voice", "放弃发送语音");
                        } else {
                            // 结束录音
                            int voiceTime = voiceRecorder.stop();
                            // Only a stop result greater than 1 is sent. A result of 1 or less
                            // hides the overlay and shows the too-short toast instead.
                            if (voiceTime > 1) {
                                Log.i("voice", "发送语音");
                                // 发送语音及时长
                                sendVoiceMessage(voiceRecorder.getPath(),
                                        voiceTime);
                            } else {
                                recordLayout.setVisibility(View.GONE);
                                getVoiceShortToast().show();
                            }
                        }

                    } catch (Exception e) {
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    // 注册广播
    ChatReceiver messageReceiver;

    private void registerMessageReceiver() {
        messageReceiver = new ChatReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalvilor.meipei.new_msg");
        // Priority 5 on an ordered broadcast lets this receiver run before receivers with a lower
        // priority and stop them through abortBroadcast.
        filter.setPriority(5);

        registerReceiver(messageReceiver, filter);
    }

    /**
     * The broadcast carries only ids, and the message is read from ChatDao by msgId, so it must
     * already be stored when the broadcast arrives. The local friendId here holds the sender and
     * hides the field of the same name.
     */
    private class ChatReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String friendId = intent.getStringExtra("fromId");
            String msgId = intent.getStringExtra("msgId");
            intent.getStringExtra("msgTime");

            if (TextUtils.isEmpty(friendId) || TextUtils.isEmpty(msgId)) {
                return;
            }

            ChatBean bean = ChatDao.findById(msgId);
            if (bean == null) {
                return;
            }

            // In a chat only types 1, 5, 11, 12, 13, 14, 15 and 16 are shown; other screens
            // compare the type modulo 100, so 112 and 12 both pass. A message from another sender
            // returns before abortBroadcast, which leaves it for other receivers. A message of an
            // unlisted type is not shown, but its broadcast is still aborted.
            if (ChatActivity.this.chatType.equals("chat")) {
                if (bean.getMsgType() == 1 || bean.getMsgType() == 11
                        || bean.getMsgType() == 15 || bean.getMsgType() == 12
                        || bean.getMsgType() == 16 || bean.getMsgType() == 14
                        || bean.getMsgType() == 5 || bean.getMsgType() == 13) { // 可显示的消息类型
                    if (!friendId.equals(ChatActivity.this.friendId)) {
                        return;
                    }
                    // A shown message is marked read locally (readState 2, status 5) and on the
                    // server.
                    chatAdapter.addMessage(bean);
                    messageList.setSelection(chatAdapter.getCount() - 1);

                    bean.setReadState(2);
                    bean.setStatus(5);
                    ChatDao.save(bean);

                    markRead(bean);
                }
            } else {
                if (bean.getMsgType() % 100 == 1
                        || bean.getMsgType() % 100 == 11
                        || bean.getMsgType() % 100 == 15
                        || bean.getMsgType() % 100 == 12
                        || bean.getMsgType() % 100 == 16
                        || bean.getMsgType() % 100 == 14
                        || bean.getMsgType() % 100 == 5
                        || bean.getMsgType() % 100 == 13) { // 可显示的消息类型
                    if (!friendId.equals(ChatActivity.this.friendId)) {
                        return;
                    }
                    chatAdapter.addMessage(bean);
                    messageList.setSelection(chatAdapter.getCount() - 1);

                    bean.setReadState(2);
                    bean.setStatus(5);
                    ChatDao.save(bean);

                    markRead(bean);
                }
            }


            // Stops lower-priority receivers from getting this broadcast.
            abortBroadcast();
        }

    }

    public void resendMessage(View parentV, View v, Object values) {
        final Object data = values;
        // Resending starts only after the user confirms in the dialog.
        final ConfirmDialog3 dialog = new ConfirmDialog3(this, "确定重发该消息", "确定", "取消", "提示", true);
        dialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                final ChatBean bean = (ChatBean) data;
                LogUtil.log(new Gson().toJson(bean));
                // 如果是图片
                int baseType = bean.getMsgType() % 100;
                // Example: a stored 114 has base 14, so an image is always uploaded again, even
                // when msgContent2 already holds a file id.
                if (baseType == 14 || ((baseType == 11 || baseType == 15) && TextUtils.isEmpty(bean.getMsgContent2()))) {
                    // Images, and voice or video without a file id, are uploaded again from the
                    // local path in msgContent4, then sent with the new file id. The status
                    // handling matches sendImageMessage.
                    String kind = baseType == 11 ? "voice" : (baseType == 15 ? "video" : "image");
                    xHttpClient http = new xHttpClient("", "");
                    http.uploadFile(ApiConfig.BASE_URL + "/api/modules/file/upload", bean.getMsgContent4(), friendId + kind, "/" + kind,
                            new xResopnse() {

                                @Override
                                public void onStart() {
                                    bean.setStatus(0);
                                    chatAdapter.notifyDataSetChanged();
                                    ChatDao.save(bean);
                                }

                                @Override
                                public void onSuccess(ResponseInfo<String> response) {
                                    ObjectResponse res = ResponseParser.toObjectResponse(
                                            response.result, UploadResponse.class);
                                    if (res != null) {
                                        if (res.getCode() == 200) {
                                            UploadResponse uploadRes = (UploadResponse) res
                                                    .getData();
                                            bean.setMsgContent2(uploadRes.getSysId());

                                            sendMessage(bean);
                                        } else {
                                            // 发送失败
                                            bean.setStatus(2);
                                        }
                                    } else {
                                        // 发送失败
                                        bean.setStatus(2);
                                    }
                                    chatAdapter.notifyDataSetChanged();
                                    ChatDao.save(bean);
                                }

                                @Override
                                public void onFailure(HttpException ex, String msg) {
                                    // 发送失败
                                    bean.setStatus(2);
                                    chatAdapter.notifyDataSetChanged();
                                    ChatDao.save(bean);
                                }
                            });
                } else {
                    // All other types, including voice and video that already hold a file id in
                    // msgContent2, are posted again as they are.
                    sendMessage(bean);
                }
                // The dialog closes at once; the upload or send continues asynchronously and
                // updates the row through its callbacks.
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Empty or null text shows nothing. The work is posted to the UI thread, so this may be called
     * from any thread.
     */
    public void showToast(final String text) {
        if (!TextUtils.isEmpty(text)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // One Toast is reused and only its text replaced, so a new hint takes over the
                    // one on screen instead of waiting behind it.
                    if (hintToast == null) {
                        hintToast = Toast.makeText(getApplicationContext(), text,
                                Toast.LENGTH_SHORT);
                    } else {
                        hintToast.setText(text);
                    }
                    hintToast.show();
                }
            });
        }
    }

    Toast hintToast;

    /**
     * Pull-to-refresh does nothing here.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The page number rises before the count check, so it rises even when all records are
        // already shown.
        pageIndex++;

        int chatCount;
        if (chatType.equals("chat")) {
            chatCount = (int) ChatDao.countChat(friendId);
        } else {
            chatCount = (int) ChatDao.countSecretary();
        }
        Log.d("lhs", "记录总数：" + chatCount);

        int adapterCount = chatAdapter.getCount();
        // When the stored total is no more than the rows already shown, only a toast appears.
        if (chatCount <= adapterCount) {
            showToast("聊天记录加载完了哦!");
        } else {

            // loadMessages reads the page now set in pageIndex. On the secretary screen it also
            // marks that page's incoming messages read.
            List<ChatBean> morePageList = loadMessages();
            chatAdapter.updateData(morePageList);

            // Keeps the view near the row that was at the top before loading. With 20 rows before
            // and 40 after, selection goes to 40 - 20 - 1 = 19, provided updateData leaves both
            // pages in the list.
            int lastSelection = adapterCount;
            messageList.setSelection(chatAdapter.getCount() - lastSelection
                    - 1);
        }

        // Reached on both branches, so the list's loading state always ends.
        messageList.stopLoadMore();
    }

    /**
     * Hides the right action, which refreshFriendState may show later. Chat screens take the peer
     * name as title, and every other type shows "小秘书".
     */
    public void initTitle() {
        leftIcon.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.GONE);
        if (chatType.equals("chat")) {
            titleView.setText(friendName);
            // For a role containing "男", the action's text is also cleared.
            if (UserManager.getUser().getRoleName().contains("男")) {
                rightView.setText("");
            }
        } else {
            titleView.setText("小秘书");
        }
    }

    public void showKeyboard() {
        // Asks for the keyboard only when the window's softInputMode equals
        // SOFT_INPUT_STATE_HIDDEN and some view has focus; hideKeyboard uses the opposite mode
        // test.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                // show
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputEdit, 0);
            }
        }
    }

    public void hideKeyboard() {
        // 强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED in place.
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. super is called last, except when the picker returns
        // no paths and case 256 returns early.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String orderId = bundle.getString("orderId");
                            GoodDetail good = (GoodDetail) bundle.getSerializable("good");

                            sendOrderMessage(orderId, good);
                        }
                    }
                    break;
                case 1:
                    if (data != null) {
                        String filePath = data.getStringExtra("path");
                        sendVideoMessage(filePath);
                    }
                    break;
                case 2:
                    if (null != data) {
                        GoodEntity good = (GoodEntity) data.getSerializableExtra("good");
                        sendGoodMessage(good);
                    }
                    break;
                case 3:
                    if (null != data) {
                        Bundle extras = data.getExtras();

                        TopicListEntity topic = (TopicListEntity) extras
                                .getSerializable("topic");
                        sendTopicMessage(topic);
                    }
                    break;

                // 256 is the image picker. Only the first chosen path is used, and the file that
                // is sent is the one returned by ImageHelper.saveThumbNail.
                case 256:
                    Bundle extras = data.getExtras();
                    selectedPaths = extras.getStringArrayList("filePaths");
                    if (selectedPaths.size() == 0) {
                        return;
                    }
                    String filePath = selectedPaths.get(0);
                    filePath = ImageHelper.saveThumbNail(this, filePath, 853, 640);
                    sendImageMessage(filePath);
                    break;
                // 0x101 is the location picker. Latitude comes from "x" and longitude from "y",
                // each 0 when absent; an empty or missing address shows a toast instead of
                // sending.
                case 0x101:
                    double lat = data.getDoubleExtra("x", 0);
                    double lon = data.getDoubleExtra("y", 0);
                    String location = data.getStringExtra("address");
                    if (location == null || location.equals("")) {
                        showToast("无法获取到您的位置信息!");
                    } else {
                        sendLocationMessage(location, lat, lon);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_left_view, R.id.tv_right_view, R.id.btn_chat_add,
            R.id.btn_chat_emo, R.id.edit_user_comment, R.id.btn_chat_keyboard,
            R.id.btn_chat_send, R.id.btn_chat_voice, R.id.tv_picture,
            R.id.tv_location, R.id.tv_camera, R.id.tv_shopping,
            R.id.tv_favourite, R.id.tv_heart})
    public void onClick(View v) {
        // Each click starts a relation check, but its response arrives later, so the isFriend and
        // isBestie checks below see an earlier response or the launch extras.
        refreshFriendState();
        switch (v.getId()) {
            case R.id.iv_left_view:
                finish();
                break;
            case R.id.tv_right_view:
                // With no stored record for this peer, the bestie request can go through straight
                // away. With a record, a stored time of "0" only logs, and a stored count of "1"
                // allows the request again once 86,400,000 ms (24 hours) have passed since that
                // time; any other count does nothing.
                if (UserTimeManage.getTargetId(friendId).getTargetId() == null) {

                    if (!isBestie) {// 还不是男闺蜜，设置男闺蜜
                        // When Utils.isFastClick returns true, the tap counts as a repeat: a toast
                        // shows and no request is made.
                        if (Utils.isFastClick()) {
                            showToast("正在结为闺蜜，不要着急哦~");
                            return;
                        }

                        // isBestie is false on this path, so true is passed. The flag flips only
                        // in onComplete, after the service reports completion.
                        FriendRelationService.setBromeo(!isBestie, friendId, new BromesoCallback() {
                            @Override
                            public void onComplete() {
                                isBestie = !isBestie;
                                rightView.setText("设为男闺蜜");
                            }
                        });
                    } else {// 已是男闺蜜
                        showToast("对方已经是你的男闺蜜啦，若要取消男闺蜜请到好友列表中取消。");
                    }

                } else {
                    if (UserTimeManage.getTargetId(friendId).getSetBromeoTime().equals("0")) {
                        LogUtil.log("time", "1111111111111222");
                    } else {
                        if (UserTimeManage.getTargetId(friendId).getSetBromeoCount().equals("1")) {
                            long setTime = Long.parseLong(UserTimeManage.getTargetId(friendId).getSetBromeoTime());
                            long now = DateUtil.now();

                            if (now - setTime >= 86400000L) {// 距上次设置已满24小时
                                LogUtil.log("time", "22222222222");
                                if (!isBestie) {// 还不是男闺蜜，设置男闺蜜
                                    if (Utils.isFastClick()) {
                                        showToast("正在结为闺蜜，不要着急哦~");
                                        return;
                                    }

                                    FriendRelationService.setBromeo(!isBestie, friendId, new BromesoCallback() {
                                        @Override
                                        public void onComplete() {
                                            isBestie = !isBestie;
                                            rightView.setText("设为男闺蜜");
                                        }
                                    });
                                } else {// 已是男闺蜜
                                    showToast("对方已经是你的男闺蜜啦，若要取消男闺蜜请到好友列表中取消。");
                                }
                            } else {// 24小时内不可以设置男闺蜜
                                ToastUtil.showToast(context, "24小时之内不能再设对方为闺蜜");
                            }
                        }
                    }
                }
                break;
            case R.id.tv_location:
                // Location, voice, and for ordinary roles also picture and text, need isFriend or
                // isBestie. The single | evaluates both sides and gives the same result as ||.
                if (isFriend | isBestie)
                    openLocation();
                else
                    showToast("你们已经不是好友,请添加对方为好友。");
                break;
            case R.id.tv_picture:
                // Roles "小秘书" and "小n" may pick a picture whatever the relation. Both branches
                // start the same picker with request 256, limited to one image.
                if (UserManager.getUser().getRoleName().equals("小秘书") | UserManager.getUser().getRoleName().equals("小n")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    selectedPaths.clear();
                    bundle.putStringArrayList("filePaths", selectedPaths);
                    bundle.putInt("selectNum", 1);
                    intent.setClass(context, ImageSwitchActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 256);
                } else if (isFriend | isBestie) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    selectedPaths.clear();
                    bundle.putStringArrayList("filePaths", selectedPaths);
                    bundle.putInt("selectNum", 1);
                    intent.setClass(context, ImageSwitchActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 256);
                } else {
                    showToast("你们已经不是好友,请添加对方为好友。");
                }
                break;
            case R.id.tv_heart:
                openMind();
                break;
            case R.id.tv_favourite:
                openFavorite();
                break;
            case R.id.tv_shopping:
                openShopping();
                break;
            case R.id.tv_camera:
                openVideo();
                break;
            case R.id.btn_chat_add:
                messageList.setSelection(messageList.getCount() - 1);
                // Attachment toggle: a closed container opens with the attachment panel, an open
                // emoji pager switches to attachments, and open attachments close the container.
                if (moreLayout.getVisibility() == View.GONE) {
                    moreLayout.setVisibility(View.VISIBLE);
                    addLayout.setVisibility(View.VISIBLE);
                    emoLayout.setVisibility(View.GONE);

                    hideKeyboard();
                } else {
                    if (emoLayout.getVisibility() == View.VISIBLE) {
                        emoLayout.setVisibility(View.GONE);
                        addLayout.setVisibility(View.VISIBLE);
                    } else {
                        moreLayout.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.btn_chat_emo:
                messageList.setSelection(messageList.getCount() - 1);

                inputEdit.setVisibility(View.VISIBLE);
                speakButton.setVisibility(View.GONE);

                // Emoji toggle, the mirror of the attachment toggle: a closed container opens with
                // emojis through showInputPanel, open attachments switch to emojis, and open
                // emojis close the container.
                if (moreLayout.getVisibility() == View.GONE) {
                    showInputPanel(true);
                } else {
                    if (addLayout.getVisibility() == View.VISIBLE) {
                        addLayout.setVisibility(View.GONE);
                        emoLayout.setVisibility(View.VISIBLE);
                    } else {
                        moreLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.edit_user_comment:
                messageList.setSelection(messageList.getCount() - 1);

                // Tapping the input box closes any open panel so the keyboard has the room.
                if (moreLayout.getVisibility() == View.VISIBLE) {
                    addLayout.setVisibility(View.GONE);
                    emoLayout.setVisibility(View.GONE);
                    moreLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_chat_voice:
                // Voice mode hides the text box and the container and shows the hold-to-talk and
                // keyboard buttons. The keyboard is hidden even when the switch is refused.
                if (isFriend | isBestie) {
                    inputEdit.setVisibility(View.GONE);
                    moreLayout.setVisibility(View.GONE);

                    voiceButton.setVisibility(View.GONE);
                    keyboardButton.setVisibility(View.VISIBLE);
                    speakButton.setVisibility(View.VISIBLE);
                } else {
                    showToast("你们已经不是好友,请添加对方为好友。");
                }

                // 强制隐藏键盘
                hideKeyboard();
                break;
            case R.id.btn_chat_keyboard:
                showInputPanel(false);
                break;
            case R.id.btn_chat_send:
                String text = inputEdit.getText().toString();
                // Only the exact empty string is refused, so text made only of spaces is still
                // sent.
                if (text.equals("")) {
                    showToast("请输入发送消息!");
                } else {
                    // With no network a tip is shown and nothing is saved or sent.
                    if (!NetworkUtils.isConnected(this)) {
                        showToast(getResources().getString(R.string.network_tips));
                    } else {
                        // Roles "小秘书" and "小n" send whatever the relation; anyone else needs
                        // isFriend or isBestie.
                        if (UserManager.getUser().getRoleName().equals("小秘书") | UserManager.getUser().getRoleName().equals("小n"))
                            sendTextMessage(text);
                        else if (isFriend | isBestie)
                            sendTextMessage(text);
                        else showToast("网络不给力哦~或你们已经不是好友！");
                    }

                    // 强制隐藏键盘
                    hideKeyboard();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated views and click handlers; every later step in onCreate relies on
        // them.
        ViewUtils.inject(this);

        // Reset because the field is static and would otherwise keep the page reached by a
        // previous chat screen.
        pageIndex = 0;

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                friendId = bundle.getString("friendId");
                friendName = bundle.getString("friendName");
                friendHead = bundle.getString("friendHead");
                isMale = bundle.getBoolean("isMale");
                isBestie = bundle.getBoolean("isBestie");
                // Without a "type" extra, chatType becomes null and the equals calls on it throw.
                chatType = bundle.getString("type");
                // The relation is requested as soon as the peer id is known; its result comes back
                // asynchronously.
                refreshFriendState();
            }
        }

        // initTitle and initViews run after the extras because loadMessages and the title read
        // chatType and friendId.
        initTitle();

        initViews();

        // Registered here and unregistered in onDestroy.
        registerMessageReceiver();

        initVoiceRecorder();
    }

    @Override
    protected void onDestroy() {
        // Any exception from unregistering, such as for a receiver that is not registered, is
        // caught so that onDestroy completes.
        super.onDestroy();

        hideKeyboard();

        try {
            if (messageReceiver != null) {
                unregisterReceiver(messageReceiver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing after onCreate, because refreshAdapter builds the adapter only once.
        refreshAdapter();
    }
}
