/*
 * Lets the user send a short message to a friend. Confirm trims the text, fills in a default when
 * it is empty, rejects text of 60 characters or more, and asks MessagePresenter to start a send
 * for mFriendId. The presenter's doSendSmsSuccess brings back a phone value that is either a
 * status code, shown as a message, or the target for Protocol.sendSmsBy, which runs on a
 * background thread. When sending succeeds the presenter is notified again, and its
 * doSendSmsSuccessSuccess posts mSay as a chat message to the friend, shows a toast and finishes.
 */
package com.teldalin.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.http.Protocol;
import com.teldalin.meipei.listener.FriendSendSmsListener;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.litepal.FriendsHelper;

/**
 * 好友发送短信
 */
public class FriendSendSmsActivity extends BaseActivitySpecial
{

	@Bind(R.id.ev_say)
	protected EditText evSay;

	@Bind(R.id.txv_sure)
	protected TextView txvSure;

	/**
	 * Comes from the "friendId" long extra. It is turned into a string to look up the friend
	 * record and prefixed with "ngm" for the chat target.
	 */
	private long                mFriendId = 0;
	private String              myName    = "";

	/**
	 * Set on each confirm tap and read later in doSendSmsSuccessSuccess, so the chat message is
	 * the text from the most recent tap.
	 */
	private String              mSay      = "";

	private MessagePresenter    mMessagePresenter;
	private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener()
	{
		@Override
		public void doSendSmsStart()
		{
			
		}

		@Override
		public void doSendSmsSuccess(final String phone, final String author, final String sigparmeter)
		{
			// The values "0", "1" and "2" are status codes rather than numbers; each shows its
			// message and returns without sending.
			if(phone.equals("0")){
				Helper.showMsg(FriendSendSmsActivity.this,"你今天已呼叫20次了，请明天再呼叫");
				return;
			}
			if(phone.equals("1")){
				Helper.showMsg(FriendSendSmsActivity.this,"你今天已呼叫该用户了，请明天再呼叫");
				return;
			}
			if(phone.equals("2")){
				Helper.showMsg(FriendSendSmsActivity.this,"你积分不足20，无法使用呼叫");
				return;
			}
			// A value containing 50112 skips Protocol.sendSmsBy and goes straight to confirming
			// with the presenter.
			if(phone.contains("50112")){
				new Thread(){
					@Override
					public void run()
					{
						mMessagePresenter.doSendSmsSuccess(mFriendId);
					}
				}.start();
				return;
			}
			// sendSmsBy runs on a new thread, which is why onFail switches to runOnUiThread before
			// showing a message or finishing.
			new Thread(){
				@Override
				public void run()
				{
					Protocol.getInstance().sendSmsBy(
							author, sigparmeter, phone, new String[]{myName},
							new FriendSendSmsListener()
							{
								@Override
								public void onSuccess()
								{
									new Thread(){
										@Override
										public void run()
										{
											mMessagePresenter.doSendSmsSuccess(mFriendId);
										}
									}.start();

								}

								@Override
								public void onFail()
								{
									runOnUiThread(new Runnable(){
										@Override
										public void run()
										{
											Helper.showMsg(FriendSendSmsActivity.this, "发送失败");
											finish();
										}
									});
								}
							});
				}
			}.start();
		}

		@Override
		public void doSendSmsFail()
		{

		}

		@Override
		public void doSendSmsSuccessStart()
		{

		}

		@Override
		public void doSendSmsSuccessSuccess()
		{
			// Looks up the friend in FriendsHelper twice, once for the nickname and once for the
			// head path, which is appended to App.getImageUrl after a slash.
			Helper.sendTextMessageByFriendId2(mSay,"ngm" + String.valueOf(mFriendId),
					FriendsHelper.getFriend(String.valueOf(mFriendId)).getNickName(),
					App.getImageUrl()+"/"+FriendsHelper.getFriend(String.valueOf(mFriendId)).getHead());
			Helper.showMsg(FriendSendSmsActivity.this, "发送成功");
			finish();
		}

		@Override
		public void doSendSmsSuccessFail()
		{

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_friend_send_sms);

		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		ButterKnife.bind(this);
		init();
		initListener();
		getData();
	}

	private void init()
	{
		Bundle bundle = getIntent().getExtras();
		mFriendId = bundle.getLong("friendId");
		// myName is null if the extra is missing; it becomes the only element of the String array
		// passed to sendSmsBy.
		myName = bundle.getString("myName");
	}

	private void initListener()
	{
		mMessagePresenter = MessagePresenter.getInstance(App.getContext());
		mMessagePresenter.addListener(mMessagePresenterListener);
	}

	private void getData()
	{

	}

	@OnClick({
			R.id.txv_sure
	})
	public void OnClick(View view)
	{
		switch (view.getId())
		{
			case R.id.txv_sure:
				mSay = evSay.getText().toString().trim();

				if (mSay.isEmpty())
				{
					mSay = "笨蛋，想你了！";
				}
				// Length is checked after the default is filled in. For example, a 59-character
				// message is sent, while a 60-character one only shows the length warning.
				if (mSay.length() < 60)
				{
					mMessagePresenter.doSendSms(mFriendId);
				}
				else
				{
					Helper.showMsg(this, "输入文字不能超过60个字符");
				}
				break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mMessagePresenter != null)
		{
			mMessagePresenter.removeListener(mMessagePresenterListener);
		}
		ButterKnife.unbind(this);
	}


}
