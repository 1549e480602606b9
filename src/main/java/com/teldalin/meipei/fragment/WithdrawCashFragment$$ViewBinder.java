/*
 * Wires a WithdrawCashFragment's view fields to the views in its layout. bind looks up each id,
 * casts the view to the field's type and stores it. It also gives the confirm button a debounced
 * click listener that forwards to the fragment's onClick. unbind clears the same seven fields.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class WithdrawCashFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.WithdrawCashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in ButterKnife's error if the id is missing from the
    // layout, so a renamed or removed id fails here, not later as a null field.
    view = finder.findRequiredView(source, R.id.tv_remoney, "field 'mTvRemoney'");
    target.mTvRemoney = finder.castView(view, R.id.tv_remoney, "field 'mTvRemoney'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.et_alipay, "field 'mEtAlipay'");
    target.mEtAlipay = finder.castView(view, R.id.et_alipay, "field 'mEtAlipay'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // The debouncing listener collapses rapid repeated taps into one onClick call, so one press
    // sends one withdrawal request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; nulling the fields stops
   * the fragment holding on to the destroyed views.
   */
  @Override public void unbind(T target) {
    target.mTvRemoney = null;
    target.mTvBalance = null;
    target.mEtMoney = null;
    target.mEtAlipay = null;
    target.mEtName = null;
    target.mEtPassword = null;
    target.btnSure = null;
  }
}
