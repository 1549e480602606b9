/*
 * Wires the editor fragment's layout views into its fields and sends clicks from six of them to
 * the fragment's single onClick method. bind finds each id under the source view, casts it into
 * the matching field, and gives each clickable view a debouncing listener that passes the clicked
 * view on. unbind sets the same twelve fields back to null, so the fragment drops its view
 * references once its view is gone.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.roundimageview.RoundImage;

public class EditorInfoFragment$$ViewBinder<T extends EditorInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with an error quoting the description string
   * when the id is missing from the layout, so every id here must exist in the fragment's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_view, "field 'mTvRightView'");
    target.mTvRightView = finder.castView(view, R.id.tv_right_view, "field 'mTvRightView'");
    // The description names both a field and a method because this view is stored in a field and
    // also gets a click listener below.
    view = finder.findRequiredView(source, R.id.iv_left_view, "field 'mIvLeftView' and method 'onClick'");
    target.mIvLeftView = finder.castView(view, R.id.iv_left_view, "field 'mIvLeftView'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap causes only one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged, so the fragment's onClick can switch on
        // its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_view, "field 'mTvTitleView'");
    target.mTvTitleView = finder.castView(view, R.id.tv_title_view, "field 'mTvTitleView'");
    view = finder.findRequiredView(source, R.id.ri_head, "field 'mRiHead'");
    target.mRiHead = finder.castView(view, R.id.ri_head, "field 'mRiHead'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onClick'");
    target.mRlHead = finder.castView(view, R.id.rl_head, "field 'mRlHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    // This row gets a listener like the others, but the fragment's switch has no branch for
    // rl_name or rl_sign, so tapping either row does nothing.
    view = finder.findRequiredView(source, R.id.rl_name, "field 'mRlName' and method 'onClick'");
    target.mRlName = finder.castView(view, R.id.rl_name, "field 'mRlName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    view = finder.findRequiredView(source, R.id.rl_birthday, "field 'mRlBirthday' and method 'onClick'");
    target.mRlBirthday = finder.castView(view, R.id.rl_birthday, "field 'mRlBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sign, "field 'mEtSign'");
    target.mEtSign = finder.castView(view, R.id.et_sign, "field 'mEtSign'");
    view = finder.findRequiredView(source, R.id.rl_sign, "field 'mRlSign' and method 'onClick'");
    target.mRlSign = finder.castView(view, R.id.rl_sign, "field 'mRlSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The save button uses the same listener pattern; its click makes the fragment validate the
    // fields and send them.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView reaches this method, which clears all
   * twelve fields bound above; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvRightView = null;
    target.mIvLeftView = null;
    target.mTvTitleView = null;
    target.mRiHead = null;
    target.mRlHead = null;
    target.mEtName = null;
    target.mRlName = null;
    target.mTvBirthday = null;
    target.mRlBirthday = null;
    target.mEtSign = null;
    target.mRlSign = null;
    target.mBtnSave = null;
  }
}
