/*
 * Binds and releases TopicFragment's pull-to-refresh list: bind looks up the required view by id
 * and casts it into mRecycleviewList, and unbind sets that field back to null so the fragment
 * stops holding the view.
 */
package com.teldalin.meipei.fragment.square;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class TopicFragment$$ViewBinder<T extends TopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_topic_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_topic_list, "field 'mRecycleviewList'");
  }

  @Override public void unbind(T target) {
    target.mRecycleviewList = null;
  }
}
