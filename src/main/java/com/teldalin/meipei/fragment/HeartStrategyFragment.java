/*
 * Shows the fixed fragment_heart_strategy layout returned by getLayoutId. Its view, data and
 * listener hooks do nothing, its click handler matches no ids, and onDestroyView releases
 * ButterKnife bindings after the base teardown.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.R;
import com.brinero.framework.base.BaseFragment;

public class HeartStrategyFragment extends BaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_heart_strategy;
	}
	@Override
	public void initView(View view) {
		
	}
	@Override
	public void initData() {
		
	}
	@Override
	public void initListener() {
		
	}
	@Override
	@OnClick({})
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
