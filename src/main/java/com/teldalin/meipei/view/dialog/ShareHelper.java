/*
 * Shows a bottom share sheet for a topic and sends the topic to the chosen social platform through
 * ShareSDK, adding points when the share completes. init stores the activity, topic and flag in
 * the shared instance and builds a full-width sheet anchored to the bottom. Each platform row
 * calls share and then closes the sheet. share fills the parameters and registers a result
 * listener. On success with a logged-in user, integralOperate registers the points listener and
 * asks the presenter to record the share. cancel closes the sheet and detaches that listener.
 */
package com.teldalin.meipei.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

import java.util.HashMap;

public class ShareHelper {
	private static ShareHelper instance;
	private Activity context;
	private CustomDialog dialog;
	private TopicBean topic;
	private LinearLayout linearWX, linearFriend;
	private LinearLayout linearWXFriend;
	private LinearLayout linearSina;
	private LinearLayout linearQzone;
	private LinearLayout linearQQ;
	private TextView txvCancel;

	private Account mAccount;
	private MessagePresenter mMessagePresenter;

	private boolean defaul;

	public static ShareHelper getInstance() {
		if (instance == null) {
			instance = new ShareHelper();
		}
		return instance;
	}

	/**
	 * Each call builds a new sheet and overwrites the activity and topic that later share calls
	 * and toasts use.
	 */
	public void init(final Activity context, TopicBean topic, boolean defaul) {
		ShareSDK.initSDK(App.self);
		this.context = context;
		this.topic = topic;
		this.defaul = defaul;

		dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_share,
				ScreenHelper.getScreenWidthPix(context), LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

		txvCancel = (TextView) dialog.findViewById(R.id.txv_cancel);
		this.txvCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});

		linearWX = (LinearLayout) dialog.findViewById(R.id.linear_wx);
		this.linearWX.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				share(context, Wechat.NAME);
				dialog.cancel();
			}

		});

		linearWXFriend = (LinearLayout) dialog.findViewById(R.id.linear_wx_friend);
		this.linearWXFriend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				share(context, WechatMoments.NAME);
				dialog.cancel();
			}

		});

		linearQQ = (LinearLayout) dialog.findViewById(R.id.linear_qq);
		this.linearQQ.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				share(context, QQ.NAME);
				dialog.cancel();
			}

		});

		linearSina = (LinearLayout) dialog.findViewById(R.id.linear_sina);
		this.linearSina.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				share(context, SinaWeibo.NAME);
				dialog.cancel();
			}

		});

		linearQzone = (LinearLayout) dialog.findViewById(R.id.linear_qzone);
		this.linearQzone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				share(context, QZone.NAME);
				dialog.cancel();
			}

		});

		// This row only closes the sheet and shares nothing.
		linearFriend = (LinearLayout) dialog.findViewById(R.id.linear_friend);
		this.linearFriend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				dialog.cancel();

			}

		});

		if(!dialog.isShowing()) {
			dialog.show();
		}

	}

	public void cancel() {

		if (null != dialog) {
			dialog.cancel();
		}

		if (mMessagePresenter != null) {
			mMessagePresenter.removeListener(mMessagePresenterListener);
		}

	}

	private void share(final Activity context, String name) {
		String title = "";
		Platform.ShareParams sp = new Platform.ShareParams();

		// The prefix is added only for non-empty content, so content "abc" becomes "#标题#abc".
		if (!TextUtils.isEmpty(topic.getContent())) {
			title = "#标题#";
		}
		sp.setTitle(title + topic.getContent());
		sp.setTitleUrl(App.getShareUrl() + "/api/topicweb/topicdetail/" + topic.getTid()); // 标题的超链接
		// Sina Weibo text wraps the content in # marks before the link. Every other platform gets
		// the link alone.
		if (name.equals(SinaWeibo.NAME)) {
			sp.setText("#" + topic.getContent() + "# " + App.getShareUrl() + "/api/topicweb/topicdetail/" + topic.getTid());
		} else {
			sp.setText(App.getShareUrl() + "/api/topicweb/topicdetail/" + topic.getTid());
		}
		sp.setSite("美佩");
		sp.setSiteUrl("http://dl.site-a.example/app.apk");
		sp.setShareType(4);
		sp.setUrl(App.getShareUrl() + "/api/topicweb/topicdetail/" + topic.getTid());
		// With the flag set, the title, link, text and URL set above are overridden, but the image
		// choice below still applies.
		if (defaul) {
			sp.setTitle(topic.getContent());
			sp.setTitleUrl("http://www.site-a.example/");
			sp.setText("http://www.site-a.example/");
			sp.setUrl("http://www.site-a.example/");

		}
		// The image comes from the topic author's head if present, else from the logged-in
		// account's icon, else from a fixed default picture.
		if (topic.getUserCommon().getHead() != null) {
			sp.setImageUrl(App.getImageUrl() + "/" + topic.getUserCommon().getHead());
		} else if (App.self.checkLogin()) {
			mAccount = Preferences.getPreferences(context).getDefaultAccount();
			sp.setImageUrl(App.getImageUrl() + "/" + mAccount.getIcon());
		} else {
			sp.setImageUrl("http://www.site-b.example/assets/images/topic/icon-180.jpg");
		}

		Platform platform = ShareSDK.getPlatform(name);

		platform.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable t) {
				t.printStackTrace();
			}

			@Override
			public void onComplete(Platform plat, int action, HashMap<String, Object> res) {

				// Points are requested only for a logged-in user. A share by a guest is completed
				// without any points.
				if (App.self.checkLogin()) {
					integralOperate();
				}

			}

			@Override
			public void onCancel(Platform arg0, int arg1) {

			}

		});

		platform.share(sp);

	}

	/**
	 * 分享积分增加
	 */
	private void integralOperate() {

		// The listener is added on each completed share, and cancel() is the only place it is
		// removed.
		mMessagePresenter = MessagePresenter.getInstance(App.getContext());
		mMessagePresenter.addListener(mMessagePresenterListener);
		mMessagePresenter.doShare(1);
	}

	/**
	 * MessagePresenter信息通告监听器
	 */
	private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

		@Override
		public void doShareStart() {

		}

		@Override
		public void doShareSuccess(int amount) {
			// The toast uses the activity from the latest init, with the amount the presenter
			// reports.
			Helper.showMsg(context, "分享成功 积分+" + amount);
		}

		@Override
		public void doShareFail() {

		}

	};
}
