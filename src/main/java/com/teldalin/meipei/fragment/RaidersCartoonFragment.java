package com.teldalin.meipei.fragment;

import android.view.View;

import com.teldalin.meipei.R;
import com.brinero.framework.base.BaseFragment;

/**
 * 漫画攻略: static page; the layout from getLayoutId holds all the pictures and texts. No views,
 * data or clicks are wired.
 */
public class RaidersCartoonFragment extends BaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_raiders_cartoon;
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
}
