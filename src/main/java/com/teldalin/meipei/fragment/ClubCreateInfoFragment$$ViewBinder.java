/*
 * Connects ClubCreateInfoFragment's five view fields to its layout: bind looks up each view by id
 * and casts it into the matching field. The head image, the norm text and the create button also
 * get a debouncing click listener that forwards to target.onClick. unbind sets the same five
 * fields back to null, which is why the fragment checks mRiHead for null in late callbacks.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.roundimageview.RoundImage;

public class ClubCreateInfoFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.ClubCreateInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, putting this field-and-method
    // description in the message, so a layout without riHead fails at bind time.
    view = finder.findRequiredView(source, R.id.riHead, "field 'mRiHead' and method 'onClick'");
    target.mRiHead = finder.castView(view, R.id.riHead, "field 'mRiHead'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_club_name, "field 'mEtClubName'");
    target.mEtClubName = finder.castView(view, R.id.et_club_name, "field 'mEtClubName'");
    view = finder.findRequiredView(source, R.id.tv_club_norm, "field 'mTvClubNorm' and method 'onClick'");
    target.mTvClubNorm = finder.castView(view, R.id.tv_club_norm, "field 'mTvClubNorm'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_club_notice, "field 'mEtClubNotice'");
    target.mEtClubNotice = finder.castView(view, R.id.et_club_notice, "field 'mEtClubNotice'");
    view = finder.findRequiredView(source, R.id.tv_create_club, "field 'mTvCreateClub' and method 'onClick'");
    target.mTvCreateClub = finder.castView(view, R.id.tv_create_club, "field 'mTvCreateClub'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in the fragment's onDestroyView, after the presenter listener
    // has already been removed there.
    target.mRiHead = null;
    target.mEtClubName = null;
    target.mTvClubNorm = null;
    target.mEtClubNotice = null;
    target.mTvCreateClub = null;
  }
}
