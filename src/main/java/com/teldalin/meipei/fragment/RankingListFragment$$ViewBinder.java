/*
 * Connects the views of the ranking-list layout to the fragment: `bind` looks up each required
 * view, stores 13 of them in the fragment's fields and attaches a click listener to 8 of them.
 * Every one of those listeners calls the fragment's single `onClick`, which then picks its action
 * by view id. `bind` must run on an inflated layout before any field is used, and `unbind` clears
 * the same 13 fields afterwards.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

/**
 * The bound type `T` lets the binder assign the fragment's fields directly, so those fields must
 * not be private.
 */
public class RankingListFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.RankingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws if the id is absent from `source`, so every id listed here must
    // exist in the layout; the quoted description only appears in that error message.
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivTitleLeft' and method 'onClick'");
    // `castView` casts to the field's declared type, so a layout view of a different class fails
    // here at bind time rather than at first use.
    target.ivTitleLeft = finder.castView(view, R.id.iv_left_view, "field 'ivTitleLeft'");
    // A `DebouncingOnClickListener` filters out clicks that arrive in quick succession, so a
    // double tap does not start two loads or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This call is shared by every click listener in `bind`; the ids bound here must match the
        // cases of the fragment's switch or the click does nothing.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rdobtn_women, "field 'rdoBtnWomen' and method 'onClick'");
    target.rdoBtnWomen = finder.castView(view, R.id.rdobtn_women, "field 'rdoBtnWomen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rdobtn_man, "field 'rdoBtnMan' and method 'onClick'");
    target.rdoBtnMan = finder.castView(view, R.id.rdobtn_man, "field 'rdoBtnMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_year, "field 'btnYear' and method 'onClick'");
    target.btnYear = finder.castView(view, R.id.btn_year, "field 'btnYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onClick'");
    target.btnMonth = finder.castView(view, R.id.btn_month, "field 'btnMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'onClick'");
    target.btnDay = finder.castView(view, R.id.btn_day, "field 'btnDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date, text, rank, percentage, layout and list views are bound as fields only and get no
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_datetime, "field 'tvDatetime'");
    target.tvDatetime = finder.castView(view, R.id.tv_datetime, "field 'tvDatetime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_percentage, "field 'tvPercentage'");
    target.tvPercentage = finder.castView(view, R.id.tv_percentage, "field 'tvPercentage'");
    view = finder.findRequiredView(source, R.id.linearrank, "field 'layout'");
    target.layout = finder.castView(view, R.id.linearrank, "field 'layout'");
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
    // The share button and the right title view get a listener but no field, which is why `unbind`
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are set back to null; the click listeners attached in `bind` are
   * left on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivTitleLeft = null;
    target.rdoBtnWomen = null;
    target.rdoBtnMan = null;
    target.btnYear = null;
    target.btnMonth = null;
    target.btnDay = null;
    target.tvDatetime = null;
    target.tvContent = null;
    target.tvRole = null;
    target.tvRank = null;
    target.tvPercentage = null;
    target.layout = null;
    target.mRecycleviewList = null;
  }
}
