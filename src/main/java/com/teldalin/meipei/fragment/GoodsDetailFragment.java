/*
 * Shows one product: an image carousel, name, popularity and price, three tabs (details,
 * parameters, comments) that swap child fragments, and buttons to buy or to start an order.
 * initView reads the fragment arguments and sets up the title popup, and initUi hides or relabels
 * buttons by flag. initData then fetches the product through Protocol; its success callback fills
 * the text views, builds the carousel pages and indicator dots, and selects the details tab with a
 * simulated click. onClick keeps the single shown child fragment in the fragment field and hides
 * it before showing the next one. Page changes in the ViewPager recolour the dots through
 * setImageBackground.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.lielang.http.callback.OkCallback;

import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.teldalin.meipei.activity.WriteCommentActivity;
import com.teldalin.meipei.http.Protocol;
import com.teldalin.meipei.http.parser.JsonParser;
import com.teldalin.meipei.model.GoodsBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.ProgressHelper;
import com.teldalin.meipei.view.TitleRightPopup;
import com.brinero.framework.base.BaseFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.viewPager)
    protected ViewPager viewPager;
    @Bind(R.id.viewGroup)
    protected ViewGroup viewGroup;
    @Bind(R.id.tv_addshopcat)
    protected TextView tvAddShopCat;
    @Bind(R.id.btn_settlement)
    protected TextView btnSettlement;
    @Bind(R.id.btn_task)
    protected TextView btnTask;
    /**
     * A divider or bar that initUi hides together with the purchase buttons when flag is 2, 3 or
     * 4.
     */
    @Bind(R.id.view)
    protected View view;
    /**
     * vTopic, vNearby and vTask are the underline indicators for the three tabs; only the selected
     * tab's indicator is made visible.
     */
    @Bind(R.id.view_topic)
    protected View vTopic;
    @Bind(R.id.view_nearby)
    protected View vNearby;
    @Bind(R.id.view_task)
    protected View vTask;
    @Bind(R.id.tv_pic_detail)
    protected TextView tvTopic;
    @Bind(R.id.tv_good_param)
    protected TextView tvNearby;
    @Bind(R.id.tv_good_comment)
    protected TextView tvTask;
    @Bind(R.id.tv_price)
    protected TextView tvPrice;
    @Bind(R.id.tv_popularity)
    protected TextView tvPopularity;
    @Bind(R.id.tv_name)
    protected TextView tvName;
    @Bind(R.id.contentView)
    protected RelativeLayout contentView;
    @Bind(R.id.iv_right_view)
    protected ImageView ivRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView ivLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView tvTitleView;

    /**
     * Carousel pages, one per non-empty picture URL, so between zero and three. MyAdapter reads
     * this list directly.
     */
    private List<ImageView> imageViews;
    /**
     * Indicator dots, parallel to imageViews: tips[i] marks page i.
     */
    private ImageView[] tips;
    private String goodSysId;
    private FragmentManager manager;
    /**
     * The child fragment currently shown in R.id.frag_goods_detail, or null before the first tab
     * is chosen. onClick hides it at the start of every click.
     */
    protected Fragment fragment;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private long senderTid;
    /**
     * Values 0 and 1 leave all buttons visible. Pressing btn_task while logged in turns 1 into 2,
     * and that new value is what later bundles carry.
     */
    private int flag = 0;//商品详情类型，2、3、4时隐藏购买按钮
    private TitleRightPopup titlePopup;
    /**
     * Chooses how btn_task starts an order: 0 without a sender, 1 with the stored senderTid. Other
     * values launch nothing.
     */
    private int type;
    /**
     * Holds the parsed response so it can be passed, as a Serializable, to ConfirmOrderActivity.
     * It stays null until the request succeeds.
     */
    private GoodsBean mGoodsBean;
    /**
     * These are filled on success and then handed to each tab fragment when it is first created.
     */
    private String picContent, goodParam;//商品详情和参数

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void initView(View view) {
        tvTitleView.setText(R.string.title_fragment_goods_detail);

        // Missing int or long keys read as 0, so a caller that omits goodDetailType gets flag 0
        // and all buttons stay visible.
        Bundle bundle = getArguments();
        goodSysId = bundle.getString("goodSysId");
        flag = bundle.getInt("goodDetailType");
        type = bundle.getInt("type");
        senderTid = bundle.getLong("tid");
        //发送者tid

        titlePopup = new TitleRightPopup(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction("评论");
        titlePopup.addAction("分享");
        titlePopup.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                // Positions follow the order of the addAction calls. Position 0 opens the comment
                // editor for this product with tid 0 and type 2. Position 1 and any other position
                // do nothing.
                switch (position) {
                    case 0:
                        Bundle args = new Bundle();
                        args.putLong("tid", 0);
                        args.putInt("type", 2);
                        args.putString("goodSysId", goodSysId);
                        Helper.starAct(getActivity(), WriteCommentActivity.class, args);

                        break;
                    default:
                        break;
                }
            }
        });

        initUi(flag);
    }

    //初始化商城界面UI
    private void initUi(int flag) {
        // The manager comes from the host activity, not from getChildFragmentManager. Tab
        // fragments are added to that activity's manager, and onClick needs this field set before
        // it runs.
        manager = getActivity().getSupportFragmentManager();
        // Each of flags 2, 3 and 4 hides the same three views, and flags 3 and 4 also give btnTask
        // their own label. Any other value leaves the layout unchanged.
        switch (flag) {
            case 2:
                view.setVisibility(View.INVISIBLE);
                btnSettlement.setVisibility(View.INVISIBLE);
                tvAddShopCat.setVisibility(View.INVISIBLE);
                break;
            case 3:
                view.setVisibility(View.INVISIBLE);
                btnSettlement.setVisibility(View.INVISIBLE);
                tvAddShopCat.setVisibility(View.INVISIBLE);
                btnTask.setText("我要");
                break;
            case 4:
                view.setVisibility(View.INVISIBLE);
                btnSettlement.setVisibility(View.INVISIBLE);
                tvAddShopCat.setVisibility(View.INVISIBLE);
                btnTask.setText("完成任务");
                break;
        }
    }

    @Override
    public void initData() {
        // Only starts the network request. The fields the callback uses are filled later, when
        // onSuccess runs.
        initGoodDetail();
        imageViews = new ArrayList<>();
        // 轮播图高度设为与宽度相同
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // The layout params are cast to RelativeLayout.LayoutParams, so the ViewPager's parent in
        // the layout must be a RelativeLayout.
        linearParams.height = App.self.getWidth();
        viewPager.setLayoutParams(linearParams);

        // Makes every tab start out unselected; the first real selection comes from the
        // performClick in onSuccess.
        resetTabBtn();
    }

    @Override
    public void initListener() {

    }

    private void initGoodDetail() {
        Type type = new TypeToken<GoodsBean>() {
        }.getType();
        // Passing this ties the request to the fragment, and the JsonParser turns the response
        // body into a GoodsBean using the TypeToken type.
        Protocol.getInstance().getGoodsInfo(goodSysId, this,

                new OkCallback<GoodsBean>(new JsonParser<GoodsBean>(type, null)) {
                    @Override
                    public void onSuccess(int httpResponseCode, final GoodsBean goodsBean) {
                        mGoodsBean = goodsBean;
                        picContent = goodsBean.getPicContent();
                        goodParam = goodsBean.getGoodParam();
                        tvName.setText(goodsBean.getGoodName());
                        tvPopularity.setText(goodsBean.getPopular());
                        // Builds text such as ¥99（包邮）from the price value, with the yuan sign
                        // before it and a fixed suffix after it.
                        tvPrice.setText("¥" + goodsBean.getPrice() + "（包邮）");

                        // Each of the three picture slots adds a page only when its URL is
                        // non-empty. For example, picture1 and picture3 set with picture2 empty
                        // gives two pages, in the order picture1, picture3.
                        if (!TextUtils.isEmpty(goodsBean.getPicture1())) {
                            ImageView image = new ImageView(getActivity());
                            image.setScaleType(ImageView.ScaleType.FIT_XY);
                            App.imageLoader.displayImage(goodsBean.getPicture1(), image, App.imageOptionsHead);
                            imageViews.add(image);
                        }
                        if (!TextUtils.isEmpty(goodsBean.getPicture2())) {
                            ImageView image1 = new ImageView(getActivity());
                            image1.setScaleType(ImageView.ScaleType.FIT_XY);
                            App.imageLoader.displayImage(goodsBean.getPicture2(), image1, App.imageOptionsHead);
                            imageViews.add(image1);
                        }
                        if (!TextUtils.isEmpty(goodsBean.getPicture3())) {
                            ImageView image2 = new ImageView(getActivity());
                            image2.setScaleType(ImageView.ScaleType.FIT_XY);
                            App.imageLoader.displayImage(goodsBean.getPicture3(), image2, App.imageOptionsHead);
                            imageViews.add(image2);
                        }
                        // With no pictures, the method returns before creating dots or setting the
                        // adapter. It also skips the performClick at the end, so no tab fragment
                        // is created.
                        if (imageViews.size() == 0) return;
                        tips = new ImageView[imageViews.size()];
                        for (int i = 0; i < tips.length; i++) {
                            ImageView imageView = new ImageView(getActivity());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            imageView.setLayoutParams(params);
                            // A single dot would have nothing to switch between, so it is hidden.
                            // Because it is INVISIBLE and not GONE, it still takes up its space.
                            if (tips.length == 1) {
                                imageView.setVisibility(View.INVISIBLE);
                            }
                            tips[i] = imageView;
                            // The first dot starts green to match page 0, which the pager shows
                            // first. onPageSelected takes over the colouring after that.
                            if (i == 0) {
                                tips[i].setBackgroundResource(R.mipmap.icon_point_green);
                            } else {
                                tips[i].setBackgroundResource(R.mipmap.icon_point_gary);
                            }
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            // Margins on LinearLayout.LayoutParams are in pixels, so the dots sit
                            // 10 px apart whatever the screen density.
                            layoutParams.leftMargin = 5;
                            layoutParams.rightMargin = 5;
                            viewGroup.addView(imageView, layoutParams);
                        }
                        viewPager.setAdapter(new MyAdapter());
                        viewPager.setOnPageChangeListener(GoodsDetailFragment.this);
                        // Simulates a tap on the details tab through its listener and onClick.
                        // This happens after picContent and goodParam are set, so the details
                        // fragment is created with the loaded data.
                        tvTopic.performClick();
                    }

                    @Override
                    public void onFailure(final Throwable e, final int code, final String errMessage) {
                        // The failure callback may arrive off the main thread, so the progress
                        // dialog is dismissed on the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressHelper.getInstance().cancel();
                            }
                        });
                    }
                });
    }

    @Override
    @OnClick({R.id.iv_left_view, R.id.tv_addshopcat, R.id.btn_settlement, R.id.btn_task, R.id.tv_pic_detail, R.id.tv_good_param, R.id.tv_good_comment, R.id.iv_right_view})
    public void onClick(View v) {
        // One transaction serves every button. It always hides the current fragment and then shows
        // the value of fragment again, so buttons that don't change tabs hide and re-show the same
        // fragment.
        FragmentTransaction mTran = manager.beginTransaction();
        if (fragment != null)
            mTran.hide(fragment);

        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_pic_detail:
                resetTabBtn();
                //商品详情
                fragment = manager.findFragmentByTag("PhotoDetail1");
                if (fragment == null) {
                    fragment = GoodsDetailListFragment.newInstance(1, goodSysId, picContent, goodParam);
                    mTran.add(R.id.frag_goods_detail, fragment, "PhotoDetail1");
                }
                vTopic.setVisibility(View.VISIBLE);
                tvTopic.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

            case R.id.tv_good_param:
                resetTabBtn();
                //商品参数
                fragment = manager.findFragmentByTag("PhotoDetail2");
                if (fragment == null) {
                    fragment = GoodsDetailListFragment.newInstance(2, goodSysId, picContent, goodParam);
                    mTran.add(R.id.frag_goods_detail, fragment, "PhotoDetail2");
                }
                vNearby.setVisibility(View.VISIBLE);
                tvNearby.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            case R.id.tv_good_comment:
                resetTabBtn();
                //评价
                fragment = manager.findFragmentByTag("PhotoDetail3");
                if (fragment == null) {
                    fragment = GoodsDetailListFragment.newInstance(3, goodSysId, picContent, goodParam);
                    mTran.add(R.id.frag_goods_detail, fragment, "PhotoDetail3");
                }
                vTask.setVisibility(View.VISIBLE);
                tvTask.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
            // Sends the order screen everything it needs, including flag, type and senderTid, but
            // only when the user is logged in. Otherwise the login dialog is shown and nothing is
            // sent.
            case R.id.btn_settlement://购买
                if (App.self.checkLogin()) {
                    bundle.putString("goodSysId", goodSysId);
                    bundle.putInt("flag", flag);
                    bundle.putInt("type", type);
                    bundle.putLong("tid", senderTid);
                    bundle.putSerializable("mGoodsBean", mGoodsBean);
                    Helper.starAct(getActivity(), ConfirmOrderActivity.class, bundle);
                } else {
                    App.self.showLoginDialog(getActivity());
                }
                break;

            case R.id.btn_task:
                if (App.self.checkLogin()) {

                    if (flag == 1)
                        flag = 2;

                    // Type 0 always sends senderTid 0. Type 1 sends the stored senderTid and also
                    // finishes the host activity.
                    switch (type) {
                        case 0:
                            bundle.putString("goodSysId", goodSysId);
                            bundle.putInt("flag", flag);
                            bundle.putSerializable("mGoodsBean", mGoodsBean);
                            bundle.putLong("senderTid", 0);
                            Helper.starAct(getActivity(), ConfirmOrderActivity.class, bundle);
                            break;
                        case 1:
                            getActivity().finish();
                            bundle.putString("goodSysId", goodSysId);
                            bundle.putInt("flag", flag);
                            bundle.putSerializable("mGoodsBean", mGoodsBean);
                            bundle.putLong("senderTid", senderTid);
                            Helper.starAct(getActivity(), ConfirmOrderActivity.class, bundle);

                            break;

                    }
                } else {
                    App.self.showLoginDialog(getActivity());
                }
                // This case returns early, so it runs its own copy of the transaction tail instead
                // of breaking out to the shared one below.
                mTran.setTransition(0);
                if (fragment != null)
                    mTran.show(fragment);
                mTran.commit();
                return;
            // Finishing the activity still lets the shared tail commit the transaction, which only
            // hides and re-shows the current fragment.
            case R.id.iv_left_view:
                getActivity().finish();
                break;
            // The popup, with its comment and share actions, is only shown to logged-in users and
            // anchors to the tapped icon.
            case R.id.iv_right_view:
                if (App.self.checkLogin()) {
                    titlePopup.show(v);
                } else {
                    App.self.showLoginDialog(getActivity());
                }
                break;
        }
        mTran.setTransition(0);
        if (fragment != null)
            mTran.show(fragment);
        mTran.commit();
    }

    /**
     * 底部Tab栏的三个按钮归为原位
     */
    private void resetTabBtn() {
        // Hides all three indicators and turns all three tab labels black. Each tab case in
        // onClick then highlights just its own tab.
        vTopic.setVisibility(View.INVISIBLE);
        vNearby.setVisibility(View.INVISIBLE);
        vTask.setVisibility(View.INVISIBLE);

        tvNearby.setTextColor(getActivity().getResources().getColor(R.color.black));
        tvTask.setTextColor(getActivity().getResources().getColor(R.color.black));
        tvTopic.setTextColor(getActivity().getResources().getColor(R.color.black));
    }

    /**
     * Unbinds views that are bound to the Fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the ViewBinder's unbind, after the base class has
        // finished its own teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // i is the index of the newly selected page, and it doubles as the index of the matching
        // dot in tips.
        setImageBackground(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void setImageBackground(int selectItems) {
        // Exactly one dot is green. For example, with two pages, selecting page 1 makes tips[1]
        // green and tips[0] gray.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.mipmap.icon_point_green);
            } else {
                tips[i].setBackgroundResource(R.mipmap.icon_point_gary);
            }
        }
    }

    /**
     * Serves the prebuilt ImageViews from imageViews as pages. The page count is the list size at
     * the time the adapter asks.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so matching by identity is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Inserts the page view at child index 0. Any exception from addView is ignored, and
            // the same view is still returned as the key.
            try {
                ((ViewPager) container).addView(imageViews.get(position), 0);
            } catch (Exception e) {
            }
            return imageViews.get(position);
        }
    }

}
