/*
 * Connects the red-packet detail screen's views to its activity fields. bind looks up each
 * required view by id, casts it into the matching field and gives the left image a debounced click
 * handler that calls the activity's OnClick. unbind clears the same four fields, so bind must run
 * before they are read and unbind only once they are no longer needed.
 */
package com.teldalin.meipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class RedBagDetailActivity$$ViewBinder<T extends RedBagDetailActivity> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_right_view, "field 'ivRightView'");
		target.ivRightView = finder.castView(view, R.id.iv_right_view, "field 'ivRightView'");
		// The description names both the field and the OnClick method, so if the id is missing the
		// lookup error names both.
		view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView' and method 'OnClick'");
		target.ivLeftView = finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitleView'");
		target.tvTitleView = finder.castView(view, R.id.tv_title_view, "field 'tvTitleView'");
		view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
		target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
	}

	/**
	 * Only the field references are cleared; the click listener set in bind stays on the left
	 * view.
	 */
	@Override public void unbind(T target) {
		target.ivRightView = null;
		target.ivLeftView = null;
		target.tvTitleView = null;
		target.mRecycleviewList = null;
	}
}
