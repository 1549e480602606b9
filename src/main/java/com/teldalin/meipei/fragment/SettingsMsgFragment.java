/*
 * Shows one of two notification switches, chosen by the int "type" argument, and keeps each switch
 * in sync with a boolean in CacheManage's store. initView sets the title and picks which row is
 * visible, initData loads both switches from the stored values, and initListener writes every
 * change straight back. The back arrow closes the hosting activity.
 */
package com.teldalin.meipei.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.cache.CacheManage;
import com.brinero.framework.base.BaseFragment;

public class SettingsMsgFragment extends BaseFragment {
    @Bind(R.id.iv_left_view)
    protected ImageView ivLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;
    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    /**
     * 0 shows the sound row and 1 the vibration row; any other value leaves both rows as the
     * layout declares them.
     */
    private int type=0;
    @Bind(R.id.btpmsgset_voice)
    protected ToggleButton mBtpmsgsetVoice;
    @Bind(R.id.linear_voice)
    protected LinearLayout linearVoice;
    @Bind(R.id.linear_shake)
    protected LinearLayout linearShake;
    @Bind(R.id.btpmsgset_shake)
    protected ToggleButton mBtpmsgsetShake;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings_msg;
    }

    @Override
    public void initView(View view) {
        mTvRightView.setVisibility(View.GONE);
        // The fragment must be created with an arguments Bundle; a missing "type" key reads as 0,
        // which gives the sound page.
        type = getArguments().getInt("type");
        switch (type){
            case 0:
                mTvTitleView.setText(R.string.settings_voice);
                linearVoice.setVisibility(View.VISIBLE);
                linearShake.setVisibility(View.GONE);
                break;
            case 1:
                mTvTitleView.setText(R.string.settings_shake);
                linearVoice.setVisibility(View.GONE);
                linearShake.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initData() {
        // Both keys default to true, so a switch the user has never changed shows as on.
        mBtpmsgsetVoice.setChecked(CacheManage.getAccessor().getBoolean("newRemind",true));
        mBtpmsgsetShake.setChecked(CacheManage.getAccessor().getBoolean("vibrator",true));
    }

    @Override
    public void initListener() {
        // Each listener stores isChecked under the same key that initData reads, so the next
        // opening shows the last choice; both switches are wired even when one row is hidden.
        mBtpmsgsetVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    CacheManage.getAccessor().put("newRemind",true);
                }else{
                    CacheManage.getAccessor().put("newRemind",false);
                }
            }
        });
        mBtpmsgsetShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    CacheManage.getAccessor().put("vibrator",true);
                }else{
                    CacheManage.getAccessor().put("vibrator",false);
                }
            }
        });
    }

   @Override
    @OnClick(R.id.iv_left_view)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left_view:
                // Finishing the activity, rather than going back within it, closes the whole page.
                getActivity().finish();
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
