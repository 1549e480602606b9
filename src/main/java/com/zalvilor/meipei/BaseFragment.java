/*
 * Base fragment that keeps its host activity in act on attach; act is null until the fragment is
 * attached.
 */
package com.zalvilor.meipei;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 页面片段的基类：act 为所在的页面，onAttach 时取得
 */
public class BaseFragment extends Fragment {
	protected FragmentActivity act;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		act = getActivity();
	}
}
