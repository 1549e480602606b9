/*
 * Binds BirthdayRemindFragment's single recycler view field to its layout id, failing if that id
 * is missing. unbind clears the field again.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;

public class BirthdayRemindFragment$$ViewBinder<T extends BirthdayRemindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleview_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
