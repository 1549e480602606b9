/*
 * Shows the detail of one red packet: the sender's avatar, name and comment in a list header, a
 * summary line, the current user's own share and every record of who took how much. The packet (a
 * RedGagBean) comes from the intent extras. initViews builds the header from it, and initDatas
 * attaches the header to the adapter and asks MessagePresenter for the detail. The answer arrives
 * through the listener, which fills the summary, records the largest share and passes the records
 * to the adapter. The listener is registered before the request is sent and removed in onDestroy.
 */
package com.teldalin.meipei.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.RedBagDetailAdapter;
import com.teldalin.meipei.adapter.viewHolders.RedBagDetailListRecyclerHolder;
import com.teldalin.meipei.base.BaseActivitySpecial;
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
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RedBagDetailActivity extends BaseActivitySpecial {
    @Bind(R.id.iv_right_view)
    protected ImageView ivRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView ivLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView tvTitleView;
    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;

    private RedGagBean redGagBean;
    /**
     * Static, so it holds the result of the most recent detail response from any instance: false
     * when usetime is 0, true otherwise.
     */
    public static boolean isRobFinish = false;
    /**
     * Static index of the largest share in the most recent response; it stays -1 until a response
     * with at least one record arrives and keeps its old value when a later list is empty.
     */
    public static int bestPosition = -1;

    private LinearLayout llytGragRedBag;
    private RoundImage riHead;
    private TextView tvName;
    private TextView tvDemo;
    private TextView tvDetail;
    private TextView tvGetMoney;
    private List<RedGagDetailList> mDatas;
    private RedBagDetailAdapter mAdapter;
    private View headView;

    private int currPage = 1;
    private MessagePresenter mMessagePresenter;

    /**
     * The start and fail callbacks do nothing, so a failed request leaves the summary text unset
     * and the list empty under the header.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void doDetailsRedBagStart() {

        }

        @Override
        public void doDetailsRedBagSuccess(RedGagDetail redGagDetail) {
            // The amount halved and truncated toward zero, for example 5.0 gives 2.5, which
            // becomes 2, and 10.0 gives 5.
            int count = (int) (redGagDetail.getAmount() / 2.0);
            // With usetime 0 the summary gives only the count and the total; otherwise it adds the
            // time from DateFormatUtils.bestTimes, and isRobFinish is set to match.
            if (redGagDetail.getUsetime() == 0) {
                tvDetail.setText(count + "个红包共" + redGagDetail.getAmount() + "元.");
                isRobFinish = false;
            } else {
                tvDetail.setText(count + "个红包共" + redGagDetail.getAmount() + "元," + DateFormatUtils.bestTimes(redGagDetail.getUsetime()) + "被抢光");
                isRobFinish = true;
            }
            List<RedGagDetailList> data = redGagDetail.getDetailRedbag();
            double bigMoney = 0;
            // The >= comparison lets a later equal amount take the position, so amounts 1.0, 3.0,
            // 3.0 leave bestPosition at 2. Because bigMoney starts at 0, a list whose amounts are
            // all 0 ends at its last index.
            for (int i = 0; i <= data.size() - 1; i++) {
                if (data.get(i).getAmount() >= bigMoney) {
                    bigMoney = data.get(i).getAmount();
                    bestPosition = i;
                }
                // When a record's robbing user matches App.getUid, the header row showing the
                // user's own share is made visible with that amount; if there is no match the row
                // keeps its layout visibility.
                if (data.get(i).getRobUser().getUid() == App.getUid()) {
                    llytGragRedBag.setVisibility(View.VISIBLE);
                    tvGetMoney.setText(data.get(i).getAmount() + "元");
                }
            }
            mAdapter.notifyDataSetChanged(false, redGagDetail.getDetailRedbag());
        }

        @Override
        public void doDetailsRedBagFail() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_red_bag_detail);
        // Makes the window fill the screen in both directions after the content view is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding has to happen before initViews, which writes to tvTitleView and ivRightView.
        ButterKnife.bind(this);

        initViews();
        initDatas();
    }

    private void initViews() {
        tvTitleView.setText("红包详情");
        ivRightView.setVisibility(View.INVISIBLE);

        // Extras must be present: getExtras returning null, or a missing "redGagBean" key, fails
        // here or at the first getSendUser call below.
        redGagBean = (RedGagBean) getIntent().getExtras().getSerializable("redGagBean");
        // Inflated with no parent, so the root layout params from the XML are not applied: the
        // header is given the list's full width here. The view is later handed to the adapter as
        // its header.
        headView = LayoutInflater.from(this).inflate(R.layout.activity_red_bag_detail_top, null);
        headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        riHead = (RoundImage) headView.findViewById(R.id.riHead);
        tvName = (TextView) headView.findViewById(R.id.tvName);
        tvDemo = (TextView) headView.findViewById(R.id.tvDemo);
        tvDetail = (TextView) headView.findViewById(R.id.tvDetail);
        tvGetMoney = (TextView) headView.findViewById(R.id.tvGetMoney);
        llytGragRedBag = (LinearLayout) headView.findViewById(R.id.llytGragRedBag);

        // The header comes only from the intent's packet, not from the detail response.
        riHead.setHeadUrl(redGagBean.getSendUser().getHead());
        tvName.setText(redGagBean.getSendUser().getName());
        tvDemo.setText(redGagBean.getComments());
    }

    /**
     * The adapter and header must exist before the request at the end of this method, because the
     * response handler writes into header views and calls mAdapter.
     */
    private void initDatas() {
        mDatas = new ArrayList<RedGagDetailList>();
        mAdapter = new RedBagDetailAdapter(this, mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);

        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(this, 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        mRecycleviewList.setMode(PullToRefreshBase.Mode.DISABLED);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());

        // The listener is added before doDetailsRedBag is called, so the response has a receiver
        // whenever it arrives.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

        initListener();

        mMessagePresenter.doDetailsRedBag(redGagBean.getRedGagId());
    }

    /**
     * Tapping the avatar opens the sender's homepage, and tapping a row opens the homepage of that
     * row's robbing user; both pass the uid as "otherUid".
     */
    private void initListener() {
        riHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putLong("otherUid", redGagBean.getSendUser().getUid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(RedBagDetailActivity.this, DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<RedGagDetailList, RedBagDetailListRecyclerHolder>() {
            @Override
            public void onItemClick(View itemView, RedGagDetailList RedGagDetailList, RedBagDetailListRecyclerHolder holder) {
                Bundle args = new Bundle();
                args.putLong("otherUid", RedGagDetailList.getRobUser().getUid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(RedBagDetailActivity.this, DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
            }

            @Override
            public void onLongClick(View itemView, RedGagDetailList RedGagDetailList, RedBagDetailListRecyclerHolder holder) {

            }
        });

    }

    /**
     * Only the left image is bound to this method, and tapping it closes the screen.
     */
    @OnClick(R.id.iv_left_view)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                this.finish();
                break;
        }
    }

    /**
     * The null check covers the case where onCreate failed before initDatas created the presenter;
     * removing the listener stops callbacks into this activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

}
