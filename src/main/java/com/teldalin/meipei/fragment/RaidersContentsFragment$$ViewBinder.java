/*
 * Looks up the R.id.content view and stores it in the fragment's mTvContent on bind, then nulls
 * that field on unbind.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;

public class RaidersContentsFragment$$ViewBinder<T extends RaidersContentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming the field, if the layout has no such view.
    view = finder.findRequiredView(source, R.id.content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.content, "field 'mTvContent'");
  }

  @Override public void unbind(T target) {
    target.mTvContent = null;
  }
}
