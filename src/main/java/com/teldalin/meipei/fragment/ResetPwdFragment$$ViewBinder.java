/*
 * Connects ResetPwdFragment to its layout. bind looks up the two password fields and the confirm
 * button by id, stores them in the fragment's fields and routes button clicks to the fragment's
 * onClick. unbind clears the same three fields.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class ResetPwdFragment$$ViewBinder<T extends ResetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_sure, "field 'mEtSure'");
    target.mEtSure = finder.castView(view, R.id.et_sure, "field 'mEtSure'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    // DebouncingOnClickListener drops a second tap that arrives before the main thread has handled
    // the first, so one double tap does not run changePwd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtPwd = null;
    target.mEtSure = null;
    target.mBtnConfirm = null;
  }
}
