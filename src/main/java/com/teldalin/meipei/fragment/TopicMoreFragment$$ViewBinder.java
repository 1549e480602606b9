/*
 * Binds the layout views of a TopicMoreFragment to its fields and routes three of them to its
 * onClick handler. bind looks up each required view by id in the source, casts it, stores it in
 * the target field, and attaches click listeners where needed. unbind clears the same seven fields
 * afterwards.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

/**
 * Takes type parameter T so the same binder also serves subclasses of TopicMoreFragment, whose
 * inherited fields it fills.
 */
public class TopicMoreFragment$$ViewBinder<T extends TopicMoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description in its message if the id is
   * absent from the source. Every bound view must therefore exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'mTvRightView' and method 'onClick'");
    target.mTvRightView = finder.castView(view, R.id.tv_right_view, "field 'mTvRightView'");
    // A DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
    // target.onClick. The same pattern is repeated for iv_left_view and btn_skip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'mIvLeftView' and method 'onClick'");
    target.mIvLeftView = finder.castView(view, R.id.iv_left_view, "field 'mIvLeftView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview, "field 'mRecycleviewList'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'mTvNodata'");
    target.mTvNodata = finder.castView(view, R.id.tv_nodata, "field 'mTvNodata'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onClick'");
    target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_blank, "field 'mRlBlank'");
    target.mRlBlank = finder.castView(view, R.id.rl_blank, "field 'mRlBlank'");
  }

  /**
   * Nulls exactly the fields that bind filled, so the fragment no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mTvRightView = null;
    target.mIvLeftView = null;
    target.mTvTitleView = null;
    target.mRecycleviewList = null;
    target.mTvNodata = null;
    target.mBtnSkip = null;
    target.mRlBlank = null;
  }
}
