/*
 * Wires ConfirmOrderActivity's widgets to its layout and routes their clicks to the activity.
 * bind() runs once after the content view is set. It looks up each view id under source, casts the
 * view to the type of the matching field and stores it on the target. Five of the views also get a
 * click listener that forwards to target.onClick. unbind() clears the same 25 fields so the
 * activity stops holding its views. The quoted descriptions are used only to name the field or
 * method in the error raised when a view is missing or has the wrong type.
 */
package com.teldalin.meipei.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;

public class ConfirmOrderActivity$$ViewBinder<T extends com.teldalin.meipei.activity.ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fetches one required view and assigns it to its field. If any id is absent
   * from the inflated layout, binding fails at that point, so every id listed here must exist in
   * the layout the activity sets. The local variable view is reused so that a listener can be
   * attached to the view just fetched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'tvRightView'");
    target.tvRightView = finder.castView(view, R.id.tv_right_view, "field 'tvRightView'");
    // The description names both the field and onClick because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView' and method 'onClick'");
    target.ivLeftView = finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has
    // finished. As a result, rapid double taps reach onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every clickable view forwards to the same target.onClick. That method tells the
          // sources apart by v.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitleView'");
    target.tvTitleView = finder.castView(view, R.id.tv_title_view, "field 'tvTitleView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total_num, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodNum'");
    target.tvGoodNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_key_word, "field 'tvKeyWord'");
    target.tvKeyWord = finder.castView(view, R.id.tv_key_word, "field 'tvKeyWord'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'tvReceiveName'");
    target.tvReceiveName = finder.castView(view, R.id.tv_receive_name, "field 'tvReceiveName'");
    view = finder.findRequiredView(source, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    target.tvReceivePhone = finder.castView(view, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    view = finder.findRequiredView(source, R.id.tv_receive_addr, "field 'tvReceiveAddr'");
    target.tvReceiveAddr = finder.castView(view, R.id.tv_receive_addr, "field 'tvReceiveAddr'");
    view = finder.findRequiredView(source, R.id.edt_for_other, "field 'edtForOhter'");
    target.edtForOhter = finder.castView(view, R.id.edt_for_other, "field 'edtForOhter'");
    view = finder.findRequiredView(source, R.id.linearLayout_1, "field 'layout'");
    target.layout = finder.castView(view, R.id.linearLayout_1, "field 'layout'");
    view = finder.findRequiredView(source, R.id.edt_integral, "field 'edtIntegral'");
    target.edtIntegral = finder.castView(view, R.id.edt_integral, "field 'edtIntegral'");
    // Tapping this row opens address selection in the activity. It is both stored as layout2 and
    // made clickable.
    view = finder.findRequiredView(source, R.id.relativeLayout1, "field 'layout2' and method 'onClick'");
    target.layout2 = finder.castView(view, R.id.relativeLayout1, "field 'layout2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The quantity minus and plus buttons forward to onClick, where the count is changed and the
    // totals are redrawn.
    view = finder.findRequiredView(source, R.id.btn_reduces, "field 'btnReduces' and method 'onClick'");
    target.btnReduces = finder.castView(view, R.id.btn_reduces, "field 'btnReduces'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relativeLayout2_3, "field 'layout3'");
    target.layout3 = finder.castView(view, R.id.relativeLayout2_3, "field 'layout3'");
    // The confirm button's handler in onClick chooses the submit action from the activity's flag.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_topPay, "field 'rlTopPay'");
    target.rlTopPay = finder.castView(view, R.id.rl_topPay, "field 'rlTopPay'");
    view = finder.findRequiredView(source, R.id.tv_topPay_money, "field 'tvTopPayMoney'");
    target.tvTopPayMoney = finder.castView(view, R.id.tv_topPay_money, "field 'tvTopPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_topPay_time, "field 'tvTopPayTime'");
    target.tvTopPayTime = finder.castView(view, R.id.tv_topPay_time, "field 'tvTopPayTime'");
  }

  /**
   * The fields are nulled in the same set that bind() assigned. ButterKnife.unbind, called from
   * the activity's onDestroy, reaches this method. Any field added to bind() must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.tvRightView = null;
    target.ivLeftView = null;
    target.tvTitleView = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.tvGoodNum = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvKeyWord = null;
    target.tvTotalMoney = null;
    target.image = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddr = null;
    target.edtForOhter = null;
    target.layout = null;
    target.edtIntegral = null;
    target.layout2 = null;
    target.btnReduces = null;
    target.btnAdd = null;
    target.layout3 = null;
    target.btnConfirm = null;
    target.rlTopPay = null;
    target.tvTopPayMoney = null;
    target.tvTopPayTime = null;
  }
}
