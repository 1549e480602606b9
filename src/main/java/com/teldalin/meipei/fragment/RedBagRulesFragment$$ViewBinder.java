/*
 * Looks up the five header and text views of RedBagRulesFragment in the source view and stores
 * them in the fragment's fields. It also routes clicks on the left image to the fragment's
 * onClick. bind must run before the fragment reads those fields, and unbind clears them again.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class RedBagRulesFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.RedBagRulesFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so binding stops here if this view is absent.
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_left_view, "field 'mIvTitleLeft'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_view, "field 'mIvTitleRight'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_right_view, "field 'mIvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_view, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tvPrivilege, "field 'mTvPrivilege'");
    target.mTvPrivilege = finder.castView(view, R.id.tvPrivilege, "field 'mTvPrivilege'");
    view = finder.findRequiredView(source, R.id.tvRules, "field 'mTvRules'");
    target.mTvRules = finder.castView(view, R.id.tvRules, "field 'mTvRules'");
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mTvTitle = null;
    target.mTvPrivilege = null;
    target.mTvRules = null;
  }
}
