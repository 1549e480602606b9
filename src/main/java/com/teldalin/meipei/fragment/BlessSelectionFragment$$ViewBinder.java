/*
 * Wires BlessSelectionFragment's views for ButterKnife. bind looks up each required view in source
 * by id and casts it into the matching target field. For the rule text, both bless images and the
 * next button, it also installs a debouncing click listener that forwards to target.onClick.
 * unbind nulls the five fields so the fragment no longer holds views once its view is gone.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class BlessSelectionFragment$$ViewBinder<T extends BlessSelectionFragment> implements ButterKnife.ViewBinder<T> {
  
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is missing, so every
    // id here must exist in the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.tv10, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = finder.castView(view, R.id.tv10, "field 'mTvRule'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bless_gift, "field 'mIvBlessGift' and method 'onClick'");
    target.mIvBlessGift = finder.castView(view, R.id.iv_bless_gift, "field 'mIvBlessGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bless_mind, "field 'mIvBlessMind' and method 'onClick'");
    target.mIvBlessMind = finder.castView(view, R.id.iv_bless_mind, "field 'mIvBlessMind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bless_next, "field 'mTvBlessNext' and method 'onClick'");
    target.mTvBlessNext = finder.castView(view, R.id.tv_bless_next, "field 'mTvBlessNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSpinner = null;
    target.mTvRule = null;
    target.mIvBlessGift = null;
    target.mIvBlessMind = null;
    target.mTvBlessNext = null;
  }
}
