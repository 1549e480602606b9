/*
 * Shows the integration rule layout with one of its two sections visible, chosen in initView by
 * the int "type" argument; onDestroyView unbinds the two section fields.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.R;
import com.brinero.framework.base.BaseFragment;

public class IntegrationRuleFragment extends BaseFragment {
    @Bind(R.id.ly1)
    protected LinearLayout mLy1;
    @Bind(R.id.ly2)
    protected LinearLayout mLy2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integration_rule;
    }

    @Override
    public void initView(View view) {
        // Needs an arguments bundle. A missing "type" key reads as 0 and shows ly1, while values
        // other than 0 and 1 leave both sections as the layout declares them.
        switch (getArguments().getInt("type")){
            case 0:
                mLy1.setVisibility(View.VISIBLE);
                mLy2.setVisibility(View.GONE);
                break;
            case 1:
                mLy1.setVisibility(View.GONE);
                mLy2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initData() {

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
        // Through this class's binder, unbind sets mLy1 and mLy2 to null.
        ButterKnife.unbind(this);
    }
}
