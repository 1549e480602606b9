/*
 * Puts the payment page on screen. BaseActivity supplies the back-button toolbar around the shared
 * fragment layout, and only initData does real work here: it sets the PAY_MONEY title and adds a
 * PayMoneyFragment to R.id.container.
 */
package com.teldalin.meipei.activity;

import android.os.Bundle;

import com.teldalin.meipei.R;
import com.teldalin.meipei.base.BaseActivity;
import com.teldalin.meipei.fragment.PayMoneyFragment;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;

/**
 * 支付页面: the payment step callers start with Helper.starAct. It shows PayMoneyFragment under
 * a toolbar with a back button, as the PAY_MONEY page, handing it the intent's extras (orderId,
 * money and the rest) as its arguments.
 */
public class PayMoneyActivity extends BaseActivity {

	private static final String TAG = "PAY_MONEY";

	@Override
	protected void onBeforeSetContentLayout() {
		// The plain toolbar with a title and a back button.
		isSquareTab = false;
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getContentViewLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_display_fragment_with_back_btn;
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		setToolBarTitle(getString(DisplayFragmentWithBackBtnEnum.PAY_MONEY.getTitle()));
		// After a re-creation the fragment manager has already restored the page.
		if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
			PayMoneyFragment fragment = new PayMoneyFragment();
			Bundle args = getIntent().getExtras();
			// When the intent has no extras, an empty Bundle is passed instead, so the fragment's
			// arguments are never null when it is started from here.
			fragment.setArguments(args != null ? args : new Bundle());
			// replace, together with the tag check above, keeps at most one PayMoneyFragment in
			// the container.
			getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, TAG).commit();
		}
	}

	@Override
	public void initListener() {
	}
}
