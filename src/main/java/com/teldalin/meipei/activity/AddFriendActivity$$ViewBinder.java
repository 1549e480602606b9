/*
 * Connects AddFriendActivity's annotated fields to views looked up by resource id, and sends
 * clicks to its OnClick method. bind finds each required view in source, casts it to the field's
 * type and stores it on the target. The message send button, the cancel text and the send text
 * also get a debouncing click listener that forwards the clicked view. unbind nulls the same nine
 * fields that bind sets, so the target keeps no view references.
 */
package com.teldalin.meipei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.ResizeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class AddFriendActivity$$ViewBinder<T extends com.teldalin.meipei.activity.AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null for an absent id. The quoted description names the
    // field in the error reported when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.edt_content, "field 'mEdtContent'");
    target.mEdtContent = finder.castView(view, R.id.edt_content, "field 'mEdtContent'");
    view = finder.findRequiredView(source, R.id.btn_msg_send, "field 'mBtnMsgSend' and method 'OnClick'");
    target.mBtnMsgSend = finder.castView(view, R.id.btn_msg_send, "field 'mBtnMsgSend'");
    // A debouncing listener drops clicks that arrive while an earlier debounced click is still
    // being handled, so a quick double tap runs OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All three clickable views lead into the same OnClick, which tells them apart by view
          // id.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rsyt_msg, "field 'mRsytMsg'");
    target.mRsytMsg = finder.castView(view, R.id.rsyt_msg, "field 'mRsytMsg'");
    view = finder.findRequiredView(source, R.id.rlyt_ohter, "field 'mRlytOhter'");
    target.mRlytOhter = finder.castView(view, R.id.rlyt_ohter, "field 'mRlytOhter'");
    // This is the pull-to-refresh wrapper; the activity reaches the RecyclerView inside it through
    // getRefreshableView.
    view = finder.findRequiredView(source, R.id.recycleview__list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleview__list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'OnClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'OnClick'");
    target.mTvSend = finder.castView(view, R.id.tv_send, "field 'mTvSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llyt_mind, "field 'mLlytMind'");
    target.mLlytMind = finder.castView(view, R.id.llyt_mind, "field 'mLlytMind'");
    view = finder.findRequiredView(source, R.id.rsyt_all, "field 'mRsytAll'");
    target.mRsytAll = finder.castView(view, R.id.rsyt_all, "field 'mRsytAll'");
  }

  @Override
  public void unbind(T target) {
    target.mEdtContent = null;
    target.mBtnMsgSend = null;
    target.mRsytMsg = null;
    target.mRlytOhter = null;
    target.mRecyclerView = null;
    target.mTvCancel = null;
    target.mTvSend = null;
    target.mLlytMind = null;
    target.mRsytAll = null;
  }
}
