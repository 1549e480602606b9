/*
 * Hosts the four bottom tabs. The square tab shows a ViewPager of three fragments under the
 * toolbar's tab strip; the other tabs share one container, where each fragment is added once and
 * then shown or hidden. initData wires the pager to mTabStrip and opens the square tab,
 * initListener switches tabs when the radio selection changes, and fragments call back through
 * FragmentCallback for the unread badge and the title. chatLogin is a static helper that logs the
 * stored default account into the chat client and reports the outcome on the UI thread.
 */
package com.teldalin.meipei.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.base.BaseActivity;
import com.teldalin.meipei.fragment.FindFragment;
import com.teldalin.meipei.fragment.MessageListFragment;
import com.teldalin.meipei.fragment.MineFragment;
import com.teldalin.meipei.fragment.square.CircleFragment;
import com.teldalin.meipei.fragment.square.LoveWallFragment;
import com.teldalin.meipei.fragment.square.TopicFragment;
import com.teldalin.meipei.listener.HXChatLogin;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.Helper;
import com.brinero.framework.listener.FragmentCallback;

/**
 * 主界面: 底部四个标签(广场、发现、消息、我的)。广场由标题栏的标签条切换话题、圈子、表白墙。
 */
public class MainActivity extends BaseActivity implements FragmentCallback {

    private ViewPager mVpSquare;
    private View mFlMainContent;
    private RadioGroup mRgMainTabs;
    private TextView mTvUnread;

    @Override
    protected int getContentViewLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected int getActionBarCustomView() {
        return R.layout.toolbar_square;
    }

    @Override
    public void initView() {
        mVpSquare = (ViewPager) findViewById(R.id.vp_square);
        mFlMainContent = findViewById(R.id.fl_main_content);
        mRgMainTabs = (RadioGroup) findViewById(R.id.rg_main_tabs);
        mTvUnread = (TextView) findViewById(R.id.tv_main_unread);
    }

    @Override
    public void initData() {
        // The titles are read once; their count sets both the number of pages and the number of
        // strip tabs.
        final String[] titles = {getString(R.string.main_square_topic), getString(R.string.main_square_circle),
                getString(R.string.main_square_love_wall)};
        mVpSquare.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the FragmentPagerAdapter has no fragment for the position yet;
                // existing fragments are reused by tag. Any position past 1 gives
                // LoveWallFragment, which covers index 2.
                switch (position) {
                    case 0:
                        return new TopicFragment();
                    case 1:
                        return new CircleFragment();
                    default:
                        return new LoveWallFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Must follow setAdapter, since setViewPager throws when the pager has no adapter.
        mTabStrip.setViewPager(mVpSquare);
        // The square tab is opened here directly rather than through the radio listener.
        showTab(R.id.rb_main_square);
    }

    @Override
    public void initListener() {
        mRgMainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
    }

    /**
     * 广场显示标签条和翻页; 其他标签显示标题和各自的页面(首次显示时创建, 之后保留)。
     */
    private void showTab(int tabId) {
        // The square tab shows the pager and the strip and hides the container and the title; any
        // other tab does the reverse.
        boolean square = tabId == R.id.rb_main_square;
        setViewVisibility(mVpSquare, square ? View.VISIBLE : View.GONE);
        setViewVisibility(mTabStrip, square ? View.VISIBLE : View.GONE);
        setViewVisibility(mFlMainContent, square ? View.GONE : View.VISIBLE);
        setViewVisibility(mTvTitle, square ? View.GONE : View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int[] tabs = {R.id.rb_main_find, R.id.rb_main_message, R.id.rb_main_mine};
        int[] titles = {R.string.main_tab_find, R.string.main_tab_message, R.string.main_tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            // Tags are the radio ids as strings, so each tab's fragment is found again after its
            // first add, including the fragments the manager restores when the activity is
            // recreated.
            Fragment fragment = fm.findFragmentByTag(String.valueOf(tabs[i]));
            if (tabs[i] == tabId) {
                setToolBarTitle(getString(titles[i]));
                if (fragment == null) {
                    // Index 0 to 2 follows the order of tabs and titles: find, message, mine.
                    fragment = i == 0 ? new FindFragment() : i == 1 ? new MessageListFragment() : new MineFragment();
                    ft.add(R.id.fl_main_content, fragment, String.valueOf(tabs[i]));
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                // Other tabs' fragments are hidden rather than removed, so their views and state
                // survive the switch.
                ft.hide(fragment);
            }
        }
        // Allowing state loss lets the switch commit even after the activity's state has been
        // saved; such a switch may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 以当前账户登录聊天服务器, 成功后回调。
     *
     * @param showFail 失败时是否提示
     */
    public static void chatLogin(final Activity activity, final boolean showFail, final HXChatLogin chatLogin) {
        // With no stored default account there is nothing to log in with, and chatLogin is never
        // called back.
        Account account = Preferences.getPreferences(activity).getDefaultAccount();
        if (account == null) {
            return;
        }
        // The user name is a fixed prefix plus App.getUid(), and the password is the account's
        // stored hxPwd.
        EMClient.getInstance().login("ngm" + App.getUid(), account.getHXPWD(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Posted to the UI thread so chatLogin.onSuccess can touch views whichever thread
                // the callback arrives on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chatLogin.onSuccess();
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                // Failures are reported only when showFail is set, and chatLogin is never told of
                // a failure; the error code and text go unused.
                if (showFail) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Helper.showMsg(activity, R.string.main_chat_login_fail);
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void showUnreadFalg(int unreadCount) {
        // The text is set even for 0, but the badge is hidden then.
        mTvUnread.setText(String.valueOf(unreadCount));
        setViewVisibility(mTvUnread, unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String strName, String strSubName, String rightBtnName) {
        // Only the main title is applied; the subtitle and the right button text are ignored.
        if (strName != null) {
            setToolBarTitle(strName);
        }
    }

    @Override
    public void onTabReselect(int currentIndex) {
    }

    @Override
    public void setViewPager(FragmentManager mFragmentManager, ViewPager mViewPager) {
    }
}
