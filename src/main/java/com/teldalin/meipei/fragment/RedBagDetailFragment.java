package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.RedBagDetailActivity;
import com.teldalin.meipei.adapter.RedBagDetailAdapter;
import com.teldalin.meipei.adapter.viewHolders.RedBagDetailListRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.RedGagBean;
import com.teldalin.meipei.model.RedGagDetail;
import com.teldalin.meipei.model.RedGagDetailList;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情: the sender, the totals and every grab of one red bag, as RedBagDetailActivity shows
 * them. The arguments must hold the RedGagBean under "redGagBean".
 */
public class RedBagDetailFragment extends BaseFragment {

    protected ImageView ivRightView;
    protected ImageView ivLeftView;
    protected TextView tvTitleView;
    protected PullToRefreshRecycleView mRecycleviewList;

    private RedGagBean redGagBean;

    private View headView;
    private LinearLayout llytGragRedBag;
    private RoundImage riHead;
    private TextView tvName;
    private TextView tvDemo;
    private TextView tvDetail;
    private TextView tvGetMoney;

    private List<RedGagDetailList> mDatas;
    private RedBagDetailAdapter mAdapter;
    private MessagePresenter mMessagePresenter;

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void doDetailsRedBagStart() {
        }

        @Override
        public void doDetailsRedBagSuccess(final RedGagDetail redGagDetail) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRecycleviewList != null) {
                        showDetail(redGagDetail);
                    }
                }
            });
        }

        @Override
        public void doDetailsRedBagFail() {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_bag_detail;
    }

    @Override
    public void initView(View view) {
        ivRightView = (ImageView) view.findViewById(R.id.iv_right_view);
        ivLeftView = (ImageView) view.findViewById(R.id.iv_left_view);
        tvTitleView = (TextView) view.findViewById(R.id.tv_title_view);
        mRecycleviewList = (PullToRefreshRecycleView) view.findViewById(R.id.recycleview_list);

        tvTitleView.setText(R.string.red_bag_detail_title);
        ivRightView.setVisibility(View.INVISIBLE);

        redGagBean = (RedGagBean) getArguments().getSerializable("redGagBean");
        // Inflated with no parent, then given the list's full width; the adapter takes it as its
        // header row.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_red_bag_detail_top, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        riHead = (RoundImage) headView.findViewById(R.id.riHead);
        tvName = (TextView) headView.findViewById(R.id.tvName);
        tvDemo = (TextView) headView.findViewById(R.id.tvDemo);
        tvDetail = (TextView) headView.findViewById(R.id.tvDetail);
        tvGetMoney = (TextView) headView.findViewById(R.id.tvGetMoney);
        llytGragRedBag = (LinearLayout) headView.findViewById(R.id.llytGragRedBag);

        riHead.setHeadUrl(redGagBean.getSendUser().getHead());
        tvName.setText(redGagBean.getSendUser().getName());
        tvDemo.setText(redGagBean.getComments());
    }

    @Override
    public void initData() {
        mDatas = new ArrayList<>();
        mAdapter = new RedBagDetailAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);

        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(getActivity(), 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // Loaded once; no pull to refresh.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        mMessagePresenter.doDetailsRedBag(redGagBean.getRedGagId());
    }

    @Override
    public void initListener() {
        ivLeftView.setOnClickListener(this);
        riHead.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<RedGagDetailList, RedBagDetailListRecyclerHolder>() {
            @Override
            public void onItemClick(View itemView, RedGagDetailList data, RedBagDetailListRecyclerHolder holder) {
                openHomePage(data.getRobUser().getUid());
            }

            @Override
            public void onLongClick(View itemView, RedGagDetailList data, RedBagDetailListRecyclerHolder holder) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                getActivity().finish();
                break;
            case R.id.riHead:
                openHomePage(redGagBean.getSendUser().getUid());
                break;
        }
    }

    private void openHomePage(long uid) {
        Bundle args = new Bundle();
        args.putLong("otherUid", uid);
        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
    }

    /**
     * Fills the totals and the grab list. RedBagDetailAdapter marks the best grab from
     * RedBagDetailActivity's static isRobFinish and bestPosition, so they are set here as well.
     */
    private void showDetail(RedGagDetail redGagDetail) {
        // Each bag holds 2 yuan on average, so 7 yuan gives 3 bags.
        int count = (int) (redGagDetail.getAmount() / 2.0);
        if (redGagDetail.getUsetime() == 0) {
            tvDetail.setText(count + "个红包共" + redGagDetail.getAmount() + "元.");
            RedBagDetailActivity.isRobFinish = false;
        } else {
            tvDetail.setText(count + "个红包共" + redGagDetail.getAmount() + "元," + DateFormatUtils.bestTimes(redGagDetail.getUsetime()) + "被抢光");
            RedBagDetailActivity.isRobFinish = true;
        }
        List<RedGagDetailList> data = redGagDetail.getDetailRedbag();
        double bigMoney = 0;
        RedBagDetailActivity.bestPosition = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAmount() >= bigMoney) {
                bigMoney = data.get(i).getAmount();
                RedBagDetailActivity.bestPosition = i;
            }
            // The user's own share is shown when their uid is among the grabs.
            if (data.get(i).getRobUser().getUid() == App.getUid()) {
                llytGragRedBag.setVisibility(View.VISIBLE);
                tvGetMoney.setText(data.get(i).getAmount() + "元");
            }
        }
        mAdapter.notifyDataSetChanged(false, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
    }
}
