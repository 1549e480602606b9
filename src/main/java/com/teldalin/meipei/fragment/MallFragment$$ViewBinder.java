/*
 * Looks up each view of MallFragment's layout by resource id, casts it to the type of the matching
 * field and stores it on the fragment. unbind later clears every one of those fields again. Each
 * lookup is required, so a layout that lacks any of these ids makes bind fail with an error naming
 * the field from the description string. Five tab labels also get a debouncing click listener that
 * routes to the fragment's single onClick, which tells the tabs apart by view id. unbind nulls the
 * same twenty fields, so the fragment keeps no views after unbinding.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

/**
 * T is bounded to MallFragment so the binder can assign its protected fields directly, which works
 * because both classes share a package.
 */
public class MallFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.MallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single reused local holds each found view just long enough to cast it and, for the tab
    // labels, to attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_right_view, "field 'ivRightView'");
    target.ivRightView = finder.castView(view, R.id.iv_right_view, "field 'ivRightView'");
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView'");
    target.ivLeftView = finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitleView'");
    target.tvTitleView = finder.castView(view, R.id.tv_title_view, "field 'tvTitleView'");
    // The description names both the field and onClick, so an error for a missing tv_home reports
    // both bindings that depend on that view.
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    // The listener goes on the uncast view. A debouncing listener ignores further clicks on any
    // such listener until the main thread has run its posted re-enable, so a fast double tap does
    // not start two tab switches.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Indicator views are kept as plain View fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_home, "field 'viewHome'");
    target.viewHome = view;
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onClick'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_hot, "field 'viewHot'");
    target.viewHot = view;
    view = finder.findRequiredView(source, R.id.rlyt_hot, "field 'rlytHot'");
    target.rlytHot = finder.castView(view, R.id.rlyt_hot, "field 'rlytHot'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'onClick'");
    target.tvTopic = finder.castView(view, R.id.tv_topic, "field 'tvTopic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_topic, "field 'viewTopic'");
    target.viewTopic = view;
    view = finder.findRequiredView(source, R.id.tv_nearby, "field 'tvNearby' and method 'onClick'");
    target.tvNearby = finder.castView(view, R.id.tv_nearby, "field 'tvNearby'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_nearby, "field 'viewNearby'");
    target.viewNearby = view;
    view = finder.findRequiredView(source, R.id.rlyt_nearby, "field 'rlytNearby'");
    target.rlytNearby = finder.castView(view, R.id.rlyt_nearby, "field 'rlytNearby'");
    view = finder.findRequiredView(source, R.id.tv_task, "field 'tvTask' and method 'onClick'");
    target.tvTask = finder.castView(view, R.id.tv_task, "field 'tvTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_task, "field 'viewTask'");
    target.viewTask = view;
    view = finder.findRequiredView(source, R.id.rl_task, "field 'rlTask'");
    target.rlTask = finder.castView(view, R.id.rl_task, "field 'rlTask'");
    // tvSelection gets no click listener, unlike the other tab labels, so tapping it never reaches
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_selection, "field 'tvSelection'");
    target.tvSelection = finder.castView(view, R.id.tv_selection, "field 'tvSelection'");
    view = finder.findRequiredView(source, R.id.view_selection, "field 'viewSelection'");
    target.viewSelection = view;
    view = finder.findRequiredView(source, R.id.rlyt_selection, "field 'rlytSelection'");
    target.rlytSelection = finder.castView(view, R.id.rlyt_selection, "field 'rlytSelection'");
    // fragGood is the container that onClick adds the per-category goods lists into.
    view = finder.findRequiredView(source, R.id.frag_good, "field 'fragGood'");
    target.fragGood = finder.castView(view, R.id.frag_good, "field 'fragGood'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.ivRightView = null;
    target.ivLeftView = null;
    target.tvTitleView = null;
    target.tvHome = null;
    target.viewHome = null;
    target.tvHot = null;
    target.viewHot = null;
    target.rlytHot = null;
    target.tvTopic = null;
    target.viewTopic = null;
    target.tvNearby = null;
    target.viewNearby = null;
    target.rlytNearby = null;
    target.tvTask = null;
    target.viewTask = null;
    target.rlTask = null;
    target.tvSelection = null;
    target.viewSelection = null;
    target.rlytSelection = null;
    target.fragGood = null;
  }
}
