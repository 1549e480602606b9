/*
 * Connects the annotated fields of GoodsDetailFragment to the views of its inflated layout and
 * sends clicks back to the fragment. bind looks up each id in source through the Finder, casts the
 * view to the field's declared type and stores it on the target. For the eight clickable ids it
 * also installs a debouncing listener that forwards to target.onClick. unbind clears the same
 * nineteen fields, and pairs with the ButterKnife.unbind call in the fragment's onDestroyView.
 * bind must run once the layout holding these ids exists.
 */
package com.teldalin.meipei.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class GoodsDetailFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only describes the binding for that error message; it plays no part in
    // finding the view.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
    view = finder.findRequiredView(source, R.id.tv_addshopcat, "field 'tvAddShopCat' and method 'onClick'");
    target.tvAddShopCat = finder.castView(view, R.id.tv_addshopcat, "field 'tvAddShopCat'");
    // Every listener forwards to the same target.onClick, which tells the buttons apart by view
    // id. DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_settlement, "field 'btnSettlement' and method 'onClick'");
    target.btnSettlement = finder.castView(view, R.id.btn_settlement, "field 'btnSettlement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_task, "field 'btnTask' and method 'onClick'");
    target.btnTask = finder.castView(view, R.id.btn_task, "field 'btnTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view, vTopic, vNearby and vTask are declared as plain View, so the found view is assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.view_topic, "field 'vTopic'");
    target.vTopic = view;
    view = finder.findRequiredView(source, R.id.view_nearby, "field 'vNearby'");
    target.vNearby = view;
    view = finder.findRequiredView(source, R.id.view_task, "field 'vTask'");
    target.vTask = view;
    // The id and the field name differ here (tv_pic_detail goes into tvTopic). The fragment's
    // onClick switches on the id, not the field, so the id is what matters when editing that
    // switch.
    view = finder.findRequiredView(source, R.id.tv_pic_detail, "field 'tvTopic' and method 'onClick'");
    target.tvTopic = finder.castView(view, R.id.tv_pic_detail, "field 'tvTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good_param, "field 'tvNearby' and method 'onClick'");
    target.tvNearby = finder.castView(view, R.id.tv_good_param, "field 'tvNearby'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good_comment, "field 'tvTask' and method 'onClick'");
    target.tvTask = finder.castView(view, R.id.tv_good_comment, "field 'tvTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_popularity, "field 'tvPopularity'");
    target.tvPopularity = finder.castView(view, R.id.tv_popularity, "field 'tvPopularity'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.iv_right_view, "field 'ivRightView' and method 'onClick'");
    target.ivRightView = finder.castView(view, R.id.iv_right_view, "field 'ivRightView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView' and method 'onClick'");
    target.ivLeftView = finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitleView'");
    target.tvTitleView = finder.castView(view, R.id.tv_title_view, "field 'tvTitleView'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.viewGroup = null;
    target.tvAddShopCat = null;
    target.btnSettlement = null;
    target.btnTask = null;
    target.view = null;
    target.vTopic = null;
    target.vNearby = null;
    target.vTask = null;
    target.tvTopic = null;
    target.tvNearby = null;
    target.tvTask = null;
    target.tvPrice = null;
    target.tvPopularity = null;
    target.tvName = null;
    target.contentView = null;
    target.ivRightView = null;
    target.ivLeftView = null;
    target.tvTitleView = null;
  }
}
