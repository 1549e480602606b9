/*
 * Settings screen that sends each row of the layout to one action through a single click handler.
 * The actions are two kinds of logout, two modes of MsgSettingsActivity, the FORGET_PASSWOED page,
 * feedback, an update check, the two rules pages, and going back. onCreate must run first: it
 * injects the views, sets the title, creates the feedback agent the feedback row later uses, and
 * fills the version label once. Both logout rows reset the same shared state before finishing: the
 * current user, the app data cache, push, the alias, the friend cache, the saved clubId and the
 * club chat records.
 */
package com.zalvilor.meipei.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.util.db.ClubChatDao;
import com.zalvilor.meipei.util.db.FriendCache;
import com.zalvilor.meipei.view.LoadingDialog;

/**
 * 设置界面
 */
@ContentView(R.layout.activity_settings)
public class SettingsActivity extends BaseActivity {

    @ViewInject(R.id.tv_title_view)
    TextView titleView;

    @ViewInject(R.id.tv_right_view)
    TextView rightTitleView;

    @ViewInject(R.id.textView1)
    TextView versionText;
    /**
     * Created in onCreate and used only by the feedback row, so it exists only after onCreate has
     * run.
     */
    FeedbackAgent feedAgent;

    /**
     * Reads versionName of this app's own package. Any exception is logged and leaves the result
     * as the initial empty string, and a null or zero-length name is also turned into the empty
     * string, so callers never receive null.
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    0);
            version = packageInfo.versionName;
            if (version == null || version.length() <= 0) {
                version = "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return version;
    }

    /**
     * 初始化标题栏
     */
    public void initTitle() {
        rightTitleView.setVisibility(View.INVISIBLE);
        titleView.setText("设置");
    }

    /**
     * One handler serves every listed id plus the back arrow, and the id of the clicked view picks
     * the branch; a view whose id is not in this list never reaches it.
     */
    @OnClick({R.id.linearsettings1, R.id.linearsettings9, R.id.linearsettings2, R.id.linearsettings10,
            R.id.linearsettings3, R.id.linearsettings5, R.id.linearsettings6, R.id.linearsettings7, R.id.linearsettings8,
            R.id.iv_left_view})
    public void onClick(View v) {
        // Built on every click, but only the two MsgSettingsActivity branches fill and start it.
        Intent it = new Intent();
        switch (v.getId()) {
            // Logout that then returns to login: LoginActivity is started first, loggedOut is set
            // next, and finish closes this screen last.
            case R.id.linearsettings1:
                // 更新登录状态
                UserManager.clearUser();
                App.instance.getDataCache().clear();
                // 停止推送
                PushManager.getInstance().turnOffPush(this);

                // 清空别名
                App.instance.setAlias("");
                FriendCache.clear();
                // The saved clubId is overwritten with an empty string only when a value is
                // present, so an absent key is left absent.
                if (AppPrefs.getInstance().getString("clubId") != null) {
                    AppPrefs.getInstance().putString("clubId", "");
                }
                ClubChatDao.clear();
                Helper.starAct(activity, LoginActivity.class);
                App.instance.loggedOut = true;
                finish();
                break;
            // Same clean-up as the row above, but it shows a toast and only finishes this screen;
            // no login screen is started.
            case R.id.linearsettings9:
                // 更新登录状态
                UserManager.clearUser();
                App.instance.getDataCache().clear();
                ToastUtil.showToast(getApplicationContext(), "退出登录");
                // 停止推送
                PushManager.getInstance().turnOffPush(this);

                // 清空别名
                App.instance.setAlias("");
                FriendCache.clear();
                if (AppPrefs.getInstance().getString("clubId") != null) {
                    AppPrefs.getInstance().putString("clubId", "");
                }
                ClubChatDao.clear();
                App.instance.loggedOut = true;
                finish();
                break;
            case R.id.linearsettings2:
                // This row and the next both open MsgSettingsActivity, and the isMsg extra (true
                // here, false there) is the only difference between them.
                it.putExtra("isMsg", true);
                it.setClass(activity, MsgSettingsActivity.class);
                activity.startActivity(it);

                break;
            case R.id.linearsettings10:
                it.putExtra("isMsg", false);
                it.setClass(activity, MsgSettingsActivity.class);
                activity.startActivity(it);

                break;
            case R.id.linearsettings3:
                DisplayFragmentWithBackBtnActivity.showSimpleBack(activity, DisplayFragmentWithBackBtnEnum.FORGET_PASSWOED);
                break;

            case R.id.linearsettings5:
                feedAgent.startFeedbackActivity();
                break;

            case R.id.linearsettings6:
                // The loading dialog stays up until the listener below receives a status.
                LoadingDialog.getInstance().show(SettingsActivity.this, "正在检查...", true);
                // With the automatic popup off, this listener alone decides what the user sees for
                // each status.
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        // Statuses 0 and 2 both show the update dialog with the returned info,
                        // while 1 and 3 only show a toast. Any other value matches no case and
                        // goes straight to dismissing the dialog.
                        switch (updateStatus) {
                            case 0: // has update
                                UmengUpdateAgent.showUpdateDialog(SettingsActivity.this, updateInfo);
                                break;
                            case 1: // has no update
                                Toast.makeText(SettingsActivity.this, "目前已是最新版本", Toast.LENGTH_SHORT).show();
                                break;
                            case 2: // none wifi
                                UmengUpdateAgent.showUpdateDialog(SettingsActivity.this, updateInfo);
                                break;
                            case 3: // time out
                                Toast.makeText(SettingsActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        // Runs after every status, listed or not, so the loading dialog always
                        // closes once a result arrives.
                        LoadingDialog.getInstance().dismiss();
                    }
                });
                // The check starts only after the listener is registered, so its result reaches
                // that listener.
                UmengUpdateAgent.update(this);
                break;
            case R.id.linearsettings7:
                Helper.starAct(activity, UserNormsActivity.class);
                break;
            case R.id.linearsettings8:
                Helper.starAct(activity, SpeechNormsActivity.class);
                break;
            case R.id.iv_left_view:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields; initTitle and the version text below use those views, so
        // this call must come before them.
        ViewUtils.inject(this);
        initTitle();
        feedAgent = new FeedbackAgent(this);
        // 获取版本号
        versionText.setText(getVersionName(this));

    }

}
