/*
 * Wires the message-settings page's title bar, two toggle switches and their container rows to
 * SettingsMsgFragment's fields, and clears them on unbind. Only the left image view gets a click
 * listener, which forwards to onClick; the fragment sets its own listeners on the toggles.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class SettingsMsgFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.SettingsMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'mTvRightView'");
    target.mTvRightView = (TextView) finder.castView(view, R.id.tv_right_view, "field 'mTvRightView'");
    // ivLeftView is the only view here bound to a method, so it alone receives a debounced click
    // listener.
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView' and method 'onClick'");
    target.ivLeftView = (ImageView) finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
    target.mTvTitleView = (TextView) finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
    // Both toggles and both rows are always bound, even though the fragment shows only one row at
    // a time, so a missing id still throws here.
    view = finder.findRequiredView(source, R.id.btpmsgset_voice, "field 'mBtpmsgsetVoice'");
    target.mBtpmsgsetVoice = (ToggleButton) finder.castView(view, R.id.btpmsgset_voice, "field 'mBtpmsgsetVoice'");
    view = finder.findRequiredView(source, R.id.linear_voice, "field 'linearVoice'");
    target.linearVoice = (LinearLayout) finder.castView(view, R.id.linear_voice, "field 'linearVoice'");
    view = finder.findRequiredView(source, R.id.btpmsgset_shake, "field 'mBtpmsgsetShake'");
    target.mBtpmsgsetShake = (ToggleButton) finder.castView(view, R.id.btpmsgset_shake, "field 'mBtpmsgsetShake'");
    view = finder.findRequiredView(source, R.id.linear_shake, "field 'linearShake'");
    target.linearShake = (LinearLayout) finder.castView(view, R.id.linear_shake, "field 'linearShake'");
  }

  /**
   * Nulls the seven fields set by bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTvRightView = null;
    target.ivLeftView = null;
    target.mTvTitleView = null;
    target.mBtpmsgsetVoice = null;
    target.linearVoice = null;
    target.mBtpmsgsetShake = null;
    target.linearShake = null;
  }
}
