/*
 * Binds the club notification fragment's views once its layout is inflated. Each required view is
 * looked up by ID in the source, cast, and stored in the target's matching field. The two header
 * controls get debounced click listeners that forward to the fragment's onClick. unbind clears the
 * same four fields so the fragment keeps no view references after its view is gone.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class ClubMyNotifyFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.ClubMyNotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the description string in its error message when the ID is absent from
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'mTvRightView' and method 'onClick'");
    target.mTvRightView = finder.castView(view, R.id.tv_right_view, "field 'mTvRightView'");
    // The right text and the left icon get the same forwarding listener; the fragment's onClick
    // tells them apart by view ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'mIvLeftView' and method 'onClick'");
    target.mIvLeftView = finder.castView(view, R.id.iv_left_view, "field 'mIvLeftView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views
    // themselves.
    target.mRecycleviewList = null;
    target.mTvRightView = null;
    target.mIvLeftView = null;
    target.mTvTitleView = null;
  }
}
