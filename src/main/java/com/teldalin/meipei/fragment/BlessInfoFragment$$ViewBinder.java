/*
 * Binds BlessInfoFragment's four views to their layout ids; each lookup fails with the quoted
 * field name if its id is absent. The head image and the next text also get listeners that forward
 * taps to the fragment's onClick.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class BlessInfoFragment$$ViewBinder<T extends BlessInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.riHead, "field 'mRiHead' and method 'onClick'");
    target.mRiHead = finder.castView(view, R.id.riHead, "field 'mRiHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bless_to_name, "field 'mTvBlessToName'");
    target.mTvBlessToName = finder.castView(view, R.id.tv_bless_to_name, "field 'mTvBlessToName'");
    view = finder.findRequiredView(source, R.id.et_bless_context, "field 'mEtBlessContext'");
    target.mEtBlessContext = finder.castView(view, R.id.et_bless_context, "field 'mEtBlessContext'");
    view = finder.findRequiredView(source, R.id.tv_bless_next, "field 'mTvBlessNext' and method 'onClick'");
    target.mTvBlessNext = finder.castView(view, R.id.tv_bless_next, "field 'mTvBlessNext'");
    // Debouncing keeps a fast double tap on next from opening the bless selection screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same four fields that bind assigned, so no discarded view is kept.
   */
  @Override public void unbind(T target) {
    target.mRiHead = null;
    target.mTvBlessToName = null;
    target.mEtBlessContext = null;
    target.mTvBlessNext = null;
  }
}
