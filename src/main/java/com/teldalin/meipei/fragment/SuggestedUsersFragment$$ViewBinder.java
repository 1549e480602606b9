/*
 * Binds SuggestedUsersFragment's annotated view fields from a view tree and clears them again.
 * bind looks up each id under source, casts the view to the field's type and stores it on target.
 * The iv_left_view and btn_skip views also get a debounced click listener that forwards to
 * target.onClick. unbind sets back to null every field that bind filled.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class SuggestedUsersFragment$$ViewBinder<T extends SuggestedUsersFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is not under source,
        // so every id bound here must exist in the fragment's layout.
        view = (View) finder.findRequiredView(source, R.id.tv_right_view,"field 'mTvRightView'");
        target.mTvRightView=finder.castView(view,R.id.tv_right_view,"field 'mTvRightView'");

        view = (View)finder.findRequiredView(source,R.id.iv_left_view,"field 'mIvLeftView' and method 'onClick'");
        target.mIvLeftView=finder.castView(view, R.id.iv_left_view, "field 'mIvLeftView'");
        // The anonymous listener captures target, which is why the parameter is final; taps are
        // routed to the fragment's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View)finder.findRequiredView(source,R.id.tv_title_view,"field 'mTvTitleView'");
        target.mTvTitleView=finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");

        view = (View)finder.findRequiredView(source,R.id.recycleview,"field 'mRecycleview'");
        target.mRecycleview = finder.castView(view, R.id.recycleview, "field 'mRecycleview'");

        view = (View)finder.findRequiredView(source,R.id.btn_skip,"field 'mBtnSkip' and method 'onClick'");
        target.mBtnSkip = finder.castView(view, R.id.btn_skip, "field 'mBtnSkip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source,R.id.rl_blank,"field 'mRlBlank'");
        target.mRlBlank = finder.castView(view, R.id.rl_blank, "field 'mRlBlank'");

    }

    /**
     * Nulls the same six fields bind assigned, so the fragment keeps no view references after its
     * view is gone.
     */
    @Override
    public void unbind(T target) {
        target.mTvRightView=null;
        target.mIvLeftView=null;
        target.mTvTitleView = null;
        target.mRecycleview = null;
        target.mBtnSkip = null;
        target.mRlBlank = null;
    }
}
