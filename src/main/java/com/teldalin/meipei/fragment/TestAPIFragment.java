/*
 * A test screen whose buttons write app-wide preferences, create, update or delete the local
 * default account, open other screens, and run network requests whose results or errors are shown
 * in tvResponse. The layout comes from getLayoutId, and the ViewBinder fills the @Bind fields.
 * initData registers a listener with the MessagePresenter, and initListener routes the clicks of
 * eight buttons to onClick, which dispatches on view id. onDestroyView removes that listener. It
 * also calls OkHttpProxy.cancel with this fragment, the same object getJokes passes with its
 * request.
 */
package com.teldalin.meipei.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cc.lielang.http.OkHttpProxy;
import cc.lielang.http.callback.OkCallback;

import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.http.Protocol;
import com.teldalin.meipei.http.parser.JSONObjectParser;
import com.teldalin.meipei.http.parser.JokeParser;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.GoodsInfoList;
import com.teldalin.meipei.model.GoodsType;
import com.teldalin.meipei.model.Joke;
import com.teldalin.meipei.preferences.Preferences;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.preferences.StorageEditor;
import com.brinero.framework.utils.XLog;

import java.lang.reflect.Type;
import java.util.List;

public class TestAPIFragment extends BaseFragment {
	@Bind(R.id.btn_test)
	protected Button btnTest;
	@Bind(R.id.btn_save_app_prefs)
	protected Button btnSaveAppPrefs;
	@Bind(R.id.btn_save_account_prefs)
	protected Button btnSaveAccountPrefs;
	@Bind(R.id.btn_delete_account)
	protected Button btnDeleteAccount;
	@Bind(R.id.btn_recycleview)
	protected Button btRecycleview;
	@Bind(R.id.textView)
	protected TextView textView;
	@Bind(R.id.btn_get_jokes)
	protected Button btnGetJokes;
	@Bind(R.id.btn_get_goodsinfo)
	protected Button btnGetGoodsInfo;
	@Bind(R.id.btn_get_goodstype)
	protected Button btnGetGoodsType;
	/**
	 * Both goods-type callbacks check this field for null before writing to it. When it is null,
	 * the result is dropped.
	 */
	@Bind(R.id.tv_response)
	protected TextView tvResponse;
	/**
	 * This tag is used only by the presenter listener's log lines.
	 */
	private String TAG = "TestAPIFragment";
	/**
	 * Stays null until initData runs, which is why onDestroyView checks it before removing the
	 * listener.
	 */
	private MessagePresenter mMessagePresenter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_test_api;
	}

	@Override
	public void initView(View root) {

	}

	@Override
	public void initData() {
		// The presenter is obtained with the application context, not with this fragment's
		// activity.
		mMessagePresenter = MessagePresenter.getInstance(App.getContext());
		// This must be balanced by removeListener in onDestroyView. Otherwise the presenter keeps
		// the anonymous listener, which as an inner class also holds this fragment.
		mMessagePresenter.addListener(mMessagePresenterListener);

	}

	@Override
	public void initListener() {
		// textView and tvResponse get no listener, so the switch in onClick only ever sees these
		// eight button ids.
		btnTest.setOnClickListener(this);
		btnSaveAppPrefs.setOnClickListener(this);
		btnSaveAccountPrefs.setOnClickListener(this);
		btnDeleteAccount.setOnClickListener(this);
		btRecycleview.setOnClickListener(this);
		btnGetJokes.setOnClickListener(this);
		btnGetGoodsInfo.setOnClickListener(this);
		btnGetGoodsType.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Any id not listed falls to default and does nothing.
		switch (v.getId()) {
		case R.id.btn_test:
			DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),DisplayFragmentWithBackBtnEnum.LOGIN);
			break;
		case R.id.btn_save_app_prefs: //存在shareprefrences
		{
			// The three values are set on App and then written through one editor. App.save fills
			// the editor and commit follows it. The values are then read back from App into
			// textView and the log.
			App.setCookie("11111111111");
			App.setIsNotify(true);
			App.setVersionCode(22211);
			StorageEditor editor = Preferences.getPreferences(getActivity()).getStorage().edit();
			App.save(editor);
			editor.commit();
			
			textView.setText(">>>>getCookie>>::"+App.getCookie()+ "\r\n>>>>isNotify>>::"+App.isNotify()+ "\n>>>>getVersionCode>>::"+App.getVersionCode());
			XLog.debug(">>>>>>>>>>>>>getCookie>>>>>>>::"+App.getCookie());
			XLog.debug(">>>>>>>>>>>>>isNotify>>>>>>>::"+App.isNotify());
			XLog.debug(">>>>>>>>>>>>>getVersionCode>>>>>>>::"+App.getVersionCode());
			
		}
			break;
		case R.id.btn_save_account_prefs: //如果有 ,则修改，没有则新建
		{
			String email = "user@mail.example";
			// If a default account exists, it is reused and its current values are logged.
			// Otherwise a new account is created and saved once, so its default values are stored
			// before they are logged.
			Account mAccount = Preferences.getPreferences(getActivity())
					.getDefaultAccount();
			if (null != mAccount) {
				Toast.makeText(getActivity(), "该账户已登录", Toast.LENGTH_SHORT).show();
				XLog.debug(">>>>>>>>已经登录>>>>>isNotify>>>>>>>::"+mAccount.isNotify());
				XLog.debug(">>>>>>>>已经登录>>>>>getLastCheckTime>>>>>>>::"+mAccount.getLastCheckTime());
				XLog.debug(">>>>>>>>已经登录>>>>>getDescription>>>>>>>::"+mAccount.getDescription());
			} else {
				mAccount = Preferences.getPreferences(getActivity())
						.newAccount(email);// 账户不存在时
				mAccount.save(Preferences.getPreferences(getActivity()));
				
				
				XLog.debug(">>>>>>>>>新建账户默认值>>>>isNotify>>>>>>>::"+mAccount.isNotify());
				XLog.debug(">>>>>>>>>新建账户默认值>>>>getLastCheckTime>>>>>>>::"+mAccount.getLastCheckTime());
				XLog.debug(">>>>>>>>>新建账户默认值>>>>getDescription>>>>>>>::"+mAccount.getDescription());
			}
			
			
			// Both branches reach this point, so after any click the default account holds notify
			// true, last check time 123456 and this description. A second click finds that account
			// and just overwrites the same values.
			mAccount.setNotify(true);//存储时,修改默认值
			mAccount.setLastCheckTime(123456L);
			mAccount.setDescription("我是账户描述");
			mAccount.save(Preferences.getPreferences(getActivity()));
			
			XLog.debug(">>>>>>>>>>modify>>>isNotify>>>>>>>::"+mAccount.isNotify());
			XLog.debug(">>>>>>>>>>modify>>>getLastCheckTime>>>>>>>::"+mAccount.getLastCheckTime());
			XLog.debug(">>>>>>>>>>modify>>>getDescription>>>>>>>::"+mAccount.getDescription());
			
		}
			break;
		case R.id.btn_delete_account: //删除本地账户数据
		{
			// The toast shows which branch ran: the account was deleted, or no default account
			// existed.
			Account account = Preferences.getPreferences(getActivity()).getDefaultAccount();
			if (null!=account) {
				Preferences.getPreferences(getActivity()).deleteAccount(account);
				Toast.makeText(getActivity(), "已删除", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getActivity(), "没有账户信息", Toast.LENGTH_SHORT).show();
			}
		}
			break;

		case R.id.btn_recycleview: //跳转到RecyclerView 页面 
			DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.DEMO);
			break;
		case R.id.btn_get_jokes: 
			getJokes();
			break;
		case R.id.btn_get_goodsinfo: 
			getGoodsInfo();
			break;
		case R.id.btn_get_goodstype: 
			getGoodsType();
			break;


		default:
			break;
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mMessagePresenter != null) {
			Log.d("qxian", "===onDestroy removeListener===");
			mMessagePresenter.removeListener(mMessagePresenterListener);
		}
		// This runs after the listener is removed, once the view is being destroyed.
		OkHttpProxy.cancel(this);
	}

	/**
	 * This is a field initializer, so it is set when the fragment is constructed and is non-null
	 * by the time initData registers it. Each callback only logs under TAG.
	 */
	private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

		@Override
		public void doTestStart() {
			XLog.debugLog(TAG, ">>> doTestStart");
		}

		@Override
		public void doTestSuccess() {
			XLog.debugLog(TAG, ">>> doTestSuccess");
		}

		@Override
		public void doTestFail() {
			XLog.debugLog(TAG, ">>> doTestFail");
		}
	};
	
	public void getJokes() {
		// This fragment is passed with the request. JokeParser turns the response into a List of
		// Joke. On success, each joke's author email and content are logged, and the list's
		// toString is shown in tvResponse.
		Protocol.getInstance().getJokesList(this, new OkCallback<List<Joke>>(new JokeParser<List<Joke>>()) {
			@Override
			public void onSuccess(int code, List<Joke> response) {
				Log.d("qxian", response.toString());

				for (Joke mJoke : response) {
					Log.d("qxian", mJoke.getComment_author_email());
					Log.d("qxian", mJoke.getComment_content());

				}
				tvResponse.setText(response.toString());
			}

			@Override
			public void onFailure(Throwable e, int code, String errMessage) {
				// The failure text joins the exception message, the code and the error message,
				// for example "timeout>>code>>0>>errMessage>>…".
				tvResponse.setText(e.getMessage()+ ">>code>>"+code + ">>errMessage>>"+errMessage);

			}
		});
	}
	
	public void getGoodsInfo() {
	}
	
	public void getGoodsType() {
			
		// The anonymous TypeToken subclass captures GoodsInfoList as a reflective Type for
		// JSONObjectParser to deserialize into.
		Type resultType = new TypeToken<GoodsInfoList>() {}.getType();
		// Unlike getJokes, no fragment is passed with this request. Both callbacks here guard
		// tvResponse against null.
		Protocol.getInstance().getGoodsTypeList(new OkCallback<GoodsInfoList>(new JSONObjectParser<GoodsInfoList>(resultType)) {
			@Override
			public void onSuccess(int code, GoodsInfoList response) {
				if (tvResponse == null) {
					return;
				}
				Log.d("qxian", ""+response.getCode());
				Log.d("qxian", response.getMessage());
				
				// Each goods type's id and name are logged before the whole response's toString is
				// shown.
				List<GoodsType>	goodTypeList = response.getGoodsTypeList();
				for (GoodsType goodsType : goodTypeList) {
					Log.d("qxian", ""+goodsType.getTypeId());
					Log.d("qxian", ""+goodsType.getTypeName());
				}
				
				tvResponse.setText(response.toString());
			}

			@Override
			public void onFailure(Throwable e, int code, String errMessage) {
				if (tvResponse != null) {
					tvResponse.setText(e.getMessage()+ ">>code>>"+code + ">>errMessage>>"+errMessage);
				}

			}
		});
	}
}
