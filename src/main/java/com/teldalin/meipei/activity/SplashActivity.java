/*
 * Runs at launch: starts location, fetches system parameters, and fetches the mood list when the
 * local MindBean table is empty. After 1.5 seconds it opens MainActivity and finishes. Results
 * arrive on a listener registered with the MessagePresenter in onCreate and removed in onDestroy.
 * Parameters are copied into App and saved to preferences, and mood entries are stored through
 * LitePal. The back key is swallowed so the user cannot leave before the delayed hand-off runs.
 */
package com.teldalin.meipei.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.model.SysParams;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.cache.CacheManage;
import com.teldalin.meipei.utils.location.LocationHelper;
import com.brinero.framework.preferences.StorageEditor;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SplashActivity extends BaseActivitySpecial {

    /**
     * The delay in milliseconds passed to postDelayed, so 1500 means 1.5 seconds.
     */
    private final int SPLASH_DISPLAY_LENGHT = 1500;
    private MessagePresenter mMessagePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        LocationHelper location = new LocationHelper();
        location.startLocation(App.self, null, false);
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

        // 系统相关参数
        mMessagePresenter.doGetSysParams();

        List<MindBean> mindBeanList = DataSupport.findAll(MindBean.class);
        // The mood list is fetched only when no MindBean rows are stored, so launches after a
        // successful save reuse the stored rows.
        if (mindBeanList == null || mindBeanList.size() <= 0) {
            // 同步心情列表
            mMessagePresenter.doGetMindInfo();
        }

        // 延迟时间后，进入主界面
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Helper.starAct(SplashActivity.this, MainActivity.class);
                // guide_page defaults to true, so on first launch the flag is set to false and
                // GuidePageActivity is started after MainActivity; later launches skip it.
                if(CacheManage.getAccessor().getBoolean("guide_page",true)){
                    CacheManage.getAccessor().put("guide_page",false);
                    Helper.starAct(SplashActivity.this, GuidePageActivity.class);
                }
                //设置默认震动通知
                CacheManage.getAccessor().put("vibrator", CacheManage.getAccessor().getBoolean("vibrator", true));
                // Reading each flag with a default of true and writing it back stores true on
                // first run and leaves any saved choice unchanged.
                CacheManage.getAccessor().put("newRemind", CacheManage.getAccessor().getBoolean("newRemind", true));
                finish();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void getSysParamsStart() {
        }

        @Override
        public void getSysParamsSuccess(List<SysParams> sysParamsList) {
            // Each parameter's integer key selects the App setter; keys other than 1, 2, 3, 4, 7
            // and 8 hit the default branch and are ignored.
            for (SysParams data : sysParamsList) {
                switch (data.getKey()) {
                    case 1:
                        App.setImageUrl(data.getValue());
                        break;
                    case 2:
                        App.setSmallImage(data.getValue());
                        break;
                    case 3:
                        App.setShareUrl(data.getValue());
                        break;
                    case 4:
                        App.setGoodUrl(data.getValue());
                        break;
                    case 7:
                        App.setWomanHeadUrl(data.getValue());
                        break;
                    case 8:
                        App.setManHeadUrl(data.getValue());
                        break;
                    default:
                        break;
                }
            }
            // After the loop, App.save writes its values through a single editor that is committed
            // once.
            Preferences preferences = Preferences.getPreferences(SplashActivity.this);
            StorageEditor editor = preferences.getStorage().edit();
            App.save(editor);
            editor.commit();
        }

        @Override
        public void getSysParamsFail() {
        }

        @Override
        public void getGetMindInfoStart() {
        }

        @Override
        public void getGetMindInfoSuccess(List<MindBean> mindBeanList) {
            // Stores the received mood entries so the emptiness check in onCreate finds them on
            // later launches.
            DataSupport.saveAll(mindBeanList);
        }

        @Override
        public void getGetMindInfoFail() {
        }
    };

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming KEYCODE_BACK keeps the splash from closing before the delayed runnable starts
        // MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
