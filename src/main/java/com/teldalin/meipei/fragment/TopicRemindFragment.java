/*
 * Shows the fragment_topic_remind layout and keeps a MessagePresenter listener registered for as
 * long as the fragment's view exists. initData fetches the presenter and adds the listener, and
 * onDestroyView removes that listener and then releases the bound views.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;

public class TopicRemindFragment extends BaseFragment {


    @Bind(R.id.btn_notice_clean)
    protected TextView mBtnNoticeClean;
    @Bind(R.id.btn_notice_close)
    protected TextView mBtnNoticeClose;
    @Bind(R.id.ll_show)
    protected LinearLayout mLlShow;
    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;
    private MessagePresenter mMessagePresenter;
    /**
     * Kept in a field so that onDestroyView removes the same instance that initData added.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_remind;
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


    @OnClick({})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if initData has not run, in which case there is no listener to remove.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

}
