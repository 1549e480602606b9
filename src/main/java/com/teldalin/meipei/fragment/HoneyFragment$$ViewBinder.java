/*
 * ButterKnife view binder for HoneyFragment; both bind and unbind are empty and touch no fragment
 * fields.
 */
package com.teldalin.meipei.fragment;

import butterknife.ButterKnife;

public class HoneyFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.HoneyFragment> implements ButterKnife.ViewBinder<T>  {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    
  }

  @Override public void unbind(T target) {
    
  }
}
