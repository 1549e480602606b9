/*
 * Binds ClubCreateFragment's two TextViews for ButterKnife. Only the create button gets a
 * debouncing click listener that forwards to target.onClick; the present text is bound as a field
 * only. unbind nulls both fields.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class ClubCreateFragment$$ViewBinder<T extends ClubCreateFragment> implements ButterKnife.ViewBinder<T> {
  
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_present, "field 'mTvPresent'");
    target.mTvPresent = finder.castView(view, R.id.tv_present, "field 'mTvPresent'");
    // If tv_create_club is missing from the layout, findRequiredView throws with the quoted
    // description instead of binding null.
    view = finder.findRequiredView(source, R.id.tv_create_club, "field 'mTvCreateClub' and method 'onClick'");
    target.mTvCreateClub = finder.castView(view, R.id.tv_create_club, "field 'mTvCreateClub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvPresent = null;
    target.mTvCreateClub = null;
  }
}
