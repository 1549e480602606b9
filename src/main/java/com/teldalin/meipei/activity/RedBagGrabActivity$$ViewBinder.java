/*
 * Connects the grab-packet screen's views to its activity fields. bind looks up each required view
 * by id and casts it into its field. It gives riHead, tvTip, tvGrabRedBag and ivClose a debounced
 * click handler that calls the activity's single OnClick method. That method tells them apart by
 * view id. unbind nulls the seven bound fields.
 */
package com.teldalin.meipei.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.roundimageview.RoundImage;

public class RedBagGrabActivity$$ViewBinder<T extends RedBagGrabActivity> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// riHead gets a click handler like the others, and the handler calls OnClick.
		view = finder.findRequiredView(source, R.id.riHead, "field 'riHead' and method 'OnClick'");
		target.riHead = finder.castView(view, R.id.riHead, "field 'riHead'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tvDemo, "field 'tvDemo'");
		target.tvDemo = finder.castView(view, R.id.tvDemo, "field 'tvDemo'");
		view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
		target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
		view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip' and method 'OnClick'");
		target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvGrabRedBag, "field 'tvGrabRedBag' and method 'OnClick'");
		target.tvGrabRedBag = finder.castView(view, R.id.tvGrabRedBag, "field 'tvGrabRedBag'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rlytGrabRedBag, "field 'rlytGrabRedBag'");
		target.rlytGrabRedBag = finder.castView(view, R.id.rlytGrabRedBag, "field 'rlytGrabRedBag'");
		// ivClose is bound for its click only and gets no field, so unbind has nothing to clear
		// for it.
		view = finder.findRequiredView(source, R.id.ivClose, "method 'OnClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.OnClick(p0);
			}
		});
	}

	/**
	 * Only fields are cleared; the debounced listeners stay on their views.
	 */
	@Override public void unbind(T target) {
		target.riHead = null;
		target.tvName = null;
		target.tvDemo = null;
		target.tvNum = null;
		target.tvTip = null;
		target.tvGrabRedBag = null;
		target.rlytGrabRedBag = null;
	}
}
