/*
 * Connects AddGoodsAddrActivity's layout views to its fields and to its click handler. bind looks
 * up each view by id in the source, casts it into the matching field on the target, and wires four
 * views so that their clicks all reach the target's single onClick, which tells them apart by view
 * id. unbind clears the same nine fields so the activity stops referencing the views. bind has to
 * run after the layout is set and before the fields are used.
 */
package com.teldalin.meipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

/**
 * Typed on T so a subclass of the activity can reuse the same bindings.
 */
public class AddGoodsAddrActivity$$ViewBinder<T extends AddGoodsAddrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the given description if the id is absent,
    // so every id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right_view, "field 'tvRight'");
    // The debouncing listener folds rapid repeated taps into one onClick call, so a quick double
    // tap on confirm reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = finder.castView(view, R.id.iv_left_view, "field 'imgLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_view, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_set_default, "field 'tvSetDefalult' and method 'onClick'");
    target.tvSetDefalult = finder.castView(view, R.id.tv_set_default, "field 'tvSetDefalult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.edt_people, "field 'edtPeople'");
    target.edtPeople = finder.castView(view, R.id.edt_people, "field 'edtPeople'");
    view = finder.findRequiredView(source, R.id.edt_address, "field 'edtAddress'");
    target.edtAddress = finder.castView(view, R.id.edt_address, "field 'edtAddress'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.linear_set_default, "field 'linearSetDefault'");
    target.linearSetDefault = finder.castView(view, R.id.linear_set_default, "field 'linearSetDefault'");
    // linear1 is looked up only to attach the listener, and no field keeps it, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.linear1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields that bind assigned; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvRight = null;
    target.imgLeft = null;
    target.tvTitle = null;
    target.tvSetDefalult = null;
    target.tvCity = null;
    target.edtPeople = null;
    target.edtAddress = null;
    target.edtPhone = null;
    target.linearSetDefault = null;
  }
}
