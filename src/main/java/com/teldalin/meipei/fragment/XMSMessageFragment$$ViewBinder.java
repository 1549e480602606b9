/*
 * Fills XMSMessageFragment's four view fields from the inflated layout and routes clicks on the
 * skip button to the fragment's onClick; unbind clears the same fields so the fragment stops
 * holding its views.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class XMSMessageFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.XMSMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so every one of these four views must exist in
    // the layout being bound.
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'mTvNodata'");
    target.mTvNodata = finder.castView(view, R.id.tv_nodata, "field 'mTvNodata'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onClick'");
    target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
    // The debouncing listener drops rapid repeat clicks before passing the clicked view to the
    // fragment's onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_blank, "field 'mRlBlank'");
    target.mRlBlank = finder.castView(view, R.id.rl_blank, "field 'mRlBlank'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleviewList = null;
    target.mTvNodata = null;
    target.mBtnSkip = null;
    target.mRlBlank = null;
  }
}
