/*
 * Connects a SearchFriendsResultsFragment's views to its fields through ButterKnife's ViewBinder
 * contract. bind finds each view by id in source, casts it into the matching field and gives the
 * skip button a click listener that forwards to the fragment's onClick. unbind nulls the same four
 * fields, so the fragment holds no views once its view is torn down.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;

public class SearchFriendsResultsFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.SearchFriendsResultsFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the given description, when the id is missing from source,
        // so every one of these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'");
        target.mRecycleview = finder.castView(view, R.id.recycleview, "field 'mRecycleview'");
        view = finder.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onClick'");
        target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
        // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeated
        // clicks, before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_blank, "field 'mRlBlank'");
        target.mRlBlank = finder.castView(view, R.id.rl_blank, "field 'mRlBlank'");
        view = finder.findRequiredView(source, R.id.tv_nodata, "field 'mTvNodata'");
        target.mTvNodata = finder.castView(view, R.id.tv_nodata, "field 'mTvNodata'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycleview = null;
        target.mBtnSkip = null;
        target.mRlBlank = null;
        target.mTvNodata = null;
    }
}
