/*
 * Shows an arc menu screen that opens itself: shortly after creation a worker thread posts message
 * 1 to a handler on the creating looper, and that handler fakes a tap at the settings button's
 * position. Tapping a menu item closes the screen and shows a toast for the chosen tab when the
 * user is logged in or the item is the close button. Otherwise it starts login.
 */
package com.zalvilor.meipei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.menu.ArcMenu2;

@ContentView(R.layout.activity_menu_arc)
@SuppressLint("NewApi")
public class NavigationBarActivity2 extends BaseActivity{

	@ViewInject(R.id.menu_arc)
	ArcMenu2 arcMenu;
	@ViewInject(R.id.btn_main_set2)
	ImageView settingsButton;
	/**
	 * Static, so it is shared by all instances; each onCreate replaces it with a handler bound to
	 * the looper that created this activity.
	 */
	private static Handler handler;
	private FragmentManager fragmentManager;
	protected static Fragment currentFragment;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request code 2 is acted on: this screen passes RESULT_OK on to its
		// own caller and closes. Other results just reach the superclass.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
				case 2:
					setResult(RESULT_OK);
					finish();
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before arcMenu or settingsButton are used below, since the annotated fields are
		// filled by this call.
		ViewUtils.inject(this);
		fragmentManager = getSupportFragmentManager();
		// onCreate runs on the main thread, so this is the main looper and the handler's messages
		// run where views may be touched.
		Looper looper = Looper.myLooper();
		handler = new MessageHandler(looper);
		// after a short delay, simulate a tap on the menu so it opens
		new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						// Waits 100 ms on the thread object itself; an interrupt only prints the
						// trace, and the message is still sent.
						wait(100);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = Message.obtain();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}.start();
		arcMenu.setOnMenuItemClickListener(new ArcMenu2.MenuItemClickListener() {
			@Override
			public void onItemClick(View view, int pos) {
				// The close button passes even when logged out; any other item needs a login.
				if(view.getId()==R.id.btnClose||App.instance.isLogin()){
					finish();
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					if (currentFragment != null)
						transaction.hide(currentFragment);
					switch (view.getId()) {
						case R.id.bottom_tab_wd:
							ToastUtil.showToast(context, "我的");
							break;
						case R.id.bottom_tab_fx:
							ToastUtil.showToast(context, "发现");
							break;
						case R.id.bottom_tab_xx:
							ToastUtil.showToast(context, "消息");
							break;
						case R.id.bottom_tab_gc:
							ToastUtil.showToast(context, "广场");
							break;
					}
				}
				else{
					App.instance.toLogin(context);
				}
			}
		});
	}
	class MessageHandler extends Handler {
		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			msg.getData();
			switch (msg.what) {
				case 1:
					// Builds a down event and an up event at the settings button's x and 30 px
					// below its y, with zero down and event times and no meta state, and feeds
					// both to the arc menu as one tap.
					MotionEvent downEvent = MotionEvent.obtain(0, 0,
							MotionEvent.ACTION_DOWN, settingsButton.getX(), settingsButton.getY()
									+ 30.0F, 0);
					arcMenu.dispatchTouchEvent(downEvent);
					MotionEvent upEvent = MotionEvent.obtain(0, 0,
							MotionEvent.ACTION_UP, settingsButton.getX(), settingsButton.getY()
									+ 30.0F, 0);
					arcMenu.dispatchTouchEvent(upEvent);
					break;
				default:
					break;
			}
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and returning false reports every key, back included, as not
		// handled here.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}
	@OnClick({ R.id.btnClose })
	public void onclick(View v){
		// Same gate as the menu listener: the close button passes regardless of login, and any
		// other view sends a logged-out user to login.
		if(v.getId()==R.id.btnClose||App.instance.isLogin()){
			new Bundle();
			switch(v.getId()){
			}
		}
		else{
			App.instance.toLogin(context);
		}

	}
}
