/*
 * Binds MindActivity's layout views to its fields and click handlers, then clears them again. bind
 * finds each view by id in the source, casts it to the field's type and stores it on the target.
 * The cancel and send views also route their clicks into the activity's OnClick. unbind nulls the
 * same six fields.
 */
package com.teldalin.meipei.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class MindActivity$$ViewBinder<T extends MindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleview_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.txv_cancel, "field 'txvCancel' and method 'OnClick'");
    target.txvCancel = finder.castView(view, R.id.txv_cancel, "field 'txvCancel'");
    // The debouncing listener drops a further click that arrives while one is being handled, so a
    // quick double tap on send reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txv_send, "field 'txvSend' and method 'OnClick'");
    target.txvSend = finder.castView(view, R.id.txv_send, "field 'txvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_topPay, "field 'llTopPay'");
    target.llTopPay = finder.castView(view, R.id.ll_topPay, "field 'llTopPay'");
    view = finder.findRequiredView(source, R.id.tv_topPay_time, "field 'tvTopPayTime'");
    target.tvTopPayTime = finder.castView(view, R.id.tv_topPay_time, "field 'tvTopPayTime'");
    view = finder.findRequiredView(source, R.id.tv_topPay_money, "field 'tvTopPayMoney'");
    target.tvTopPayMoney = finder.castView(view, R.id.tv_topPay_money, "field 'tvTopPayMoney'");
  }

  /**
   * Drops the view references so the activity no longer holds views once its layout is gone.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.txvCancel = null;
    target.txvSend = null;
    target.llTopPay = null;
    target.tvTopPayTime = null;
    target.tvTopPayMoney = null;
  }
}
