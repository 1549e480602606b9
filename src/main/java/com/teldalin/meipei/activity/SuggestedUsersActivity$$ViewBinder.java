/*
 * Binds SuggestedUsersActivity's six view fields to their layout IDs and wires its clicks. bind
 * finds each required view and casts it into its field. It gives the left icon and the skip button
 * listeners that forward to the activity's OnClick. The right text, title, list and blank layout
 * get no listener, and unbind nulls all six fields.
 */
package com.teldalin.meipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class SuggestedUsersActivity$$ViewBinder<T extends com.teldalin.meipei.activity.SuggestedUsersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only a field is named here, so this view is bound without a click handler.
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'mTvRightView'");
    target.mTvRightView = finder.castView(view, R.id.tv_right_view, "field 'mTvRightView'");
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'mIvLeftView' and method 'OnClick'");
    target.mIvLeftView = finder.castView(view, R.id.iv_left_view, "field 'mIvLeftView'");
    // Debouncing stops a fast double tap on the back icon from calling OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.recycleview, "field 'mRecycleview'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'OnClick'");
    target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // mRlBlank is looked up as required, so the layout must contain rl_blank or bind fails.
    view = finder.findRequiredView(source, R.id.rl_blank, "field 'mRlBlank'");
    target.mRlBlank = finder.castView(view, R.id.rl_blank, "field 'mRlBlank'");
  }

  @Override
  public void unbind(T target) {
    target.mTvRightView = null;
    target.mIvLeftView = null;
    target.mTvTitleView = null;
    target.mRecycleview = null;
    target.mBtnSkip = null;
    target.mRlBlank = null;
  }
}
