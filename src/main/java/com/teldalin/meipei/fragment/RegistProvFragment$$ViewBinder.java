/*
 * Connects the phone-entry fragment's back arrow, phone field, tips line and next button to its
 * fields, and forwards clicks on the three clickable views to the fragment's onClick. unbind
 * clears those four fields after bind so the fragment no longer holds the views.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class RegistProvFragment$$ViewBinder<T extends RegistProvFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
        target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The phone field is bound without a listener; its text is read only when next is tapped.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        // The tips line is clickable as a whole, so tapping anywhere on it reaches onClick, apart
        // from any spans in its text.
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onClick'");
        target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_regist_next, "field 'mTvRegistNext' and method 'onClick'");
        target.mTvRegistNext = finder.castView(view, R.id.tv_regist_next, "field 'mTvRegistNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners stay attached to the views themselves.
        target.mIvLeft = null;
        target.mEtPhone = null;
        target.mTvTips = null;
        target.mTvRegistNext = null;
    }
}
