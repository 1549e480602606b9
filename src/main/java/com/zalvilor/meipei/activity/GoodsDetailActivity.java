/*
 * Shows one product. It posts the product id to the server, fills in name, popularity and price
 * from the reply, and turns up to three image URLs into a swipeable banner with one dot indicator
 * per image. The launching intent supplies the product id and a detail type. setBottomBarState
 * uses that type to hide the cart and checkout controls and relabel the task button, and it also
 * obtains the FragmentManager that onClick needs. One click handler switches the three detail tabs
 * by detaching the current fragment and attaching a cached or new one, routes the remaining
 * buttons, and sends logged-out users to login.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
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

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.zalvilor.meipei.fragment.DetailFragmentFactory;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.GoodDetail;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.util.ShareHelper;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.teldalin.meipei.view.TitleRightPopup;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_goods_detail)
public class GoodsDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Fragment shown in the detail area; onClick detaches it at the start of every click and
     * attaches whatever it holds at the end.
     */
    protected Fragment currentFragment;
    private FragmentManager fragmentManager;
    private TitleRightPopup titlePopup;

    /**
     * One dot per banner image, created in the detail reply; highlightIndicator indexes it by
     * pager position.
     */
    private ImageView[] indicators;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private String goodSysId;
    /**
     * Read from the intent. 2, 3 and 4 hide purchase controls, 4 is stored as 3 after relabeling,
     * and the task button turns 1 into 2 before sending it as the order type.
     */
    private int goodDetailType = 0;

    /**
     * Banner pages; the adapter returns these exact views as its page objects, so they must stay
     * in place while the pager shows them.
     */
    private List<ImageView> imageViews;

    @ViewInject(R.id.viewPager)
    ViewPager viewPager;

    @ViewInject(R.id.viewGroup)
    ViewGroup viewGroup;

    @ViewInject(R.id.tv_addshopcat)
    TextView tvAddShopCart;

    @ViewInject(R.id.btn_settlement)
    TextView btnSettlement;

    @ViewInject(R.id.btn_task)
    TextView btnTask;

    @ViewInject(R.id.view)
    View viewFirstTab;

    @ViewInject(R.id.view_topic)
    View viewTopic;

    @ViewInject(R.id.view_nearby)
    View viewNearby;

    @ViewInject(R.id.view_task)
    View viewTask;

    @ViewInject(R.id.tv_topic)
    TextView tvTopic;

    @ViewInject(R.id.tv_nearby)
    TextView tvNearby;

    @ViewInject(R.id.tv_task)
    TextView tvTask;

    @ViewInject(R.id.tv_price)
    TextView tvPrice;

    @ViewInject(R.id.tv_popularity)
    TextView tvPopularity;

    @ViewInject(R.id.tv_name)
    TextView tvName;


    /**
     * Posts goodSysId to the detail endpoint. Only a parsed reply with code 200 and non-null data
     * updates the views, and code 500 shows the server message. Any other code does nothing, and
     * an unparsable reply or a network failure shows the generic failure text.
     */
    private void loadGoodDetail() {

        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/good/goodDetail";
        client.setParam("goodSysId", goodSysId);

        client.post(url, new xResopnse() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                LoadingDialog.getInstance().dismiss();

                ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, GoodDetail.class);

                if (response != null) {
                    if (response.getCode() == 200) {
                        if (response.getData() != null) {

                            GoodDetail GoodDetail = (GoodDetail) response.getData();
                            tvName.setText(GoodDetail.getGoodName());
                            tvPopularity.setText(GoodDetail.getPopularity());
                            // Example: a price of 39 yields ¥39 followed by the bracketed suffix.
                            tvPrice.setText("¥" + GoodDetail.getGoodPrice() + "（包邮）");
                            // Each non-empty image URL from attr1, attr2 and attr3 becomes one
                            // FIT_XY ImageView loaded asynchronously, so the banner holds zero to
                            // three pages in attribute order.
                            if (!TextUtils.isEmpty(GoodDetail.getAttr1())) {
                                ImageView imageView = new ImageView(GoodsDetailActivity.this);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageLoader.displayImage("" + GoodDetail.getAttr1(), imageView, ApiConfig.imageOptions);

                                imageViews.add(imageView);
                            }

                            if (!TextUtils.isEmpty(GoodDetail.getAttr2())) {
                                ImageView imageView = new ImageView(GoodsDetailActivity.this);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageLoader.displayImage("" + GoodDetail.getAttr2(), imageView, ApiConfig.imageOptions);

                                imageViews.add(imageView);
                            }

                            if (!TextUtils.isEmpty(GoodDetail.getAttr3())) {
                                ImageView imageView = new ImageView(GoodsDetailActivity.this);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageLoader.displayImage("" + GoodDetail.getAttr3(), imageView, ApiConfig.imageOptions);

                                imageViews.add(imageView);
                            }

                            // With no images the adapter and page listener are never set, and
                            // indicators stays null.
                            if (imageViews.size() != 0) {

                                indicators = new ImageView[imageViews.size()];
                                // 循环加入底部圆点
                                for (int i = 0; i < indicators.length; i++) {
                                    ImageView imageView = new ImageView(GoodsDetailActivity.this);

                                    LinearLayout.LayoutParams vllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    imageView.setLayoutParams(vllp);

                                    // A single dot is kept in the layout but hidden, since there
                                    // is nothing to switch between.
                                    if (indicators.length == 1) {
                                        imageView.setVisibility(View.INVISIBLE);
                                    }

                                    indicators[i] = imageView;

                                    // The first dot starts highlighted because the pager opens on
                                    // page 0; highlightIndicator takes over on later page changes.
                                    if (i == 0) {
                                        indicators[i].setBackgroundResource(R.drawable.bg_green1);
                                    } else {
                                        indicators[i].setBackgroundResource(R.drawable.bg_gary1);
                                    }
                                    android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                                    lp.leftMargin = 5;
                                    lp.rightMargin = 5;
                                    // Dots are appended to viewGroup each time this runs, with 5
                                    // px margins on each side.
                                    viewGroup.addView(imageView, lp);
                                }

                                viewPager.setAdapter(new ImagePagerAdapter());
                                viewPager.setOnPageChangeListener(GoodsDetailActivity.this);
                            }
                        }
                    } else if (response.getCode() == 500) {
                        ToastUtil.showToast(GoodsDetailActivity.this, response.getMessage());
                    }
                } else {
                    Helper.showMsg(GoodsDetailActivity.this, R.string.get_failure);
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
                Helper.showMsg(GoodsDetailActivity.this, R.string.get_failure);
            }
        });
    }

    /**
     * Pages are the ImageViews themselves, so the object returned for a position is the view and
     * isViewFromObject is an identity check.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }

        /**
         * Removes the view at that position from the pager; the list entry stays, so the page can
         * be added again later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(View view, int position) {

            // Any exception from addView is swallowed, and the list's view is still returned as
            // the page object.
            try {
                ((ViewPager) view).addView(imageViews.get(position), 0);
            } catch (Exception e) {

            }

            return imageViews.get(position);
        }

    }

    /**
     * Also obtains the FragmentManager, so it must run before the first onClick. Types 2, 3 and 4
     * hide the first tab marker, checkout and add-to-cart, and any other type leaves them visible.
     * Example: type 4 relabels the task button and stores 3 in the field, so a later task click
     * sends type 3 and skips the role and points checks.
     */
    private void setBottomBarState(int goodDetailType) {
        fragmentManager = getSupportFragmentManager();
        switch (goodDetailType) {

        case 2:

            viewFirstTab.setVisibility(View.INVISIBLE);
            btnSettlement.setVisibility(View.INVISIBLE);
            tvAddShopCart.setVisibility(View.INVISIBLE);

            break;

        case 3:

            viewFirstTab.setVisibility(View.INVISIBLE);
            btnSettlement.setVisibility(View.INVISIBLE);
            tvAddShopCart.setVisibility(View.INVISIBLE);
            btnTask.setText("我要");

            break;

        case 4:
            viewFirstTab.setVisibility(View.INVISIBLE);
            btnSettlement.setVisibility(View.INVISIBLE);
            tvAddShopCart.setVisibility(View.INVISIBLE);
            btnTask.setText("完成任务");
            this.goodDetailType = 3;
            break;
        }

    }

    // 将商品添加到购物车
    private void addToCart() {

        // 提交加入购物车的商品信息
        xHttpClient client = new xHttpClient("", "");
        // Only the user id, product id and fixed type 3 carry values, while sysId, price and num
        // are sent empty. The reply is parsed as GoodDetail only to read its code and message, and
        // both 200 and 500 show the server message.
        String url = ApiConfig.BASE_URL + "/app/modules/loginGood/addGoodCart";
        // With no stored user an empty id is sent; onClick calls this only after its login check.
        client.setParam("userSysId", UserManager.getUser() != null ? UserManager.getUser().getUserId() : "");
        client.setParam("goodSysId", goodSysId);
        client.setParam("sysId", "");
        client.setParam("price", "");// 价格
        client.setParam("num", ""); // 数量
        client.setParam("type", "3");

        client.post(url, new xResopnse() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();

                ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, GoodDetail.class);

                if (response != null) {
                    if (response.getCode() == 200) {
                        ToastUtil.showToast(GoodsDetailActivity.this, response.getMessage());
                    } else if (response.getCode() == 500) {
                        ToastUtil.showToast(GoodsDetailActivity.this, response.getMessage());
                    }
                } else {
                    Helper.showMsg(GoodsDetailActivity.this, R.string.get_failure);
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });

    }

    /**
     * Green for the dot at position, gray for all others; e.g. position 1 of 3 gives gray, green,
     * gray. It is reached only through the page listener, which is set together with creating
     * indicators.
     */
    private void highlightIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setBackgroundResource(R.drawable.bg_green1);
            } else {
                indicators[i].setBackgroundResource(R.drawable.bg_gary1);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        highlightIndicator(position);
    }

    /**
     * Clears all three tab markers and text colors. Each tab branch in onClick calls this first
     * and then highlights its own tab, so exactly one tab looks selected.
     */
    private void resetTabColors() {
        viewTopic.setVisibility(View.INVISIBLE);
        viewNearby.setVisibility(View.INVISIBLE);
        viewTask.setVisibility(View.INVISIBLE);

        // 取消字体高亮
        tvNearby.setTextColor(getResources().getColor(R.color.txt_black));
        tvTask.setTextColor(getResources().getColor(R.color.txt_black));
        tvTopic.setTextColor(getResources().getColor(R.color.txt_black));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from the checkout and task buttons. When the order screen succeeds,
        // its result and any data are forwarded to this screen's caller and this screen closes.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                setResult(RESULT_OK, data);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({ R.id.iv_left_view, R.id.iv_right_view, R.id.tv_topic, R.id.tv_nearby, R.id.tv_task, R.id.tv_addshopcat, R.id.btn_settlement, R.id.btn_task })
    public void onClick(View v) {

        // Every click runs this transaction, including back, cart and menu. The current fragment
        // is detached here and currentFragment is attached at the end, so non-tab buttons simply
        // reattach the same fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (currentFragment != null) {
            transaction.detach(currentFragment);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        switch (v.getId()) {

        case R.id.tv_topic:

        	resetTabColors();

            // Tab fragments are cached by tag. The first visit adds a new one from the factory
            // with index 1, 2 or 3 and the product id, and later visits reattach the existing one.
            currentFragment = fragmentManager.findFragmentByTag("PhotoDetail1");
            if (currentFragment == null) {
                currentFragment = DetailFragmentFactory.newInstance(1, goodSysId);
                transaction.add(R.id.frag_goods_detail, currentFragment, "PhotoDetail1");
            }

            viewTopic.setVisibility(View.VISIBLE);

            tvTopic.setTextColor(getResources().getColor(R.color.base_text_special));

            break;

        case R.id.tv_nearby:

        	resetTabColors();

            currentFragment = fragmentManager.findFragmentByTag("PhotoDetail2");
            if (currentFragment == null) {
                currentFragment = DetailFragmentFactory.newInstance(2, goodSysId);
                transaction.add(R.id.frag_goods_detail, currentFragment, "PhotoDetail2");
            }

            viewNearby.setVisibility(View.VISIBLE);

            tvNearby.setTextColor(getResources().getColor(R.color.base_text_special));

            break;

        case R.id.tv_task:

        	resetTabColors();

            currentFragment = fragmentManager.findFragmentByTag("PhotoDetail3");
            if (currentFragment == null) {
                currentFragment = DetailFragmentFactory.newInstance(3, goodSysId);
                transaction.add(R.id.frag_goods_detail, currentFragment, "PhotoDetail3");
            }

            viewTask.setVisibility(View.VISIBLE);

            tvTask.setTextColor(getResources().getColor(R.color.base_text_special));

            break;

        case R.id.tv_addshopcat:

            if (App.instance.isLogin()) {
                addToCart();
            } else {
                App.instance.toLogin(GoodsDetailActivity.this);
            }
            break;

        case R.id.btn_settlement:
            if (App.instance.isLogin()) {

                bundle.putString("goodSysId", goodSysId);
                bundle.putInt("type", 1);
                intent.setClass(GoodsDetailActivity.this, ConfirmOrderActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            } else {
                App.instance.toLogin(GoodsDetailActivity.this);
            }
            break;

        case R.id.btn_task:

            if (App.instance.isLogin()) {

                User user = UserManager.getUser();

                Long integral = user.getIntegral();
                String roleName = user.getRoleName();
                // Type 1 is sent as 2, so it passes the same gate: two listed role names are
                // refused, and so are fewer than 20 points. Either refusal returns before commit,
                // so the pending detach is dropped and the current tab stays shown.
                if (goodDetailType == 1) {
                    goodDetailType = 2;
                }

                if (goodDetailType == 2) {
                    if (roleName.equals("男生") || roleName.equals("男人")) {
						ToastUtil.showToast(getApplicationContext(), "只有男神和女神才能发布任务");
                        return;
                    }
                    if (integral < 20) {
						ToastUtil.showToast(getApplicationContext(), "积分少于20不能发布任务");
                        return;
                    }
                }

                bundle.putString("goodSysId", goodSysId);
                bundle.putInt("type", goodDetailType);
                intent.setClass(GoodsDetailActivity.this, ConfirmOrderActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            } else {
                App.instance.toLogin(GoodsDetailActivity.this);
            }

            break;

        case R.id.iv_left_view:

            finish();

            break;
        case R.id.iv_right_view:
            if (App.instance.isLogin()) {

                titlePopup.show(v);
            } else {
                App.instance.toLogin(GoodsDetailActivity.this);
            }
            break;

        default:
            break;
        }

        // TRANSIT_NONE swaps tabs without animation.
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.attach(currentFragment).commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        // The intent must carry extras; a missing goodDetailType reads as 0, which keeps every
        // bottom control visible.
        Bundle bd = getIntent().getExtras();
        goodSysId = bd.getString("goodSysId");
        goodDetailType = bd.getInt("goodDetailType");

        LogUtil.debug("Detail:" + goodDetailType);

        // The order of the actions sets the positions the item listener switches on: 0 opens
        // comments for this product, and 1 shares a fixed topic.
        titlePopup = new TitleRightPopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // 评论、分享弹出框
        titlePopup.addAction("评论");
        titlePopup.addAction("分享");

        titlePopup.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(String title, int position) {
                switch (position) {
                case 0:

                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), GoodCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("goodSysId", goodSysId);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    break;

                case 1:

                    TopicListEntity topic = new TopicListEntity();
                    topic.setContent("http://www.app.example");
                    topic.setName("我在玩乐玩APP，太好玩了，大家一起来玩吧!");

                    ShareHelper.getInstance().init(GoodsDetailActivity.this, topic, true);
                    break;

                default:
                    break;
                }

            }
        });

        // Runs before the first tab click because it sets fragmentManager.
        setBottomBarState(goodDetailType);

        this.loadGoodDetail();

        // The banner list is filled only from the detail reply's callback.
        imageViews = new ArrayList<ImageView>();

        // The pager's height comes from the app-wide banner height and overrides the layout's
        // value.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.viewPager.getLayoutParams();
        layoutParams.height = App.instance.getBannerHeight();
        this.viewPager.setLayoutParams(layoutParams);

        resetTabColors();
        // Selecting the first tab goes through onClick, which creates and attaches its fragment.
        tvTopic.performClick();
        
    }
}
