/*
 * Explains the club creation fee and starts club creation. Tapping the create button checks the
 * default account's integral locally and, when it is high enough, asks the presenter whether the
 * user is already in a club. The DoClubIsjoinSuccess callback then either opens the club info form
 * or shows a toast. The listener is added in initData and removed in onDestroyView.
 */
package com.teldalin.meipei.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.Helper;
import com.brinero.framework.base.BaseFragment;

public class ClubCreateFragment extends BaseFragment {

    @Bind(R.id.tv_present)
    protected TextView mTvPresent;
    @Bind(R.id.tv_create_club)
    protected TextView mTvCreateClub;
    private MessagePresenter mMessagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_create;
    }

    @Override
    public void initView(View view) {
        String t0 =  "<font color='#999999'>" + "&nbsp;&nbsp;&nbsp;&nbsp;创建社团就可以召集小伙伴一起玩转男闺蜜哟！创建需缴纳" + "</font>";
        // The fee shown here must match the 10000 threshold in isJoinClub.
        String t1 =  "<font color='#01bcb8'>10000</font>";
        String t2 = "<font color='#999999'>" + "积分的社团建设费哦！社团名称先到先得，手慢就没有咯！" + "</font>";
        String tips = t0 + t1 + t2;
        mTvPresent.setText(Html.fromHtml(tips));
    }

    @Override
    public void initData() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void DoClubIsjoinStart() {
        }

        @Override
        public void DoClubIsjoinSuccess(int type, boolean isJoin) {
            // type echoes the 1 passed to doClubIsjoin in isJoinClub, so callbacks with other type
            // values are ignored here.
            if (type == 1) {
                // If the user is not yet in a club, this screen closes and the creation info form
                // opens; if already in one, a long toast is shown.
                if (!isJoin) {
                    getActivity().finish();
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_CREATE_INFO);
                } else {
                    showToast(R.string.club_create_has_join, Toast.LENGTH_LONG, 1);
                }
            }
        }

        @Override
        public void DoClubIsjoinFail() {
        }
    };

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_create_club})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create_club:
                isJoinClub();
                break;
        }
    }

    private void isJoinClub() {
        Account mAccount = Preferences.getPreferences(getActivity()).getDefaultAccount();
        // A null integral skips the local check and goes straight to the server query. For
        // example, "9999" shows the low-integral message and "10000" passes.
        if (mAccount.getIntegral() != null && Integer.parseInt(mAccount.getIntegral()) < 10000) {
            Helper.showMsg(getActivity(),R.string.club_create_low_integral);
        } else {
            mMessagePresenter.doClubIsjoin(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against initData never having run.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

}
