/*
 * Shows a club day-ranking screen: the first three clubs fill three fixed header slots, and any
 * further clubs fill a RecyclerView list. onResume asks the shared MessagePresenter for the day
 * ranking and for the request list, and the answers come back through mMessagePresenterListener.
 * The ranking callback fills the header through setView and splits the entries into mDatas3,
 * holding at most three, and mDatas, holding the rest. Taps on a slot, a list row, the notify area
 * or a popup action open other screens through DisplayFragmentWithBackBtnActivity, mostly passing
 * a clubId and a flag in a Bundle. The listener is added in initData and removed in onDestroyView
 * before the views are unbound.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.ClubRankingListAdapter;
import com.teldalin.meipei.adapter.viewHolders.ClubRankingListRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.ClubListBean;
import com.teldalin.meipei.model.ClubRequestListBean;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.TitleRightPopup;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClubRankingFragment extends BaseFragment {

    /**
     * Filled by the binder from these ids; these fields are null before binding and again after
     * onDestroyView unbinds.
     */
    @Bind(R.id.tv_title_view)
    protected TextView tvTitleView;
    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;
    /**
     * Slot digits follow ranking order: the 1 fields show entry 0, the 2 fields entry 1 and the 3
     * fields entry 2, as both setView and onClick use them.
     */
    @Bind(R.id.iv_club_head2)
    protected RoundImage ivClubHead2;
    @Bind(R.id.iv_club_second2)
    protected ImageView ivClubSecond2;
    @Bind(R.id.tv_club_name2)
    protected TextView tvClubName2;
    @Bind(R.id.iv_club_full2)
    protected ImageView ivClubFull2;
    @Bind(R.id.tv_club_day2)
    protected TextView tvClubDay2;
    @Bind(R.id.rl_club_second2)
    protected RelativeLayout rlClubSecond2;
    @Bind(R.id.iv_club_head1)
    protected RoundImage ivClubHead1;
    @Bind(R.id.iv_club_first1)
    protected ImageView ivClubFirst1;
    @Bind(R.id.tv_club_name1)
    protected TextView tvClubName1;
    @Bind(R.id.iv_club_full1)
    protected ImageView ivClubFull1;
    @Bind(R.id.tv_club_day1)
    protected TextView tvClubDay1;
    @Bind(R.id.rl_club_first1)
    protected RelativeLayout rlClubFirst1;
    @Bind(R.id.iv_club_head3)
    protected RoundImage ivClubHead3;
    @Bind(R.id.iv_club_thirt3)
    protected ImageView ivClubThirt3;
    @Bind(R.id.tv_club_name3)
    protected TextView tvClubName3;
    @Bind(R.id.iv_club_full3)
    protected ImageView ivClubFull3;
    @Bind(R.id.tv_club_day3)
    protected TextView tvClubDay3;
    @Bind(R.id.rl_club_thirt3)
    protected RelativeLayout rlClubThirt3;
    @Bind(R.id.iv_left_view)
    protected ImageView ivLeftView;
    @Bind(R.id.iv_right_view)
    protected ImageView ivRightView;

    @Bind(R.id.iv_right_view_notify)
    protected ImageView ivRightViewNotify;
    @Bind(R.id.txv_club_notify)
    protected TextView txvClubNotify;
    @Bind(R.id.rl_club_notify)
    protected RelativeLayout rlClubNotify;


    /**
     * Built in initData over mDatas, so it shows the same list object that DoClubDayRankingSuccess
     * clears and refills.
     */
    private ClubRankingListAdapter mAdapter;

    /**
     * Rows for the list below the top three; it stays empty when the ranking has fewer than four
     * entries.
     */
    private List<ClubListBean> mDatas = new ArrayList<ClubListBean>();
    /**
     * Scratch list for ranking entries from index 3 onward, copied into mDatas after each load.
     */
    private List<ClubListBean> mDatas2 = new ArrayList<ClubListBean>();
    /**
     * Holds up to the first three ranking entries, in order. onClick reads it by slot, so it is
     * empty until the first ranking arrives.
     */
    private List<ClubListBean> mDatas3 = new ArrayList<ClubListBean>();

    public TitleRightPopup titleRightPopup;

    /**
     * Set in initData; onResume dereferences it, relying on initData having run first.
     */
    private MessagePresenter mMessagePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_ranking;
    }


    @Override
    public void initView(View rootView) {

        titleRightPopup = new TitleRightPopup(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Actions are added in this order, and the listener in initListener switches on position.
        // Index 0 requests the join check, 1 opens CLUB_ABOUT and 2 opens CLUB_CREATE, so
        // reordering these lines means reordering those cases.
        titleRightPopup.addAction("\u6211\u7684\u793e\u56e2");
        titleRightPopup.addAction("\u793e\u56e2\u4ecb\u7ecd");
        titleRightPopup.addAction("\u521b\u5efa\u793e\u56e2"); // 创建社团
    }

    @Override
    public void initData() {
        // The adapter must exist before initListener sets its item listener, so initData has to
        // run before initListener.
        mAdapter = new ClubRankingListAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // Pull gestures are turned off, so the list changes only when a ranking callback refills
        // it.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.DISABLED); // 禁止刷新
        mRecycleviewList.getRefreshableView().setHasFixedSize(true); // 优化 Item 数据改变时的重新测量宽高，提高性能
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator()); // 动画
        mAdapter.addFooterView(getFooterView(mRecycleviewList));

        // The presenter comes from getInstance with the application context. This fragment's
        // listener object is added to it, and onDestroyView removes that same object.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

    }

    @Override
    public void initListener() {
        titleRightPopup.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String name, int position) {
                // position is the index of the tapped action as added in initView. Case 0 does not
                // navigate itself: it passes 2 to doClubIsjoin, and DoClubIsjoinSuccess acts only
                // on flag 2.
                switch (position) {
                    // 我的社团
                    case 0:
                        // 发起 判断是否已加入社团请求
                        mMessagePresenter.doClubIsjoin(2);
                        break;
                    // 社团简介
                    case 1:
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_ABOUT);
                        break;
                    // 社团创建
                    case 2:
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_CREATE);
                        break;
                    default:
                        break;
                }
            }
        });

        //  ItemClick
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<ClubListBean, ClubRankingListRecyclerHolder>() {
            @Override
            public void onItemClick(View view, ClubListBean clubListBean, ClubRankingListRecyclerHolder clubRankingListRecyclerHolder) {
                // A tapped row opens that club's details with flag otherClub, the same extras the
                // header slots pass in onClick.
                Bundle bundle = new Bundle();
                bundle.putLong("clubId", clubListBean.getClubId());
                bundle.putString("flag", "otherClub");
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, bundle);
            }

            @Override
            public void onLongClick(View view, ClubListBean clubListBean, ClubRankingListRecyclerHolder clubRankingListRecyclerHolder) {

            }
        });
    }

    /**
     * One handler serves all six clickable views; the binder attaches a debounced listener to each
     * id listed here.
     */
    @OnClick({R.id.rl_club_second2, R.id.rl_club_first1, R.id.rl_club_thirt3, R.id.iv_left_view,
            R.id.iv_right_view, R.id.rl_club_notify,})
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_club_second2: // 第二名
                // Slot 2 maps to mDatas3 index 1, so at least two entries are needed. Before the
                // first ranking loads, mDatas3 is empty and every slot tap shows the message
                // instead. Example: with a one-club ranking, size() is 1, this guard fails and no
                // details screen opens.
                if (mDatas3.size() >= 2) {
                    if (!String.valueOf(mDatas3.get(1).getClubId()).isEmpty()) {
                        bundle.putLong("clubId", mDatas3.get(1).getClubId());
                        bundle.putString("flag", "otherClub");
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, bundle);
                    } else {
                        Helper.showMsg(getActivity(), "社团列表还在更新");
                    }
                } else {
                    Helper.showMsg(getActivity(), "社团列表还在更新");
                }
                break;
            case R.id.rl_club_first1: // 第一名
                // Slot 1 reads index 0 and needs one entry.
                if (mDatas3.size() >= 1) {
                    if (!String.valueOf(mDatas3.get(0).getClubId()).isEmpty()) {
                        bundle.putLong("clubId", mDatas3.get(0).getClubId());
                        bundle.putString("flag", "otherClub");
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, bundle);
                    } else {
                        Helper.showMsg(getActivity(), "社团列表还在更新");
                    }
                } else {
                    Helper.showMsg(getActivity(), "社团列表还在更新");
                }
                break;
            case R.id.rl_club_thirt3: // 第三名
                // Slot 3 reads index 2 and needs three entries.
                if (mDatas3.size() >= 3) {
                    if (!String.valueOf(mDatas3.get(2).getClubId()).isEmpty()) {
                        bundle.putLong("clubId", mDatas3.get(2).getClubId());
                        bundle.putString("flag", "otherClub");
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, bundle);
                    } else {
                        Helper.showMsg(getActivity(), "社团列表还在更新");
                    }
                } else {
                    Helper.showMsg(getActivity(), "社团列表还在更新");
                }
                break;
            case R.id.iv_left_view: // 返回
                getActivity().finish();
                break;
            case R.id.iv_right_view: // 社团菜单
                // The menu appears only for a logged-in user; otherwise the login dialog opens and
                // the popup stays hidden.
                if (App.self.checkLogin()) {
                    titleRightPopup.show(v);
                } else {
                    App.self.showLoginDialog(getActivity());
                }
                break;
            case R.id.rl_club_notify:
                // 我的申请消息
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_MY_NOTIFY);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests go out on every resume, so returning from a details or notify screen
        // reloads the ranking and the request marker. Results come back through
        // mMessagePresenterListener, not as return values.
        mMessagePresenter.doClubDayRanking();
        mMessagePresenter.doRelistClub();

    }

    /**
     * Fills the three header slots from the first three entries of bean and ignores any entries
     * after index 2. A slot with no entry gets a fixed placeholder name and score 0, and its head
     * image is left as it was.
     */
    private void setView(List<ClubListBean> bean) {
        int sum = bean.size();
        if (sum == 0) {
            Helper.showMsg(getActivity(), "暂无排名");
            tvClubName1.setText("空缺");
            tvClubName2.setText("空缺");
            tvClubName3.setText("空缺");

            tvClubDay1.setText("0");
            tvClubDay2.setText("0");
            tvClubDay3.setText("0");
        } else if (sum == 1) {
            ivClubHead1.setHeadUrl(bean.get(0).getClubHeadPic());
            tvClubName1.setText(bean.get(0).getClubName());
            tvClubName2.setText("空缺");
            tvClubName3.setText("空缺");

            tvClubDay1.setText(bean.get(0).getDayScore() + "");
            tvClubDay2.setText("0");
            tvClubDay3.setText("0");

            // A member count of 30 or more makes this slot's ivClubFull view visible; a count of
            // 29 leaves its visibility as it was.
            if (bean.get(0).getClubMemberNum() >= 30) {
                ivClubFull1.setVisibility(View.VISIBLE);
            }

        } else if (sum == 2) {

            // Example: two entries fill slots 1 and 2 from indices 0 and 1, while slot 3 gets the
            // placeholder name and 0.
            ivClubHead1.setHeadUrl(bean.get(0).getClubHeadPic());
            ivClubHead2.setHeadUrl(bean.get(1).getClubHeadPic());
            tvClubName1.setText(bean.get(0).getClubName());
            tvClubName2.setText(bean.get(1).getClubName());
            tvClubName3.setText("空缺");

            tvClubDay1.setText(bean.get(0).getDayScore() + "");
            tvClubDay2.setText(bean.get(1).getDayScore() + "");
            tvClubDay3.setText("0");

            if (bean.get(0).getClubMemberNum() >= 30) {
                ivClubFull1.setVisibility(View.VISIBLE);
            }
            if (bean.get(1).getClubMemberNum() >= 30) {
                ivClubFull2.setVisibility(View.VISIBLE);
            }

        } else if (sum >= 3) {

            // Three or more entries fill all slots; the fourth entry onward appears only in the
            // list.
            ivClubHead1.setHeadUrl(bean.get(0).getClubHeadPic());
            ivClubHead2.setHeadUrl(bean.get(1).getClubHeadPic());
            ivClubHead3.setHeadUrl(bean.get(2).getClubHeadPic());

            tvClubName1.setText(bean.get(0).getClubName());
            tvClubName2.setText(bean.get(1).getClubName());
            tvClubName3.setText(bean.get(2).getClubName());

            tvClubDay1.setText(bean.get(0).getDayScore() + "");
            tvClubDay2.setText(bean.get(1).getDayScore() + "");
            tvClubDay3.setText(bean.get(2).getDayScore() + "");

            if (bean.get(0).getClubMemberNum() >= 30) {
                ivClubFull1.setVisibility(View.VISIBLE);
            }
            if (bean.get(1).getClubMemberNum() >= 30) {
                ivClubFull2.setVisibility(View.VISIBLE);
            }
            if (bean.get(2).getClubMemberNum() >= 30) {
                ivClubFull3.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Kept in a field so the exact instance added in initData can be removed in onDestroyView; the
     * empty methods are callbacks this screen ignores.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void DoClubIsjoinStart() {

        }

        @Override
        public void DoClubIsjoinSuccess(int flag, boolean isJoin) {
            // Only flag 2, the value sent from popup position 0, is handled; a join check with any
            // other flag is ignored here.
            if (flag == 2) {
                // 我的社团
                if (isJoin) {
                    Bundle bundle = new Bundle();
                    // For the user's own club the id is passed as 0 with flag myClub, unlike list
                    // and slot taps, which pass a real clubId with otherClub.
                    bundle.putLong("clubId", 0l);
                    bundle.putString("flag", "myClub");

                    // 加入
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS, bundle);
                } else {
                    showToast("未加入社团", 1, 1);

                }
            }
        }

        @Override
        public void DoClubIsjoinFail() {

        }

        @Override
        public void DoClubDayRankingStart() {

        }

        @Override
        public void DoClubDayRankingSuccess(List<ClubListBean> clubListBeen) {
            // All three lists are cleared first, so a reload replaces the previous ranking instead
            // of appending to it.
            mDatas.clear();
            mDatas2.clear();
            mDatas3.clear();

            setView(clubListBeen);
            // Entries split at index 3. With fewer than four, every entry goes to mDatas3, mDatas
            // stays empty and the list shows no rows. Example: 5 entries put indices 0 to 2 in
            // mDatas3, and indices 3 and 4 in mDatas2 and then mDatas, giving a two-row list.
            if (clubListBeen.size() < 4) {
                for (int i = 0; i < clubListBeen.size(); i++) {
                    mDatas3.add(clubListBeen.get(i));
                }
                mAdapter.notifyDataSetChanged(false, mDatas);
            } else if (clubListBeen.size() >= 4) {
                for (int i = 0; i < 3; i++) {
                    mDatas3.add(clubListBeen.get(i));
                }
                for (int j = 3; j < clubListBeen.size(); j++) {
                    mDatas2.add(clubListBeen.get(j));
                }
                // mDatas is the list the adapter was built with, so it is refilled in place rather
                // than replaced.
                mDatas.addAll(mDatas2);
                mAdapter.notifyDataSetChanged(false, mDatas);
            }
        }

        @Override
        public void DoClubDayRankingFail() {

        }

        @Override
        public void DoRelistClubStart() {
            // Posted with runOnUiThread so the view change runs on the main thread whatever thread
            // the presenter calls back on; txvClubNotify stays hidden while the request list
            // loads.
            ClubRankingFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    txvClubNotify.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void DoRelistClubSuccess(final List<ClubRequestListBean> clubRequestListBeen) {

            ClubRankingFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // txvClubNotify is visible only when the list is non-null and has at least one
                    // entry; null or empty hides it.
                    if (clubRequestListBeen != null && clubRequestListBeen.size() > 0) {
                        txvClubNotify.setVisibility(View.VISIBLE);
                    } else {
                        txvClubNotify.setVisibility(View.GONE);
                    }
                }
            });


        }

        @Override
        public void DoRelistClubFail() {

        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initData set the presenter. The listener
        // is removed before unbind nulls the view fields.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }

        ButterKnife.unbind(this);
    }
}
