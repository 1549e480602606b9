/*
 * Shows the signed-in user's friends sorted by pinyin initial, with an A–Z side bar that jumps to
 * the first row of a letter. Each resume first reads FriendCache and falls back to a server
 * request only when the cache is empty. A successful request replaces the cache and, when the list
 * is not empty, calls loadFriends again to rebuild the rows. buildSortedFriends tags each friend
 * with a sort letter and counts besties into the static bestieCount, which is shown in rankView
 * after sorting. The intent extra "flag" sets mode: with 0 a tap opens the friend's profile, and
 * with 2 the chosen friend is returned to the caller.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.Friend;
import com.zalvilor.meipei.model.FriendResponse;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.UserEntity;
import com.zalvilor.meipei.util.PreferenceStore;
import com.zalvilor.meipei.util.ShareHelper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.db.FriendCache;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.sortlist.AtUserList;
import com.teldalin.meipei.view.sortlist.CharacterParser;
import com.zalvilor.meipei.view.sortlist.PinyinComparator;
import com.teldalin.meipei.view.sortlist.SideBar;
import com.zalvilor.meipei.view.xlist.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人列表
 *
 */
@ContentView(R.layout.activity_contact)
public class ContactActivity extends BaseActivity {

    @ViewInject(R.id.list_contact)
    private XListView listView;

    @ViewInject(R.id.sidrbar)
    private SideBar sideBar;

    @ViewInject(R.id.txv_dialog)
    private TextView dialogText;

    @ViewInject(R.id.tv_right_view)
    private TextView rightView;

    @ViewInject(R.id.tv_nodata)
    private TextView noDataView;

    @ViewInject(R.id.tv_rank)
    private TextView rankView;

    //分享页面内容
    protected String beautyName;
    protected String beautyTitle;
    /**
     * Static, so one count is shared by all instances. buildSortedFriends resets it to zero on
     * each call, and callers read it afterwards to fill rankView, whose text the share message
     * then reuses.
     */
    public static int bestieCount = 0;// 死党数量

    private AtUserList adapter;

    private CharacterParser characterParser;
    /**
     * The same list object is handed to the adapter in initViews, so its contents are replaced in
     * place with clear then addAll rather than by assigning a new list. onItemClick indexes into
     * it.
     */
    private List<Friend> friendList;

    /**
     * Set from the "flag" extra in onCreate before initViews runs. 0 hides the right button, and
     * any other value shows it labelled "完成".
     */
    private int mode = 0;

    private PinyinComparator pinyinComparator;


    /**
     * Friend对象赋值首字母,排序要用,并计算死党人数
     */
    private List<Friend> buildSortedFriends(List<Friend> friends) {
        // Returns a new list holding the same Friend objects, which are changed in place. The
        // bestie test comes first, so a bestie always gets "@" whatever its name. An empty pinyin
        // gets "#". Otherwise the first pinyin letter is used, upper-cased: pinyin "zhang" gives
        // "Z", and a pinyin starting with a digit fails the A–Z test and gives "#".
        List<Friend> list = new ArrayList<>();
        bestieCount = 0;

        for (int i = 0; i < friends.size(); i++) {
            Friend f = friends.get(i);
            String pinyin = characterParser.getSelling(f.getName());
            //死党排在最前并计数
            if (f.getBestie().equals("1")) {
                f.setSortLetters("@");
                bestieCount++;
            } else if (TextUtils.isEmpty(pinyin)) {
                f.setSortLetters("#");
            } else {

                // pinyin is known to be non-empty here, so taking the first character cannot fail.
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    f.setSortLetters(sortString.toUpperCase());
                } else {
                    f.setSortLetters("#");
                }
            }
            // Each friend is stamped with the current user's id as its owner before being added.
            f.setBelongId(UserManager.getUser().getUserId());
            list.add(f);
        }
        return list;
    }

    private void initViews() {
        if (mode == 0)
            rightView.setVisibility(View.INVISIBLE);
        else
            rightView.setText("完成");

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        // The side bar shows the letter being touched in dialogText.
        sideBar.setTextView(dialogText);

        // 为右侧A-Z快速索引栏添加触摸监听器
        friendList = new ArrayList<>();
        // The adapter is built before the side-bar listener is attached because that listener
        // reads it.
        adapter = new AtUserList(this, friendList, mode);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        listView.setAdapter(adapter);

        // Pull-up loading is off; pull-down refresh re-requests the whole list from the server.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                requestFriendList();
            }

            @Override
            public void onLoadMore() {
                LoadingDialog.getInstance().show(ContactActivity.this, "正在为您获取好友...", true);
                requestFriendList();
            }
        });

    }

    public void loadFriends() {
        // The cache path stores the friend count under "friend_num" in a store named per user by
        // sysId. The store name and mode are the same ones requestFriendList writes. Friends are
        // then sorted with the same comparator the side bar's positions depend on.
        List<Friend> friends = FriendCache.getAll();
        if (friends != null && friends.size() > 0) {
            PreferenceStore ps = new PreferenceStore(App.instance, "user_friend_" + UserManager.getUser().getSysId(), 32768);
            ps.put("friend_num", friends.size() + "");
            friendList.clear();
            friendList.addAll(buildSortedFriends(friends));
            Collections.sort(friendList, pinyinComparator);
            adapter.notifyDataSetChanged();
            rankView.setText(Integer.toString(bestieCount) + " ");
        } else {
            // With an empty cache the user sees a loading dialog and a toast while the list is
            // fetched from the server.
            LoadingDialog.getInstance().show(this, "正在为您获取好友...", true);
            ToastUtil.showToast(context, "正在加载好友列表，首次载入可能较慢");
            requestFriendList();
        }
    }

    // 查询好友
    public void requestFriendList() {

        String api = ApiConfig.BASE_URL + "/app/modules/loginMsg/friendList";

        xHttpClient client = new xHttpClient();
        // The request sends the user's userId as "userSysId", while the preference store name uses
        // getSysId.
        client.setParam("userSysId", UserManager.getUser().getUserId());
        client.post(api, new xResopnse() {
            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
                listView.stopRefresh();
                ToastUtil.showToast(ContactActivity.this, "加载好友失败，请稍后再试");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> t) {
                // The dialog is dismissed and the refresh header stopped before parsing, so both
                // close whatever the response holds.
                LoadingDialog.getInstance().dismiss();
                listView.stopRefresh();

                FriendResponse response = JsonUtil.parseObject(t.result, FriendResponse.class);
                if (response != null) {
                    // The code is compared as the string "200". Any other value resets the stored
                    // count to "0" and shows the server message.
                    if (response.getCode().equals("200")) {
                        if (response.getData() != null) {
                            List<Friend> list = response.getData().getUserList();
                            // The adapter is reset before the rows are rebuilt from the fresh
                            // server list.
                            adapter.reset();
                            PreferenceStore ps = new PreferenceStore(App.instance, "user_friend_" + UserManager.getUser().getSysId(), 32768);
                            ps.put("friend_num", list.size() + "");
                            friendList.clear();
                            friendList.addAll(buildSortedFriends(list));
                            Collections.sort(friendList, pinyinComparator);
                            adapter.notifyDataSetChanged();
                            rankView.setText(Integer.toString(bestieCount) + " ");
                            // The cache is replaced with the server's list, then loadFriends
                            // rebuilds the rows from it when it is not empty.
                            FriendCache.clear();
                            FriendCache.save(list);
                            if (list.size() > 0) {
                                loadFriends();
                            }
                        } else {
                            // With no data block the rows are cleared and the server message is
                            // shown in both the empty view and a toast.
                            friendList.clear();
                            noDataView.setVisibility(View.VISIBLE);
                            noDataView.setText("" + response.getMessage());
                            ToastUtil.showToast(ContactActivity.this, response.getMessage());
                        }
                    } else {
                        PreferenceStore ps = new PreferenceStore(App.instance, "user_friend_" + UserManager.getUser().getSysId(), 32768);
                        ps.put("friend_num", "0");
                        ToastUtil.showToast(ContactActivity.this, response.getMessage());
                    }
                } else {
                    ToastUtil.showToast(ContactActivity.this, "加载好友失败，请稍后再试");
                }

            }
        });
    }

    @OnItemClick(R.id.list_contact)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Friend friend = friendList.get(position - 1); //position-1排除标题头，position为点击行号，从0开始
        if (mode == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("sysId", friend.getUserSysId());
            intent.putExtras(bundle);
            intent.setClass(this, BuddyGuyActivity.class);
            startActivity(intent);
        }
        // Mode 2 returns the friend's id, name, image, gender flag and bestie flag to the caller
        // and closes. isMale is true only for gender "M", and isBestie only for "1".
        if (mode == 2) {
            Intent intent = new Intent();
            intent.setClass(this, ChatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("friendId", friend.getUserSysId());
            bundle.putString("friendName", friend.getName());
            bundle.putString("friendHead", friend.getImage());
            bundle.putBoolean("isMale", friend.getGender().equals("M"));
            bundle.putBoolean("isBestie", friend.getBestie().equals("1"));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //点击事件
    @OnClick({R.id.iv_left_view, R.id.tv_right_view, R.id.btmyfriendshare})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                // Back clears AtUserList's static selection before closing. "完成" closes without
                // clearing, so the selection stays in place for the caller.
                AtUserList.selectedUsers.clear();//清除多选队列
                finish();
                break;
            case R.id.tv_right_view:
                finish();
                break;
            case R.id.btmyfriendshare:
                TopicListEntity shareContent = new TopicListEntity();
                shareContent.setContent("http://www.app-share.example");
                UserEntity user = new UserEntity();
                user.setSmallPicture(UserManager.getUser().getHeadSmallPic());
                shareContent.setUser(user);
                // The count is taken from rankView's displayed text, which is the bestie count
                // followed by a space.
                shareContent.setName("您绑定了" + rankView.getText().toString() + "位男生，击败了" + beautyName + "女神，" + beautyTitle + "!");
                ShareHelper.getInstance().init(ContactActivity.this, shareContent, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is absent, mode stays 0 and the screen acts as a plain contact list.
            mode = intent.getIntExtra("flag", 0);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows from the cache whenever the screen comes
        // back to the foreground.
        loadFriends();
    }

}
