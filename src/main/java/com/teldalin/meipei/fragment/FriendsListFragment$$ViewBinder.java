/*
 * Looks up each view of the friends list screen in the given source by its resource id and stores
 * it, cast to the field's type, in the matching field of the target fragment. The quoted text
 * passed with each lookup names the field, and the method too where one exists, for use in the
 * error raised when a required view is missing or has the wrong type. The left icon and the right
 * title view both send their clicks to the fragment's single onClick, which tells them apart by
 * view id. unbind only clears the stored fields and leaves the click listeners on the views.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.sortlist.SideBar;

public class FriendsListFragment$$ViewBinder<T extends FriendsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_contact, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.list_contact, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.txv_dialog, "field 'mTxvDialog'");
    target.mTxvDialog = finder.castView(view, R.id.txv_dialog, "field 'mTxvDialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'mSidrbar'");
    target.mSidrbar = finder.castView(view, R.id.sidrbar, "field 'mSidrbar'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'mTvNodata'");
    target.mTvNodata = finder.castView(view, R.id.tv_nodata, "field 'mTvNodata'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip'");
    target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
    view = finder.findRequiredView(source, R.id.rl_blank, "field 'mRlBlank'");
    target.mRlBlank = finder.castView(view, R.id.rl_blank, "field 'mRlBlank'");
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'mTvRightView' and method 'onClick'");
    target.mTvRightView = finder.castView(view, R.id.tv_right_view, "field 'mTvRightView'");
    // DebouncingOnClickListener lets through one click and ignores any further clicks that arrive
    // before the next main-thread frame, so a quick double tap finishes the activity only once.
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
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
  }

  /**
   * Sets each bound field to null so the fragment stops holding views after its view is gone;
   * after this, any later use of these fields gets null.
   */
  @Override public void unbind(T target) {
    target.mListview = null;
    target.mTxvDialog = null;
    target.mSidrbar = null;
    target.mTvNodata = null;
    target.mBtnSkip = null;
    target.mRlBlank = null;
    target.mTvRightView = null;
    target.mIvLeftView = null;
    target.mTvTitleView = null;
  }
}
