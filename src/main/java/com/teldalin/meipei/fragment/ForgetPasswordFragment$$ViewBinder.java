/*
 * Attaches the forget-password screen's views to the target fragment's fields by resource id, and
 * sends clicks on the send, next and voice-check views to the fragment's single onClick method.
 * bind finds each view with findRequiredView and casts it into its field. For the three clickable
 * ids it wraps target.onClick in a DebouncingOnClickListener. unbind sets the seven fields back to
 * null so the fragment stops holding the old view tree. bind must run before any of these fields
 * are read. The fragment's onDestroyView calls ButterKnife.unbind, which ends in unbind here.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;

// Generated code from Butter Knife. Do not modify!
public class ForgetPasswordFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.ForgetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword'");
    target.mTvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    // The debouncing wrapper drops repeat clicks that arrive in quick succession, so a double tap
    // on send does not run onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_square_for, "field 'mTvSquareFor'");
    target.mTvSquareFor = finder.castView(view, R.id.tv_square_for, "field 'mTvSquareFor'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'mLlVoice'");
    target.mLlVoice = finder.castView(view, R.id.ll_voice, "field 'mLlVoice'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The voice-check view has no field, so it is found only to attach the listener and is not
    // cleared in unbind.
    view = finder.findRequiredView(source, R.id.tv_voice_check2, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvForgetPassword = null;
    target.mEtPhone = null;
    target.mBtnSend = null;
    target.mTvSquareFor = null;
    target.mEtCode = null;
    target.mLlVoice = null;
    target.mBtnNext = null;
  }
}
