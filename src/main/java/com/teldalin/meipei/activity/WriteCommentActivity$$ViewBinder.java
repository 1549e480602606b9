/*
 * Wires the comment screen's widgets into the activity's fields and sends five of its buttons to
 * one click handler. bind looks up each of fourteen view ids in the source, casts each view to the
 * field's declared type and assigns it. It also attaches a debouncing listener to five of those
 * views, and each listener forwards to target.onClick. unbind nulls the same fields, so it must
 * follow bind and must mirror it whenever a field is added or removed.
 */
package com.teldalin.meipei.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class WriteCommentActivity$$ViewBinder<T extends WriteCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes bind fail at once
   * instead of leaving a null field. The description string names the field and method for that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    // One found view serves as both the field and the click source, so this id must match a case
    // in the activity's onClick switch.
    view = finder.findRequiredView(source, R.id.ibtn_emo, "field 'mIbtnEmo' and method 'onClick'");
    target.mIbtnEmo = finder.castView(view, R.id.ibtn_emo, "field 'mIbtnEmo'");
    // The debouncing wrapper lets only one of several quick taps through to onClick, so a double
    // tap on send does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager, layouts and image views are bound without listeners; bind only sets their
    // references.
    view = finder.findRequiredView(source, R.id.pager_emo, "field 'mPagerEmo'");
    target.mPagerEmo = finder.castView(view, R.id.pager_emo, "field 'mPagerEmo'");
    view = finder.findRequiredView(source, R.id.layout_emo, "field 'mLayoutEmo'");
    target.mLayoutEmo = finder.castView(view, R.id.layout_emo, "field 'mLayoutEmo'");
    view = finder.findRequiredView(source, R.id.ibtn_take_photo, "field 'mIbtnTakePhoto' and method 'onClick'");
    target.mIbtnTakePhoto = finder.castView(view, R.id.ibtn_take_photo, "field 'mIbtnTakePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_pic, "field 'mIbtnPic' and method 'onClick'");
    target.mIbtnPic = finder.castView(view, R.id.ibtn_pic, "field 'mIbtnPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.img_pic, "field 'mImgPic'");
    target.mImgPic = finder.castView(view, R.id.img_pic, "field 'mImgPic'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'mImgDel'");
    target.mImgDel = finder.castView(view, R.id.img_del, "field 'mImgDel'");
    view = finder.findRequiredView(source, R.id.linear_pic, "field 'mLinearPic'");
    target.mLinearPic = finder.castView(view, R.id.linear_pic, "field 'mLinearPic'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.linear_empty, "field 'linearEmpty'");
    target.linearEmpty = finder.castView(view, R.id.linear_empty, "field 'linearEmpty'");
  }

  /**
   * Clears every field that bind set. ButterKnife.unbind in the activity's onDestroy reaches this
   * method, and after it those fields must not be used.
   */
  @Override public void unbind(T target) {
    target.mEtContent = null;
    target.mIbtnEmo = null;
    target.mBtnSend = null;
    target.mBtnCancel = null;
    target.mPagerEmo = null;
    target.mLayoutEmo = null;
    target.mIbtnTakePhoto = null;
    target.mIbtnPic = null;
    target.rl = null;
    target.mImgPic = null;
    target.mImgDel = null;
    target.mLinearPic = null;
    target.contentView = null;
    target.linearEmpty = null;
  }
}
