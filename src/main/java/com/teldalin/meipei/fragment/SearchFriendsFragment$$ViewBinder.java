/*
 * Connects SearchFriendsFragment to its layout. bind finds nine views by id and assigns them to
 * the fragment's fields. For the search button and the four criteria rows, it also installs a
 * click listener that hands the tapped view to the fragment's onClick. unbind sets all nine fields
 * back to null, so the fragment keeps no references to its views after they are released.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldalin.meipei.R;

public class SearchFriendsFragment$$ViewBinder<T extends SearchFriendsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at bind time with the given description if a view is missing from the
   * layout. castView fails the same way if the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onClick'");
    target.mBtnSearch = finder.castView(view, R.id.btn_search, "field 'mBtnSearch'");
    // Each listener is a DebouncingOnClickListener, which drops a second tap arriving before the
    // main thread has handled the first, so one double tap does not open two dialogs or start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    // rl_name gets a click listener like the other rows; the fragment's onClick switch decides
    // what each id does.
    view = finder.findRequiredView(source, R.id.rl_name, "field 'mRlName' and method 'onClick'");
    target.mRlName = finder.castView(view, R.id.rl_name, "field 'mRlName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onClick'");
    target.mRlSex = finder.castView(view, R.id.rl_sex, "field 'mRlSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.rl_age, "field 'mRlAge' and method 'onClick'");
    target.mRlAge = finder.castView(view, R.id.rl_age, "field 'mRlAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'mTvAddr'");
    target.mTvAddr = finder.castView(view, R.id.tv_addr, "field 'mTvAddr'");
    view = finder.findRequiredView(source, R.id.rl_city, "field 'mRlCity' and method 'onClick'");
    target.mRlCity = finder.castView(view, R.id.rl_city, "field 'mRlCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBtnSearch = null;
    target.mEtSearch = null;
    target.mRlName = null;
    target.mTvGender = null;
    target.mRlSex = null;
    target.mTvAge = null;
    target.mRlAge = null;
    target.mTvAddr = null;
    target.mRlCity = null;
  }
}
