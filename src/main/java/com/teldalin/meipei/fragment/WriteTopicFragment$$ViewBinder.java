/*
 * Binds the views of a WriteTopicFragment layout to the fragment's fields, wires up click
 * handlers, and later clears those fields again. bind looks up each required view id in the given
 * source through the Finder, casts it to the field's type and assigns it. Eight of those views
 * also get a debouncing listener that forwards to the fragment's single onClick(View), which
 * switches on the view id. unbind is the counterpart of bind and nulls every field bind assigned,
 * so the fragment keeps no view references after its view is torn down.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import com.teldalin.meipei.R;

/**
 * The type bound T lets the same binder fill a subclass of WriteTopicFragment. Fields are written
 * directly from this class, so the fragment declares them protected rather than private.
 */
public class WriteTopicFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.WriteTopicFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * source is the root the Finder searches. Each findRequiredView throws if the id is absent,
     * and the description string names the field in the message. A layout missing any of these ids
     * therefore fails at bind time rather than later with a null field.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair is independent: find the view, then cast it to the field's declared type. The
        // cast fails if the layout's widget type differs from the field type.
        view = finder.findRequiredView(source, R.id.tv_right_view, "field 'mTvRightView'");
        target.mTvRightView = finder.castView(view, R.id.tv_right_view, "field 'mTvRightView'");
        // For views with a handler, the listener is set on the same view object that was just
        // cast. view must not be reassigned between the find and setOnClickListener.
        view = finder.findRequiredView(source, R.id.iv_left_view, "field 'mIvLeftView' and method 'onClick'");
        target.mIvLeftView = finder.castView(view, R.id.iv_left_view, "field 'mIvLeftView'");
        // DebouncingOnClickListener drops clicks that follow an accepted one too closely, so a
        // fast double tap reaches onClick once. p0 is the clicked view, and onClick switches on
        // its id.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
        target.mTvTitleView = finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
        view = finder.findRequiredView(source, R.id.edt_content, "field 'mEdtContent'");
        target.mEdtContent = finder.castView(view, R.id.edt_content, "field 'mEdtContent'");
        view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'mTvCircleName'");
        target.mTvCircleName = finder.castView(view, R.id.tv_circle_name, "field 'mTvCircleName'");
        // rl_circle is a layout rather than a button, yet it is routed through the same onClick
        // handler.
        view = finder.findRequiredView(source, R.id.rl_circle, "field 'mRlCircle' and method 'onClick'");
        target.mRlCircle = finder.castView(view, R.id.rl_circle, "field 'mRlCircle'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.ibtn_pic, "field 'mIbtnPic' and method 'onClick'");
        target.mIbtnPic = finder.castView(view, R.id.ibtn_pic, "field 'mIbtnPic'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.ibtn_take_photo, "field 'mIbtnTakePhoto' and method 'onClick'");
        target.mIbtnTakePhoto = finder.castView(view, R.id.ibtn_take_photo, "field 'mIbtnTakePhoto'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.ibtn_emo, "field 'mIbtnEmo' and method 'onClick'");
        target.mIbtnEmo = finder.castView(view, R.id.ibtn_emo, "field 'mIbtnEmo'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.ibtn_at, "field 'mIbtnAt' and method 'onClick'");
        target.mIbtnAt = finder.castView(view, R.id.ibtn_at, "field 'mIbtnAt'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
        target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
        target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // The remaining views get fields only and no click listener. The fragment changes their
        // visibility and text.
        view = finder.findRequiredView(source, R.id.tv_pic_num, "field 'mTvPicNum'");
        target.mTvPicNum = finder.castView(view, R.id.tv_pic_num, "field 'mTvPicNum'");
        view = finder.findRequiredView(source, R.id.rl_pic_num, "field 'mRlPicNum'");
        target.mRlPicNum = finder.castView(view, R.id.rl_pic_num, "field 'mRlPicNum'");
        view = finder.findRequiredView(source, R.id.tv_at_num, "field 'mTvAtNum'");
        target.mTvAtNum = finder.castView(view, R.id.tv_at_num, "field 'mTvAtNum'");
        view = finder.findRequiredView(source, R.id.rl_at_num, "field 'mRlAtNum'");
        target.mRlAtNum = finder.castView(view, R.id.rl_at_num, "field 'mRlAtNum'");
        view = finder.findRequiredView(source, R.id.ly_container, "field 'mLyContainer'");
        target.mLyContainer = finder.castView(view, R.id.ly_container, "field 'mLyContainer'");
        view = finder.findRequiredView(source, R.id.ly_pic, "field 'mLyPic'");
        target.mLyPic = finder.castView(view, R.id.ly_pic, "field 'mLyPic'");
        view = finder.findRequiredView(source, R.id.pager_emo, "field 'mPagerEmo'");
        target.mPagerEmo = finder.castView(view, R.id.pager_emo, "field 'mPagerEmo'");
        view = finder.findRequiredView(source, R.id.ly_emo, "field 'mLyEmo'");
        target.mLyEmo = finder.castView(view, R.id.ly_emo, "field 'mLyEmo'");
        view = finder.findRequiredView(source, R.id.linear_bottom, "field 'mLinearBottom'");
        target.mLinearBottom = finder.castView(view, R.id.linear_bottom, "field 'mLinearBottom'");
    }

    /**
     * Nulls exactly the 21 fields that bind assigned. It does not remove the click listeners,
     * which stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.mTvRightView = null;
        target.mIvLeftView = null;
        target.mTvTitleView = null;
        target.mEdtContent = null;
        target.mTvCircleName = null;
        target.mRlCircle = null;
        target.mIbtnPic = null;
        target.mIbtnTakePhoto = null;
        target.mIbtnEmo = null;
        target.mIbtnAt = null;
        target.mBtnSend = null;
        target.mBtnCancel = null;
        target.mTvPicNum = null;
        target.mRlPicNum = null;
        target.mTvAtNum = null;
        target.mRlAtNum = null;
        target.mLyContainer = null;
        target.mLyPic = null;
        target.mPagerEmo = null;
        target.mLyEmo = null;
        target.mLinearBottom = null;
    }
}
