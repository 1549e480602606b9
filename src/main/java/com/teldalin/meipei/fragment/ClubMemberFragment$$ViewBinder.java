/*
 * Binds ClubMemberFragment's pull-to-refresh list to R.id.recycleview_list and throws at bind time
 * if the layout lacks it; unbind clears the field, which the fragment triggers from onDestroyView.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class ClubMemberFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.ClubMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleviewList = null;
  }
}
