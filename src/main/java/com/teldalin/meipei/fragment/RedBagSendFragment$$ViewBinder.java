/*
 * Wires RedBagSendFragment to its layout by finding seven views and storing them in its fields.
 * The left image, right image and send button all forward clicks to the same onClick, which tells
 * them apart by id. The send button is looked up only to attach its listener and gets no field, so
 * unbind clears seven references.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class RedBagSendFragment$$ViewBinder<T extends com.teldalin.meipei.fragment.RedBagSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted description if its id is missing, so every one of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_left_view, "field 'mIvTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right_view, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_right_view, "field 'mIvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_view, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.edtTxtMoney, "field 'mEdtTxtMoney'");
    target.mEdtTxtMoney = finder.castView(view, R.id.edtTxtMoney, "field 'mEdtTxtMoney'");
    view = finder.findRequiredView(source, R.id.edtTxtDemo, "field 'mEdtTxtDemo'");
    target.mEdtTxtDemo = finder.castView(view, R.id.edtTxtDemo, "field 'mEdtTxtDemo'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tvNum, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tvMoney, "field 'mTvMoney'");
    // Fetched only to attach the listener; no cast is done because no field holds the button.
    view = finder.findRequiredView(source, R.id.btnSend, "method 'onClick'");
    // Debouncing drops a click that arrives while an earlier one is still pending, so a quick
    // double tap on send does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mTvTitle = null;
    target.mEdtTxtMoney = null;
    target.mEdtTxtDemo = null;
    target.mTvNum = null;
    target.mTvMoney = null;
  }
}
