/*
 * Binds TaskListFragment's four annotated view fields and clears them again. bind finds each id
 * under source, casts it and stores it on target. It also gives tv_right_view and iv_left_view
 * debounced click listeners that forward to target.onClick, whose switch tells the two apart by
 * id.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class TaskListFragment$$ViewBinder<T extends TaskListFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if this id is missing from the
        // layout.
        view = (View)finder.findRequiredView(source,R.id.tv_right_view,"field 'mTvRightView' and method 'onClick'");
        target.mTvRightView=finder.castView(view,R.id.tv_right_view,"field 'mTvRightView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View)finder.findRequiredView(source,R.id.iv_left_view,"field 'mIvLeftView' and method 'onClick'");
        target.mIvLeftView=finder.castView(view, R.id.iv_left_view, "field 'mIvLeftView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View)finder.findRequiredView(source,R.id.tv_title_view,"field 'mTvTitleView'");
        target.mTvTitleView=finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");

        view = (View) finder.findRequiredView(source, R.id.recycleview_list, "field 'mRecycleviewList'");
        target.mRecycleviewList = finder.castView(view, R.id.recycleview_list, "field 'mRecycleviewList'");

    }

    /**
     * Nulls exactly the four fields bind assigned, leaving the fragment with no view references.
     */
    @Override
    public void unbind(T target) {
        target.mTvRightView=null;
        target.mIvLeftView=null;
        target.mTvTitleView = null;
        target.mRecycleviewList = null;
    }
}
