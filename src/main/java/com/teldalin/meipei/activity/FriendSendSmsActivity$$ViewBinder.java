/*
 * Binds FriendSendSmsActivity's message field and confirm button from the source and sends the
 * button's clicks through a debouncing listener to the activity's OnClick. bind throws if either
 * id is missing, and unbind clears both fields so the activity no longer holds the views.
 */
package com.teldalin.meipei.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class FriendSendSmsActivity$$ViewBinder<T extends FriendSendSmsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ev_say, "field 'evSay'");
    target.evSay = finder.castView(view, R.id.ev_say, "field 'evSay'");
    view = finder.findRequiredView(source, R.id.txv_sure, "field 'txvSure' and method 'OnClick'");
    target.txvSure = finder.castView(view, R.id.txv_sure, "field 'txvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.evSay = null;
    target.txvSure = null;
  }
}
