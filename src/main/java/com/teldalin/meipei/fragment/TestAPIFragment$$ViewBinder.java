/*
 * Connects the views of a TestAPIFragment's layout to its fields, and later disconnects them. bind
 * looks up each view id in the source through the Finder, which requires the view to be present.
 * It then casts the view to the field's type. The quoted field name goes with each lookup, so a
 * missing view or a failed cast can be reported by field. unbind sets the same ten fields back to
 * null, so the fragment keeps no view references after its view is gone.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;

public class TestAPIFragment$$ViewBinder<T extends TestAPIFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_test, "field 'btnTest'");
    target.btnTest = finder.castView(view, R.id.btn_test, "field 'btnTest'");
    view = finder.findRequiredView(source, R.id.btn_save_app_prefs, "field 'btnSaveAppPrefs'");
    target.btnSaveAppPrefs = finder.castView(view, R.id.btn_save_app_prefs, "field 'btnSaveAppPrefs'");
    view = finder.findRequiredView(source, R.id.btn_save_account_prefs, "field 'btnSaveAccountPrefs'");
    target.btnSaveAccountPrefs = finder.castView(view, R.id.btn_save_account_prefs, "field 'btnSaveAccountPrefs'");
    view = finder.findRequiredView(source, R.id.btn_delete_account, "field 'btnDeleteAccount'");
    target.btnDeleteAccount = finder.castView(view, R.id.btn_delete_account, "field 'btnDeleteAccount'");
    view = finder.findRequiredView(source, R.id.btn_recycleview, "field 'btRecycleview'");
    target.btRecycleview = finder.castView(view, R.id.btn_recycleview, "field 'btRecycleview'");
    // This field's name and its id are both textView, unlike the btn_ and tv_ ids around it.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.btn_get_jokes, "field 'btnGetJokes'");
    target.btnGetJokes = finder.castView(view, R.id.btn_get_jokes, "field 'btnGetJokes'");
    view = finder.findRequiredView(source, R.id.btn_get_goodsinfo, "field 'btnGetGoodsInfo'");
    target.btnGetGoodsInfo = finder.castView(view, R.id.btn_get_goodsinfo, "field 'btnGetGoodsInfo'");
    view = finder.findRequiredView(source, R.id.btn_get_goodstype, "field 'btnGetGoodsType'");
    target.btnGetGoodsType = finder.castView(view, R.id.btn_get_goodstype, "field 'btnGetGoodsType'");
    view = finder.findRequiredView(source, R.id.tv_response, "field 'tvResponse'");
    target.tvResponse = finder.castView(view, R.id.tv_response, "field 'tvResponse'");
  }

  /**
   * This clears exactly the fields that bind assigns, in the same order.
   */
  @Override public void unbind(T target) {
    target.btnTest = null;
    target.btnSaveAppPrefs = null;
    target.btnSaveAccountPrefs = null;
    target.btnDeleteAccount = null;
    target.btRecycleview = null;
    target.textView = null;
    target.btnGetJokes = null;
    target.btnGetGoodsInfo = null;
    target.btnGetGoodsType = null;
    target.tvResponse = null;
  }
}
