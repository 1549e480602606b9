/*
 * Connects the fragment's five annotated view fields to views found by id in the source, casting
 * each view to its field's type. The two text views also get click listeners that forward to the
 * fragment's onClick. unbind clears the same five fields so the fragment stops holding the views.
 * Each lookup is "required", and the quoted description names the field and method in the error
 * raised when the id is missing.
 */
package com.teldalin.meipei.fragment.square;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class CircleFragment$$ViewBinder<T extends CircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_circle_selection, "field 'mRlCircleSelection'");
    target.mRlCircleSelection = (RelativeLayout) finder.castView(view, R.id.rl_circle_selection, "field 'mRlCircleSelection'");
    view = finder.findRequiredView(source, R.id.recycleview_circle_list, "field 'mRecycleviewCircleList'");
    target.mRecycleviewCircleList = (PullToRefreshRecycleView) finder.castView(view, R.id.recycleview_circle_list, "field 'mRecycleviewCircleList'");
    // The listener is attached to the raw view after the cast, so the field and the click handler
    // both refer to the same tv_task_refresh view.
    view = finder.findRequiredView(source, R.id.tv_task_refresh, "field 'mTvTaskRefresh' and method 'onClick'");
    target.mTvTaskRefresh = (TextView) finder.castView(view, R.id.tv_task_refresh, "field 'mTvTaskRefresh'");
    // The debouncing listener drops a repeat click that arrives before the previous click has
    // finished dispatching, so onClick is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycleview_task_list, "field 'mRecycleviewTaskList'");
    target.mRecycleviewTaskList = (PullToRefreshRecycleView) finder.castView(view, R.id.recycleview_task_list, "field 'mRecycleviewTaskList'");
    view = finder.findRequiredView(source, R.id.tv_task_more, "field 'mTvTaskMore' and method 'onClick'");
    target.mTvTaskMore = (TextView) finder.castView(view, R.id.tv_task_more, "field 'mTvTaskMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The fields are nulled in the same set that bind assigned; a field added to bind must also be
   * cleared here.
   */
  @Override
  public void unbind(T target) {
    target.mRlCircleSelection = null;
    target.mRecycleviewCircleList = null;
    target.mTvTaskRefresh = null;
    target.mRecycleviewTaskList = null;
    target.mTvTaskMore = null;
  }
}
