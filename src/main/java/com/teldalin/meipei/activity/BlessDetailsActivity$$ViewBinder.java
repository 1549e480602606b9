/*
 * Connects BlessDetailsActivity's view fields and its OnClick handler to the views of the layout
 * it has set. bind looks up each required id in source through the finder and casts it into the
 * matching target field. For the back image, the bless button and the give-flower button, it also
 * installs a DebouncingOnClickListener that passes the clicked view to target.OnClick, where the
 * view id picks the action. unbind nulls the same six fields.
 */
package com.teldalin.meipei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class BlessDetailsActivity$$ViewBinder<T extends BlessDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is missing from source, so
        // a layout without any of these ids stops binding at that view.
        view = finder.findRequiredView(source, R.id.tv_right_view, "field 'ivRightView'");
        target.ivRightView = finder.castView(view, R.id.tv_right_view, "field 'ivRightView'");
        view = finder.findRequiredView(source, R.id.iv_left_view, "field 'ivLeftView' and method 'OnClick'");
        target.ivLeftView = finder.castView(view, R.id.iv_left_view, "field 'ivLeftView'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap runs OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_view, "field 'tvTitleView'");
        target.tvTitleView = finder.castView(view, R.id.tv_title_view, "field 'tvTitleView'");
        view = finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
        target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");
        view = finder.findRequiredView(source, R.id.tv_bless, "field 'tvBless' and method 'OnClick'");
        target.tvBless = finder.castView(view, R.id.tv_bless, "field 'tvBless'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bless_give_flower, "field 'tvGiveFlower' and method 'OnClick'");
        target.tvGiveFlower = finder.castView(view, R.id.tv_bless_give_flower, "field 'tvGiveFlower'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field assigned in bind; the click listeners stay on the views, but target
        // no longer holds them.
        target.ivRightView = null;
        target.ivLeftView = null;
        target.tvTitleView = null;
        target.mRecycleviewList = null;
        target.tvBless = null;
        target.tvGiveFlower = null;
    }
}
