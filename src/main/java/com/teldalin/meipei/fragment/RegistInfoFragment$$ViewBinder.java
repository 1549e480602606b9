/*
 * Connects the registration-info fragment's layout views to its fields and sends their clicks to
 * the fragment's single onClick method. bind looks up each view by id in the source and casts it
 * into the matching field on the target. For the back arrow, head image, gender, birthday and
 * confirm views it also attaches a listener that forwards to target.onClick. unbind clears the
 * same seven fields, so the fragment stops holding the views once its view is gone; it only makes
 * sense after bind.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.roundimageview.RoundImage;

public class RegistInfoFragment$$ViewBinder<T extends RegistInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only to build the error raised when the id is missing
        // from the layout, so every listed view must exist in fragment_regist_info.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
        target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a double tap on confirm does not call register twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.riHead, "field 'mRiHead' and method 'onClick'");
        target.mRiHead = finder.castView(view, R.id.riHead, "field 'mRiHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The password and name fields get no listener because typing into them never goes through
        // onClick.
        view = finder.findRequiredView(source, R.id.et_passwrod, "field 'mEtPasswrod'");
        target.mEtPasswrod = finder.castView(view, R.id.et_passwrod, "field 'mEtPasswrod'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.et_gender, "field 'mEtGender' and method 'onClick'");
        target.mEtGender = finder.castView(view, R.id.et_gender, "field 'mEtGender'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.et_birth, "field 'mEtBirth' and method 'onClick'");
        target.mEtBirth = finder.castView(view, R.id.et_birth, "field 'mEtBirth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
        target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views themselves.
        target.mIvLeft = null;
        target.mRiHead = null;
        target.mEtPasswrod = null;
        target.mEtName = null;
        target.mEtGender = null;
        target.mEtBirth = null;
        target.mBtnConfirm = null;
    }
}
