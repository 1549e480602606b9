/*
 * Wires the registration-code screen's views into a RegistCodeFragment. bind looks up each
 * required view in source by resource id, casts it into the matching target field and, for four of
 * them, installs a debouncing click listener that forwards to target.onClick. unbind clears the
 * same ten fields so the fragment keeps no view references after teardown. bind must run before
 * the fragment touches any of these fields.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class RegistCodeFragment$$ViewBinder<T extends RegistCodeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description is used only in the error raised when a view is missing or has the
   * wrong type. The single view variable is reused for every lookup, so each listener must be set
   * right after its own lookup and before the next one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // DebouncingOnClickListener ignores a further click that arrives before the current one has
    // been handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'mBtnResend' and method 'onClick'");
    target.mBtnResend = finder.castView(view, R.id.btn_resend, "field 'mBtnResend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_regist_voice, "field 'mTvRegistVoice'");
    target.mTvRegistVoice = finder.castView(view, R.id.tv_regist_voice, "field 'mTvRegistVoice'");
    view = finder.findRequiredView(source, R.id.tv_regist_code, "field 'mTvRegistCode'");
    target.mTvRegistCode = finder.castView(view, R.id.tv_regist_code, "field 'mTvRegistCode'");
    view = finder.findRequiredView(source, R.id.ll_regist_voice, "field 'mLlRegistVoice'");
    target.mLlRegistVoice = finder.castView(view, R.id.ll_regist_voice, "field 'mLlRegistVoice'");
    view = finder.findRequiredView(source, R.id.tv_regist_next, "field 'mTvRegistNext' and method 'onClick'");
    target.mTvRegistNext = finder.castView(view, R.id.tv_regist_next, "field 'mTvRegistNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist_enter, "field 'mTvRegistEnter'");
    target.mTvRegistEnter = finder.castView(view, R.id.tv_regist_enter, "field 'mTvRegistEnter'");
    view = finder.findRequiredView(source, R.id.ll_regist_enter, "field 'mLlRegistEnter' and method 'onClick'");
    target.mLlRegistEnter = finder.castView(view, R.id.ll_regist_enter, "field 'mLlRegistEnter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields assigned in bind. The click listeners are not removed here and
   * stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mEtCode = null;
    target.mBtnResend = null;
    target.mTvPhone = null;
    target.mTvRegistVoice = null;
    target.mTvRegistCode = null;
    target.mLlRegistVoice = null;
    target.mTvRegistNext = null;
    target.mTvRegistEnter = null;
    target.mLlRegistEnter = null;
  }
}
