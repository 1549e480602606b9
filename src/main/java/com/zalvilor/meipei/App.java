/*
 * Application subclass whose onCreate publishes the running instance in a static field and opens
 * the local database, so both can be used only after the application has been created. Login, mall
 * and image-browser pages all open through DisplayFragmentWithBackBtnActivity, with their
 * arguments in a Bundle. The push clientId is kept both in memory and in AppPrefs, and the push
 * alias follows the logged-in user's id.
 */
package com.zalvilor.meipei;

import android.content.Context;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.lidroid.xutils.DbUtils;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.zalvilor.meipei.core.ApplicationBase;

import java.util.ArrayList;

/**
 * 应用：保存运行中的实例、本地数据库与推送的 clientId；登录与看大图都打开程序的对应页面
 */
public class App extends ApplicationBase {
	public static App instance;
	/** 本地数据库：消息、好友等 */
	public static DbUtils db;

	/** 已退出登录 */
	public boolean loggedOut;
	/** 列表需要刷新 */
	public boolean needRefresh;
	private String clientId;

	@Override
	public void onCreate() {
		super.onCreate();
		// This must be set before anything calls AppPrefs.getInstance, which builds its stores
		// from this instance.
		instance = this;
		db = DbUtils.create(this, "meipei.db");
	}

	public boolean isLogin() {
		return UserManager.getUser().isLogin();
	}

	/** 打开登录页 */
	public void toLogin(Context context) {
		DisplayFragmentWithBackBtnActivity.showSimpleBack(context, DisplayFragmentWithBackBtnEnum.LOGIN);
	}

	/** 提示登录或注册的对话框 */
	public void showLoginDialog(Context context) {
		com.teldalin.meipei.App.self.showLoginDialog(context);
	}

	/** 发布任务：与程序相同，打开商城选礼物（type 0，tid 0） */
	public void toPublishTask(Context context) {
		Bundle args = new Bundle();
		args.putInt("type", 0);
		args.putLong("tid", 0);
		DisplayFragmentWithBackBtnActivity.showSimpleBack(context, DisplayFragmentWithBackBtnEnum.MALL, args);
	}

	/** 屏幕宽度（像素） */
	public int getWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/** 横幅高度：屏幕宽度的 2/3（360dp 宽时为 240dp） */
	public int getBannerHeight() {
		// The arithmetic is integer, so a 1080-pixel screen gives 720 and a 1000-pixel screen
		// gives 666.
		return getWidth() * 2 / 3;
	}

	/** 缓存的数据（列表），退出登录时清空 */
	public AppPrefs getDataCache() {
		return AppPrefs.getInstance();
	}

	/** 从 position 张起看大图 */
	public void loadBigPic(Context context, ArrayList<String> photos, int position) {
		Bundle args = new Bundle();
		args.putStringArrayList("photos", photos);
		args.putInt("position", position);
		DisplayFragmentWithBackBtnActivity.showSimpleBack(context, DisplayFragmentWithBackBtnEnum.IMAGEB_ROWSER, args);
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void saveClientId(String clientId) {
		AppPrefs.getInstance().putString("clientId", clientId);
	}

	/** 保存推送的 clientId；已登录时把推送别名设为用户 id */
	public void bindClientId(String clientId) {
		setClientId(clientId);
		saveClientId(clientId);
		if (isLogin()) {
			setAlias(UserManager.getUser().getUserId());
		}
	}

	/** 推送别名；为空时解除 */
	public void setAlias(String alias) {
		// This reads the alias saved by the last call, so switching users unbinds the old user's
		// alias before the new one is bound.
		String old = AppPrefs.getInstance().getString("alias");
		if (old != null && old.length() > 0) {
			PushManager.getInstance().unBindAlias(this, old, true);
		}
		if (alias != null && alias.length() > 0) {
			PushManager.getInstance().bindAlias(this, alias);
		}
		// The alias is stored even when null or empty, which is how a call with an empty alias
		// clears the record.
		AppPrefs.getInstance().putString("alias", alias);
	}

}
