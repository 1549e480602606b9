/*
 * Copies each view the club ranking layout needs into the matching field of a ClubRankingFragment,
 * looking views up by resource id in the source. It also attaches click listeners to six of those
 * views, and all six forward to target.onClick. The ids and click targets match the @Bind and
 * @OnClick annotations on the fragment. bind must run before the fragment touches any of these
 * fields. unbind sets all 25 fields back to null, so the fragment keeps no views once its layout
 * is torn down.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

/**
 * Typed on T so one binder serves ClubRankingFragment or any subclass. Each field written here is
 * protected in the fragment, which lets this class, in the same package, assign them directly.
 */
public class ClubRankingFragment$$ViewBinder<T extends ClubRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each castView and setOnClickListener pair acts on
    // the view found just before it, so moving a line out of its pair would put a listener on the
    // wrong view.
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method in that error. castView likewise throws when the view does not
    // fit the field's type, so a layout change fails at bind time instead of as a null later.
    view = finder.findRequiredView(source, R.id.iv_right_view, "field 'ivRightView' and method 'onClick'");
    target.ivRightView = finder.castView(view, R.id.iv_right_view, "field 'ivRightView'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted back to the main thread, so a fast double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click listener; the fragment's request-list callbacks only toggle
    // txvClubNotify's visibility.
    view = finder.findRequiredView(source, R.id.iv_right_view_notify, "field 'ivRightViewNotify'");
    target.ivRightViewNotify = finder.castView(view, R.id.iv_right_view_notify, "field 'ivRightViewNotify'");
    view = finder.findRequiredView(source, R.id.txv_club_notify, "field 'txvClubNotify'");
    target.txvClubNotify = finder.castView(view, R.id.txv_club_notify, "field 'txvClubNotify'");
    view = finder.findRequiredView(source, R.id.rl_club_notify, "field 'rlClubNotify' and method 'onClick'");
    target.rlClubNotify = finder.castView(view, R.id.rl_club_notify, "field 'rlClubNotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView' and method 'onClick'");
    target.ivLeftView = finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitleView'");
    target.tvTitleView = finder.castView(view, R.id.tv_title_view, "field 'tvTitleView'");
    // Each ranking slot is six fields sharing a digit: head, a second image, name, full marker,
    // score text and the container layout. The slot-2 group is bound before slots 1 and 3, but
    // only the ids decide which field gets which view.
    view = finder.findRequiredView(source, R.id.iv_club_head2, "field 'ivClubHead2'");
    target.ivClubHead2 = finder.castView(view, R.id.iv_club_head2, "field 'ivClubHead2'");
    view = finder.findRequiredView(source, R.id.iv_club_second2, "field 'ivClubSecond2'");
    target.ivClubSecond2 = finder.castView(view, R.id.iv_club_second2, "field 'ivClubSecond2'");
    view = finder.findRequiredView(source, R.id.tv_club_name2, "field 'tvClubName2'");
    target.tvClubName2 = finder.castView(view, R.id.tv_club_name2, "field 'tvClubName2'");
    view = finder.findRequiredView(source, R.id.iv_club_full2, "field 'ivClubFull2'");
    target.ivClubFull2 = finder.castView(view, R.id.iv_club_full2, "field 'ivClubFull2'");
    view = finder.findRequiredView(source, R.id.tv_club_day2, "field 'tvClubDay2'");
    target.tvClubDay2 = finder.castView(view, R.id.tv_club_day2, "field 'tvClubDay2'");
    // Only the slot's RelativeLayout gets a listener, so taps anywhere inside slot 2 reach onClick
    // with this container's id. The fragment maps that id to index 1 of its top-three list.
    view = finder.findRequiredView(source, R.id.rl_club_second2, "field 'rlClubSecond2' and method 'onClick'");
    target.rlClubSecond2 = finder.castView(view, R.id.rl_club_second2, "field 'rlClubSecond2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_club_head1, "field 'ivClubHead1'");
    target.ivClubHead1 = finder.castView(view, R.id.iv_club_head1, "field 'ivClubHead1'");
    view = finder.findRequiredView(source, R.id.iv_club_first1, "field 'ivClubFirst1'");
    target.ivClubFirst1 = finder.castView(view, R.id.iv_club_first1, "field 'ivClubFirst1'");
    view = finder.findRequiredView(source, R.id.tv_club_name1, "field 'tvClubName1'");
    target.tvClubName1 = finder.castView(view, R.id.tv_club_name1, "field 'tvClubName1'");
    view = finder.findRequiredView(source, R.id.iv_club_full1, "field 'ivClubFull1'");
    target.ivClubFull1 = finder.castView(view, R.id.iv_club_full1, "field 'ivClubFull1'");
    view = finder.findRequiredView(source, R.id.tv_club_day1, "field 'tvClubDay1'");
    target.tvClubDay1 = finder.castView(view, R.id.tv_club_day1, "field 'tvClubDay1'");
    view = finder.findRequiredView(source, R.id.rl_club_first1, "field 'rlClubFirst1' and method 'onClick'");
    target.rlClubFirst1 = finder.castView(view, R.id.rl_club_first1, "field 'rlClubFirst1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_club_head3, "field 'ivClubHead3'");
    target.ivClubHead3 = finder.castView(view, R.id.iv_club_head3, "field 'ivClubHead3'");
    view = finder.findRequiredView(source, R.id.iv_club_thirt3, "field 'ivClubThirt3'");
    target.ivClubThirt3 = finder.castView(view, R.id.iv_club_thirt3, "field 'ivClubThirt3'");
    view = finder.findRequiredView(source, R.id.tv_club_name3, "field 'tvClubName3'");
    target.tvClubName3 = finder.castView(view, R.id.tv_club_name3, "field 'tvClubName3'");
    view = finder.findRequiredView(source, R.id.iv_club_full3, "field 'ivClubFull3'");
    target.ivClubFull3 = finder.castView(view, R.id.iv_club_full3, "field 'ivClubFull3'");
    view = finder.findRequiredView(source, R.id.tv_club_day3, "field 'tvClubDay3'");
    target.tvClubDay3 = finder.castView(view, R.id.tv_club_day3, "field 'tvClubDay3'");
    view = finder.findRequiredView(source, R.id.rl_club_thirt3, "field 'rlClubThirt3' and method 'onClick'");
    target.rlClubThirt3 = finder.castView(view, R.id.rl_club_thirt3, "field 'rlClubThirt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pull-to-refresh list is bound last and without a listener; the fragment configures it in
    // initData.
    view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
    target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
  }

  /**
   * Clears every field that bind set, in the same order, so views from a destroyed layout are not
   * reachable through the fragment. Listeners set on those views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.ivRightView = null;
    target.ivRightViewNotify = null;
    target.txvClubNotify = null;
    target.rlClubNotify = null;
    target.ivLeftView = null;
    target.tvTitleView = null;
    target.ivClubHead2 = null;
    target.ivClubSecond2 = null;
    target.tvClubName2 = null;
    target.ivClubFull2 = null;
    target.tvClubDay2 = null;
    target.rlClubSecond2 = null;
    target.ivClubHead1 = null;
    target.ivClubFirst1 = null;
    target.tvClubName1 = null;
    target.ivClubFull1 = null;
    target.tvClubDay1 = null;
    target.rlClubFirst1 = null;
    target.ivClubHead3 = null;
    target.ivClubThirt3 = null;
    target.tvClubName3 = null;
    target.ivClubFull3 = null;
    target.tvClubDay3 = null;
    target.rlClubThirt3 = null;
    target.mRecycleviewList = null;
  }
}
