/*
 * Connects the fragment's layout views to its fields and to its single click handler. bind looks
 * up each resource id under the source view, casts the result into the matching fragment field,
 * and for clickable ids attaches a debouncing listener that forwards the click to the fragment's
 * onClick, which then branches on the view id. unbind later clears only the view fields and leaves
 * the listeners on the views, so it is meant to run once the view hierarchy is being discarded.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

/**
 * ButterKnife finds this binder by the fragment's class name and uses it when the fragment calls
 * bind and unbind. The type bound keeps it usable for subclasses of the fragment.
 */
public class ClubMyDetailsFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.ClubMyDetailsFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener is attached right after its own
    // lookup and before the variable is overwritten.
    View view;
    // findRequiredView fails at bind time if the id is absent from the inflated layout. The
    // description string is only used in that error message.
    view = finder.findRequiredView(source, R.id.iv_right_view, "field 'ivRightView' and method 'onClick'");
    // castView checks the found view against the declared field type, such as ImageView here, and
    // fails at bind time with the same kind of message if the type does not match.
    target.ivRightView = finder.castView(view, R.id.iv_right_view, "field 'ivRightView'");
    // DebouncingOnClickListener collapses rapid repeat taps into one call. Because every clickable
    // view forwards to the same onClick, the fragment tells sources apart only by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView' and method 'onClick'");
    target.ivLeftView = finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are bound for display only. setView fills them in after each
    // details response.
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitleView'");
    target.tvTitleView = finder.castView(view, R.id.tv_title_view, "field 'tvTitleView'");
    view = finder.findRequiredView(source, R.id.iv_club_head, "field 'ivClubHead'");
    target.ivClubHead = finder.castView(view, R.id.iv_club_head, "field 'ivClubHead'");
    view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.tvRanking = finder.castView(view, R.id.tv_ranking, "field 'tvRanking'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");
    // The sign and join labels are both fields and click sources, because onClick reads their
    // current text to decide what a tap does.
    view = finder.findRequiredView(source, R.id.tv_club_about, "field 'tvClubAbout' and method 'onClick'");
    target.tvClubAbout = finder.castView(view, R.id.tv_club_about, "field 'tvClubAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_club_sign, "field 'tvClubSign' and method 'onClick'");
    target.tvClubSign = finder.castView(view, R.id.tv_club_sign, "field 'tvClubSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_club_boss, "field 'ivClubBoss'");
    target.ivClubBoss = finder.castView(view, R.id.iv_club_boss, "field 'ivClubBoss'");
    view = finder.findRequiredView(source, R.id.tv_club_boss_name, "field 'tvClubBossName'");
    target.tvClubBossName = finder.castView(view, R.id.tv_club_boss_name, "field 'tvClubBossName'");
    view = finder.findRequiredView(source, R.id.iv_club_second, "field 'ivClubSecond'");
    target.ivClubSecond = finder.castView(view, R.id.iv_club_second, "field 'ivClubSecond'");
    view = finder.findRequiredView(source, R.id.tv_club_second_name, "field 'tvClubSecondName'");
    target.tvClubSecondName = finder.castView(view, R.id.tv_club_second_name, "field 'tvClubSecondName'");
    view = finder.findRequiredView(source, R.id.iv_club_second2, "field 'ivClubSecond2'");
    target.ivClubSecond2 = finder.castView(view, R.id.iv_club_second2, "field 'ivClubSecond2'");
    view = finder.findRequiredView(source, R.id.tv_club_second_name2, "field 'tvClubSecondName2'");
    target.tvClubSecondName2 = finder.castView(view, R.id.tv_club_second_name2, "field 'tvClubSecondName2'");
    view = finder.findRequiredView(source, R.id.tv_club_invite, "field 'tvClubInvite' and method 'onClick'");
    target.tvClubInvite = finder.castView(view, R.id.tv_club_invite, "field 'tvClubInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_club_invite, "field 'ivClubInvite' and method 'onClick'");
    target.ivClubInvite = finder.castView(view, R.id.iv_club_invite, "field 'ivClubInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_club_sum, "field 'tvClubSum'");
    target.tvClubSum = finder.castView(view, R.id.tv_club_sum, "field 'tvClubSum'");
    view = finder.findRequiredView(source, R.id.tv_club_member, "field 'tvClubMember'");
    target.tvClubMember = finder.castView(view, R.id.tv_club_member, "field 'tvClubMember'");
    // The member-count row is a RelativeLayout field, and a tap on it opens the member list with
    // the club id and role.
    view = finder.findRequiredView(source, R.id.rl_club_sum, "field 'rlClubSum' and method 'onClick'");
    target.rlClubSum = finder.castView(view, R.id.rl_club_sum, "field 'rlClubSum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_club_edit, "field 'tvClubEdit' and method 'onClick'");
    target.tvClubEdit = finder.castView(view, R.id.tv_club_edit, "field 'tvClubEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_club_edit, "field 'ivClubEdit' and method 'onClick'");
    target.ivClubEdit = finder.castView(view, R.id.iv_club_edit, "field 'ivClubEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_club_context, "field 'tvClubContext'");
    target.tvClubContext = finder.castView(view, R.id.tv_club_context, "field 'tvClubContext'");
    view = finder.findRequiredView(source, R.id.tv_club_add, "field 'tvClubAdd' and method 'onClick'");
    target.tvClubAdd = finder.castView(view, R.id.tv_club_add, "field 'tvClubAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // ll1 to ll3 get listeners but no fields, since the fragment never touches these containers
    // directly. They are the tap areas for the boss slot and the two second slots.
    view = finder.findRequiredView(source, R.id.ll1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls all 23 fields set in bind. The three ll containers have no field to clear, and
   * the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the destroyed view tree, so any later
    // access to a field throws instead of touching stale views.
    target.ivRightView = null;
    target.ivLeftView = null;
    target.tvTitleView = null;
    target.ivClubHead = null;
    target.tvRanking = null;
    target.tvDay = null;
    target.tvClubAbout = null;
    target.tvClubSign = null;
    target.ivClubBoss = null;
    target.tvClubBossName = null;
    target.ivClubSecond = null;
    target.tvClubSecondName = null;
    target.ivClubSecond2 = null;
    target.tvClubSecondName2 = null;
    target.tvClubInvite = null;
    target.ivClubInvite = null;
    target.tvClubSum = null;
    target.tvClubMember = null;
    target.rlClubSum = null;
    target.tvClubEdit = null;
    target.ivClubEdit = null;
    target.tvClubContext = null;
    target.tvClubAdd = null;
  }
}
