/*
 * Collects a withdrawal request to an Alipay account and posts it. The balance arrives in the
 * "balance" extra and is shown in tv_balance. On confirm, the inputs are copied into the fields
 * and checked in order, and submitWithdraw runs only when all checks pass. A TextWatcher on the
 * amount field rewrites the text as the user types it.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.util.PhoneValidator;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;

/**
 * 提现申请界面
 */
@ContentView(R.layout.activity_withdraw_cash)
public class WithdawCashActivity extends BaseActivity {
	@ViewInject(R.id.tv_title_view)
	private TextView titleText;
	@ViewInject(R.id.tv_right_view)
	private TextView rightText;
	@ViewInject(R.id.et_money)
	private EditText moneyEdit;
	@ViewInject(R.id.et_alipay)
	private EditText alipayEdit;
	@ViewInject(R.id.et_name)
	private EditText nameEdit;
	@ViewInject(R.id.et_password)
	private EditText passwordEdit;
	@ViewInject(R.id.tv_balance)
	private TextView balanceText;

	/**
	 * Set from the trimmed inputs on each confirm tap and read by submitWithdraw.
	 */
	private String amount = "";//提现金额
	private String alipayAccount = "";//支付宝账号
	private String payeeName = "";//支付宝姓名
	/**
	 * Compared locally with the stored user's password; it is not sent with the request.
	 */
	private String loginPassword = "";//登录密码
	
	/**
	 * 提交提现申请
	 * */
	private void submitWithdraw(){
		xHttpClient client = new xHttpClient("","");
		String url =ApiConfig.BASE_URL+"/app/modules/loginUser/returnMoney";
		client.setParam("userId", UserManager.getUser().getUserId());
		client.setParam("amount", amount);
		client.setParam("account", alipayAccount);
		client.setParam("accountName", payeeName);
		// The request carries userId, amount, account, accountName and the fixed type "1".
		client.setParam("type", "1");
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(WithdawCashActivity.this, "加载中，请稍候...", false);
			}

			@SuppressWarnings("unused")
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse<BaseResponse> response = ResponseParser.toObjectResponse(responseInfo.result, BaseResponse.class);
				if(response!= null){
					// Only code 200 closes the screen; other codes show the server message and
					// keep the form open for another try.
					if(response.getCode()== 200){
						ToastUtil.showToast(WithdawCashActivity.this, response.getMessage());
						WithdawCashActivity.this.finish();
					}else{
						ToastUtil.showToast(WithdawCashActivity.this, response.getMessage());
					}
				}else{
					ToastUtil.showToast(WithdawCashActivity.this, "刷新失败");
				}
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(WithdawCashActivity.this, "网络异常，请稍后重试");
			}
		});
	}
	
	/**
	 * 初始化View
	 * */
	public void initView(){
		rightText.setVisibility(View.INVISIBLE);
		titleText.setText("提现申请");
	}

	@OnClick({R.id.btn_sure,R.id.iv_left_view})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			amount = moneyEdit.getText().toString().trim();
			alipayAccount = alipayEdit.getText().toString().trim();
			payeeName = nameEdit.getText().toString().trim();
			loginPassword = passwordEdit.getText().toString().trim();
			// Checks run in order, and the first failure shows its message and stops. Order:
			// amount present, at least 0.01, not above the balance, account present, account a
			// phone number or email, name present, password present and equal to the stored one.
			if (TextUtils.isEmpty(amount)) {
				ToastUtil.showToast(this.getApplicationContext(), "请输入金额");
			}else{
				// The balance is parsed back from the text shown, which was set from the "balance"
				// extra.
				Double balance = Double.valueOf(balanceText.getText().toString());//余额
				Double myAmount = Double.valueOf(amount);//输入的金额
				// Example: 0 is refused here, while 0.01 passes.
				if (myAmount.compareTo(0.01) <0) {
					ToastUtil.showToast(this.getApplicationContext(), "请输入金额不能小于0.01");
				}else {
					if (balance.compareTo(myAmount) < 0) {
						ToastUtil.showToast(this.getApplicationContext(), "请输入金额不能大于余额");
					}else {
						if (TextUtils.isEmpty(alipayAccount)) {
							ToastUtil.showToast(this.getApplicationContext(), "请输入支付宝账号");
						}else{
							if (!PhoneValidator.isPhoneNumber(alipayAccount) && !PhoneValidator.isEmail(alipayAccount)) {
								ToastUtil.showToast(context, "请输入正确的手机号码或邮箱");
							}else {
								if (TextUtils.isEmpty(payeeName)) {
									ToastUtil.showToast(this.getApplicationContext(), "请输入姓名");
								}else {
									if (TextUtils.isEmpty(loginPassword)) {
										ToastUtil.showToast(this.getApplicationContext(), "请输入登录密码");
									}else {
										String password = UserManager.getUser().getPassword();
										if (!password.equals(loginPassword)) {
											ToastUtil.showToast(this.getApplicationContext(), "输入的登录密码有误");
										}else {
											submitWithdraw();
										}
									}
								}
							}
						}
					}
				}
			}
			break;
		case R.id.iv_left_view:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle!= null) {
			balanceText.setText(bundle.getString("balance"));
		}
		initView();
		moneyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 最多保留两位小数
				if (s.toString().contains(".")) {
					// Keeps two decimals: for "12.345", 6 - 1 - 2 = 3 > 2, so the text is cut at
					// index 2 + 3 = 5, giving "12.34" with the cursor at the end.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						// setText fires this watcher again, but the shortened text passes this
						// check, so the rewrite does not repeat.
						moneyEdit.setText(s);
						moneyEdit.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." with the cursor placed after the dot.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					moneyEdit.setText(s);
					moneyEdit.setSelection(2);
				}

				// A leading 0 followed by anything but a dot is cut back to "0": "05" becomes "0".
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						moneyEdit.setText(s.subSequence(0, 1));
						moneyEdit.setSelection(1);
						return;
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
	}

}
