/*
 * Connects NormsFragment's title bar and web view through ButterKnife. bind finds each required
 * view by id in the source and casts it into the matching field, and unbind sets all four fields
 * back to null.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class NormsFragment$$ViewBinder<T extends NormsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'mTvRightView'");
    target.mTvRightView = finder.castView(view, R.id.tv_right_view, "field 'mTvRightView'");
    // The description names both the field and the method, so a missing view's error message also
    // mentions the click binding.
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView' and method 'onClick'");
    target.ivLeftView = finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
    // The left icon also sends its clicks to the fragment's onClick through a debouncing listener,
    // which ignores repeat taps arriving before the first is processed.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mTvRightView = null;
    target.ivLeftView = null;
    target.mTvTitleView = null;
    target.mWebView = null;
  }
}
