/*
 * Connects SettingsFragment's version label and ten clickable settings rows to views found in the
 * inflated layout, and clears those references again. bind looks up each view by resource id,
 * casts it to the field's type and stores it on the target. It also gives every row a click
 * listener that forwards to the target's single onClick, which tells the rows apart by view id.
 * SettingsFragment calls unbind from onDestroyView, so the fragment keeps no references to
 * destroyed views.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

/**
 * The type parameter lets the same binder serve SettingsFragment or any subclass, since all it
 * touches are the protected fields and onClick.
 */
public class SettingsFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field if the id is absent from source,
   * and castView does the same if the view has another type, so a layout change shows up on the
   * first bind rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'mTvNo'");
    target.mTvNo = (TextView) finder.castView(view, R.id.textView1, "field 'mTvNo'");
    // The view local is reused: the listener below is attached to the row just looked up, before
    // view moves on to the next id.
    view = finder.findRequiredView(source, R.id.linearsettings1, "field 'linearsettings1' and method 'onClick'");
    target.linearsettings1 = (LinearLayout) finder.castView(view, R.id.linearsettings1, "field 'linearsettings1'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap cannot, for example, start the account log-out twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearsettings2, "field 'linearsettings2' and method 'onClick'");
    target.linearsettings2 = (LinearLayout) finder.castView(view, R.id.linearsettings2, "field 'linearsettings2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearsettings3, "field 'linearsettings3' and method 'onClick'");
    target.linearsettings3 = (LinearLayout) finder.castView(view, R.id.linearsettings3, "field 'linearsettings3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearsettings4, "field 'linearsettings4' and method 'onClick'");
    target.linearsettings4 = (LinearLayout) finder.castView(view, R.id.linearsettings4, "field 'linearsettings4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearsettings5, "field 'linearsettings5' and method 'onClick'");
    target.linearsettings5 = (LinearLayout) finder.castView(view, R.id.linearsettings5, "field 'linearsettings5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearsettings6, "field 'linearsettings6' and method 'onClick'");
    target.linearsettings6 = (LinearLayout) finder.castView(view, R.id.linearsettings6, "field 'linearsettings6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearsettings7, "field 'linearsettings7' and method 'onClick'");
    target.linearsettings7 = (LinearLayout) finder.castView(view, R.id.linearsettings7, "field 'linearsettings7'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearsettings8, "field 'linearsettings8' and method 'onClick'");
    target.linearsettings8 = (LinearLayout) finder.castView(view, R.id.linearsettings8, "field 'linearsettings8'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linearsettings9, "field 'linearsettings9' and method 'onClick'");
    target.linearsettings9 = (LinearLayout) finder.castView(view, R.id.linearsettings9, "field 'linearsettings9'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Id linearsettings10 is stored in the field named linearLayout10, so renaming either side
    // means changing both this lookup and the fragment's @Bind.
    view = finder.findRequiredView(source, R.id.linearsettings10, "field 'linearLayout10' and method 'onClick'");
    target.linearLayout10 = (LinearLayout) finder.castView(view, R.id.linearsettings10, "field 'linearLayout10'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fragment's references are dropped here; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvNo = null;
    target.linearsettings1 = null;
    target.linearsettings2 = null;
    target.linearsettings3 = null;
    target.linearsettings4 = null;
    target.linearsettings5 = null;
    target.linearsettings6 = null;
    target.linearsettings7 = null;
    target.linearsettings8 = null;
    target.linearsettings9 = null;
    target.linearLayout10 = null;
  }
}
