/*
 * Shows the fragment_honey layout and, in initData, registers an empty MessagePresenterListener
 * with the MessagePresenter obtained from App.getContext(). onDestroyView removes that same
 * listener, and its null check skips removal when initData never set the presenter.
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

public class HoneyFragment extends BaseFragment {


    private MessagePresenter mMessagePresenter;
    /**
     * Kept in a field so removeListener gets the exact instance that addListener registered; the
     * anonymous class body declares no members.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

    };
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_honey;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        default:
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

}
