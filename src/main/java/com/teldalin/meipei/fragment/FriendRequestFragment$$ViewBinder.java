/*
 * Attaches the friend-request screen's four views to the target fragment's fields by id, and sends
 * skip-button clicks to the fragment's onClick through a DebouncingOnClickListener. bind must run
 * before these fields are used. unbind sets all four back to null so the fragment drops its
 * references once its view is destroyed.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;

// Generated code from Butter Knife. Do not modify!
public class FriendRequestFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.FriendRequestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'mTvNodata'");
    target.mTvNodata = finder.castView(view, R.id.tv_nodata, "field 'mTvNodata'");
    // The skip button is the only view here that gets a click listener.
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onClick'");
    target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_blank, "field 'mRlBlank'");
    target.mRlBlank = finder.castView(view, R.id.rl_blank, "field 'mRlBlank'");
  }

  @Override public void unbind(T target) {
    target.mRecycleviewList = null;
    target.mTvNodata = null;
    target.mBtnSkip = null;
    target.mRlBlank = null;
  }
}
