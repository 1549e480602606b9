/*
 * Connects MyOrderListFragment's four bound views through ButterKnife. bind looks up each view by
 * id in the source, casts it to the field's type and stores it on the target. unbind clears the
 * same four fields, so the fragment keeps no view references once its view is gone.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;

public class MyOrderListFragment$$ViewBinder<T extends MyOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, the lookup throws, and the quoted field description appears in
    // the error message.
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip'");
    target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
    view = finder.findRequiredView(source, R.id.rl_blank, "field 'mRlBlank'");
    target.mRlBlank = finder.castView(view, R.id.rl_blank, "field 'mRlBlank'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'mTvNodata'");
    target.mTvNodata = finder.castView(view, R.id.tv_nodata, "field 'mTvNodata'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleviewList = null;
    target.mBtnSkip = null;
    target.mRlBlank = null;
    target.mTvNodata = null;
  }
}
