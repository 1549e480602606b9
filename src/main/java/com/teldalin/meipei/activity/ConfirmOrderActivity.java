/*
 * Runs a checkout screen for one goods item, reused for five modes chosen by the intent's int
 * extra "flag": buying (1), publishing a task (2), "iWant" (3), completing a task (4) and a
 * view-only accepted task (5). onCreate binds views and then calls initView, initData and
 * initListener in that order. initView reads the extras, hides sections per mode and may fetch
 * goods details. initData registers a listener with the shared MessagePresenter and requests the
 * address list. The confirm button calls a presenter method chosen by flag. The listener callbacks
 * then show or cancel a progress dialog and open PayMoneyActivity or other screens. The num,
 * price, addressId and isHaveAdd fields carry state between these steps.
 */
package com.teldalin.meipei.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.http.Protocol;
import com.teldalin.meipei.http.parser.JsonParser;
import com.teldalin.meipei.model.AddressBean;
import com.teldalin.meipei.model.BlessBean;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.GoodsBean;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.model.UserCommon;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.teldalin.meipei.view.ProgressHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 购买商品结算页(Confirm order)
 */
public class ConfirmOrderActivity extends BaseActivitySpecial {

    @Bind(R.id.tv_right_view)
    protected TextView tvRightView;

    @Bind(R.id.tv_title_view)
    protected TextView tvTitleView;
    @Bind(R.id.tv_num)
    protected TextView tvNum;

    @Bind(R.id.tv_total_num)
    protected TextView tvTotal;
    @Bind(R.id.tv_goods_num)
    protected TextView tvGoodNum;
    @Bind(R.id.tv_name)
    protected TextView tvName;
    @Bind(R.id.tv_price)
    protected TextView tvPrice;
    @Bind(R.id.tv_key_word)
    protected TextView tvKeyWord;
    @Bind(R.id.tv_total_money)
    protected TextView tvTotalMoney;

    @Bind(R.id.iv_image)
    protected ImageView image;

    @Bind(R.id.tv_receive_name)
    protected TextView tvReceiveName;
    @Bind(R.id.tv_receive_phone)
    protected TextView tvReceivePhone;
    @Bind(R.id.tv_receive_addr)
    protected TextView tvReceiveAddr;

    @Bind(R.id.edt_for_other)
    protected EditText edtForOhter;
    @Bind(R.id.linearLayout_1)
    protected LinearLayout layout;

    @Bind(R.id.edt_integral)
    protected EditText edtIntegral;
    @Bind(R.id.relativeLayout1)
    protected RelativeLayout layout2;



    @Bind(R.id.btn_reduces)
    protected Button btnReduces;

    @Bind(R.id.btn_add)
    protected Button btnAdd;


    @Bind(R.id.relativeLayout2_3)
    protected RelativeLayout layout3;


    @Bind(R.id.btn_confirm)
    protected Button btnConfirm;

    @Bind(R.id.iv_left_view)
    protected ImageView ivLeftView;

    @Bind(R.id.rl_topPay)
    protected RelativeLayout rlTopPay;
    @Bind(R.id.tv_topPay_money)
    protected TextView tvTopPayMoney;
    @Bind(R.id.tv_topPay_time)
    protected TextView tvTopPayTime;

    /**
     * Purchase quantity. It starts at 1, and the minus button never lowers it below 1.
     */
    private int num = 1;

    /**
     * Mode read from the "flag" extra. It picks which sections initView hides and which action the
     * confirm button runs. It is 0 when the extra is missing, which matches no case.
     */
    private int flag;
    private Bundle bundle;

    private String goodSysId;
    /**
     * Unit price, parsed from the goods' price string in initGoodDetail or in the mode-4 network
     * callback. setText multiplies it by num.
     */
    private Double price;
    /**
     * The pattern "###.00" always prints two decimals. For example, 37.5 is formatted as "37.50".
     */
    private DecimalFormat df;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Set to true once an addressId is known, either from the first address in the list or from
     * one picked in SelectGoodsAddrActivity. Modes 1 to 3 refuse to submit while it is false.
     */
    private boolean isHaveAdd = false;

    // 代付用户
    private UserCommon ofterUserCommon;

    // 用户金额
    protected String userMoney = "0";
    private String sysId = "";
    private String userId = "";
    // 置顶祝福语
    private BlessBean mBlessBean = new BlessBean();

    // 公共的商品信息
    private GoodsBean mGoodsBean;
    // 积分
    private String  mIntegral;
    // 外部接口类
    private MessagePresenter mMessagePresenter;

    // 商品地址Id
    private String addressId;

    // 任务Bean
    private TaskBean mTaskBean ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_confirm_order);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        // Binding must come before initView, because initView writes to the bound views.
        ButterKnife.bind(this);

        // initView fills mGoodsBean from the extras before initData calls initGoodDetail, which
        // reads it. Swapping these calls would leave the goods section empty.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitleView.setText(R.string.title_fragment_confirm_Order);

        bundle = getIntent().getExtras();
        if (null != bundle) {
            goodSysId = bundle.getString("goodSysId");
            if(bundle.getSerializable("userCommon") != null){
                ofterUserCommon = (UserCommon) bundle.getSerializable("userCommon");
            }
            // Each case hides the layout sections that its mode does not use. Modes 1 to 3 differ
            // only in which of layout and layout3 stay visible.
            flag = bundle.getInt("flag");
            switch (flag) {
                case 1:// 商品购买结算
                    layout.setVisibility(View.GONE);
                    break;
                case 2:// 发布任务页
                    layout3.setVisibility(View.GONE);
                    break;
                case 3:// iWant
                    layout.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                    break;
                case 4:// doTask
                    edtForOhter.setVisibility(View.INVISIBLE);
                    layout.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                    btnConfirm.setText("完成任务");
                    // The task is needed later by the confirm handler for its publisher uid and
                    // order id.
                    if(bundle.getSerializable("taskBean") != null){
                        mTaskBean = (TaskBean) bundle.getSerializable("taskBean");
                    }
                    // A bless bean in the extras means a pinned message is paid for together with
                    // the goods, so the top-pay row is shown.
                    if(bundle.getSerializable("mBlessBean") !=null){
                        mBlessBean = (BlessBean) bundle.getSerializable("mBlessBean");
                        rlTopPay.setVisibility(View.VISIBLE);
                    }
                    // The Type is taken from an anonymous TypeToken subclass so that the JSON
                    // parser knows to build a GoodsBean.
                    Type parseArrayType = new TypeToken<GoodsBean>(){}.getType();
                    // Mode 4 loads the goods by goodSysId instead of relying on the extras. The
                    // views are filled only when the response arrives, and a failure leaves them
                    // unchanged.
                    Protocol.getInstance().getGoodsInfo(goodSysId, new OkCallback<GoodsBean>(new JsonParser<GoodsBean>(parseArrayType,null)) {

                        @Override
                        public void onFailure(Throwable e, int code, String errMessage) {
                        }

                        @Override
                        public void onSuccess(int httpResponseCode, GoodsBean goodsBean) {
                            tvName.setText(goodsBean.getGoodName());
                            tvPrice.setText("¥" + goodsBean.getPrice());
                            tvKeyWord.setText(goodsBean.getKeyWord());
                            if(bundle.getSerializable("mBlessBean") != null){
                                // The total is the pin fee plus the goods price. For example, an
                                // amount of 5.0 and a price of "20" show "¥25.0", because the
                                // Double is joined into the string without df.
                                Double payMoney = mBlessBean.getAmount() + Double.parseDouble(goodsBean.getPrice());
                                tvTotalMoney.setText("¥" + payMoney);
                                tvTopPayMoney.setText("¥" + mBlessBean.getAmount());
                                tvTopPayTime.setText("置顶" + mBlessBean.getTime() + "分钟:");
                            }else{
                                tvTotalMoney.setText("¥" + goodsBean.getPrice());
                            }

                            price = Double.valueOf(goodsBean.getPrice());
                            imageLoader.displayImage(goodsBean.getPicture1(), image);
                            edtForOhter.setText(goodsBean.getCommon());// 买手备注内容

                            // This replaces any goods bean taken from the extras, so the
                            // "payMoney" sum in DoPubBlessSuccess uses the fetched price.
                            mGoodsBean = goodsBean;
                        }
                    });
                    break;

                // Mode 5 hides the confirm button, so the btn_confirm switch in onClick has no
                // case for it.
                case 5:// doTask By AccpetMission
                    edtForOhter.setVisibility(View.INVISIBLE);
                    layout.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.GONE);
                    break;
            }


            // 商品购买结算页面,发任务，自助当买手时候提交需要商品基本信息
            if(bundle.getSerializable("mGoodsBean") != null){
                // This runs after the mode switch and for every mode. In mode 4 it can be
                // overwritten later by the asynchronous fetch.
                mGoodsBean = (GoodsBean) bundle.getSerializable("mGoodsBean");
            }
            // df is created only when extras exist. setText depends on it.
            df = new DecimalFormat("###.00");
        }
    }

    /**
     * Reads the field num rather than the parameter. Both callers pass the field right after
     * changing it, so the two values match.
     */
    private void setText(int num) {
        tvNum.setText(Integer.toString(this.num));
        tvTotal.setText(Integer.toString(this.num));
        tvGoodNum.setText("x" + this.num);
        // Total equals unit price times quantity. For example, 19.9 × 3 gives "¥59.70".
        tvTotalMoney.setText("¥" + df.format(price * this.num));
    }

    private void initData() {
        // The presenter comes from getInstance and is shared. The listener must be added before
        // doAddressList so that the address callbacks reach this screen. onDestroy removes it.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        initGoodDetail();
        receiveAddrList();
    }

    private void initListener() {

    }

    @OnClick({R.id.iv_left_view, R.id.relativeLayout1, R.id.btn_reduces, R.id.btn_add,
            R.id.btn_confirm})
    public void onClick(View v) {
        // Hides the keyboard on every click so it does not stay over the next screen or dialog.
        Helper.forceHideKeyboard(this,edtForOhter);
        switch (v.getId()) {
            case R.id.iv_left_view:// 后退
                finish();
                break;
            case R.id.relativeLayout1:// 添加收货地址
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(this, SelectGoodsAddrActivity.class);
                bundle.putBoolean("isModify", false);
                intent.putExtras(bundle);
                // Request code 1 is the one onActivityResult checks to read the chosen address.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_reduces:// 数量减
                // The guard keeps the quantity at 1 or more, and the totals are redrawn only when
                // the value actually changes.
                if (num > 1) {
                    num--;
                    setText(num);
                }
                break;
            case R.id.btn_add:// 数量加
                num++;
                setText(num);
                break;

            case R.id.btn_confirm:// 支付
                switch (flag) {
                    case 1:// 商品购买
                        if(!isHaveAdd){
                            Helper.showMsg(this,"请添加收货地址");
                            return;
                        }
                        BuyGood();
                        break;

                    case 2:// 发任务
                        mIntegral = edtIntegral.getText().toString();
                        if(!isHaveAdd){
                            Helper.showMsg(this,"请添加收货地址");
                            return;
                        }
                        // Blank points input becomes "0" so that the Integer.parseInt call in
                        // publishMission has a number to parse.
                        if (mIntegral.trim().length() == 0) {
                            mIntegral = "0";
                        }
                        publishMission();
                        break;

                    case 3:// IWant
                        mIntegral = edtIntegral.getText().toString();
                        if(!isHaveAdd){
                            Helper.showMsg(this,"请添加收货地址");
                            return;
                        }
                        // In this mode the points text is read but then replaced, so iWant always
                        // sends 0 points.
                        mIntegral = "0";
                        iWant();
                        break;
                    case 4:// doTask

                        // Completing one's own published task is refused before any request is
                        // sent.
                        if (mTaskBean.getPubUser().getUid() == App.getUid()){
                            Helper.showMsg(this,"不能为自己完成任务");
                            return;
                        }
                        doMission();
                        break;

                }
                break;

        }
    }


    /**
     * Fills the goods section from a bean passed in the extras. It does nothing when none was
     * passed, as happens in mode 4, where the fetch fills the section instead.
     */
    private void initGoodDetail() {
        if (this.mGoodsBean != null) {
            tvName.setText(mGoodsBean.getGoodName());
            tvPrice.setText("¥" + mGoodsBean.getPrice());
            tvKeyWord.setText(mGoodsBean.getKeyWord());
            tvTotalMoney.setText("¥" + mGoodsBean.getPrice());
            price = Double.valueOf(mGoodsBean.getPrice());
            imageLoader.displayImage(mGoodsBean.getPicture1(), image);
        }
    }


    private void receiveAddrList() {
        mMessagePresenter.doAddressList();
    }


    private void BuyGood() {
        // Sends the goods id, the chosen address, the quantity and the trimmed note. The result
        // arrives in DoBuyGoodSuccess or DoBuyGoodFail.
        mMessagePresenter.doBuyGood(mGoodsBean.getGoodId(), addressId, num, edtForOhter.getText().toString().trim());
    }

    private void publishMission() {
        // mIntegral must be a decimal integer string at this point. onClick has already replaced
        // blank input with "0".
        mMessagePresenter.doPubGoodTask(mGoodsBean.getGoodId(), addressId, Integer.parseInt(mIntegral), edtForOhter.getText().toString().trim());
    }

    private void iWant() {
        // Sends the same request as publishMission, so both land in the DoPubGoodTask callbacks.
        mMessagePresenter.doPubGoodTask(mGoodsBean.getGoodId(), addressId, Integer.parseInt(mIntegral), edtForOhter.getText().toString().trim());
    }


    // 置顶时发布祝福，否则直接完成任务
    private void doMission() {
        // The "isTopPay" extra, false when absent, chooses between publishing the pinned bless for
        // the paying user and simply completing the task order.
        if(bundle.getBoolean("isTopPay",false)){
            mMessagePresenter.doPubBless(ofterUserCommon.getUid(),mBlessBean.getContent(), mBlessBean.getTopKind(), mBlessBean.getGitfKind(), mTaskBean.getOrderId());
        }else{
            mMessagePresenter.doGoodTask(mTaskBean.getOrderId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:// 添加收货地址
                // A cancelled selection leaves the earlier address and the isHaveAdd state as they
                // were.
                if (resultCode == RESULT_OK) {// 返回的数据
                    // Undoes the hidden, centred layout that DoAddressListSuccess uses when no
                    // address exists.
                    tvReceiveName.setVisibility(View.VISIBLE);
                    tvReceivePhone.setGravity(Gravity.LEFT);
                    tvReceiveAddr.setVisibility(View.VISIBLE);

                    AddressBean addressBean = (AddressBean) data.getExtras().getSerializable("addressBean");
                    // 显示页面的地址集合
                    tvReceiveName.setText("收货人：" + addressBean.getContacts());
                    tvReceivePhone.setText("收货电话：" + addressBean.getConPhone());
                    tvReceiveAddr.setText("收货人地址：" + addressBean.getProvinces() + addressBean.getCity()
                            + addressBean.getStreet() + addressBean.getAddressDetail());

                    addressId = addressBean.getAddressId();
                    isHaveAdd = true;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Helper.forceHideKeyboard(this,edtForOhter);
        Helper.forceHideKeyboard(this,edtIntegral);
    }
    /**
     * The callbacks may arrive off the main thread, so showing and cancelling the progress dialog
     * is posted with runOnUiThread.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        /********************地址相关接口******************/
        @Override
        public void DoAddressListStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(ConfirmOrderActivity.this, "", true);
                }
            });
        }

        @Override
        public void DoAddressListSuccess(List<AddressBean> addressBeanList) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });

            // The first address in the list is used as the default. An empty or null list shows a
            // centred prompt to add one and leaves isHaveAdd false.
            if(addressBeanList != null && addressBeanList.size() >= 1){
                tvReceiveName.setText("收货人："+addressBeanList.get(0).getContacts());
                tvReceivePhone.setText("收货电话："+addressBeanList.get(0).getConPhone());
                tvReceiveAddr.setText("收货人地址："+addressBeanList.get(0).getProvinces()  + addressBeanList.get(0).getCity()
                        + addressBeanList.get(0).getStreet() + addressBeanList.get(0).getAddressDetail());
                addressId =  addressBeanList.get(0).getAddressId();
                isHaveAdd = true;
            }else{
                tvReceiveName.setVisibility(View.INVISIBLE);
                tvReceivePhone.setText("未设置默认收货地址，点击添加");
                tvReceivePhone.setGravity(Gravity.CENTER);
                tvReceiveAddr.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void DoAddressListFail() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }


		/********************商品相关接口******************/
        @Override
        public void DoBuyGoodStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(ConfirmOrderActivity.this, "", true);
                }
            });
        }

        @Override
        public void DoBuyGoodSuccess(String orderId,double money) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            // On a successful order, the order id and the amount the server returned are passed to
            // PayMoneyActivity for payment.
            Helper.showMsg(ConfirmOrderActivity.this,"下单成功,请完成支付");
            Bundle bundle = new Bundle();
            bundle.putString("orderId",orderId);
            bundle.putDouble("money",money);
            Helper.starAct(ConfirmOrderActivity.this,PayMoneyActivity.class,bundle);
        }

        @Override
        public void DoBuyGoodFail() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }


		/********************任务相关接口******************/
        @Override
        public void DoPubGoodTaskStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(ConfirmOrderActivity.this, "", true);
                }
            });
        }

        @Override
        public void DoPubGoodTaskSuccess(String orderId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
            Helper.showMsg(ConfirmOrderActivity.this,"发布任务成功");
            // The activity finishes first, and then the code picks where to go next.
            finish();
            // getLong returns 0 when "senderTid" is absent. A non-zero id means the task came from
            // a friend, so a market message is sent to "ngm" plus that id, using the friend's
            // nickname and head image from FriendsHelper. Otherwise the task list screen is shown.
            if(bundle.getLong("senderTid") != 0) {
                Helper.sendMarketMessage(mGoodsBean, mGoodsBean.getGoodName(), orderId, "ngm" +  bundle.getLong("senderTid"),
                        FriendsHelper.getFriend(String.valueOf(bundle.getLong("senderTid"))).getNickName(),
                        App.getImageUrl() +'/'+ FriendsHelper.getFriend(String.valueOf(bundle.getLong("senderTid"))).getHead(),false);
            }else{
                DisplayFragmentWithBackBtnActivity.showSimpleBack(ConfirmOrderActivity.this, DisplayFragmentWithBackBtnEnum.TASK_LIST);
            }
        }

        @Override
        public void DoPubGoodTaskFail() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void doGoodTaskStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(ConfirmOrderActivity.this, "", true);
                }
            });
        }

        @Override
        public void doGoodTaskSuccess(String orderId,double money) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });

            finish();
            Helper.showMsg(ConfirmOrderActivity.this,"接受任务,请完成支付");
            Bundle bundle = new Bundle();
            bundle.putString("orderId",orderId);
            bundle.putDouble("money",money);
            bundle.putString("subject","任务");
            // The paying user from the extras is forwarded to PayMoneyActivity together with the
            // order.
            bundle.putSerializable("userCommon",ofterUserCommon);

            Helper.starAct(ConfirmOrderActivity.this,PayMoneyActivity.class,bundle);
        }

        @Override
        public void doGoodTaskFail() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }

        @Override
        public void DoPubBlessStart() {
        }

        @Override
        public void DoPubBlessSuccess(int giftKind, String orderId, double money) {
            // Only gift kind 1 leads to payment. payMoney is the pin fee plus the goods price, for
            // example 5.0 + 20 = 25.0.
            if(giftKind ==1){
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId);
                bundle.putDouble("money",money);
                bundle.putString("subject","表白与祝福");
                bundle.putDouble("payMoney",mBlessBean.getAmount()+Double.parseDouble(mGoodsBean.getPrice()));
                Helper.starAct(ConfirmOrderActivity.this,PayMoneyActivity.class,bundle);
                finish();
            }
        }

        @Override
        public void DoPubBlessFail() {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is shared, so the listener must be removed here or it would keep calling
        // into this finished activity. The null check covers a case where initData never ran.
        if (mMessagePresenter != null)
            mMessagePresenter.removeListener(mMessagePresenterListener);
        ButterKnife.unbind(this);
    }



}
