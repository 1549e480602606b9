/*
 * Shows a ranking list that the user filters by gender and by a day, month or year period,
 * together with the user's own rank and percentage. The binder fills the view fields, `initView`
 * computes yesterday's date, and `initData` builds the list and issues the first query by
 * simulating a click on a gender button. Each gender or period click updates `gender` or
 * `rankType` and calls `initSearch`, which shows a progress dialog and asks the shared
 * `MessagePresenter` for the list. Results return through `mMessagePresenterListener`, which fills
 * the adapter or shows the rank, and cancels the dialog. That listener is registered in `initData`
 * and removed in `onDestroyView`.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.RankingListAdapter;
import com.teldalin.meipei.adapter.viewHolders.RankingListRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.RankBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.model.UserCommon;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.ProgressHelper;
import com.teldalin.meipei.view.dialog.ShareHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RankingListFragment extends BaseFragment {

    @Bind(R.id.iv_left_view)
    protected ImageView ivTitleLeft;
    @Bind(R.id.rdobtn_women)
    protected RadioButton rdoBtnWomen;
    @Bind(R.id.rdobtn_man)
    protected RadioButton rdoBtnMan;
    @Bind(R.id.btn_year)
    protected RadioButton btnYear;
    @Bind(R.id.btn_month)
    protected RadioButton btnMonth;
    @Bind(R.id.btn_day)
    protected RadioButton btnDay;
    @Bind(R.id.tv_datetime)
    protected TextView tvDatetime;
    @Bind(R.id.tv_content)
    protected TextView tvContent;
    @Bind(R.id.tv_role)
    protected TextView tvRole;
    @Bind(R.id.tv_rank)
    protected TextView tvRank;
    @Bind(R.id.tv_percentage)
    protected TextView tvPercentage;
    @Bind(R.id.linearrank)
    protected LinearLayout layout;
    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;

    private int gender = 0; //性别  0:女 1:男

    private RankingListAdapter mAdapter;
    private List<RankBean> mDatas;

    private MessagePresenter mMessagePresenter;

    /**
     * After `initData` this is always one of "D", "M" or "Y", and it is sent with `gender` on
     * every list query.
     */
    private String rankType;  //排行类型 D-按天 M-按月 Y-按年
    private Account mAccount;

    /**
     * These fields are set once in `initView` and hold yesterday's date, so the month and year
     * views refer to yesterday's month and year; on January 1 they become the previous year, 12
     * and 31.
     */
    private int year, monthOfYear, dayOfMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    public void initView(View v) {

        Calendar c = Calendar.getInstance();
        // The day is subtracted before the fields are read so that `Calendar` rolls the month and
        // year over, for example from March 1 back to February 28 or 29.
        c.add(Calendar.DATE, -1);
        year = c.get(Calendar.YEAR);
        // `Calendar.MONTH` counts from 0, so adding one gives the 1 to 12 shown to the user.
        monthOfYear = c.get(Calendar.MONTH) + 1;
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        tvDatetime.setText(year + "年" + monthOfYear + "月" + dayOfMonth + "日");

    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new RankingListAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // Pull-to-refresh is turned off, so the list reloads only through `initSearch`.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mAdapter.addFooterView(getFooterView(mRecycleviewList));

        // The matching `removeListener` call is in `onDestroyView`.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

        // The period is set before the gender click below because that click's handler runs
        // `initSearch`, which reads `rankType`. `setChecked` does not call `onClick`, so only one
        // query is sent.
        rankType = "D";
        btnDay.setChecked(true);

        if (App.self.checkLogin()) {
            mAccount = Preferences.getPreferences(getActivity()).getDefaultAccount();
            // The gender is compared as the string "0"; any other value, including "1", selects
            // the men's list.
            if (mAccount.getGender().equals("0")) {
                rdoBtnWomen.performClick();
            } else {
                rdoBtnMan.performClick();
            }
            // `parseInt` throws `NumberFormatException` if the stored gender is not numeric. Only
            // logged-in users request their own rank, so otherwise the rank and percentage views
            // keep their layout text.
            mMessagePresenter.personRank(Integer.parseInt(mAccount.getGender()));
        } else {
            rdoBtnWomen.performClick();
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<RankBean, RankingListRecyclerHolder>() {
            @Override
            public void onItemClick(View view, RankBean rankBean, RankingListRecyclerHolder rankingListRecyclerHolder) {
                // Opening a ranked user's homepage requires login; the row's uid is passed under
                // the key "otherUid".
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("otherUid", rankBean.getUserCommon().getUid());
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
                }
            }

            @Override
            public void onLongClick(View view, RankBean rankBean, RankingListRecyclerHolder rankingListRecyclerHolder) {

            }
        });
    }

    @Override
    @OnClick(value = {R.id.iv_left_view, R.id.rdobtn_women, R.id.rdobtn_man, R.id.btn_year, R.id.btn_month, R.id.btn_day, R.id.iv_right_view, R.id.btn_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                getActivity().finish();
                break;
            case R.id.iv_right_view: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 8);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.RAIDERS_CONTENTS, bundle);
            }
            break;
            case R.id.rdobtn_women:
                // Changing gender keeps the current `rankType`, and a period change keeps
                // `gender`, so each query combines the latest choice of both.
                gender = 0;
                initSearch();
                break;
            case R.id.rdobtn_man:
                gender = 1;
                initSearch();
                break;
            case R.id.btn_year:
                // The date label is cut to the chosen period, using yesterday's stored values.
                tvDatetime.setText(year + "年");
                rankType = "Y";
                initSearch();
                break;
            case R.id.btn_month:
                tvDatetime.setText(year + "年" + monthOfYear + "月");
                rankType = "M";
                initSearch();
                break;
            case R.id.btn_day:
                tvDatetime.setText(year + "年" + monthOfYear + "月" + dayOfMonth + "日");
                rankType = "D";
                initSearch();
                break;
            case R.id.btn_share:
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    // `initData` loads the account only if the user was already logged in then, so
                    // a user who logged in later gets it loaded here.
                    if (mAccount == null) mAccount = Preferences.getPreferences(getActivity()).getDefaultAccount();
                    TopicBean bean = new TopicBean();
                    // The shared topic carries a fixed content string and uses the account's icon
                    // as its head image.
                    bean.setContent("男闺蜜");
                    UserCommon u = new UserCommon();
                    u.setHead(mAccount.getIcon());
                    bean.setUserCommon(u);
                    ShareHelper.getInstance().init(getActivity(), bean, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog that ymdRankListSuccess or ymdRankListFail cancels.
     */
    private void initSearch() {
        ProgressHelper.getInstance().show(getActivity(), "正在加载中...", true);
        ymdRank();
    }

    /**
     * 按天，月，年获取排行榜
     */
    private void ymdRank() {
        mMessagePresenter.ymdRankList(gender, rankType);
    }


    /**************************************** message presenter listener start  ******************************************************/

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void ymdRankListStart() {

        }

        @Override
        public void ymdRankListSuccess(List<RankBean> datas) {
            // A null list leaves the current rows in place; the dialog from `initSearch` is
            // cancelled in both cases.
            if (datas != null) {
                mAdapter.notifyDataSetChanged(false, datas);
            }
            ProgressHelper.getInstance().cancel();
        }

        @Override
        public void ymdRankListFail() {
            // On failure the previous rows stay shown, and only the progress dialog is dismissed.
            ProgressHelper.getInstance().cancel();
        }

        @Override
        public void personRankStart() {

        }

        @Override
        public void personRankSuccess(String ranknum, String percentage) {
            tvRank.setText(ranknum);
            tvPercentage.setText(percentage);
        }

        @Override
        public void personRankFail() {

        }
    };

    /****************************************  message presenter listener end ******************************************************/

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where `initData` never ran. The listener is detached
        // before `unbind` nulls the views that its callbacks write to.
        if (mMessagePresenter != null) mMessagePresenter.removeListener(mMessagePresenterListener);
        ButterKnife.unbind(this);
    }
}
