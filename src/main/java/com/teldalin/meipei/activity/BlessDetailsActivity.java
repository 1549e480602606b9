/*
 * Shows one bless as a header with sender, recipient, message, optional gift and counters, above a
 * paged list of the flowers given to it. The bless id comes from the launching intent. onResume
 * asks the shared MessagePresenter for the bless and for page 0 of its flowers. The presenter
 * answers through mMessagePresenterListener, whose callbacks fill the header via showData and hand
 * each page to the adapter. Pull-down and pull-up also request pages by number, and currPage and
 * isLoadMore are shared between the request methods and those callbacks. The listener is added in
 * initDatas and removed in onDestroy.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.BlessFlowersListAdapter;
import com.teldalin.meipei.adapter.viewHolders.BlessFlowersListRecyclerHolder;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.BlessBean;
import com.teldalin.meipei.model.BlessFlowers;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.DividerListItemDecoration;
import com.teldalin.meipei.view.dialog.DialogSet;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BlessDetailsActivity extends BaseActivitySpecial {

    @Bind(R.id.tv_right_view)
    protected TextView ivRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView ivLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView tvTitleView;
    @Bind(R.id.recycleview_list)
    protected PullToRefreshRecycleView mRecycleviewList;
    @Bind(R.id.tv_bless)
    protected TextView tvBless;
    @Bind(R.id.tv_bless_give_flower)
    protected TextView tvGiveFlower;

    /**
     * Holds mDatas from creation, and headView is added as its header, so the bless summary
     * scrolls above the flower rows in the same list.
     */
    private BlessFlowersListAdapter mAdapter;
    private View headView;
    /**
     * The header views below come from headView, not from the activity layout, so they can be used
     * only after initViews has run.
     */
    private RoundImage riHeadTo;
    private RoundImage riHeadFrom;
    private ImageView ivType;
    private RelativeLayout rlType;
    private TextView tvNameTo;
    private TextView tvNameFrom;
    private TextView tvContext;
    private TextView tvPrice;
    private TextView tvTime;
    private TextView tvLook;
    private TextView tvFlower;
    private List<BlessFlowers> mDatas;
    private MessagePresenter mMessagePresenter;
    /**
     * Uids of the bless sender and recipient; they stay 0 until showData runs, and the head taps
     * and the long-press delete check read them.
     */
    private long fromUId = 0;
    private long toUId = 0;
    private String blessId = "";
    /**
     * Last page number requested: 0 after a refresh or resume, raised before each load-more and
     * lowered again if that request fails.
     */
    private int currPage = 0;
    /**
     * True when the latest flowers request came from pull-up; the success and fail callbacks read
     * it later.
     */
    private boolean isLoadMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bless_details);
        // Makes the window fill the screen in both directions, whatever size the theme would give
        // it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//设置宽高
        // This must come after setContentView and before initViews, which reads the bound
        // tvTitleView and mRecycleviewList.
        ButterKnife.bind(this);

        // initViews has to run first, because initDatas adds headView to the adapter and
        // initListener attaches clicks to the header's head images.
        initViews();
        initDatas();

    }

    private void initViews() {
        tvTitleView.setText(R.string.title_fragment_bless);
        ivRightView.setVisibility(View.INVISIBLE);

        // Passing the list as parent with attachToRoot false lets the inflater build layout params
        // for the header without adding it to the list; the adapter places it instead.
        headView = LayoutInflater.from(this).inflate(R.layout.activity_bless_details_top, mRecycleviewList, false);
        riHeadTo = (RoundImage) headView.findViewById(R.id.riHead_to);
        riHeadFrom = (RoundImage) headView.findViewById(R.id.riHead_from);
        ivType = (ImageView) headView.findViewById(R.id.iv_type);
        rlType = (RelativeLayout) headView.findViewById(R.id.rl_type);
        tvNameTo = (TextView) headView.findViewById(R.id.tv_bless_to_name);
        tvNameFrom = (TextView) headView.findViewById(R.id.tv_bless_from_name);
        tvContext = (TextView) headView.findViewById(R.id.tv_bless_context);
        tvPrice = (TextView) headView.findViewById(R.id.tv_bless_price);
        tvTime = (TextView) headView.findViewById(R.id.tv_bless_time);
        tvLook = (TextView) headView.findViewById(R.id.tv_bless_look);
        tvFlower = (TextView) headView.findViewById(R.id.tv_bless_flower);
    }

    private void initDatas() {

        mDatas = new ArrayList<>();
        mAdapter = new BlessFlowersListAdapter(this, mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);

        mRecycleviewList.getRefreshableView().addItemDecoration(new DividerListItemDecoration(this, 1));
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));

        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        // BOTH enables pull-down, which is routed to refreshData, and pull-up, which is routed to
        // loadMoreDatas by the listener set in initListener.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());


        // The presenter is shared through getInstance, so this activity only adds its own listener
        // here and has to remove it in onDestroy.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

        //获取祝福id
        blessId = getIntent().getExtras().getString("blessId");

        // This runs after the adapter exists, since the item click listener is set on mAdapter.
        initListener();
    }

    private void initListener() {

        riHeadTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("otherUid", toUId);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(BlessDetailsActivity.this, DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
            }
        });
        riHeadFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("otherUid", fromUId);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(BlessDetailsActivity.this, DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
            }
        });

        // Tapping a flower row opens the giver's homepage, passing that uid as otherUid, in the
        // same way as the two head images.
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<BlessFlowers, BlessFlowersListRecyclerHolder>() {
            @Override
            public void onItemClick(View view, final BlessFlowers blessFlowers, BlessFlowersListRecyclerHolder blessFlowersListRecyclerHolder) {
                Bundle bundle = new Bundle();
                bundle.putLong("otherUid", blessFlowers.getUserCommon().getUid());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(BlessDetailsActivity.this, DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
            }

            @Override
            public void onLongClick(View view, final BlessFlowers blessFlowers, BlessFlowersListRecyclerHolder blessFlowersListRecyclerHolder) {
                // The delete dialog is offered only when the logged-in uid equals fromUId, the
                // bless sender set by showData; otherwise a long press does nothing.
                if (fromUId == App.getUid()) {
                    DialogSet.getInstance().show(BlessDetailsActivity.this, "确定删除这条花束吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This only sends the request; the row leaves the list in
                            // doDelFlowersSuccess.
                            mMessagePresenter.doDelFlowers(blessFlowers);
                        }
                    });
                }

            }
        });

        mRecycleviewList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreDatas();
            }
        });

    }

    /**
     * Raises the page before the request, for example from 1 to 2; if page 2 fails,
     * doFindVindDetailFail lowers it back to 1, so the next pull-up asks for 2 again.
     */
    private void loadMoreDatas() {
        currPage++;
        isLoadMore = true;
        mMessagePresenter.doFindVindDetail(currPage, blessId);
    }

    /**
     * Starts over at page 0 with isLoadMore false, and the success callback passes that flag to
     * the adapter along with the result.
     */
    private void refreshData() {
        currPage = 0;
        isLoadMore = false;
        mMessagePresenter.doFindVindDetail(currPage, blessId);
    }

    @OnClick({R.id.iv_left_view, R.id.tv_bless, R.id.tv_bless_give_flower})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_view:
                finish();
                break;
            case R.id.tv_bless:
                DisplayFragmentWithBackBtnActivity.showSimpleBack(BlessDetailsActivity.this, DisplayFragmentWithBackBtnEnum.BLESS_INFO);
                break;
            case R.id.tv_bless_give_flower:
                Bundle bundle = new Bundle();
                bundle.putString("blessId", blessId);
                Helper.starAct(this, FlowerSendActivity.class, bundle);
                break;
        }
    }

    /**
     * Fills the header from a loaded bless and stores both uids for the head-tap and delete
     * handlers.
     */
    private void showData(BlessBean blessBean) {
        fromUId = blessBean.getFromUserCommon().getUid();
        toUId = blessBean.getToUserCommon().getUid();
        riHeadTo.setHeadUrl(blessBean.getToUserCommon().getHead());
        riHeadFrom.setHeadUrl(blessBean.getFromUserCommon().getHead());
        tvNameTo.setText(blessBean.getToUserCommon().getName());
        tvNameFrom.setText(blessBean.getFromUserCommon().getName());
        tvContext.setText(blessBean.getContent());
        // Kinds 1 and 2 show the type row with their own icon and the amount as text; any other
        // kind hides the row with GONE, so it takes no space.
        switch (blessBean.getGitfKind()) {
            case 1:
                rlType.setVisibility(View.VISIBLE);
                ivType.setImageDrawable(getResources().getDrawable(R.mipmap.icon_bless_gift));
                tvPrice.setText(String.valueOf(blessBean.getAmount()));
                break;
            case 2:
                rlType.setVisibility(View.VISIBLE);
                ivType.setImageDrawable(getResources().getDrawable(R.mipmap.icon_bless_mind));
                tvPrice.setText(String.valueOf(blessBean.getAmount()));
                break;
            default:
                rlType.setVisibility(View.GONE);
                break;
        }
        tvTime.setText(DateFormatUtils.getStringByFormat(blessBean.getTime(), "yyyy-MM-dd"));
        tvLook.setText(String.valueOf(blessBean.getLookNum()));
        tvFlower.setText(String.valueOf(blessBean.getFlowers()));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after FlowerSendActivity closes, so the
        // header counts and page 0 of the flowers are reloaded. It repeats the reset done in
        // refreshData.
        mMessagePresenter.doGetVindicate(blessId);
        currPage = 0;
        isLoadMore = false;
        mMessagePresenter.doFindVindDetail(currPage,blessId);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initDatas has set the presenter.
        // Removing the listener stops the shared presenter from calling into this finished
        // activity.
        if (mMessagePresenter != null)
            mMessagePresenter.removeListener(mMessagePresenterListener);
        ButterKnife.unbind(this);
    }

    /**
     * Receives every presenter result for this screen; the empty Start and Fail methods show no
     * progress and no error for those steps.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void GetVindicateStart() {

        }

        @Override
        public void GetVindicateSuccess(BlessBean mBlessBean) {
            showData(mBlessBean);
        }

        @Override
        public void GetVindicateFail() {

        }

        @Override
        public void doFindVindDetailStart() {

        }

        @Override
        public void doFindVindDetailSuccess(List<BlessFlowers> blessFlowerses) {
            // A null page leaves the list as it was. The adapter gets isLoadMore as set by
            // whichever request ran last, and the pull spinner is stopped in both cases.
            if (blessFlowerses != null) {
                mAdapter.notifyDataSetChanged(isLoadMore, blessFlowerses);
            }
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void doFindVindDetailFail() {
            // Only pull-up raised currPage, so only that case is undone; a failed refresh already
            // sits at 0.
            if (isLoadMore) {
                currPage--;
            }
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void doDelFlowersStart() {

        }

        @Override
        public void doDelFlowersSuccess(final BlessFlowers blessFlowers) {
            Helper.showMsg(BlessDetailsActivity.this,"操作成功");
            // Removes the BlessFlowers handed back by the presenter from the adapter's list,
            // matching it by equals.
            mAdapter.getListData().remove(blessFlowers);

            // The redraw is posted to the UI thread, so it runs there whichever thread delivered
            // this callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public void doDelFlowersFail() {

        }

    };

}
