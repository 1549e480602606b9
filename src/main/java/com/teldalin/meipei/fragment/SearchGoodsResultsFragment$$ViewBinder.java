/*
 * Binds a SearchGoodsResultsFragment's pull-to-refresh grid into pullRefreshGrid and clears that
 * field on unbind; the fragment attaches its own listeners in initListener.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class SearchGoodsResultsFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.SearchGoodsResultsFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'");
        target.pullRefreshGrid = finder.castView(view, R.id.pull_refresh_grid, "field 'pullRefreshGrid'");
    }

    @Override
    public void unbind(T target) {
        target.pullRefreshGrid = null;
    }
}
