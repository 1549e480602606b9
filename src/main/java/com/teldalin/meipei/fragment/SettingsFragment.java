/*
 * Shows the app's settings screen: a version label and ten rows whose clicks all enter one onClick
 * that dispatches on view id. Most rows open a page inside DisplayFragmentWithBackBtnActivity,
 * passing an int "type" in a Bundle to choose the variant. One row runs an update check through
 * UmengUpdateAgent, and two rows log the user out through checkOut. checkOut clears the in-memory
 * session, the stored account and the local chat tables, then signs out of the EMClient chat
 * service and replaces the current activity with the login page.
 */
package com.teldalin.meipei.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.FriendMessageBean;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.model.MessageListBean;
import com.teldalin.meipei.model.TopicMessageBean;
import com.teldalin.meipei.model.XMSMessagesBean;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.CommonUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.ProgressHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.brinero.framework.base.BaseFragment;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import org.litepal.crud.DataSupport;

public class SettingsFragment extends BaseFragment {
    /**
     * ButterKnife fills these fields during binding and sets them to null in onDestroyView, so
     * they are only usable while the fragment's view exists.
     */
    @Bind(R.id.linearsettings1)
    protected LinearLayout linearsettings1;
    @Bind(R.id.linearsettings2)
    protected LinearLayout linearsettings2;
    @Bind(R.id.linearsettings3)
    protected LinearLayout linearsettings3;
    @Bind(R.id.linearsettings4)
    protected LinearLayout linearsettings4;
    @Bind(R.id.linearsettings5)
    protected LinearLayout linearsettings5;
    @Bind(R.id.linearsettings6)
    protected LinearLayout linearsettings6;
    @Bind(R.id.linearsettings7)
    protected LinearLayout linearsettings7;
    @Bind(R.id.linearsettings8)
    protected LinearLayout linearsettings8;
    @Bind(R.id.linearsettings9)
    protected LinearLayout linearsettings9;
    @Bind(R.id.linearsettings10)
    protected LinearLayout linearLayout10;
    @Bind(R.id.textView1)
    protected TextView mTvNo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initView(View view) {
        // Fills the version label from CommonUtils, using the hosting activity as the context.
        mTvNo.setText(CommonUtils.getAppVersionName(getActivity()));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    @OnClick({R.id.linearsettings1, R.id.linearsettings2, R.id.linearsettings3, R.id.linearsettings4, R.id.linearsettings5, R.id.linearsettings6, R.id.linearsettings7, R.id.linearsettings8, R.id.linearsettings9, R.id.linearsettings10})
    public void onClick(View v) {

        // One Bundle is created per click and read only by the branches that open a page; each of
        // those puts a "type" of 0 or 1 so the shared page can pick which variant to show.
        Bundle args = new Bundle();
        switch (v.getId()) {
            case R.id.linearsettings1:
                checkOut();
                break;
            case R.id.linearsettings2:
                //新消息通知

                args.putInt("type", 0);
                // Rows 2 and 10 open the same SETTINGS_MSG page and differ only in the type value:
                // 0 here and 1 for row 10.
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.SETTINGS_MSG, args);
                break;
            case R.id.linearsettings10:
                //震动

                args.putInt("type", 1);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.SETTINGS_MSG, args);
                break;


            case R.id.linearsettings6:
                // The progress indicator stays up until the listener below reports a result; it is
                // cancelled after every status, including values the switch does not list.
                ProgressHelper.getInstance().show(getActivity(), "正在检查...", true);
                // Turning off the automatic popup hands control to the listener, which decides per
                // status whether to show the update dialog or a toast.
                UmengUpdateAgent.setUpdateAutoPopup(false);
                // The listener must be registered before update() is called so that the result of
                // this check reaches it.
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        switch (updateStatus) {
                            case 0: //有更新
                                UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
                                break;
                            case 1: //已经是最新版本
                                Toast.makeText(getActivity(), "目前已是最新版本", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
                                break;
                            case 3: //超时
                                Toast.makeText(getActivity(), "连接超时", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        ProgressHelper.getInstance().cancel();
                    }
                });

                // Starts the check; the result arrives later through onUpdateReturned.
                UmengUpdateAgent.update(getActivity());
                break;
            case R.id.linearsettings7:
                //用户协议

                args.putInt("type", 0);
                // Rows 7 and 8 share the NORMS page and are told apart by type 0 and 1.
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.NORMS, args);
                break;
            case R.id.linearsettings8:
                //网络规则
                args.putInt("type", 1);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.NORMS, args);
                break;
            case R.id.linearsettings9:
                //退出当前账号
                //清除本地信息和sp
                checkOut();
                break;

        }
    }

    /**
     * Logs out locally first and remotely second. The local steps run synchronously: uid 0 and an
     * empty token mark that no user is signed in, the default account is removed only when one
     * exists, and five LitePal tables are emptied with deleteAll. The chat logout then completes
     * asynchronously.
     */
    private void checkOut(){

        // A fragment that is no longer attached has no activity, and then nothing is cleared. The
        // activity is kept in a final local so the callbacks can still reach it after the fragment
        // is detached.
        if (getActivity() != null) {
            final Activity activity = getActivity();
            App.setUid(0L);
            App.setToken("");
            Account mAccount = Preferences.getPreferences(getActivity()).getDefaultAccount();
            if (mAccount != null)//判断账号是否为null
                Preferences.getPreferences(App.getContext()).deleteAccount(mAccount);
            DataSupport.deleteAll(FriendsBean.class);//好友列表
            DataSupport.deleteAll(FriendMessageBean.class);//好友聊天信息
            DataSupport.deleteAll(TopicMessageBean.class);//群组聊天信息
            DataSupport.deleteAll(XMSMessagesBean.class);//星美盟聊天信息
            DataSupport.deleteAll(MessageListBean.class);//最近联系人
            // The callbacks are not assumed to run on the main thread, so UI work is posted
            // through runOnUiThread. Success and error do the same thing, so the user ends on the
            // login page and the local data stays cleared even when the server logout fails.
            EMClient.getInstance().logout(false, new EMCallBack() {

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Helper.showMsg(activity, R.string.settings_check_out);
                            // finish() only schedules closing, so the activity can still be used
                            // for opening the login screen on the next line.
                            activity.finish();
                            DisplayFragmentWithBackBtnActivity.showSimpleBack(activity, DisplayFragmentWithBackBtnEnum.LOGIN);
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Helper.showMsg(activity, R.string.settings_check_out);
                            activity.finish();
                            DisplayFragmentWithBackBtnActivity.showSimpleBack(activity, DisplayFragmentWithBackBtnEnum.LOGIN);
                        }
                    });
                }
            });
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references through SettingsFragment$$ViewBinder.unbind once the
        // view hierarchy has been torn down.
        ButterKnife.unbind(this);
    }
}
