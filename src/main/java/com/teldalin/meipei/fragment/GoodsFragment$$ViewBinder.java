/*
 * ButterKnife view binder for GoodsFragment; bind and unbind do nothing, so no fields of the
 * fragment are touched.
 */
package com.teldalin.meipei.fragment;

import butterknife.ButterKnife;

public class GoodsFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.GoodsFragment> implements ButterKnife.ViewBinder<T>  {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    
  }

  @Override public void unbind(T target) {
    
  }
}
