/*
 * Shows a topic list screen whose fragment and title depend on an integer type from the launching
 * intent, with a button that opens the topic writing screen. The type is read once in onCreate and
 * also forms the fragment tag that the back-key handler looks up, so both places must build the
 * same string. A result from the writing screen comes back with request code 2; it closes this
 * screen with RESULT_OK and is also passed on to the fragment.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.fragment.TopicFragment;
import com.teldalin.meipei.utils.ToastUtil;

@ContentView(R.layout.activity_subject_dynameic)
public class MoreTopicActivity extends BaseActivity{
	@ViewInject(R.id.tv_title_view) private TextView titleTextView;
	@ViewInject(R.id.tv_right_view) private TextView rightTextView;
	private TopicFragment topicFragment;
	/**
	 * Stays 1 only when the intent has no extras. A bundle without a type key makes getInt return
	 * 0, which takes the non-1 title branch.
	 */
	private int type = 1;

	private void initViews(){
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			type = bundle.getInt("type");
		}
		topicFragment = TopicFragment.newInstance(type);
		Helper.changeFragment(this, R.id.fragment, topicFragment, "hot_topic_" + type, true);
		rightTextView.setText("写话题");	
		// type 1 shows hot topics, anything else nearby topics
		if(type == 1){
			titleTextView.setText("热门话题");
		}else{
			titleTextView.setText("附近话题");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case 2:
					setResult(RESULT_OK);
					finish();
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every result, including after finish() on code 2. topicFragment is set in
		// initViews, so it is non-null once onCreate has run.
		topicFragment.onActivityResult(requestCode, resultCode, data);
	}
	
	@OnClick({R.id.iv_left_view,R.id.tv_right_view})
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.iv_left_view:
				finish();
				break;
			case R.id.tv_right_view:
				Intent intent = new Intent();
				intent.setClass(activity, WritingTopicsActivity.class);
				activity.startActivityForResult(intent, 2);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TopicFragment fragment = (TopicFragment) this.getSupportFragmentManager().findFragmentByTag("hot_topic_" + type);
			if (fragment != null && fragment.isVisible()) {
				finish();
				// Returning false after finish() reports the back key as unhandled, and
				// super.onKeyDown is not called.
				return false;
			}
		} 
		return super.onKeyDown(keyCode, event);
	}
	
}
