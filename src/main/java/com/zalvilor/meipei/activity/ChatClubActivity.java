/*
 * Drives a club group chat screen: it loads stored club messages page by page from ClubChatDao
 * into a ChatListAdapter3, lets the user compose text, emoji, voice, image, video, location,
 * order, goods and topic messages, and posts them to the community send endpoint as a ClubChat
 * with a numeric type and a content string whose fields each end in "[#mp#]". Media is first
 * uploaded through xHttpClient, and only the upload result is posted, from inside the upload
 * callback. Picker screens return through onActivityResult keyed by request code, and incoming
 * messages arrive as an ordered broadcast whose timestamp is looked up in the database and
 * appended to the list. The more panel with its emoji and add pages, the record overlay and the
 * input buttons are toggled together from onClick, the text watcher and touches on the list. The
 * static pageIndex is reset in onCreate and advanced by onLoadMore.
 */
package com.zalvilor.meipei.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.AdapterCallbacks;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.adapter.ChatListAdapter3;
import com.teldalin.meipei.adapter.EmoViewPagerAdapter;
import com.teldalin.meipei.adapter.EmoteAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.model.ClubChat;
import com.zalvilor.meipei.model.ClubChatFull;
import com.teldalin.meipei.model.FaceText;
import com.zalvilor.meipei.model.GoodDetail;
import com.zalvilor.meipei.model.GoodEntity;
import com.zalvilor.meipei.model.SysPicture;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.UploadResponse;
import com.teldalin.meipei.view.imageswitch.ImageSwitchActivity;
import com.zalvilor.meipei.util.db.ChatDao;
import com.zalvilor.meipei.util.db.ClubChatDao;
import com.teldalin.meipei.utils.FaceTextUtils;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.util.NetworkUtils;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.VoiceRecorder;
import com.teldalin.meipei.view.EmoticonsEditText;
import com.zalvilor.meipei.view.dialog.ConfirmDialog3;
import com.zalvilor.meipei.view.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_chat_club)
public class ChatClubActivity extends BaseActivity implements XListView.XListViewListener {

    @ViewInject(R.id.btn_chat_send)
    private Button sendButton;
    @ViewInject(R.id.btn_chat_keyboard)
    private Button keyboardButton;
    @ViewInject(R.id.btn_speak)
    private Button speakButton;
    @ViewInject(R.id.btn_chat_voice)
    private Button voiceButton;

    @ViewInject(R.id.edit_user_comment)
    private EmoticonsEditText inputEdit;
    @ViewInject(R.id.mListView)
    private XListView chatListView;
    @ViewInject(R.id.layout_more)
    private LinearLayout moreLayout;
    @ViewInject(R.id.layout_emo)
    private LinearLayout emoLayout;
    @ViewInject(R.id.layout_add)
    private LinearLayout addLayout;
    @ViewInject(R.id.pager_emo)
    private ViewPager emoPager;
    @ViewInject(R.id.iv_left_view)
    ImageView leftIcon;
    @ViewInject(R.id.iv_right_view)
    ImageView rightIcon;

    @ViewInject(R.id.tv_heart)
    private TextView heartText;
    @ViewInject(R.id.tv_title_view)
    TextView titleView;
    @ViewInject(R.id.layout_record)
    RelativeLayout recordLayout;
    @ViewInject(R.id.tv_voice_tips)
    TextView voiceTipsView;

    @ViewInject(R.id.rl_club_about)
    RelativeLayout clubAboutLayout;
    @ViewInject(R.id.tv_club_about)
    TextView clubAboutView;

    /**
     * Filled by loadVoiceDrawables with five voice icon drawables, in the order of their resource
     * names.
     */
    private Drawable[] voiceDrawables;
    /**
     * Static, so one value is shared by every instance of this activity; onCreate resets it to 0,
     * initAdapter loads page 0 with it, and onLoadMore increments it before each further page
     * fetch.
     */
    private static int pageIndex;// 聊天记录分页
    private String friendUserId = "", chatTargetId = "", chatTargetName="", chatType = "";
    /**
     * Paths handed to and returned from the image picker; cleared before each picker launch and
     * replaced by the returned list in onActivityResult.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    private boolean isFriend = false;
    /**
     * Starts true, so the isMutualFriend | isFriend gates in onClick pass unless this value is
     * changed.
     */
    private boolean isMutualFriend = true;// 用于判断与他人是否为好友关系字段

    private String affiche = "";
    private String clubName = "";

    public boolean isLoading = false;
    /**
     * Emoji table taken from FaceTextUtils in initEmoticonPager; createEmoticonPage slices it into
     * pages.
     */
    List<FaceText> faceTexts;

    ChatListAdapter3 chatAdapter;
    VoiceRecorder voiceRecorder;
    /**
     * shortToast is reused by getVoiceShortToast for the too-short recording notice; toast is
     * reused by showToast so a new message replaces the text of the one already shown.
     */
    Toast shortToast, toast;
    MessageReceiver messageReceiver;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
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
     * Builds emoji page index 0 to 5: pages 0 to 4 each take 21 entries (page 2 holds entries 42
     * to 62) and page 5 takes entry 105 to the end, so faceTexts must hold at least 105 entries or
     * subList throws IndexOutOfBoundsException. Any other index gives an empty grid. The slice is
     * copied into a new list before it reaches the adapter.
     */
    private View createEmoticonPage(int index) {
        View pageView = View.inflate(this, R.layout.layout_emo_gridview, null);
        GridView emoGrid = (GridView) pageView.findViewById(R.id.gridview);
        List<FaceText> subList = new ArrayList<FaceText>();
        if (index == 0) {
            subList.addAll(faceTexts.subList(0, 21));
        } else if (index == 1) {
            subList.addAll(faceTexts.subList(21, 42));
        } else if (index == 2) {
            subList.addAll(faceTexts.subList(42, 63));
        } else if (index == 3) {
            subList.addAll(faceTexts.subList(63, 84));
        } else if (index == 4) {
            subList.addAll(faceTexts.subList(84, 105));
        } else if (index == 5) {
            subList.addAll(faceTexts.subList(105, faceTexts.size()));
        }
        final EmoteAdapter adapter = new EmoteAdapter(this, subList);
        emoGrid.setAdapter(adapter);
        emoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> gridview, View v, int position, long id) {
                // Inserts the tapped emoji's text at the cursor, writes the result back with
                // setText, and then sets the cursor explicitly after the insert: a cursor at 3 and
                // a 4-character key leave it at 7.
                FaceText faceText = (FaceText) adapter.getItem(position);
                String key = faceText.text.toString();
                try {
                    if (inputEdit != null && !TextUtils.isEmpty(key)) {
                        int start = inputEdit.getSelectionStart();
                        Editable content = inputEdit.getText().insert(start, key);
                        inputEdit.setText(content);
                        Editable edit = inputEdit.getText();
                        if (edit instanceof Spannable) {
                            Selection.setSelection((Spannable) edit, start + key.length());
                        }
                    }
                } catch (Exception e) {
                }

            }
        });
        return pageView;
    }

    /**
     * Takes the first ten characters of the "yyyy-MM-dd HH:mm:ss" string from formatDateTime,
     * which is the yyyy-MM-dd part.
     */
    private String formatDate(long timestamp) {
        return formatDateTime(timestamp).substring(0, 10);
    }

    /**
     * Empties the input box once a text message has been handed to sendChatMessage.
     */
    private void clearInput(ClubChat clubChat) {
        inputEdit.setText("");
    }

    /**
     * Closes the more panel if it is open, then posts a type 16 ClubChat built from the good's
     * sysId, picture sysId, name and price.
     */
    private void sendGoodMessage(GoodEntity good) {

        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        ChatBean chatBean = new ChatBean();
        chatBean.setSysId(System.currentTimeMillis() + "");

        if(chatType.equals("chat")){
            if(!UserManager.getUser().getRoleName().equals("小秘书")){
                chatBean.setMsgType(16);
            }else {
                chatBean.setMsgType(116);
            }
        }else {
            chatBean.setMsgType(116);
        }
        chatBean.setUserSysId(UserManager.getUser().getUserId());
        chatBean.setFriendUserSysId(friendUserId);
        chatBean.setMsgContent2(good.getSysId());
        chatBean.setMsgContent3(good.getPicSysid());
        chatBean.setMsgContent4(good.getGoodName());
        chatBean.setMsgContent5(good.getPrice());
        long timeStamp = System.currentTimeMillis();
        chatBean.setUpdDate(formatDate(timeStamp));
        chatBean.setUpdTime(formatTime(timeStamp));
        chatBean.setStatus(1);
        chatBean.setBelongId(UserManager.getUser().getUserId());
        chatBean.setCreateAt(timeStamp);
        ClubChat clubChat = new ClubChat();
        clubChat.setType(16);
        // With sysId g1, picture p1, name N and price 9.9 this gives
        // g1[#mp#]p1[#mp#]N[#mp#]9.9[#mp#].
        clubChat.setContent(good.getSysId() + "[#mp#]" + good.getPicSysid() + "[#mp#]" + good.getGoodName() + "[#mp#]" + good.getPrice() + "[#mp#]");
        sendChatMessage(clubChat);
    }

    /**
     * Posts a type 13 ClubChat holding the author's sysId, the topic sysId, its small picture, its
     * name and its content, each followed by "[#mp#]"; the topic comes from the favourites result
     * under request code 3.
     */
    private void sendTopicMessage(TopicListEntity note) {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        ClubChat clubChat = new ClubChat();
        clubChat.setType(13);
        StringBuilder content = new StringBuilder();
        content.append(note.getUser().getSysId()).append("[#mp#]");
        content.append(note.getSysId()).append("[#mp#]");

        if (note.getThemePic1() != null) {
            content.append(note.getThemePic1().getSmallPicture());
        } else {
            content.append(" ");
        }

        content.append("[#mp#]").append(note.getName());
        content.append("[#mp#]").append(note.getContent());
        content.append("[#mp#]");
        clubChat.setContent(content.toString());
        sendChatMessage(clubChat);
    }

    /**
     * Posts a type 12 ClubChat: address Park, x 1.5 and y 2.0 give Park[#mp#]1.5[#mp#]2.0[#mp#].
     * onActivityResult calls this only with a non-empty address.
     */
    private void sendLocationMessage(String address, double x, double y) {

        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        ChatBean chatBean = new ChatBean();
        chatBean.setSysId(System.currentTimeMillis() + "");

        if(chatType.equals("chat")){
            if(!UserManager.getUser().getRoleName().equals("小秘书")){
                chatBean.setMsgType(12);
            }else {
                chatBean.setMsgType(112);
            }
        }else {
            chatBean.setMsgType(112);
        }
        chatBean.setUserSysId(UserManager.getUser().getUserId());
        chatBean.setFriendUserSysId(friendUserId);
        chatBean.setMsgContent2(address);
        chatBean.setMsgContent3(String.valueOf(x));
        chatBean.setMsgContent4(String.valueOf(y));
        long timeStamp = System.currentTimeMillis();
        chatBean.setUpdDate(formatDate(timeStamp));
        chatBean.setUpdTime(formatTime(timeStamp));
        chatBean.setBelongId(UserManager.getUser().getUserId());
        chatBean.setCreateAt(timeStamp);
        ClubChat clubChat = new ClubChat();
        clubChat.setType(12);
        clubChat.setContent(address + "[#mp#]" + String.valueOf(x) + "[#mp#]" + String.valueOf(y) + "[#mp#]");
        sendChatMessage(clubChat);
    }

    /**
     * Uploads the recording first; only a parsed response with code 200 leads to a post, as a type
     * 11 ClubChat holding the server sysId, the length as given by the recorder and the local
     * path. A failed upload, a null parse or any other code posts nothing and only refreshes the
     * list.
     */
    private void sendVoiceMessage(final String path, final int length) {
        final ClubChat clubChat = new ClubChat();
        clubChat.setType(11);

        new xHttpClient("", "").uploadFile(ApiConfig.BASE_URL + "/api/modules/file/upload", path,
                friendUserId + "voice", "/voice", new xResopnse() {
                    @Override
                    public void onStart() {
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        ObjectResponse currObjectResponse = ResponseParser.toObjectResponse(response.result, UploadResponse.class);
                        if (currObjectResponse != null) {
                            if (currObjectResponse.getCode() == 200) {
                                UploadResponse uploadResponse = (UploadResponse) currObjectResponse.getData();
                                clubChat.setContent(uploadResponse.getSysId() + "[#mp#]" + length + "[#mp#]" + path + "[#mp#]");
                                sendChatMessage(clubChat);
                            }
                        }
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        chatAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Posts a type 5 ClubChat with the good's sysId, the order id, picture sysId, name and price,
     * each followed by "[#mp#]"; both arguments come from the PostTaskActivity result under
     * request code 0.
     */
    private void sendOrderMessage(String orderId, GoodDetail good) {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        ClubChat clubChat = new ClubChat();
        clubChat.setType(5);

        StringBuilder sb = new StringBuilder();
        sb.append(good.getGoodSysId()).append("[#mp#]");
        sb.append(orderId).append("[#mp#]");
        sb.append(good.getPicSysId()).append("[#mp#]");
        sb.append(good.getGoodName()).append("[#mp#]");
        sb.append(good.getGoodPrice()).append("[#mp#]");
        clubChat.setContent(sb.toString());
        sendChatMessage(clubChat);
    }

    /**
     * With true, opens the more panel on its emoji page and hides the keyboard; with false, closes
     * the more panel and asks for the keyboard. Both ways leave voice mode, show the text box and
     * focus it.
     */
    private void showInputPanel(boolean hideKeyboard) {
        inputEdit.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.GONE);
        voiceButton.setVisibility(View.VISIBLE);
        speakButton.setVisibility(View.GONE);
        inputEdit.requestFocus();
        if (hideKeyboard) {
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
     * Builds a new SimpleDateFormat each call and formats in the default time zone; formatDate and
     * formatTime split this string at character 10.
     */
    private String formatDateTime(long timestamp) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timestamp);
        return df.format(date);
    }

    /**
     * Sends the type and content as request parameters to the community send endpoint. A null
     * parse or a code other than 200 shows a send-failure toast; a transport failure only
     * refreshes the list, with no toast. The list is refreshed on start and on each outcome, but
     * no item is added to the adapter here.
     */
    private void sendChatMessage(final ClubChat chat) {
        String url = ApiConfig.BASE_URL + "/app/modules/community/sendListMsg";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("type", chat.getType()+"");
        client.setParam("content", chat.getContent());
        client.post(url, new xResopnse() {
            @Override
            public void onStart() {
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                BaseResponse currObjectResponse = ResponseParser.toBaseResponse(response.result);
                if (currObjectResponse != null) {
                    if (currObjectResponse.getCode() != 200) {
                        ToastUtil.showToast(context, "发送消息失败");
                    }
                } else {
                    ToastUtil.showToast(context, "发送消息失败");
                }
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * clearInput runs as soon as the request is queued, not after the server answers.
     */
    private void sendTextMessage(String content) {
        ClubChat clubChat = new ClubChat();
        clubChat.setType(1);
        clubChat.setContent(content);
        sendChatMessage(clubChat);
        clearInput(clubChat);
    }

    /**
     * Drops the ten date characters and trims the separating space, leaving HH:mm:ss.
     */
    private String formatTime(long timestamp) {
        return formatDateTime(timestamp).substring(10).trim();
    }

    /**
     * Uploads to the picture endpoint; on code 200 posts a type 14 ClubChat whose content is the
     * SysPicture big picture value and shows a sending toast. Any other outcome posts nothing and
     * only refreshes the list.
     */
    private void sendImageMessage(final String path) {

        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        final ClubChat clubChat = new ClubChat();
        clubChat.setType(14);
        new xHttpClient("", "").uploadFile(ApiConfig.BASE_URL + "/api/modules/picture/upload", path,
                friendUserId + "image", "/image", new xResopnse() {

                    @Override
                    public void onStart() {
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        ObjectResponse currObjectResponse = ResponseParser.toObjectResponse(response.result, SysPicture.class);
                        if (currObjectResponse != null) {
                            if (currObjectResponse.getCode() == 200) {
                                SysPicture sysPicture = (SysPicture) currObjectResponse.getData();
                                clubChat.setContent(sysPicture.getBigPicture());
                                sendChatMessage(clubChat);
                                ToastUtil.showToast(context, "发送中...");
                            }
                        }
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        chatAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Uploads to the file endpoint; on code 200 posts a type 15 ClubChat whose content is the
     * server sysId and the local path, as sysId[#mp#]path[#mp#].
     */
    private void sendVideoMessage(final String path) {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
            emoLayout.setVisibility(View.GONE);
        }
        final ClubChat clubChat = new ClubChat();
        clubChat.setType(15);
        new xHttpClient("", "").uploadFile(ApiConfig.BASE_URL + "/api/modules/file/upload", path,
                friendUserId + "video", "/video", new xResopnse() {

                    @Override
                    public void onStart() {
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        ObjectResponse currObjectResponse = ResponseParser.toObjectResponse(response.result, UploadResponse.class);
                        if (currObjectResponse != null) {
                            if (currObjectResponse.getCode() == 200) {
                                UploadResponse uploadResponse = (UploadResponse) currObjectResponse.getData();
                                clubChat.setContent(uploadResponse.getSysId() + "[#mp#]" + path + "[#mp#]");
                                sendChatMessage(clubChat);
                            }
                        }
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        chatAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Gets the VoiceRecorder instance for this activity. Its callback acts only at a length of 60
     * or more: it releases the speak button, hides the record overlay, sends the clip and
     * re-enables clicks on the button 1000 ms later through handler. Shorter lengths are only
     * logged here.
     */
    private void initVoiceRecorder() {
        voiceRecorder = VoiceRecorder.getInstance(this);
        voiceRecorder.setCallback(new VoiceRecorder.VoiceRecordCallback() {

            @Override
            public void onRecorded(int voiceLength, String filePath) {
                Log.i("voice", "已录音长度:" + voiceLength);
                if (voiceLength >= 60) {
                    speakButton.setPressed(false);
                    speakButton.setClickable(false);
                    if (recordLayout.getVisibility() == View.VISIBLE) {
                        recordLayout.setVisibility(View.INVISIBLE);
                    }
                    sendVoiceMessage(filePath, voiceLength);
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            speakButton.setClickable(true);
                        }
                    }, 1000);
                }
            }
        });
    }

    private void initViews() {

        initTextWatcher();
        initChatList();
        initButtons();
        initEmoticonPager();
    }

    /**
     * Non-empty text shows the send button and hides the voice and keyboard buttons. Empty text
     * brings back the voice button and hides the other two, unless the voice button is already
     * visible, in which case nothing changes.
     */
    private void initTextWatcher() {

        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    sendButton.setVisibility(View.VISIBLE);
                    keyboardButton.setVisibility(View.GONE);
                    voiceButton.setVisibility(View.GONE);
                } else {
                    if (voiceButton.getVisibility() != View.VISIBLE) {
                        voiceButton.setVisibility(View.VISIBLE);
                        sendButton.setVisibility(View.GONE);
                        keyboardButton.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds six pages, indexes 0 to 5, matching the six slices that createEmoticonPage cuts.
     */
    private void initEmoticonPager() {

        faceTexts = FaceTextUtils.faceTexts;
        List<View> listEmo = new ArrayList<View>();
        for (int i = 0; i <= 5; i++) {
            listEmo.add(createEmoticonPage(i));
        }
        emoPager.setAdapter(new EmoViewPagerAdapter(listEmo));
    }

    /**
     * Pull-to-refresh is enabled and pull-to-load-more disabled; the adapter must exist before the
     * list is scrolled to its last row with setSelection(count - 1).
     */
    private void initChatList() {

        chatListView.setPullLoadEnable(false);
        chatListView.setPullRefreshEnable(true);
        chatListView.setXListViewListener(this);
        chatListView.init();
        chatListView.setDividerHeight(0);// 分割线
        initAdapter();
        chatListView.setSelection(chatAdapter.getCount() - 1);
        // Any touch on the list hides the keyboard and the more panel and resets the buttons to
        // voice mode; returning false lets the list still scroll and handle its own clicks.
        chatListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                moreLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.GONE);
                voiceButton.setVisibility(View.VISIBLE);
                keyboardButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);
                return false;
            }
        });
        // The resend icon on a row opens the resend dialog for that row's item.
        chatAdapter.setOnChildClickListener(R.id.iv_fail_resend, new AdapterCallbacks.OnChildClickListener() {

            @Override
            public void onChildClick(View convertView, View view, Integer groupPosition, Object object) {
                resendMessage(convertView, view, object);
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Advances pageIndex even when nothing more is loaded. Compares the stored total for the
     * clubId saved in AppPrefs with the rows shown; if more exist it fetches page pageIndex and
     * keeps the view near the earlier rows: 20 rows shown plus 20 added gives 40, so the selection
     * is 40 - 20 - 1 = 19. stopLoadMore ends the loading state on both paths.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        int countTotal = (int) ClubChatDao.getTotalCount(AppPrefs.getInstance().getString("clubId"));
        Log.d("lhs", "记录总数：" + countTotal);
        int countLocal = chatAdapter.getCount();
        if (countTotal <= countLocal) {
            showToast("聊天记录加载完了哦!");
        } else {
            List<ClubChatFull> chatBeans = loadChatHistory();
            chatAdapter.addItems(chatBeans);
            chatListView.setSelection(chatAdapter.getCount() - countLocal - 1);
        }
        chatListView.stopLoadMore();
    }

    /**
     * Creates the adapter only once, from the history page at pageIndex; onResume calls this
     * again, which does nothing once onCreate has built it.
     */
    private void initAdapter() {
        if(chatAdapter == null){
            chatAdapter = new ChatListAdapter3(this, loadChatHistory());
            chatAdapter.setTarget(friendUserId, chatTargetId, chatTargetName);
            chatListView.setAdapter(chatAdapter);
        }
    }

    /**
     * 分页加载本地聊天记录
     */
    private List<ClubChatFull> loadChatHistory() {
        List<ClubChatFull> result = ClubChatDao.getPage(pageIndex);
        return result;

    }

    /**
     * Request code 3: the favourites screen returns a topic that sendTopicMessage posts.
     */
    private void openFavorite() {
        Intent intent = new Intent();
        intent.setClass(this, MyFavorateActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Request code 1: VideoActivity returns a path that sendVideoMessage uploads.
     */
    private void openVideo() {
        Intent intent = new Intent();
        intent.setClass(this, VideoActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Request code 0: PostTaskActivity, started with flag 3, returns an order id and a GoodDetail
     * for sendOrderMessage.
     */
    private void openShopping() {
        Intent intent = new Intent();
        intent.setClass(this, PostTaskActivity.class);
        intent.putExtra("flag", 3);
        startActivityForResult(intent, 0);
    }

    /**
     * Request code 257 with type select: LocationActivity returns address, x and y for
     * sendLocationMessage.
     */
    private void openLocation() {
        Intent intent = new Intent(this, LocationActivity.class);
        intent.putExtra("type", "select");
        startActivityForResult(intent, 257);
    }

    private void initButtons() {

        // 语音按钮长按监听
        speakButton.setOnTouchListener(new VoiceTouchListener());
        loadVoiceDrawables();
    }

    /**
     * Hold-to-talk on the speak button: pressing starts recording, releasing sends or cancels, and
     * dragging above the button's top edge (negative y) switches to cancel mode.
     */
    class VoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean result = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    try {
                        recordLayout.setVisibility(View.VISIBLE);
                        voiceTipsView.setText(getString(R.string.voice_cancel_tips));
                        voiceRecorder.startRecord(friendUserId);
                    } catch (Exception e) {

                    }
                    // Returning true for down, move and up keeps this view receiving the whole
                    // gesture.
                    result = true;
                    break;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recordLayout.setVisibility(View.INVISIBLE);

                    try {
                        // Releasing above the button discards the clip instead of stopping and
                        // sending it.
                        if (event.getY() < 0) {
                            voiceRecorder.cancel();
                            Log.i("voice", "放弃发送语音");
                        } else {
                            // stop returns the length; 0 or 1 counts as too short and shows the
                            // short-recording toast instead of sending, so 1 gives the toast and 2
                            // is sent.
                            int voiceLength = voiceRecorder.stop();
                            if (voiceLength > 1) {
                                Log.i("voice", "发送语音");
                                sendVoiceMessage(voiceRecorder.getPath(), voiceLength);
                            } else {
                                recordLayout.setVisibility(View.GONE);
                                getVoiceShortToast().show();
                            }
                        }
                    } catch (Exception e) {

                    }

                    result = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While the finger is above the button the tip shows the cancel text in red
                    // (0xFFFF0000); otherwise it shows the release text in white (0xFFFFFFFF).
                    if (event.getY() < 0) {
                        voiceTipsView.setText(getString(R.string.voice_cancel_tips));
                        voiceTipsView.setTextColor(0xFFFF0000);
                    } else {
                        voiceTipsView.setText(getString(R.string.voice_up_tips));
                        voiceTipsView.setTextColor(0xFFFFFFFF);
                    }
                    result = true;
                    break;
                default:
                    break;
            }
            return result;
        }
    }

    private void loadVoiceDrawables() {
        voiceDrawables = new Drawable[] {
                getResources().getDrawable(R.drawable.chat_icon_voice2), getResources().getDrawable(R.drawable.chat_icon_voice3),
                getResources().getDrawable(R.drawable.chat_icon_voice4), getResources().getDrawable(R.drawable.chat_icon_voice5),
                getResources().getDrawable(R.drawable.chat_icon_voice6) };
    }

    /**
     * The announcement banner stays hidden once the close icon has stored isCloseAffiche as true
     * in AppPrefs, so it remains closed on later visits.
     */
    public void initClubInfo() {
        leftIcon.setVisibility(View.VISIBLE);
        heartText.setText("开发中");
        rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.btn_member));
        if(AppPrefs.getInstance().getBoolean("isCloseAffiche", false)){
            clubAboutLayout.setVisibility(View.GONE);
        }else {
            clubAboutLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the title bar, the input bar, the more-panel entries and the banner close
     * icon. The more panel shows either its emoji page or its add page; the add and emoji buttons
     * open it, switch between the pages, or close it when their own page is already showing.
     */
    @OnClick(value = { R.id.iv_left_view, R.id.iv_right_view, R.id.btn_chat_emo, R.id.btn_chat_voice, R.id.btn_chat_keyboard, R.id.btn_chat_add,
            R.id.btn_chat_send, R.id.edit_user_comment, R.id.tv_location,
            R.id.tv_camera, R.id.tv_shopping, R.id.tv_favourite, R.id.tv_picture, R.id.tv_heart, R.id.iv_club_edit_close })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_club_edit_close:
                clubAboutLayout.setVisibility(View.GONE);
                AppPrefs.getInstance().putBoolean("isCloseAffiche", true);
                break;
            case R.id.iv_left_view:
                this.finish();
                break;
            case R.id.iv_right_view:
                // Opens MyClubActivity with an empty clubId and the flag myClub.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(getApplicationContext(), MyClubActivity.class);
                bundle.putString("clubId", "");
                bundle.putString("flag", "myClub");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_heart:

                ToastUtil.showToast(context, "开发中...请期待哦～");
                break;
            case R.id.tv_picture:
                // Two role names skip the friend check; any other user needs isMutualFriend or
                // isFriend. The picker is asked for one image (selectNum 1) under request code
                // 256.
                if(UserManager.getUser().getRoleName().equals("小秘书") | UserManager.getUser().getRoleName().equals("小n")){
                    selectedPaths.clear();
                    Intent intent2 = new Intent();
                    Bundle bundle2 = new Bundle();
                    bundle2.putStringArrayList("filePaths", selectedPaths);
                    bundle2.putInt("selectNum", 1);
                    intent2.setClass(context, ImageSwitchActivity.class);
                    intent2.putExtras(bundle2);
                    startActivityForResult(intent2, 256);
                }else {
                    if(isMutualFriend | isFriend){
                        selectedPaths.clear();
                        Intent intent2 = new Intent();
                        Bundle bundle2 = new Bundle();
                        bundle2.putStringArrayList("filePaths", selectedPaths);
                        bundle2.putInt("selectNum", 1);
                        intent2.setClass(context, ImageSwitchActivity.class);
                        intent2.putExtras(bundle2);
                        startActivityForResult(intent2, 256);
                    }else {
                        showToast("你们已经不是好友,请添加对方为好友。");
                    }
                }
                break;
            case R.id.tv_favourite:
                openFavorite();
                break;
            case R.id.tv_shopping:
                openShopping();
                break;
            case R.id.tv_location:
                if(isMutualFriend | isFriend){
                    openLocation();
                }else {
                    showToast("你们已经不是好友,请添加对方为好友。");
                }
                break;
            case R.id.tv_camera:
                openVideo();
                break;
            case R.id.btn_chat_add:
                chatListView.setSelection(chatListView.getCount() - 1);
                // Closed panel: open it on the add page and hide the keyboard. Emoji page showing:
                // switch to add. Add page showing: close the panel.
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
            case R.id.btn_chat_emo: // 表情
                chatListView.setSelection(chatListView.getCount() - 1);
                inputEdit.setVisibility(View.VISIBLE);
                speakButton.setVisibility(View.GONE);
                // Closed panel: showInputPanel(true) opens it on the emoji page. Add page showing:
                // switch to emoji. Emoji page showing: close the panel.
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
            case R.id.edit_user_comment: // 点击文本输入框
                chatListView.setSelection(chatListView.getCount() - 1);
                if (moreLayout.getVisibility() == View.VISIBLE) {
                    addLayout.setVisibility(View.GONE);
                    emoLayout.setVisibility(View.GONE);
                    moreLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_chat_voice: // 语音
                // Switches to hold-to-talk mode only when the friend gate passes; the keyboard is
                // hidden in either case.
                if(isMutualFriend | isFriend) {
                    inputEdit.setVisibility(View.GONE);
                    moreLayout.setVisibility(View.GONE);
                    voiceButton.setVisibility(View.GONE);
                    keyboardButton.setVisibility(View.VISIBLE);
                    speakButton.setVisibility(View.VISIBLE);
                }else {
                    showToast("你们已经不是好友,请添加对方为好友。");
                }
                hideKeyboard();
                break;
            case R.id.btn_chat_keyboard:
                showInputPanel(false);
                break;
            case R.id.btn_chat_send:
                // Empty text is rejected before any other check, and with no network only a toast
                // is shown. Otherwise the two role names send at once and other users need the
                // friend gate. The keyboard is hidden after any non-empty attempt.
                String content = inputEdit.getText().toString();
                if (content.equals("")) {
                    showToast("请输入发送消息!");
                } else {
                    if(!NetworkUtils.isConnected(this)){
                        showToast(getResources().getString(R.string.network_tips));
                    }else{
                        if((UserManager.getUser().getRoleName().equals("小秘书") | UserManager.getUser().getRoleName().equals("小n"))){
                            sendTextMessage(content);
                        }else {
                            if(isMutualFriend | isFriend){
                                sendTextMessage(content);
                            }else {
                                showToast("网络不给力哦~或你们已经不是好友！");
                            }
                        }
                    }
                    hideKeyboard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN and some view has
     * focus; otherwise the call does nothing.
     */
    public void showKeyboard() {
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                manager.showSoftInput(inputEdit, 0);
            }
        }

    }

    /**
     * Acts only when the soft input mode differs from SOFT_INPUT_STATE_HIDDEN and a focused view
     * supplies the window token; HIDE_NOT_ALWAYS does not close a keyboard that was forced open.
     */
    public void hideKeyboard() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Only RESULT_OK is handled, and each request code maps to one send method; any other result
     * code sends nothing and goes straight to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) { // 是否选择，没选择就不会继续
            switch (requestCode) {
                case 1: // 发送视频
                    if (data != null) {
                        String path = data.getStringExtra("path");
                        sendVideoMessage(path);
                    }
                    break;
                case 256: // 发送图片
                    Bundle bundle = data.getExtras();
                    selectedPaths = bundle.getStringArrayList("filePaths");
                    if(selectedPaths.size() != 0) {
                        // Only the first selected image is used: it is saved as a thumbnail
                        // through ImageHelper.saveThumbNail with 853 and 640, and that new path is
                        // what gets uploaded.
                        String newPath = ImageHelper.saveThumbNail(this, selectedPaths.get(0), 853, 640);
                        sendImageMessage(newPath);
                    } else {
                        return;
                    }
                    break;
                case 257: // 发送位置信息
                    // Missing coordinates default to 0; only the address decides whether a
                    // location is sent.
                    double x = data.getDoubleExtra("x", 0);
                    double y = data.getDoubleExtra("y", 0);
                    String address = data.getStringExtra("address");
                    if (address != null && !address.equals("")) {
                        sendLocationMessage(address, x, y);
                    } else {
                        showToast("无法获取到您的位置信息!");
                    }
                    break;
                case 0:
                    if (data != null) {
                        Bundle orderBundle = data.getExtras();
                        if (orderBundle != null) {
                            String orderId = orderBundle.getString("orderId");
                            GoodDetail good = (GoodDetail) orderBundle.getSerializable("good");
                            sendOrderMessage(orderId, good);
                        }
                    }
                    break;
                case 2: // 分享
                    if (data != null) {
                        GoodEntity gd = (GoodEntity) data.getSerializableExtra("good");
                        sendGoodMessage(gd);
                    }
                    break;
                case 3:
                    if (data != null) {
                        Bundle tdTpicBundle = data.getExtras();
                        TopicListEntity topic = (TopicListEntity) tdTpicBundle.getSerializable("topic");
                        sendTopicMessage(topic);
                    }
                    break;
                default:
                    break;
            }

        }

        // Runs for every result except an empty image selection, which returns early above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because each step after it reads injected views.
        ViewUtils.inject(this);
        // pageIndex is static, so it is reset here and a new screen starts from page 0 rather than
        // the page reached by an earlier one.
        pageIndex = 0;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The title and the banner text come from the clubName and affiche extras.
                clubName = bundle.getString("clubName");
                affiche = bundle.getString("affiche");
                titleView.setText(clubName);
                clubAboutView.setText(affiche);
            }
        }
        initClubInfo();
        initViews();
        // Registered after initViews, so chatAdapter and the list exist by the time a broadcast
        // reaches onReceive.
        registerMessageReceiver();
        initVoiceRecorder();
    }

    /**
     * Unregisters the receiver; an exception thrown here, such as for a receiver that is not
     * registered, is ignored.
     */
    @Override
    protected void onDestroy() {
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
        initAdapter();
    }

    /**
     * Reuses one Toast but inflates a fresh too-short layout on each call and centers it on
     * screen.
     */
    private Toast getVoiceShortToast() {
        if (shortToast == null) {
            shortToast = new Toast(this);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.include_chat_voice_short, null);
        shortToast.setView(view);
        shortToast.setGravity(Gravity.CENTER, 0, 0);
        shortToast.setDuration(50);
        return shortToast;
    }

    /**
     * Listens for the new-message action at priority 5; because onReceive calls abortBroadcast,
     * lower-priority receivers of the same ordered broadcast do not get it while this screen is
     * registered.
     */
    private void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(5);
        filter.addAction("com.zalvilor.meipei.new_msg2");
        registerReceiver(messageReceiver, filter);
    }

    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The timeStamp extra is the key used to load the stored message from ClubChatDao.
            String timeStampCurrent = intent.getStringExtra("timeStamp");
            ClubChatFull clubChatFull = ClubChatDao.findByTimeStamp(timeStampCurrent);

            // 群聊消息只接收种类
            if (clubChatFull.getType() == 1
                    || clubChatFull.getType() == 11
                    || clubChatFull.getType() == 15
                    || clubChatFull.getType() == 12
                    || clubChatFull.getType() == 16
                    || clubChatFull.getType() == 14
                    || clubChatFull.getType() == 5
                    || clubChatFull.getType() == 13) {
                // The accepted types are the codes this class posts: 1 text, 5 order, 11 voice, 12
                // location, 13 topic, 14 image, 15 video, 16 goods. The row is appended and the
                // list scrolled to it, then it is saved back with readState 1 and status 1.
                chatAdapter.addItem(clubChatFull);
                chatListView.setSelection(chatAdapter.getCount() - 1);
                // 更新数据库
                clubChatFull.setReadState(1);
                clubChatFull.setStatus(1);
                ClubChatDao.save(clubChatFull);
            }
            // Called for every message, including types that are not added to the list.
            abortBroadcast();
        }
    }

    /**
     * The item is cast to ChatBean. Only types 14 and 114 are re-uploaded and then posted. Status
     * is 0 while uploading, 1 once posted and 2 on any failure, and each state is saved through
     * ChatDao. The dialog closes in every case.
     */
    public void resendMessage(View container, View v, final Object item) {
        ConfirmDialog3 dialog = new ConfirmDialog3(this, "确定重发该消息", "确定", "取消", "提示", true);
        dialog.setOnConfirmListener(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final ChatBean b = (ChatBean) item;
                LogUtil.print(new Gson().toJson(b));
                if (b.getMsgType() == 14 || b.getMsgType() == 114) {
                    // The file path is read from msgContent4 and sent to the file endpoint under
                    // the image name and the /image folder.
                    new xHttpClient("", "").uploadFile(ApiConfig.BASE_URL + "/api/modules/file/upload", b.getMsgContent4(),
                            friendUserId + "image", "/image", new xResopnse() {

                                @Override
                                public void onStart() {
                                    b.setStatus(0);
                                    chatAdapter.notifyDataSetChanged();
                                    ChatDao.save(b);
                                }

                                @Override
                                public void onSuccess(ResponseInfo<String> response) {
                                    ObjectResponse currObjectResponse = ResponseParser.toObjectResponse(response.result,
                                            UploadResponse.class);
                                    if (currObjectResponse != null) {
                                        if (currObjectResponse.getCode() == 200) {
                                            UploadResponse uploadResponse = (UploadResponse) currObjectResponse.getData();
                                            // The uploaded file's server id is stored and posted
                                            // as a new image message; the row is marked sent.
                                            b.setMsgContent2(uploadResponse.getSysId());
                                            b.setStatus(1);
                                            ClubChat clubChat = new ClubChat();
                                            clubChat.setType(14);
                                            clubChat.setContent(uploadResponse.getSysId());
                                            sendChatMessage(clubChat);
                                        } else {
                                            b.setStatus(2);
                                        }
                                    } else {
                                        b.setStatus(2);
                                    }
                                    chatAdapter.notifyDataSetChanged();
                                    ChatDao.save(b);
                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    b.setStatus(2);
                                    chatAdapter.notifyDataSetChanged();
                                    ChatDao.save(b);
                                }
                            });
                }
                // The dialog closes before the upload finishes; the callbacks update the item and
                // save it through ChatDao afterwards.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Null or empty text is ignored. The toast is shown through runOnUiThread, so callbacks on
     * other threads can call this, and the one reused Toast takes the new text.
     */
    public void showToast(final String text) {

        if (!TextUtils.isEmpty(text)) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (toast == null) {
                        toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
                    } else {
                        toast.setText(text);
                    }
                    toast.show();
                }
            });

        }

    }
}
