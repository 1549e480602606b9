/*
 * Binds the notice editor fragment's views after inflation. Each view is found by ID, cast, and
 * stored in the target's field. The back icon and the right-hand text forward debounced clicks to
 * the fragment's onClick. unbind nulls the same four fields.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class ClubNoticeEditFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.ClubNoticeEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this ID is missing from the layout, findRequiredView fails with this description in its
    // message.
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'tvRightView' and method 'onClick'");
    target.tvRightView = finder.castView(view, R.id.tv_right_view, "field 'tvRightView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView' and method 'onClick'");
    target.ivLeftView = finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
    // Same forwarding listener as the right text; the fragment branches on view ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitleView'");
    target.tvTitleView = finder.castView(view, R.id.tv_title_view, "field 'tvTitleView'");
    // The notice edit field is bound but given no click handler.
    view = finder.findRequiredView(source, R.id.et_club_about_edit, "field 'etClubAboutEdit'");
    target.etClubAboutEdit = finder.castView(view, R.id.et_club_about_edit, "field 'etClubAboutEdit'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; listeners remain set on the views.
    target.tvRightView = null;
    target.ivLeftView = null;
    target.tvTitleView = null;
    target.etClubAboutEdit = null;
  }
}
