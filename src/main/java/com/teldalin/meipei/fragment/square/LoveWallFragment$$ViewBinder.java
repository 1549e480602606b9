/*
 * Connects the fragment's list field to its view for ButterKnife: bind finds the required view by
 * id and casts it into the field, and unbind clears the field again.
 */
package com.teldalin.meipei.fragment.square;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class LoveWallFragment$$ViewBinder<T extends LoveWallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.recycleview_love_wall_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_love_wall_list, "field 'mRecycleviewList'");
  }

  @Override public void unbind(T target) {
    target.mRecycleviewList = null;
  }
}
