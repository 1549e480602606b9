/*
 * Wires the views of the topic notice layout into a TopicNoticeFragment and undoes that wiring.
 * bind looks up seven required views by id in the source and casts each into its target field. It
 * attaches click listeners to the right text, the left image and the skip button, and all three
 * forward to the one target.onClick, which then switches on the view id. unbind nulls the same
 * seven fields so the fragment stops holding its views, and it only makes sense after bind has run
 * for that target.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class TopicNoticeFragment$$ViewBinder<T extends TopicNoticeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error ButterKnife raises when this id is missing
    // from the source, so a layout without tv_right_view fails here rather than later.
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'mTvRightView' and method 'onClick'");
    target.mTvRightView = finder.castView(view, R.id.tv_right_view, "field 'mTvRightView'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs, so a quick
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'mIvLeftView' and method 'onClick'");
    target.mIvLeftView = finder.castView(view, R.id.iv_left_view, "field 'mIvLeftView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'mTvNodata'");
    target.mTvNodata = finder.castView(view, R.id.tv_nodata, "field 'mTvNodata'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onClick'");
    target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_blank, "field 'mRlBlank'");
    target.mRlBlank = finder.castView(view, R.id.rl_blank, "field 'mRlBlank'");
  }

  @Override public void unbind(T target) {
    target.mTvRightView = null;
    target.mIvLeftView = null;
    target.mTvTitleView = null;
    target.mRecycleviewList = null;
    target.mTvNodata = null;
    target.mBtnSkip = null;
    target.mRlBlank = null;
  }
}
