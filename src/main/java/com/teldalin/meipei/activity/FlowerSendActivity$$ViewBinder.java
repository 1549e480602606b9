/*
 * Links FlowerSendActivity's bound fields to views in the given source and sends clicks on the
 * send text, the rl layout and the ll layout to the activity's OnClick. bind finds each view by
 * id, casts it into the target field and adds a debouncing click listener where one is needed;
 * unbind clears every field.
 */
package com.teldalin.meipei.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class FlowerSendActivity$$ViewBinder<T extends FlowerSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source; the quoted string only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleview_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ev_say, "field 'evSay'");
    target.evSay = finder.castView(view, R.id.ev_say, "field 'evSay'");
    view = finder.findRequiredView(source, R.id.txv_send, "field 'txvSend' and method 'OnClick'");
    target.txvSend = finder.castView(view, R.id.txv_send, "field 'txvSend'");
    // The debouncing listener ignores further clicks until the first has been handled, so a fast
    // double tap on send reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl, "field 'rl' and method 'OnClick'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll, "field 'll' and method 'OnClick'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay attached to the views; only the activity's field
    // references are dropped.
    target.mRecyclerView = null;
    target.evSay = null;
    target.txvSend = null;
    target.rl = null;
    target.ll = null;
  }
}
