/*
 * Shows a discovery screen whose entries open other screens, most of them behind a login check,
 * and hosts a banner ad and a native express ad. initView places the banner in the hosting
 * activity's bannerContainer and starts loading it. initData registers a listener on the shared
 * MessagePresenter and requests one native ad. The listener turns the presenter's send-code start,
 * success and fail events into showing or cancelling a progress dialog on the UI thread.
 * onADLoaded puts the native ad into the activity's container, which initView must have looked up
 * by then, and onDestroyView undoes the listener, ads and bindings.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.SuggestedUsersActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.ProgressHelper;
import com.brinero.framework.base.BaseFragment;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class FindFragment extends BaseFragment implements NativeExpressAD.NativeExpressADListener{

    /**
     * These fields are protected rather than private because FindFragment$$ViewBinder assigns them
     * directly.
     */
    @Bind(R.id.iv_bg)
    protected ImageView mIvBg;
    @Bind(R.id.ll_suggested_users)
    protected LinearLayout mLlSuggestedUsers;
    @Bind(R.id.ll_people_nearby)
    protected LinearLayout mLlPeopleNearby;
    @Bind(R.id.ll_friends_topic)
    protected LinearLayout mLlFriendsTopic;
    @Bind(R.id.ll_hot_topic)
    protected LinearLayout mLlHotTopic;
    @Bind(R.id.ll_cheats)
    protected LinearLayout mLlCheats;
    @Bind(R.id.ll_shopping)
    protected LinearLayout mLlShopping;
    @Bind(R.id.ll_red_envelope)
    protected LinearLayout mLlRedEnvelope;
    @Bind(R.id.ll_club_ranking)
    protected LinearLayout mLlClubRanking;
    @Bind(R.id.ll_send_code)
    protected LinearLayout mLlSendCode;
    @Bind(R.id.ll_search_condition)
    protected LinearLayout mLlSearchCondition;


    /**
     * Set in initData; both the send-code click and onDestroyView depend on it being non-null.
     */
    private MessagePresenter mMessagePresenter;

    //广告
    private int adWidth = App.self.getWidth();
    /**
     * adWidth and adHeight size the native ad in refreshAd; the width is read from App once, when
     * the fragment is constructed.
     */
    private int adHeight = 320;
    /**
     * Created lazily by refreshAd and reused for each later request.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * Holds the ad view currently shown in container; it is destroyed when a new ad replaces it or
     * in onDestroyView.
     */
    private NativeExpressADView nativeExpressADView;

    /**
     * Each callback posts its dialog work through runOnUiThread, so the progress dialog is changed
     * on the UI thread whichever thread the presenter calls from.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void doSendInCodeStart() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });

        }

        @Override
        public void doSendInCodeSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success the dialog is cancelled and a message is shown; on failure below,
                    // it is only cancelled.
                    ProgressHelper.getInstance().cancel();
                }
            });

            Helper.showMsg(getActivity(), "发送成功");
        }

        @Override
        public void doSendInCodeFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });

        }
    };

    /**
     * bannerContainer and container belong to the hosting activity's layout, not to this
     * fragment's view, so they are found through getActivity().
     */
    ViewGroup bannerContainer;
    BannerView bv;
    private ViewGroup container;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView(View v) {


        bannerContainer = (ViewGroup)getActivity().findViewById(R.id.bannerContainer);
        container = (ViewGroup)getActivity().findViewById(R.id.container);
        // The banner is built and wired before being added to bannerContainer and loaded, so its
        // listener is in place for the first result.
        this.bv = new BannerView(getActivity(), ADSize.BANNER,"YOUR_AD_APP_ID", "YOUR_BANNER_POS_ID");
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                // Banner failures and receipts are only logged; nothing is retried here.
                Log.i("AD_DEMO", String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                        error.getErrorMsg()));
            }
            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        this.bannerContainer.addView(bv);
        bv.loadAD();


    }

    @Override
    public void initData() {
        // getInstance returns the shared presenter, which keeps this listener until onDestroyView
        // removes it.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);

        refreshAd();
    }

    @Override
    public void initListener() {

    }

    /**
     * The id list here, the switch cases and the binder must stay in step; a new entry needs all
     * three.
     */
    @OnClick({R.id.iv_bg, R.id.ll_suggested_users, R.id.ll_search_condition, R.id.ll_people_nearby, R.id.ll_friends_topic, R.id.ll_send_code, R.id.ll_hot_topic, R.id.ll_cheats, R.id.ll_club_ranking, R.id.ll_shopping, R.id.ll_red_envelope})
    @Override
    public void onClick(View view) {
        // This bundle carries arguments for friends_topic (type 2), hot_topic (type 0) and
        // shopping (type 0, tid 0); suggested_users builds its own.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //点击背景进入俱乐部榜单
            case R.id.iv_bg:
                // Login-gated cases return early after showing the login dialog, so nothing opens.
                // The gated entries are the background, suggested users, search, nearby, friends
                // topic, send code and club ranking. Hot topic, cheats, shopping and red envelope
                // are not gated.
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                    return;
                }

                // The background image and ll_club_ranking both open CLUB_RANKING.
                DisplayFragmentWithBackBtnActivity.showSimpleBack(
                        getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_RANKING);

                break;
            //推荐美女
            case R.id.ll_suggested_users:
                //判断用户是否登录，如果没有登录的话则需要先登录
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                    return;
                }

                Bundle bundleMei = new Bundle();
                bundleMei.putInt("type", 0); //推荐美女
                // Unlike the other entries, this one starts SuggestedUsersActivity instead of a
                // screen hosted by DisplayFragmentWithBackBtnActivity.
                Helper.starAct(getActivity(), SuggestedUsersActivity.class, bundleMei);
                break;
            //搜索条件
            case R.id.ll_search_condition:
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                    return;
                }
                DisplayFragmentWithBackBtnActivity.showSimpleBack(
                        getActivity(), DisplayFragmentWithBackBtnEnum.SEARCH_FRIENDS);
                break;
            //附近的人
            case R.id.ll_people_nearby:
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                    return;
                }
                DisplayFragmentWithBackBtnActivity.showSimpleBack(
                        getActivity(), DisplayFragmentWithBackBtnEnum.NEAR_USERS);
                break;
            //更多好友的话题
            case R.id.ll_friends_topic:
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                    return;
                }
                bundle.putInt("type", 2);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(
                        getActivity(), DisplayFragmentWithBackBtnEnum.TOPIC_MORE, bundle);
                break;
            case R.id.ll_send_code:
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                    return;
                }
                // This starts the send-code request, whose progress comes back through
                // mMessagePresenterListener above.
                mMessagePresenter.doSendInCode();
                break;
            //更多热门的话题
            case R.id.ll_hot_topic:
                bundle.putInt("type", 0);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                        DisplayFragmentWithBackBtnEnum.TOPIC_MORE, bundle);
                break;
            //约战秘籍
            case R.id.ll_cheats:
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.RAIDERS_CHEATS);
                break;
            //俱乐部排行
            case R.id.ll_club_ranking:
                if (!App.self.checkLogin()) {
                    App.self.showLoginDialog(getActivity());
                    return;
                }
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                        DisplayFragmentWithBackBtnEnum.CLUB_RANKING);
                break;
            //商城
            case R.id.ll_shopping:
                bundle.putInt("type", 0);
                bundle.putLong("tid", 0);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                        DisplayFragmentWithBackBtnEnum.MALL,bundle);
                break;
            //点击了红包
            case R.id.ll_red_envelope:
                // The red envelope entry only shows a toast and opens no screen.
                showToast(R.string.find_red_envelope, -1, -1);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // After super, the presenter listener is removed and both ads are destroyed. bv is nulled
        // so a repeated call skips it, and unbind runs last to clear the bound fields.
        super.onDestroyView();
        mMessagePresenter.removeListener(mMessagePresenterListener);
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
            bv = null;
        }
        ButterKnife.unbind(this);
    }
    /*****
     * 广告
     * *********/
    private void refreshAd() {
        // The loader is created on the first call; later calls only request again with the
        // existing one.
        if (this.nativeExpressAD == null) {
            com.qq.e.ads.nativ.ADSize adsize = new com.qq.e.ads.nativ.ADSize(adWidth, adHeight);
            nativeExpressAD = new NativeExpressAD(getActivity(), adsize, "YOUR_AD_APP_ID", "YOUR_NATIVE_POS_ID", this); // 传入Activity
        }
        // Asks for one ad; onADLoaded relies on at least one arriving, since it reads index 0.
        this.nativeExpressAD.loadAD(1);
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i("TbsReaderView", String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i("TbsReaderView", "onADLoaded: " + adList.size());
        // The previous ad view is destroyed and the container emptied, so container holds at most
        // one ad at a time.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Re-shows the container, which onADClosed sets to GONE.
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        nativeExpressADView = adList.get(0);
        container.addView(nativeExpressADView);
        // Rendering starts after the view is in the container; the result arrives in
        // onRenderSuccess or onRenderFail, which only log.
        nativeExpressADView.render();

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onADClicked");
    }

    /**
     * Closing empties and hides the container, but nativeExpressADView keeps its reference until
     * the next load or onDestroyView destroys it.
     */
    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onADClosed");
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Like the other ad callbacks apart from onADLoaded and onADClosed, this only logs.
     */
    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {       Log.i("TbsReaderView", "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i("TbsReaderView", "onADOpenOverlay");
    }
}
