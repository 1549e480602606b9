/*
 * Binds AddFriendFragment's views from the layout source. bind looks up each id, casts the view to
 * the field's declared type and stores it. For the cancel, send button and send text ids, it also
 * installs a listener that forwards taps to the fragment's onClick. unbind nulls the same nine
 * fields, so the fragment stops holding views once they are torn down.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class AddFriendFragment$$ViewBinder<T extends AddFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id looked up below must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.edt_content, "field 'mEdtContent'");
    target.mEdtContent = finder.castView(view, R.id.edt_content, "field 'mEdtContent'");
    view = finder.findRequiredView(source, R.id.btn_msg_send, "field 'mBtnMsgSend' and method 'onClick'");
    target.mBtnMsgSend = finder.castView(view, R.id.btn_msg_send, "field 'mBtnMsgSend'");
    // The debounced listener lets a rapid repeat tap reach onClick only once. The fragment
    // switches on the view id to tell the three click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rsyt_msg, "field 'mRsytMsg'");
    target.mRsytMsg = finder.castView(view, R.id.rsyt_msg, "field 'mRsytMsg'");
    view = finder.findRequiredView(source, R.id.rlyt_ohter, "field 'mRlytOhter'");
    target.mRlytOhter = finder.castView(view, R.id.rlyt_ohter, "field 'mRlytOhter'");
    view = finder.findRequiredView(source, R.id.recycleview__list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleview__list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = finder.castView(view, R.id.tv_send, "field 'mTvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_mind, "field 'mLlytMind'");
    target.mLlytMind = finder.castView(view, R.id.llyt_mind, "field 'mLlytMind'");
    view = finder.findRequiredView(source, R.id.rsyt_all, "field 'mRsytAll'");
    target.mRsytAll = finder.castView(view, R.id.rsyt_all, "field 'mRsytAll'");
  }

  /**
   * This must clear exactly the fields that bind assigned; any field left set keeps a reference to
   * a discarded view.
   */
  @Override public void unbind(T target) {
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
