/*
 * Binds the fragment's mLy1 and mLy2 fields to the views with ids ly1 and ly2 in the source, cast
 * to LinearLayout. findRequiredView fails, naming the quoted field, when an id is not found.
 * unbind sets both fields back to null.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;

public class IntegrationRuleFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.IntegrationRuleFragment> implements ButterKnife.ViewBinder<T>  {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
   View view;
   view = (View) finder.findRequiredView(source, R.id.ly1, "field 'mLy1'");
    target.mLy1 = (LinearLayout) finder.castView(view, R.id.ly1, "field 'mLy1'");
   
   view = (View) finder.findRequiredView(source, R.id.ly2, "field 'mLy2'");
    target.mLy2 = (LinearLayout) finder.castView(view, R.id.ly2, "field 'mLy2'");
  }

  @Override public void unbind(T target) {
    target.mLy1 = null;
    target.mLy2 = null;
  }
}
