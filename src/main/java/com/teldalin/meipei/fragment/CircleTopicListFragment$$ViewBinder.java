/*
 * Attaches the fragment's eleven layout views to its fields and sends clicks on four of them to
 * the fragment's onClick. bind runs each lookup against the given source, and unbind clears the
 * same fields. The click-bearing views are the right text, the left image and the two radio
 * buttons.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class CircleTopicListFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.CircleTopicListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view uses findRequiredView, so a missing id fails at bind time with a message naming the
   * field. castView then converts the view to the declared field type. The message also names the
   * onClick method when the view carries a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'mTvRightView' and method 'onClick'");
    target.mTvRightView = finder.castView(view, R.id.tv_right_view, "field 'mTvRightView'");
    // A DebouncingOnClickListener drops further clicks until the current one is handled. Two rapid
    // taps therefore reach target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'mIvLeftView' and method 'onClick'");
    target.mIvLeftView = finder.castView(view, R.id.iv_left_view, "field 'mIvLeftView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view gets no click listener, so the string mentions only the field.
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.rdoBtnNew, "field 'rdoBtnNew' and method 'onClick'");
    target.rdoBtnNew = finder.castView(view, R.id.rdoBtnNew, "field 'rdoBtnNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rdoBtnHot, "field 'rdoBtnHot' and method 'onClick'");
    target.rdoBtnHot = finder.castView(view, R.id.rdoBtnHot, "field 'rdoBtnHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_new, "field 'mViewNew'");
    // No castView step is needed here because the field's declared type is plain View.
    target.mViewNew = view;
    view = finder.findRequiredView(source, R.id.view_hot, "field 'mViewHot'");
    target.mViewHot = view;
    view = finder.findRequiredView(source, R.id.fl_new, "field 'flNew'");
    target.flNew = finder.castView(view, R.id.fl_new, "field 'flNew'");
    view = finder.findRequiredView(source, R.id.fl_hot, "field 'flHot'");
    target.flHot = finder.castView(view, R.id.fl_hot, "field 'flHot'");
    view = finder.findRequiredView(source, R.id.recycleview_circle_list_hot, "field 'mRecycleviewCircleListHot'");
    target.mRecycleviewCircleListHot = finder.castView(view, R.id.recycleview_circle_list_hot, "field 'mRecycleviewCircleListHot'");
    view = finder.findRequiredView(source, R.id.recycleview_circle_list_new, "field 'mRecycleviewCircleListNew'");
    target.mRecycleviewCircleListNew = finder.castView(view, R.id.recycleview_circle_list_new, "field 'mRecycleviewCircleListNew'");
  }

  /**
   * Only the eleven fields set in bind are nulled. The click listeners stay on the views
   * themselves, and those views are left to go away with the fragment's view.
   */
  @Override public void unbind(T target) {
    target.mTvRightView = null;
    target.mIvLeftView = null;
    target.mTvTitleView = null;
    target.rdoBtnNew = null;
    target.rdoBtnHot = null;
    target.mViewNew = null;
    target.mViewHot = null;
    target.flNew = null;
    target.flHot = null;
    target.mRecycleviewCircleListHot = null;
    target.mRecycleviewCircleListNew = null;
  }
}
