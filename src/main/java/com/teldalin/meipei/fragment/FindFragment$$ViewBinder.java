/*
 * Binds eleven views of a FindFragment's layout to its fields and sends every click on them to the
 * fragment's single onClick. bind looks up each id through the Finder and casts the view into the
 * matching field. It then attaches a DebouncingOnClickListener that passes the clicked view on.
 * unbind clears the same eleven fields. bind has to run before the fragment reads any of these
 * fields.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** FindFragment view binder. */
public class FindFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.FindFragment> implements
        ButterKnife.ViewBinder<T> {
  /**
   * Each block repeats three steps: look up the view, cast it into the field, attach the click
   * forwarder. findRequiredView throws rather than returning null when the id is absent, and the
   * description string names the field and method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused by every block, so each block must read it only after its own
    // findRequiredView call.
    View view;
    view = finder.findRequiredView(source, 2131690100, "field 'mIvBg' and method 'onClick'");
    // castView fails with the field description if the found view is not of the field's declared
    // type.
    target.mIvBg = finder.castView(view, 2131690100, "field 'mIvBg'");
    // The debouncing listener ignores further clicks until the main thread has run its pending
    // reset, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener calls the same method, and FindFragment.onClick tells the views apart
          // by switching on view.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690101, "field 'mLlSuggestedUsers' and method 'onClick'");
    target.mLlSuggestedUsers = finder.castView(view, 2131690101, "field 'mLlSuggestedUsers'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690104, "field 'mLlPeopleNearby' and method 'onClick'");
    target.mLlPeopleNearby = finder.castView(view, 2131690104, "field 'mLlPeopleNearby'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690105, "field 'mLlFriendsTopic' and method 'onClick'");
    target.mLlFriendsTopic = finder.castView(view, 2131690105, "field 'mLlFriendsTopic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690107, "field 'mLlHotTopic' and method 'onClick'");
    target.mLlHotTopic = finder.castView(view, 2131690107, "field 'mLlHotTopic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690108, "field 'mLlCheats' and method 'onClick'");
    target.mLlCheats = finder.castView(view, 2131690108, "field 'mLlCheats'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690110, "field 'mLlShopping' and method 'onClick'");
    target.mLlShopping = finder.castView(view, 2131690110, "field 'mLlShopping'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690111, "field 'mLlRedEnvelope' and method 'onClick'");
    target.mLlRedEnvelope = finder.castView(view, 2131690111, "field 'mLlRedEnvelope'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The blocks do not follow id order, and nothing depends on it, since each lookup is
    // independent of the others.
    view = finder.findRequiredView(source, 2131690109, "field 'mLlClubRanking' and method 'onClick'");
    target.mLlClubRanking = finder.castView(view, 2131690109, "field 'mLlClubRanking'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690106, "field 'mLlSendCode' and method 'onClick'");
    target.mLlSendCode = finder.castView(view, 2131690106, "field 'mLlSendCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131690102, "field 'mLlSearchCondition' and method 'onClick'");
    target.mLlSearchCondition = finder.castView(view, 2131690102, "field 'mLlSearchCondition'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field set in bind, so the fragment holds no views from a destroyed layout.
   * FindFragment.onDestroyView reaches this through ButterKnife.unbind. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvBg = null;
    target.mLlSuggestedUsers = null;
    target.mLlPeopleNearby = null;
    target.mLlFriendsTopic = null;
    target.mLlHotTopic = null;
    target.mLlCheats = null;
    target.mLlShopping = null;
    target.mLlRedEnvelope = null;
    target.mLlClubRanking = null;
    target.mLlSendCode = null;
    target.mLlSearchCondition = null;
  }
}
