/*
 * Wires the fragment's view fields to views looked up by id in the given source, and routes clicks
 * on the left image view through a debouncing listener to the fragment's onClick. bind must run
 * before any of these fields are used. unbind nulls every field that bind set.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class TopicDetailsExpHeadFragment$$ViewBinder<T extends TopicDetailsExpHeadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so a layout missing any of
    // these six ids fails at bind time; the quoted string only names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'tvRightView'");
    target.tvRightView = finder.castView(view, R.id.tv_right_view, "field 'tvRightView'");
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView' and method 'onClick'");
    target.ivLeftView = finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
    // The listener captures target itself, not the field, and DebouncingOnClickListener drops
    // rapid repeat taps, so one burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitleView'");
    target.tvTitleView = finder.castView(view, R.id.tv_title_view, "field 'tvTitleView'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.recycleview, "field 'mRecycleview'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip'");
    target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
    view = finder.findRequiredView(source, R.id.rl_blank, "field 'mRlBlank'");
    target.mRlBlank = finder.castView(view, R.id.rl_blank, "field 'mRlBlank'");
  }

  @Override public void unbind(T target) {
    target.tvRightView = null;
    target.ivLeftView = null;
    target.tvTitleView = null;
    target.mRecycleview = null;
    target.mBtnSkip = null;
    target.mRlBlank = null;
  }
}
