/*
 * Binds nine views of the topic-details layout to the fields of a TopicDetailsFragment and hooks
 * four of them to its onClick method. bind fills every field from the layout and attaches the
 * click forwarders, and unbind clears the same fields again so the fragment no longer holds the
 * views.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class TopicDetailsFragment$$ViewBinder<T extends TopicDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id through findRequiredView and then cast to the field's type. The
   * quoted text names the field, so a missing or mistyped view fails with a message that says
   * which field it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_gifts, "field 'mTvGifts'");
    target.mTvGifts = (TextView) finder.castView(view, R.id.tv_gifts, "field 'mTvGifts'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment'");
    target.mTvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
    view = (View) finder.findRequiredView(source, R.id.tv_praise, "field 'mTvPraise'");
    target.mTvPraise = (TextView) finder.castView(view, R.id.tv_praise, "field 'mTvPraise'");
    view = (View) finder.findRequiredView(source, R.id.tv_mind, "field 'mTvMind'");
    target.mTvMind = (TextView) finder.castView(view, R.id.tv_mind, "field 'mTvMind'");
    view = (View) finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = (PullToRefreshRecycleView) finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
    view = (View) finder.findRequiredView(source, R.id.rl_gift, "field 'mRlGift' and method 'onClick'");
    target.mRlGift = (RelativeLayout) finder.castView(view, R.id.rl_gift, "field 'mRlGift'");
    // The four container layouts each get a DebouncingOnClickListener, which drops taps that come
    // too quickly after one another. Every one of them forwards to the same target.onClick, which
    // tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment' and method 'onClick'");
    target.mRlComment = (RelativeLayout) finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_praise, "field 'mRlPraise' and method 'onClick'");
    target.mRlPraise = (RelativeLayout) finder.castView(view, R.id.rl_praise, "field 'mRlPraise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_mind, "field 'mRlMind' and method 'onClick'");
    target.mRlMind = (RelativeLayout) finder.castView(view, R.id.rl_mind, "field 'mRlMind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the nine fields that bind set, so the fragment drops its references to the views
   * once they are torn down.
   */
  @Override public void unbind(T target) {
    target.mTvGifts = null;
    target.mTvComment = null;
    target.mTvPraise = null;
    target.mTvMind = null;
    target.mRecycleviewList = null;
    target.mRlGift = null;
    target.mRlComment = null;
    target.mRlPraise = null;
    target.mRlMind = null;
  }
}
