/*
 * Connects the TaskMineFragment fields to views in its inflated layout and sends clicks on the
 * skip button to the fragment's onClick. bind looks up each id with findRequiredView, casts the
 * view to the field's type and stores it on the target. unbind clears the same nine fields, so the
 * fragment keeps no views after its view hierarchy is gone. bind has to run before the fragment
 * reads these fields, and the ButterKnife.unbind call in onDestroyView leads to unbind.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class TaskMineFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.TaskMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, and for the button also the method, so a
   * missing or wrongly typed view fails with a message saying which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.tv_nodata, "field 'tv_nodata'");
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onClick'");
    target.btnSkip = finder.castView(view, R.id.btn_skip, "field 'btnSkip'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled in the same frame, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativelayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.relativelayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.llytNoCompleteTask, "field 'llytNoCompleteTask'");
    target.llytNoCompleteTask = finder.castView(view, R.id.llytNoCompleteTask, "field 'llytNoCompleteTask'");
    view = finder.findRequiredView(source, R.id.llytCompleteTask, "field 'llytCompleteTask'");
    target.llytCompleteTask = finder.castView(view, R.id.llytCompleteTask, "field 'llytCompleteTask'");
    view = finder.findRequiredView(source, R.id.tvNoCompleteTask, "field 'tvNoCompleteTask'");
    target.tvNoCompleteTask = finder.castView(view, R.id.tvNoCompleteTask, "field 'tvNoCompleteTask'");
    view = finder.findRequiredView(source, R.id.tvCompleteTask, "field 'tvCompleteTask'");
    target.tvCompleteTask = finder.castView(view, R.id.tvCompleteTask, "field 'tvCompleteTask'");
    view = finder.findRequiredView(source, R.id.tvBlankFirst, "field 'tvBlankFirst'");
    target.tvBlankFirst = finder.castView(view, R.id.tvBlankFirst, "field 'tvBlankFirst'");
    view = finder.findRequiredView(source, R.id.tvBlankSecond, "field 'tvBlankSecond'");
    target.tvBlankSecond = finder.castView(view, R.id.tvBlankSecond, "field 'tvBlankSecond'");
  }

  /**
   * Nulls exactly the fields that bind set; the click listener stays attached to the button view
   * itself.
   */
  @Override public void unbind(T target) {
    target.tv_nodata = null;
    target.btnSkip = null;
    target.layout = null;
    target.llytNoCompleteTask = null;
    target.llytCompleteTask = null;
    target.tvNoCompleteTask = null;
    target.tvCompleteTask = null;
    target.tvBlankFirst = null;
    target.tvBlankSecond = null;
  }
}
