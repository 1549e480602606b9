/*
 * Wires the four views of the topic remind layout into a TopicRemindFragment. bind looks up each
 * required id in the source and casts it into its target field without attaching any listener, and
 * unbind nulls the same four fields. A layout missing any of these ids fails inside bind.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class TopicRemindFragment$$ViewBinder<T extends TopicRemindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description text appears only in the error raised when btn_notice_clean is absent from
    // the source.
    view = finder.findRequiredView(source, R.id.btn_notice_clean, "field 'mBtnNoticeClean'");
    target.mBtnNoticeClean = finder.castView(view, R.id.btn_notice_clean, "field 'mBtnNoticeClean'");
    view = finder.findRequiredView(source, R.id.btn_notice_close, "field 'mBtnNoticeClose'");
    target.mBtnNoticeClose = finder.castView(view, R.id.btn_notice_close, "field 'mBtnNoticeClose'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'mLlShow'");
    target.mLlShow = finder.castView(view, R.id.ll_show, "field 'mLlShow'");
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
  }

  @Override public void unbind(T target) {
    target.mBtnNoticeClean = null;
    target.mBtnNoticeClose = null;
    target.mLlShow = null;
    target.mRecycleviewList = null;
  }
}
