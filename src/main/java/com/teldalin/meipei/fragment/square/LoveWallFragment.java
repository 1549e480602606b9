/*
 * Shows the love wall screen: a pull-to-refresh list of wall entries under a header that holds a
 * poster slideshow, a row of red-bag cards, a row of bless cards and an ad banner. Network results
 * arrive through callbacks of the shared MessagePresenter instance, which initData registers and
 * onDestroyView removes. When App.isFristGet() is true, every section is requested from the
 * network. Otherwise each section is filled from the local database or cache, and only empty ones
 * are requested. Successful responses rewrite the stored copy and redraw their section, while
 * currPage and isLoadMore decide whether wall results replace or extend the list.
 */
package com.teldalin.meipei.fragment.square;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.BlessDetailsActivity;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.RedBagGrabActivity;
import com.teldalin.meipei.adapter.LoveWallAdapter;
import com.teldalin.meipei.adapter.viewHolders.LoveWallListRecyclerHolder;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.BlessBean;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.LoveWallBean;
import com.teldalin.meipei.model.MpIndexData;
import com.teldalin.meipei.model.RedGagBean;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.cache.CacheManage;
import com.teldalin.meipei.view.SlideShowView;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.base.BaseRecyclerViewHolder;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 爱墙
 */
public class LoveWallFragment extends BaseFragment {
    public static final String KEY = "com.teldalin.meipei.fragment.square.LoveWallFragment";
    @Bind(R.id.recycleview_love_wall_list)
    protected PullToRefreshRecycleView mRecycleviewList;
    /**
     * Zero-based page index of the wall list. refreshData resets it to 0, loadMoreDatas increases
     * it, and a failed load-more steps it back.
     */
    private int currPage = 0;
    /**
     * Empty list the adapter is created with in initData; later rows reach the adapter through its
     * notifyDataSetChanged calls.
     */
    private List<LoveWallBean> mDatas;
    private View headView;
    private LoveWallAdapter mAdapter;
    private SlideShowView slideShowView;
    private LinearLayout llytRedEnvelopes;
    private LinearLayout llytBless;
    private MessagePresenter mMessagePresenter;

    /**
     * Poster data for the slideshow, cleared and refilled before each slideShowView.init call,
     * whether it comes from the database or the network.
     */
    private List<MpIndexData> mpIndexData = new ArrayList<MpIndexData>();
    /**
     * True after a pull-up, so wall results are appended and not cached. Only refreshData sets it
     * back to false, so it stays true across several pull-ups.
     */
    private boolean isLoadMore = false;

    // 腾讯广告对象
    ViewGroup bannerContainer;
    /**
     * Ad banner placed in the header; initHeadView creates it and starts its first load.
     */
    BannerView bv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview_love_wall_list;
    }

    @Override
    public void initView(View view) {
        // initData adds headView to the adapter, so this step must already have run by then.
        initHeadView();
    }

    private void initHeadView() {
        // Inflated without a parent because the adapter places it as a header row; the slideshow,
        // both card rows and the banner container are looked up inside it.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_top, null);
        slideShowView = (SlideShowView) headView.findViewById(R.id.slideShowView);
        llytRedEnvelopes = (LinearLayout) headView.findViewById(R.id.llytRedEnvelopes);
        llytBless = (LinearLayout) headView.findViewById(R.id.llytBless);
        bannerContainer = (ViewGroup) headView.findViewById(R.id.bannerContainer);
        // 创建广告对象,BANNER是banner广告,appid, posid是联盟平台上的
        bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_APP_ID", "YOUR_POS_ID");
        // 刷新间隔
        bv.setRefresh(30);
        // 广告回调监听器,广告状态监听,不关注可以不设置
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                // A missing ad is only logged, and the banner container stays in the header.
                Log.i("AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                        error.getErrorMsg()));
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
//把广告条加入到容器
        bannerContainer.addView(bv);
        // 拉取广告,这步不要忘了
        bv.loadAD();
    }

    @Override
    public void initData() {
        // The adapter gets the empty list first, then the header and footer; rows appear only once
        // cached or network data arrives.
        mDatas = new ArrayList<LoveWallBean>();
        mAdapter = new LoveWallAdapter(getActivity(), mDatas);
        mRecycleviewList.getRefreshableView().setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
        mRecycleviewList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getActivity()));
        mRecycleviewList.setScrollingWhileRefreshingEnabled(true);
        mAdapter.addFooterView(getFooterView(mRecycleviewList));
        // BOTH enables pull-down, which runs refreshData, and pull-up, which runs loadMoreDatas;
        // both are wired in initListener.
        mRecycleviewList.setMode(PullToRefreshBase.Mode.BOTH);
        mRecycleviewList.getRefreshableView().setHasFixedSize(true);
        mRecycleviewList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // The listener is registered before any request below so their callbacks reach it. The
        // presenter is a shared instance, so onDestroyView removes the listener again.
        mMessagePresenter.addListener(mMessagePresenterListener);
        // When true, all four sections are requested from the network. Otherwise getLocalData
        // shows stored data and requests only the sections whose store is empty.
        if (App.isFristGet()) {
            mMessagePresenter.doPostersList();
            getData();
        } else {
            getLocalData();
        }
    }

    private void getData() {
        // Requests red bags, wall page currPage and the bless list. Posters are not included, so a
        // pull-down refresh leaves the slideshow as it was.
        mMessagePresenter.doGetTopRedBags();
        mMessagePresenter.doFindLoveWall(currPage);
        mMessagePresenter.doFindVindicate();
    }

    private void getLocalData() {
        //获取首页顶部图片
        List<MpIndexData> indexDatas = DataSupport.findAll(MpIndexData.class);
        // Each of the four sections follows the same rule: non-empty stored data is drawn
        // directly, while null or an empty list triggers that section's network request instead.
        if (indexDatas != null && indexDatas.size() > 0) {
            mpIndexData.clear();
            mpIndexData.addAll(indexDatas);
            slideShowView.init(mpIndexData);
        } else {//获取失败从网络获取
            mMessagePresenter.doPostersList();
        }

        //获取祝福从缓存
        List<BlessBean> blessBeen = CacheManage.get("Bless", BlessBean.class);
        if (blessBeen != null && blessBeen.size() > 0) {
            // Clearing first leaves exactly one card per cached bean.
            llytBless.removeAllViews();
            for (BlessBean data : blessBeen) {
                View view = createBless(data);
                llytBless.addView(view);
            }
        } else {//失败请求网络
            mMessagePresenter.doFindVindicate();
        }
        //获取爱墙红包从缓存
        List<RedGagBean> redGagBeanList = CacheManage.get("RedGag", RedGagBean.class);
        if (redGagBeanList != null && redGagBeanList.size() > 0) {
            llytRedEnvelopes.removeAllViews();
            for (RedGagBean data : redGagBeanList) {
                View view = createRedBag(data);
                llytRedEnvelopes.addView(view);
            }
        } else {//失败请求网络
            mMessagePresenter.doGetTopRedBags();
        }

        //获取爱墙数据从缓存
        List<LoveWallBean> loveWallBeen = CacheManage.get("LoveWall", LoveWallBean.class);
        if (loveWallBeen != null && loveWallBeen.size() > 0) {
            // false means replace: the cached first page becomes the whole list, and currPage
            // stays 0, so the next pull-up asks for page 1.
            mAdapter.notifyDataSetChanged(false, loveWallBeen);
        } else {//失败就请求网络
            mMessagePresenter.doFindLoveWall(currPage);
        }
    }

    @Override
    public void initListener() {
        //爱墙条目内头像的点击监听
        mAdapter.setOnClickListener(new BaseRecyclerViewHolder.OnClickListener<LoveWallBean, LoveWallListRecyclerHolder>() {
            @Override
            public void onClick(View v, LoveWallBean data, LoveWallListRecyclerHolder holder) {

                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    Bundle args = new Bundle();
                    switch (v.getId()) {
                        case R.id.iv_head1://头像跳转个人主页
                            args.putLong("otherUid", data.getSendUser().getUid());
                            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
                            break;
                        case R.id.iv_head2://头像跳转个人主页
                            args.putLong("otherUid", data.getReceiveUser().getUid());
                            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        //爱墙信息有关的条目点击监听
        mAdapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<LoveWallBean, LoveWallListRecyclerHolder>() {

            @Override
            public void onLongClick(View v, LoveWallBean data, LoveWallListRecyclerHolder holder) {
            }

            @Override
            public void onItemClick(View v, LoveWallBean data, LoveWallListRecyclerHolder holder) {
                // Routes by the entry's type. Types 1 and 6 open HEART_STRATEGY, 3 opens
                // INTEGRATION_RULE with type 0, 4 and 5 both open RAIDERS_CONTENTS with type 4,
                // and 2 tries to claim the code. Any other type does nothing.
                Bundle bundle = new Bundle();
                switch (data.getType()) {
                    case 1:
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.HEART_STRATEGY);
                        break;
                    case 2:
                        if (!App.self.checkLogin()) {
                            App.self.showLoginDialog(getActivity());
                        } else {
                            //判断当前点击的是不是自己，如果是自己进行提示
                            boolean flag=data.getSendUser().getUid()==App.getUid();
                            if (flag){//如果是自己的信息就提示
                                Helper.showMsg(getActivity(), R.string.love_wall_tips_code);
                            }else{//如果不是自己的就调用接口
                                mMessagePresenter.doClickInCode(data);
                            }
                        }
                        break;
                    case 3:
                        bundle.putInt("type", 0);
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.INTEGRATION_RULE, bundle);
                        break;
                    case 4:
                        bundle.putInt("type", 4);
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.RAIDERS_CONTENTS, bundle);
                        break;
                    case 5:
                        bundle.putInt("type", 4);
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.RAIDERS_CONTENTS, bundle);
                        break;
                    case 6:
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.HEART_STRATEGY);
                        break;
                }
            }
        });

        //PullToRefreshRecycleView的下拉刷新和上拉加载事件监听
        mRecycleviewList.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<RecyclerView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // Only the PULL_TO_REFRESH state updates the label. It stamps the current date and
                // time in abbreviated form, so it shows when this pull began rather than when data
                // last arrived.
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                    String label = DateUtils.formatDateTime(
                            getActivity(), System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_ABBREV_ALL);
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新时间 : " + label);
                }
            }
        });
        // Pull-down starts again from page 0 and reloads three sections; pull-up only asks for the
        // next wall page.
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
     * 加载更多
     */
    private void loadMoreDatas() {
        // Example: after a refresh currPage is 0, and a pull-up makes it 1 and requests page 1. If
        // that fails, getFindLoveWallFail steps it back to 0, so the next pull-up asks for page 1
        // again.
        currPage++;
        isLoadMore = true;
        mMessagePresenter.doFindLoveWall(currPage);
    }

    private void refreshData() {
        // Resetting the flag before the requests makes the answer replace the list and rewrite the
        // LoveWall cache.
        currPage = 0;
        isLoadMore = false;
        getData();
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * MessagePresenterListener的初始化工作
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void doPostersListStart() {
        }

        @Override
        public void doPostersListSuccess(List<MpIndexData> mpIndexDatas) {
            // A null list leaves the slideshow and table untouched. Otherwise the table is
            // replaced with the new list, so getLocalData reads it next time.
            if (null != mpIndexDatas) {
                DataSupport.deleteAll(MpIndexData.class);//先删除表中数据
                DataSupport.saveAll(mpIndexDatas);//然后在存储新的数据
                mpIndexData.clear();
                mpIndexData.addAll(mpIndexDatas);
                slideShowView.init(mpIndexData);
            }
        }

        @Override
        public void doPostersListFail() {

        }

        @Override
        public void getFindLoveWallStart() {

        }

        @Override
        public void getFindLoveWallSuccess(List<LoveWallBean> loveWallBeen) {
            // A null list changes nothing, but onRefreshComplete still runs, so the pull indicator
            // stops in every case.
            if (loveWallBeen != null) {
                // The cache keeps only the latest first page; pull-up pages are not stored.
                if (!isLoadMore) {
                    CacheManage.remove("LoveWall");//先移除旧的缓存
                    CacheManage.put("LoveWall", loveWallBeen);//存到缓存相应的数据
                }
                // With isLoadMore true, the page is added to the rows already shown; false
                // replaces them.
                mAdapter.notifyDataSetChanged(isLoadMore, loveWallBeen);
            }
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void getFindLoveWallFail() {
            // Undoes the step made by loadMoreDatas so the failed page is asked for again. A
            // failed refresh leaves currPage at 0.
            if (isLoadMore) {
                currPage--;
            }
            mRecycleviewList.onRefreshComplete();
        }

        @Override
        public void doFindVindicateStart() {
        }

        @Override
        public void doFindVindicateSuccess(List<BlessBean> blessBeens) {
            // The row is cleared even when the response is null. A null list also drops the Bless
            // cache, so the next local load requests it from the network.
            llytBless.removeAllViews();
            //把数据转化来然后创建祝福的条目进行加载到相应的位置
            if (blessBeens != null) {
                CacheManage.remove("Bless");
                CacheManage.put("Bless", blessBeens);
                for (BlessBean data : blessBeens) {
                    View view = createBless(data);
                    llytBless.addView(view);
                }
            } else {
                CacheManage.remove("Bless");
            }
        }

        @Override
        public void doFindVindicateFail() {
        }

        @Override
        public void doGetTopRedBagsStart() {
        }

        @Override
        public void doGetTopRedBagsSuccess(List<RedGagBean> redGagBeanList) {
            // Same pattern as the bless row: clear the row, then cache and draw the list, or on
            // null drop the RedGag cache.
            llytRedEnvelopes.removeAllViews();
            //把数据转化来然后创建红包的条目进行加载到相应的位置
            if (redGagBeanList != null) {
                CacheManage.remove("RedGag");
                CacheManage.put("RedGag", redGagBeanList);
                for (RedGagBean data : redGagBeanList) {
                    View view = createRedBag(data);
                    llytRedEnvelopes.addView(view);
                }
            } else {
                CacheManage.remove("RedGag");
            }
        }

        @Override
        public void doGetTopRedBagsFail() {
        }

        @Override
        public void doClickInCodeStart() {
        }

        @Override
        public void doClickInCodeSuccess(final LoveWallBean loveWallBean) {
            Helper.showMsg(getActivity(), "成功抢到邀请码");
            //自动发送一个两个人已经是好友了的消息
            Helper.sendTextMessageByFriendId(getActivity(), "我们已经成为好友,现在可以开始聊天", "ngm" + loveWallBean.getSendUser().getUid(),
                    loveWallBean.getSendUser().getName(), App.getImageUrl()+"/"+loveWallBean.getSendUser().getHead());
            // Removes the claimed entry from the adapter's list. The redraw is posted to the UI
            // thread, because view changes must run there.
            mAdapter.getListData().remove(loveWallBean);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void doClickInCodeFail() {
        }
    };

    private View createBless(final BlessBean data) {
        // Builds one bless card with no parent; the caller adds it to the header row. The local
        // llytBless is the card's own body, not the header row field of the same name.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_bless, null);
        RoundImage riHead = (RoundImage) view.findViewById(R.id.riHead);
        LinearLayout llytBless = (LinearLayout) view.findViewById(R.id.llytBless);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvDemo = (TextView) view.findViewById(R.id.tvDemo);
        TextView tvBlessName = (TextView) view.findViewById(R.id.tv_bless_to_name);
        // getFromUserCommon() is dereferenced for the avatar, the name and the avatar click, so it
        // must not be null.
        riHead.setHeadUrlHasLine(data.getFromUserCommon());
        tvName.setText(data.getFromUserCommon().getName());
        // The time value is turned into a String before DateFormatUtils.friendlyTime formats it.
        tvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getTime())));
        tvDemo.setText(data.getContent());
        tvBlessName.setText(data.getToUserName());
        riHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("otherUid", data.getFromUserCommon().getUid());
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
                }
            }
        });
        // Tapping the card body opens BlessDetailsActivity with the blessId, after the same login
        // check as the avatar.
        llytBless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("blessId", data.getBlessId());
                    Helper.starAct(getActivity(), BlessDetailsActivity.class, bundle);
                }
            }
        });
        return view;
    }

    private View createRedBag(final RedGagBean data) {
        // Red-bag card built the same way as createBless. The count line is 发了 plus num plus 个红包,
        // so a num of 3 gives 发了3个红包.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_red_bag, null);
        RoundImage riHead = (RoundImage) view.findViewById(R.id.riHead);
        LinearLayout llytGrabRedBag = (LinearLayout) view.findViewById(R.id.llytGrabRedBag);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvRedName = (TextView) view.findViewById(R.id.tvRedNum);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        TextView tvDemo = (TextView) view.findViewById(R.id.tvDemo);
        riHead.setHeadUrlHasLine(data.getSendUser());
        tvName.setText(data.getSendUser().getName());
        tvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getSendTime())));
        tvDemo.setText(data.getComments());
        tvRedName.setText("发了" + data.getNum() + "个红包");
        riHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("otherUid", data.getSendUser().getUid());
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, bundle);
                }
            }
        });
        llytGrabRedBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                } else {
                    Bundle bundle = new Bundle();
                    // The whole bean is passed to RedBagGrabActivity under the key redGagBean.
                    bundle.putSerializable("redGagBean", data);
                    Helper.starAct(getActivity(), RedBagGrabActivity.class, bundle);
                }
            }
        });
        return view;
    }


    /**
     * Public entry for a full reload: it fetches the shared presenter again, then takes the same
     * path as a pull-down.
     */
    public void refresh() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter comes from getInstance and is shared, so the listener is removed to stop
        // callbacks reaching released views. unbind then sets mRecycleviewList to null.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }
}
