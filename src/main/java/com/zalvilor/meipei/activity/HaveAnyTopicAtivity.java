/*
 * Dialog-style screen that reuses an avatar dialog layout. onCreate injects the views, replaces
 * all four texts with topic strings and wires the two buttons. Each button opens a different
 * screen and then closes this one.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.teldalin.meipei.utils.ToastUtil;

@ContentView(R.layout.dialog_have_uploaded_avatar)
public class HaveAnyTopicAtivity extends BaseActivity {

	@ViewInject(R.id.tvTitle)
	private TextView tvTitle;
	@ViewInject(R.id.tvContext)
	private TextView tvContext;
	@ViewInject(R.id.tvCancel)
	private TextView tvCancel;
	@ViewInject(R.id.tvSend)
	private TextView tvSend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		setDialogTexts();

		bindSendListener();
	}

	/**
	 * 点击“发布任务”
	 * */
	@OnClick(R.id.tvCancel)
	public void onClick(View v) {
		// 进入发布任务界面
		
		App.instance.toPublishTask(context);
		// The dialog closes right after requesting the publish-task screen, so going back does not
		// return to it.
		finish();
	}

	private void setDialogTexts() {
		tvTitle.setText(R.string.dialog_topic_title);
		tvContext.setText(R.string.dialog_topic_context);
		tvCancel.setText(R.string.dialog_topic_cancle);
		tvSend.setText(R.string.dialog_topic_send);
	}

	private void bindSendListener() {
		// tvSend is wired by hand rather than by annotation; it opens the topic-writing screen.
		tvSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Helper.starAct(context, WritingTopicsActivity.class);
				finish();
			}
		});
	}

}
