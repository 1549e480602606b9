/*
 * Binds CircleListFragment's pull-to-refresh list by id for ButterKnife, casting it explicitly to
 * PullToRefreshRecycleView, and unbind clears that field again.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class CircleListFragment$$ViewBinder<T extends CircleListFragment> implements ButterKnife.ViewBinder<T> {
  
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = (PullToRefreshRecycleView) finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
  }

  @Override public void unbind(T target) {
    target.mRecycleviewList = null;
  }
}
