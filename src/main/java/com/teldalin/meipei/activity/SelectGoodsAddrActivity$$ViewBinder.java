/*
 * Connects SelectGoodsAddrActivity's annotated fields to views in its layout and routes its
 * clicks. bind looks up each required view by ID and casts it into the matching field. For the
 * right text and the left icon it also installs a listener that forwards to the activity's
 * onClick. unbind clears the same four fields so the views can be released.
 */
package com.teldalin.meipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class SelectGoodsAddrActivity$$ViewBinder<T extends com.teldalin.meipei.activity.SelectGoodsAddrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and it appears in the error raised
    // when this ID is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right_view, "field 'tvRight'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left_view, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title_view, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
  }

  @Override
  public void unbind(T target) {
    target.tvRight = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.mRecycleviewList = null;
  }
}
