/*
 * Shows a static rules page. When the view is set up, the title is set and the right header image
 * is hidden; the two body texts come from string resources; and the left header image closes the
 * hosting activity. Views are injected by the view binder and released in onDestroyView.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.R;
import com.brinero.framework.base.BaseFragment;

public class RedBagRulesFragment extends BaseFragment{
    @Bind(R.id.iv_left_view)
    protected ImageView mIvTitleLeft;// 左边图片,通常是返回功能
    @Bind(R.id.iv_right_view)
    protected ImageView mIvTitleRight;// 右边边图片
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitle;// 标题

    @Bind(R.id.tvPrivilege)
    protected TextView mTvPrivilege;// 特权
    @Bind(R.id.tvRules)
    protected TextView mTvRules;// 规则

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_bag_rules;
    }

    @Override
    public void initView(View rootView) {
        mTvTitle.setText("红包介绍");// 标题
        // INVISIBLE rather than GONE keeps the image's space, so the header layout stays the same
        // as when the icon is shown.
        mIvTitleRight.setVisibility(View.INVISIBLE);// 右边图片
    }

    @Override
    public void initData() {
        mTvPrivilege.setText(getActivity().getResources().getString(R.string.red_bag_privilege));
        // Both texts are read through the activity's resources, so this needs the fragment to be
        // attached.
        mTvRules.setText(getActivity().getResources().getString(R.string.red_bag_rules));
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({  R.id.iv_left_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                getActivity().finish();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields once the view hierarchy is gone, so any later use of
        // them here would be a null reference.
        ButterKnife.unbind(this);
    }
}
