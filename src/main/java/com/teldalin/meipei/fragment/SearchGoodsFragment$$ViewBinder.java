/*
 * Connects a SearchGoodsFragment's eight view fields through ButterKnife's ViewBinder contract.
 * bind looks up each required id in source and casts it into its field. The cancel, search and
 * clear views get debounced click listeners that forward to the fragment's onClick, and list item
 * clicks go to onItemClick. unbind nulls all eight fields again so the fragment holds no views
 * after teardown.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class SearchGoodsFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.SearchGoodsFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id here is required; a layout missing one of them makes findRequiredView fail with
        // the description given.
        view = finder.findRequiredView(source, R.id.iv_cancel, "field 'itvCancel' and method 'onClick'");
        target.itvCancel = finder.castView(view, R.id.iv_cancel, "field 'itvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
        target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
        // R.id.tv_search is cast into the TextView field ivSearch, and its clicks go to the same
        // onClick as cancel and clear.
        view = finder.findRequiredView(source, R.id.tv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = finder.castView(view, R.id.tv_search, "field 'ivSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
        target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_history, "field 'tvHistory'");
        target.tvHistory = finder.castView(view, R.id.tv_history, "field 'tvHistory'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview' and method 'onItemClick'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        // The field is declared as View, so it is stored without a cast.
        target.view = view;
        view = finder.findRequiredView(source, R.id.rl_for_null, "field 'rlForNull'");
        target.rlForNull = finder.castView(view, R.id.rl_for_null, "field 'rlForNull'");
    }

    @Override
    public void unbind(T target) {
        target.itvCancel = null;
        target.edtSearch = null;
        target.ivSearch = null;
        target.btnClear = null;
        target.tvHistory = null;
        target.listview = null;
        target.view = null;
        target.rlForNull = null;
    }
}
