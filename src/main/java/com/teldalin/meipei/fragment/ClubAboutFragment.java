/*
 * Shows the club about layout and keeps an empty presenter listener registered while its view
 * exists; it reacts to no callbacks and no clicks.
 */
package com.teldalin.meipei.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.brinero.framework.base.BaseFragment;

public class ClubAboutFragment extends BaseFragment {

    private MessagePresenter mMessagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_about;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    /**
     * Overrides no callback, so presenter events reach this listener and are ignored.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {};

    @Override
    public void initListener() {

    }

    @OnClick({})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null until initData runs, so removal is skipped if the view is
        // destroyed before that.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }




}
