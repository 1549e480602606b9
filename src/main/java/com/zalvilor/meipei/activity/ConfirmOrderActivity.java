/*
 * Runs a confirm-order screen whose behaviour depends on the integer "type" extra: 1 buys a good,
 * 2 publishes a help mission with an integral reward, 3 submits a "want to buy" order, 4 completes
 * someone else's mission, and 5 shows mission info only. onCreate sets up the views for that mode
 * and calls loadGoodDetail, which on code 200 chains into loadReceiveAddr. Both fill the labelled
 * text views. The confirm button later reads the recipient, price and total back out of those
 * views by cutting off their label prefixes, so the label texts and the substring offsets must
 * stay in step. Successful submissions either return a result to the caller or open
 * PayMoneyActivity.
 */
package com.zalvilor.meipei.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.AddrList;
import com.zalvilor.meipei.model.GoodDetail;
import com.zalvilor.meipei.model.MindResult;
import com.zalvilor.meipei.model.PublicshMission;
import com.zalvilor.meipei.model.ReceiveAddrList;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.model.UserDetail;
import com.zalvilor.meipei.util.ClickUtil;
import com.zalvilor.meipei.util.ToastUtil;
import com.zalvilor.meipei.util.LocationUtil;
import com.zalvilor.meipei.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

@ContentView(R.layout.activity_confirm_order)
public class ConfirmOrderActivity extends BaseActivity {

    @ViewInject(R.id.tv_right_view)
    TextView rightView;

    @ViewInject(R.id.tv_title_view)
    TextView titleView;

    @ViewInject(R.id.tv_num)
    TextView quantityView;

    @ViewInject(R.id.tv_total_num)
    TextView totalNumView;

    @ViewInject(R.id.tv_goods_num)
    TextView goodsNumView;

    @ViewInject(R.id.tv_name)
    TextView nameView;

    @ViewInject(R.id.tv_price)
    TextView priceView;

    @ViewInject(R.id.tv_key_word)
    TextView keyWordView;

    @ViewInject(R.id.tv_total_money)
    TextView totalMoneyView;

    @ViewInject(R.id.iv_image)
    ImageView imageView;

    @ViewInject(R.id.tv_receive_name)
    TextView receiveNameView;

    @ViewInject(R.id.tv_receive_phone)
    TextView receivePhoneView;

    @ViewInject(R.id.tv_receive_addr)
    TextView receiveAddrView;

    @ViewInject(R.id.edt_for_other)
    EditText remarkEdit;
    
    @ViewInject(R.id.linearLayout_1)
    LinearLayout remarkLayout;

    @ViewInject(R.id.edt_integral)
    EditText integralEdit;
    
    @ViewInject(R.id.relativeLayout1)
    RelativeLayout addrLayout;
    
    @ViewInject(R.id.relativeLayout2_3)
    RelativeLayout integralLayout;
    
    @ViewInject(R.id.btn_confirm)
    Button confirmButton;

    /**
     * Good id from the "goodSysId" extra; sent with the detail request and with every submission
     * request.
     */
    private String goodId;

    /**
     * Mode chosen by the "type" extra; values 1 to 5 change the visible views in onCreate and the
     * action of the confirm button, and any other value leaves the default layout.
     */
    private int orderType;

    /**
     * Purchase count, kept at 1 or more by the minus button; only buyGood sends it, as "num".
     */
    private int quantity = 1;

    private DecimalFormat priceFormat;

    /**
     * Unit price parsed from the good detail; stays null until the detail response is handled,
     * which refreshQuantity relies on.
     */
    private Double price;
    
    private User user = UserManager.getUser();

    private ImageLoader imageLoader = ImageLoader.getInstance();
    
    private GoodDetail goodDetail;
    
    /**
     * Set to true once a default address is loaded or one is picked in SelectGoodsAddrActivity;
     * types 1 and 2 refuse to submit while it is false.
     */
    private boolean hasAddress = false;

    /**
     * Balance taken from the user detail's attr1 in completeMission and passed on to
     * PayMoneyActivity.
     */
    protected String userMoney = "0";
    
    /**
     * Order id from the "sysId" extra, filled only for types 4 and 5; completeMission forwards it
     * to payment.
     */
    private String orderInfoId = "";
    
    /**
     * Mission publisher's user id from the "userId" extra; type 4 compares it with the logged-in
     * user to block completing one's own mission.
     */
    private String publisherId = "";

    public void initTitleBar() {
        titleView.setText("确认订单");
        rightView.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles back, the quantity buttons, the address row and confirm; confirm runs the validation
     * and request that fit orderType.
     */
    @OnClick({ R.id.iv_left_view, R.id.btn_reduces, R.id.btn_add, R.id.relativeLayout1, R.id.btn_confirm })
    public void onClick(View view) {
        // Drops a tap that ClickUtil reports as a fast double click, so a quick second tap cannot
        // send a duplicate order request.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
        case R.id.iv_left_view:
            this.finish();
            break;
        case R.id.btn_confirm:
        	// Types 1 and 2 need an address first, type 2 also needs valid integral, type 3 posts
        	// directly, type 4 checks the publisher, and type 5 never gets here because its button
        	// is hidden.
        	switch (orderType) {
        	case 1://买商品
        		if (!hasAddress) {
                	ToastUtil.show(this, "请添加收货地址");
                	break;
				}
        		buyGood();
				break;
        	case 2://发布求助任务
				String integralStr = integralEdit.getText().toString();
				if (!hasAddress) {
		        	ToastUtil.show(this, "请添加收货地址");
		        	break;
				}
				if (TextUtils.isEmpty(integralStr)) {
					ToastUtil.show(this, "积分不能为空");
					break;
				}
				// isDigits also accepts an empty string, so the empty check above must run first.
				if (!isDigits(integralStr)) {
					ToastUtil.show(this, "输入必须为数字");
					break;
				}
				// Values below 20 are rejected: "19" stops here, while "20" goes on to
				// publishMission.
				if (Integer.valueOf(integralStr) < 20) {
					ToastUtil.show(this, "输入积分必须大于20");
					break;
				}
				publishMission();
				break;
        	case 3://我想买
        		submitWantOrder();
				break;
        	case 4://完成任务
        		// Compares the logged-in user with the mission publisher from the extras; if they
        		// match, only a toast is shown and no request is sent.
        		if (user.getUserId().equals(publisherId)) {
        			ToastUtil.show(getApplicationContext(), "不能为自己完成任务");
				}else {
					completeMission();
				}
				break;
			default:
				break;
			}
            break;
        case R.id.btn_reduces:
            // The count never drops below 1: at 1 the minus tap does nothing.
            if (quantity > 1) {
                quantity--;
                refreshQuantity(quantity);
            }
            break;
        case R.id.btn_add:
            quantity++;
            refreshQuantity(quantity);
            break;
        // Opens the address picker with request code 1 and "isModify" false; onActivityResult
        // handles the picked address under the same code.
        case R.id.relativeLayout1:
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(getApplicationContext(), SelectGoodsAddrActivity.class);
            bundle.putBoolean("isModify", false);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
            break;
        default:
            break;
        }
    }

    /**
     * Reads the extras, sets up the layout for the mode, then starts the good-detail load; nothing
     * is loaded when the activity is opened without extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // 设置标题
        initTitleBar();
        // The loading dialog stays up until the address load succeeds with code "200" or one of
        // the requests fails.
        LoadingDialog.getInstance().show(this, true);
        Bundle bundle= getIntent().getExtras();
        if (bundle!=null) {
            goodId = bundle.getString("goodSysId");
            orderType = bundle.getInt("type");
            switch (orderType) {
            case 1://买商品
            	remarkLayout.setVisibility(View.GONE);
				break;
            case 2://发布求助任务
            	integralLayout.setVisibility(View.VISIBLE);
				break;
            case 3://我想买
            	remarkLayout.setVisibility(View.GONE);
            	integralLayout.setVisibility(View.GONE);
				break;
            case 4://帮助完成任务
            	// Types 4 and 5 hide the address row and integral input; they take the order and
            	// publisher ids from the extras instead of building a new order.
            	remarkEdit.setVisibility(View.INVISIBLE);
            	remarkLayout.setVisibility(View.GONE);
            	addrLayout.setVisibility(View.GONE);
            	integralLayout.setVisibility(View.GONE);
            	confirmButton.setText("完成任务");
            	orderInfoId = bundle.getString("sysId");
            	publisherId = bundle.getString("userId");
				break;
            case 5://任务信息
            	remarkEdit.setVisibility(View.INVISIBLE);
            	remarkLayout.setVisibility(View.GONE);
            	addrLayout.setVisibility(View.GONE);
            	integralLayout.setVisibility(View.GONE);
            	confirmButton.setVisibility(View.GONE);
            	titleView.setText("任务信息");
            	orderInfoId = bundle.getString("sysId");
            	publisherId = bundle.getString("userId");
				break;
			default:
				break;
			}
            // The price format is created after the request call; refreshQuantity checks for null,
            // so a quantity change before this point just skips the total.
            loadGoodDetail();
            priceFormat = new DecimalFormat("###.00");
        }
    }

    /**
     * Fills the recipient views from the AddrList returned by SelectGoodsAddrActivity, undoing the
     * hidden and centred placeholder state that loadReceiveAddr may have set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 1:
            	receiveNameView.setVisibility(View.VISIBLE);
            	receivePhoneView.setGravity(Gravity.LEFT);
            	receiveAddrView.setVisibility(View.VISIBLE);
                Bundle bundle = data.getExtras();
                AddrList addr = (AddrList) bundle.getSerializable("addr");
                // The labels here must match those in loadReceiveAddr, because the submit methods
                // strip exactly 4, 5 and 6 characters from these texts.
                receiveNameView.setText("收货人："+addr.getPeople());
                receivePhoneView.setText("收货电话："+addr.getPhone());
                receiveAddrView.setText("收货人地址："+addr.getCountry()+addr.getProvince()+addr.getCity()+addr.getTown()+addr.getAddress());
                hasAddress = true;
                break;
            default:
                break;
            }
        }
    }

    
    /**
     * Reads the quantity field rather than the argument; callers change the field before calling,
     * so both hold the same value.
     */
    private void refreshQuantity(int quantity) {
        quantityView.setText(Integer.toString(this.quantity));
        totalNumView.setText(Integer.toString(this.quantity));
        goodsNumView.setText("x" + this.quantity);
        // Total is unit price times count, formatted with "###.00": price 12.5 and quantity 3 give
        // 37.5, shown as "¥37.50".
        if (price != null && priceFormat != null) {
            totalMoneyView.setText("¥" + priceFormat.format(price * this.quantity));
        }
    }

    /**
     * Matches the whole string against zero or more ASCII digits, so "123" and "" both pass while
     * "12a" and "-5" fail.
     */
    public static boolean isDigits(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
    
    /**
     * 获取商品详情
     */
    private void loadGoodDetail() {
        // Posts goodSysId to the detail endpoint, then on code 200 fills the name, price, keyword,
        // total and image and calls loadReceiveAddr; code 500 shows the server message and closes
        // the screen.
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/good/goodDetail";
        client.setParam("goodSysId", goodId);
        client.post(url, new xResopnse()
        {
            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(ConfirmOrderActivity.this, R.string.get_failure);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, GoodDetail.class);
                if (response != null) {
                    if (response.getCode() == 200) {
                        if (response.getData() != null) {
                        	goodDetail = (GoodDetail) response.getData();
                        	// Copies the requested id into the detail object, because
                        	// submitWantOrder returns this object to the caller as the "good"
                        	// extra.
                        	goodDetail.setGoodSysId(goodId);
                        	nameView.setText(goodDetail.getGoodName());
                        	priceView.setText("¥"+goodDetail.getGoodPrice());
                        	keyWordView.setText(goodDetail.getKeyWord());
                        	// The total starts as the unit price because the count starts at 1.
                        	totalMoneyView.setText("¥"+goodDetail.getGoodPrice());
                        	// Stored as a Double so that refreshQuantity can multiply it by the
                        	// count.
                        	price = Double.valueOf(goodDetail.getGoodPrice());
                        	imageLoader.displayImage(""+goodDetail.getPicSysId(), imageView);
                        }
                        // The address load is chained here, so it starts only after a code-200
                        // detail response, even if the data is null.
                        loadReceiveAddr();
                    } else if (response.getCode() == 500) {
                        ToastUtil.show(ConfirmOrderActivity.this, response.getMessage());
                        ConfirmOrderActivity.this.finish();
                    }
                } else {
                    ToastUtil.show(ConfirmOrderActivity.this, R.string.get_failure);
                }
            }

        });
    }
    /**
     * Fetches the first page of up to 100 saved addresses for the user and shows the one with
     * state "1"; if none is marked, the phone view becomes a centred hint to add one.
     */
    private void loadReceiveAddr() {
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/receiveAddrList";
        client.setParam("userSysId", user.getUserId());
        client.setParam("pageSize", "100");
        client.setParam("curPage", "1");
        client.post(url, new xResopnse()
        {
            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(ConfirmOrderActivity.this, R.string.get_failure);
            }

            @Override
            public void onStart() {
            }

			@Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ReceiveAddrList addrList = JsonUtil.parseObject(responseInfo.result, ReceiveAddrList.class);
                if (addrList != null) {
                    if (addrList.getCode().equals("200")) {
                        if (addrList.getData() != null) {
	                        List<AddrList> addrLists = addrList.getData().getAddrList();
	                        if (!addrLists.isEmpty()) {
	                        	// Every entry with state "1" is written to the views, so if more
	                        	// than one is marked the last one in the list is shown.
	                        	for(AddrList addr : addrLists){
	                                if (addr.getState().equals("1")) {
	                                	receiveNameView.setText("收货人："+addr.getPeople());
	                                	receivePhoneView.setText("收货电话："+addr.getPhone());
	                                	receiveAddrView.setText("收货人地址："+addr.getCountry()+addr.getProvince()+addr.getCity()+addr.getTown()+addr.getAddress());
	                                	hasAddress = true;
	                                }
	                            }
	                            // The hint is shown only when the list is non-empty but has no
	                            // marked entry; an empty list leaves the views as they are.
	                            if (!hasAddress) {
	                            	receiveNameView.setVisibility(View.INVISIBLE);
	                            	receivePhoneView.setText("未设置默认收货地址，点击添加");
	                            	receivePhoneView.setGravity(Gravity.CENTER);
	                            	receiveAddrView.setVisibility(View.INVISIBLE);
	                            }
	                        }
                        }else {
                        	receiveNameView.setVisibility(View.INVISIBLE);
                        	receivePhoneView.setText("未设置默认收货地址，点击添加");
                        	receivePhoneView.setGravity(Gravity.CENTER);
                        	receiveAddrView.setVisibility(View.INVISIBLE);
						}
                        // Closes the loading dialog opened in onCreate; it is reached only on code
                        // "200".
                        LoadingDialog.getInstance().dismiss();
                    } else {
                        ToastUtil.show(ConfirmOrderActivity.this, addrList.getMessage());
                    }
                } else {
                    ToastUtil.show(ConfirmOrderActivity.this, R.string.get_failure);
                }
            }
        });
    }
    
    /**
     * Posts the mission with recipient details cut from the labelled views, the entered integral,
     * the current location address and the displayed total; on code "200" it raises
     * App.instance.needRefresh, returns RESULT_OK and closes.
     */
    private void publishMission() {
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/app/modules/loginGood/publishMission";
        client.setParam("userSysId", user.getUserId());
        client.setParam("goodSysId", goodId);
        client.setParam("orderMsg", remarkEdit.getText().toString());
        // The offsets remove the label prefixes: "收货人：" is 4 characters, so "收货人：Li" sends "Li";
        // the phone label has 5 and the address label 6.
        client.setParam("receivePeople", receiveNameView.getText().toString().substring(4));
        client.setParam("receivePhone", receivePhoneView.getText().toString().substring(5));
        client.setParam("receiveAddress", receiveAddrView.getText().toString().substring(6));
        client.setParam("taskIntegral", integralEdit.getText().toString());
        client.setParam("taskAddress", LocationUtil.getLocationAddress());
        // Dropping the first character removes the "¥" set in loadGoodDetail or refreshQuantity,
        // so "¥37.50" sends "37.50".
        client.setParam("price", totalMoneyView.getText().toString().substring(1));
        client.post(url, new xResopnse()
        {
            @Override
            public void onFailure(HttpException error, String msg) {
            	LoadingDialog.getInstance().dismiss();
            	ToastUtil.show(ConfirmOrderActivity.this, R.string.get_failure);
            }
            @Override
            public void onStart() {
            	LoadingDialog.getInstance().show(ConfirmOrderActivity.this, false);
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
            	LoadingDialog.getInstance().dismiss();
                PublicshMission publicshMission = JsonUtil.parseObject(responseInfo.result, PublicshMission.class);
                if (publicshMission != null) {
                    if (publicshMission.getCode().equals("200")) {
                        ToastUtil.show(ConfirmOrderActivity.this, publicshMission.getMessage());
                        // Flags shared app state so other screens that read needRefresh can reload
                        // their lists.
                        App.instance.needRefresh = true;
                        setResult(RESULT_OK);
                        ConfirmOrderActivity.this.finish();
                    } else {
                        ToastUtil.show(ConfirmOrderActivity.this, publicshMission.getMessage());
                    }
                } else {
                    ToastUtil.show(ConfirmOrderActivity.this, R.string.get_failure);
                }
            }

        });
    }
    
    /**
     * 提交“我想买”订单
     */
    private void submitWantOrder() {
        // Sends the want-to-buy order with the unit price and the recipient fields; on code 200 it
        // returns the good detail and the new order id to the caller and closes.
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/iWantGood";
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userSysId", UserManager.getUser().getUserId());
        client.setParam("goodSysId", goodId);
        client.setParam("price", priceView.getText().toString().substring(1));
        client.setParam("orderMsg", remarkEdit.getText().toString());
        // The request is sent only when the recipient name view has text; with an empty name the
        // confirm tap does nothing.
        if (!TextUtils.isEmpty(receiveNameView.getText().toString())) {
            client.setParam("receivePeople", receiveNameView.getText().toString().substring(4));
            client.setParam("receivePhone", receivePhoneView.getText().toString().substring(5));
            client.setParam("receiveAddress", receiveAddrView.getText().toString().substring(6));
            client.setParam("orderTotalPrice", totalMoneyView.getText().toString().substring(1));
            client.setParam("paymentUserSysId", "");
            client.post(url, new xResopnse() {
                // A failed request neither shows a toast nor closes any dialog.
                @Override
                public void onFailure(HttpException error, String msg) {

                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, MindResult.class);
                    if (response != null) {
                        if (response.getCode() == 200) {
                        	MindResult mindResult =(MindResult) response.getData();
                            Intent result = new Intent();
                            Bundle bundle = new Bundle();
                            // Return data for the starting activity: the loaded GoodDetail under
                            // "good" and the server's order id under "orderId".
                            bundle.putSerializable("good", goodDetail);
                            bundle.putSerializable("orderId", mindResult.getOrderInfoId());
                            result.putExtras(bundle);
                            setResult(Activity.RESULT_OK, result);
                            finish();
                        } else {
                            ToastUtil.show(ConfirmOrderActivity.this, response.getMessage());
                        }

                    } else {
                        ToastUtil.show(ConfirmOrderActivity.this, "下单失败，请稍后重试");
                    }
                }
            });
        }
    }
    
    
    /**
     * 买商品
     */
    private void buyGood() {
        // Sends the purchase with count, unit price, total and recipient fields, then opens
        // PayMoneyActivity with the balance and order id from the response; this screen stays open
        // underneath.
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/app/modules/loginUser/buyGood";
        client.setParam("userSysId", user.getUserId());
        client.setParam("goodSysId", goodId);
        client.setParam("num", Integer.toString(quantity));
        // Unit price comes from the price view, while the total below reflects the current count
        // via refreshQuantity.
        client.setParam("price", priceView.getText().toString().substring(1));
        client.setParam("orderMsg", remarkEdit.getText().toString());
        client.setParam("receivePeople", receiveNameView.getText().toString().substring(4));
        client.setParam("receivePhone", receivePhoneView.getText().toString().substring(5));
        client.setParam("receiveAddress", receiveAddrView.getText().toString().substring(6));
        client.setParam("orderTotalPrice", totalMoneyView.getText().toString().substring(1));
        client.setParam("orderType", "");
        client.setParam("sysId", "");
        client.post(url, new xResopnse()
        {
            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.show(ConfirmOrderActivity.this, R.string.get_failure);
            }

            @Override
            public void onStart() {
                LoadingDialog.getInstance().show(ConfirmOrderActivity.this, false);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, MindResult.class);
                if (response != null) {
                    if (response.getCode() == 200) {
                        // Subject and body are empty for a plain purchase, while completeMission
                        // fills both.
                        Intent intent = new Intent();
                        intent.setClass(ConfirmOrderActivity.this, PayMoneyActivity.class);
                        intent.putExtra("userMoney", ((MindResult)response.getData()).getUserMoney());
                        intent.putExtra("orderInfoId", ((MindResult)response.getData()).getOrderInfoId());
                        intent.putExtra("subject", "");
                        intent.putExtra("body", "");
                        intent.putExtra("price", priceView.getText().toString().substring(1));
                        startActivity(intent);
                    } else {
                        ToastUtil.show(ConfirmOrderActivity.this, response.getMessage());
                    }
                } else {
                    ToastUtil.show(ConfirmOrderActivity.this, R.string.get_failure);
                }
            }
        });
    }

    /**
     * Requests the logged-in user's own detail to get the balance from attr1, then opens
     * PayMoneyActivity for the mission order from the extras and closes this screen.
     */
    private void completeMission () {
        xHttpClient client = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/user/userDetail";
        // Both parameters carry the current user's id, so the detail returned is the user's own.
        client.setParam("userSysid", user.getUserId());
        client.setParam("friendUserSysid", user.getUserId());
        client.post(url, new xResopnse() {
            @Override
            public void onFailure(HttpException error, String msg) {
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onStart() {
                LoadingDialog.getInstance().show(ConfirmOrderActivity.this, "确认订单中，请稍候...", false);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDialog.getInstance().dismiss();
                ObjectResponse response= ResponseParser.toObjectResponse(responseInfo.result, UserDetail.class);
                if (response != null) {
                    if (response.getCode() == 200) {
                        // A code other than 200 or null data ends here silently, after the dialog
                        // is already closed.
                        if (response.getData() != null) {
                            UserDetail detail = (UserDetail) response.getData();
                            userMoney = detail.getAttr1();
                            Intent intent = new Intent();
                            intent.setClass(ConfirmOrderActivity.this, PayMoneyActivity.class);
                            intent.putExtra("userMoney", userMoney);
                            intent.putExtra("orderInfoId", orderInfoId);
                            // The payment subject names the current user as the one who completed
                            // the task, and the body carries the remark text.
                            intent.putExtra("subject", user.getName()+"帮你完成了任务！");
                            intent.putExtra("body", remarkEdit.getText().toString());
                            intent.putExtra("price", priceView.getText().toString().substring(1));
                            startActivity(intent);
                            ConfirmOrderActivity.this.finish();
                        }
                    }
                }
            }
        });
    }
    
    
    
}
