/*
 * Binds the views of a PersonHomePageFragment layout to its fields and connects two click handlers
 * to its onClick method. bind looks up each required view by resource id in the source, casts it
 * to the field's type and assigns it. The add-buddy button and the call layout also get a listener
 * that forwards to target.onClick. unbind clears the same seven fields, so afterwards the target
 * holds none of these views.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class PersonHomePageFragment$$ViewBinder<T extends PersonHomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is absent, so every view bound
    // here must exist in the layout. The description names both the field and the click method
    // that depend on that view.
    View view = (View) finder.findRequiredView(source, R.id.btn_add_buddy, "field 'btnAddBuddy' and method 'onClick'");
    target.btnAddBuddy = (Button) finder.castView(view, R.id.btn_add_buddy, "field 'btnAddBuddy'");
    // The debouncing listener collapses rapid repeated clicks into one call to the fragment's
    // onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view1 = (View) finder.findRequiredView(source, R.id.fl_topic, "field 'flTopic'");
    target.flTopic = (FrameLayout) finder.castView(view1, R.id.fl_topic, "field 'flTopic'");
    View view2 = (View) finder.findRequiredView(source, R.id.fl_task, "field 'flTask'");
    target.flTask = (FrameLayout) finder.castView(view2, R.id.fl_task, "field 'flTask'");
    View view3 = (View) finder.findRequiredView(source, R.id.recycleview_list_topic, "field 'mRecycleviewListTopic'");
    target.mRecycleviewListTopic = (PullToRefreshRecycleView) finder.castView(view3, R.id.recycleview_list_topic, "field 'mRecycleviewListTopic'");
    View view4 = (View) finder.findRequiredView(source, R.id.recycleview_list_task, "field 'mRecycleviewListTask'");
    target.mRecycleviewListTask = (PullToRefreshRecycleView) finder.castView(view4, R.id.recycleview_list_task, "field 'mRecycleviewListTask'");
    View view5 = (View) finder.findRequiredView(source, R.id.rl1, "field 'rl1'");
    target.rl1 = (RelativeLayout) finder.castView(view5, R.id.rl1, "field 'rl1'");
    // The same view is both stored in rlCall and given the click listener, so rl_call taps reach
    // the R.id.rl_call case of onClick.
    View view6 = (View) finder.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onClick'");
    target.rlCall = (RelativeLayout) finder.castView(view6, R.id.rl_call, "field 'rlCall'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ButterKnife fields are cleared here; views the fragment found by hand inside its
    // header stay referenced.
    target.btnAddBuddy = null;
    target.flTopic = null;
    target.flTask = null;
    target.mRecycleviewListTopic = null;
    target.mRecycleviewListTask = null;
    target.rl1 = null;
    target.rlCall = null;
  }
}
