/*
 * On bind, fills mRecycleviewList of a TestGoodDetailsListFragmen with the required
 * recycleview_list_good view, cast to the field's type. On unbind, it clears that field.
 * onDestroyView reaches unbind through ButterKnife.unbind.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class TestGoodDetailsListFragmen$$ViewBinder<T extends TestGoodDetailsListFragmen> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_list_good, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list_good, "field 'mRecycleviewList'");
  }

  @Override public void unbind(T target) {
    target.mRecycleviewList = null;
  }
}
