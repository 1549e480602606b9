/*
 * Binds nothing: ClubAboutFragment declares no bound views or click handlers, so bind and unbind
 * are both empty.
 */
package com.teldalin.meipei.fragment;

import butterknife.ButterKnife;

public class ClubAboutFragment$$ViewBinder<T extends ClubAboutFragment> implements ButterKnife.ViewBinder<T> {
  
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
