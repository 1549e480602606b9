/*
 * Screen for entering a delivery address, either a new one or an edit of an existing one, chosen
 * by the "type" extra. onCreate inflates the layout and binds the views. initView then fills the
 * form from a passed AddressBean when editing, and initData registers a listener on the shared
 * MessagePresenter. The city row opens CitiesActivity, whose result fills province, city and area;
 * the confirm button validates the form, copies it into mAddress and asks the presenter to save or
 * edit. A success callback shows a message and closes the screen, and onDestroy removes the
 * listener and unbinds the views.
 */
package com.teldalin.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.AddressBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ValidateHelper;

/**
 * 商品的新增收货地址界面
 */
public class AddGoodsAddrActivity extends BaseActivitySpecial {

    @Bind(R.id.iv_left_view)
    protected ImageView imgLeft;//返回图标
    @Bind(R.id.tv_right_view)
    protected TextView tvRight;//显示确认键

    @Bind(R.id.tv_title_view)
    protected TextView tvTitle;//界面名称

    @Bind(R.id.edt_people)
    protected EditText edtPeople;//联系人

    @Bind(R.id.edt_address)
    protected EditText edtAddress;//详细地址

    @Bind(R.id.edt_phone)
    protected EditText edtPhone;//电话

    @Bind(R.id.linear_set_default)
    protected LinearLayout linearSetDefault;//设为默认地址的布局

    @Bind(R.id.tv_set_default)
    protected TextView tvSetDefalult;//设为默认地址

    @Bind(R.id.tv_city)
    protected TextView tvCity;//所在城市

    /**
     * Filled either from the edited bean or from the CitiesActivity result, then copied into
     * mAddress on confirm.
     */
    private String provice, city, area;//省、市、区

    /**
     * Read from the intent in initView; ModifyReceiveAddr saves only when it is "add", and any
     * other value sends an edit.
     */
    private String type = "add";//判断是编辑还是新增地址

    /**
     * Holds "1" or "0" and is mapped to the bean's int state on confirm; in add mode it stays "1"
     * until the toggle is tapped.
     */
    private String state = "1";//是否选中默认地址的状态
    private Bundle args;
    /**
     * A fresh bean when adding; when editing it is replaced by the passed bean, so its id and
     * other fields carry into the edit request.
     */
    private AddressBean mAddress;//地址实体类
    /**
     * Shared instance; this screen's listener is added in initData and removed in onDestroy.
     */
    private MessagePresenter mMessagePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_goods_addr);
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView and come before initView, which writes to the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确认");
        tvTitle.setText("新增收货地址");
        mAddress = new AddressBean();
        args = getIntent().getExtras();
        // The caller must supply a "type" extra; the value "updata" switches the screen to edit
        // mode.
        type = args.getString("type");
        if (type.equals("updata")) {//编辑地址
            tvTitle.setText("编辑收货地址");
            mAddress = (AddressBean) args.getSerializable("addressBean");
            edtPeople.setText(mAddress.getContacts());
            edtPhone.setText(mAddress.getConPhone() + "");
            edtAddress.setText(mAddress.getAddressDetail());
            provice = mAddress.getProvinces();
            city = mAddress.getCity();
            area = mAddress.getStreet();
            tvCity.setText(provice + city + area);
            // A stored state of 1 marks the default: the toggle is hidden, so an existing default
            // cannot be unset here. Any other value shows the toggle in its gray, off form.
            switch (mAddress.getState()) {
                case 1:
                    state = "1";
                    tvSetDefalult.setText("已为默认地址");
                    tvSetDefalult.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvSetDefalult.setVisibility(View.GONE);
                    break;
                default:
                    state = "0";
                    tvSetDefalult.setText("设置为默认地址");
                    tvSetDefalult.setTextColor(getResources().getColor(R.color.gray2));
                    break;
            }
            mAddress.setAddressId(mAddress.getAddressId());
        }
    }

    private void initData() {
        // Obtained with the application context rather than this activity.
        mMessagePresenter=MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    private void initListener() {

    }

    @OnClick({R.id.linear1, R.id.tv_set_default, R.id.iv_left_view, R.id.tv_right_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear1://选择所在城市
                Intent mIntent = new Intent();
                mIntent.setClass(AddGoodsAddrActivity.this, CitiesActivity.class);
                Bundle bd = new Bundle();
                bd.putString("city", "");
                mIntent.putExtras(bd);
                // Request code 0 is not checked in onActivityResult, which looks only at the
                // result code.
                startActivityForResult(mIntent, 0);
                break;
            case R.id.tv_set_default://设为默认地址
                // The toggle's current text is its on/off state: matching the off label turns it
                // on, and any other text turns it off.
                if (tvSetDefalult.getText().equals("设置为默认地址")) {//将界面设置为设为默认地址
                    tvSetDefalult.setText("已为默认地址");
                    tvSetDefalult.setTextColor(getResources().getColor(R.color.colorPrimary));
                    state = "1";
                } else {
                    tvSetDefalult.setText("设置为默认地址");
                    tvSetDefalult.setTextColor(getResources().getColor(R.color.gray2));
                    state = "0";
                }
                break;
            case R.id.iv_left_view://返回图标
                finish();
                break;
            case R.id.tv_right_view://确认按钮
                ModifyReceiveAddr(type);
                break;
        }

    }

    //新增或编辑收货地址
    private void ModifyReceiveAddr(String type) {
        String people = edtPeople.getText().toString().trim();
        String address = edtAddress.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        // Checks run in this order and stop at the first failure with a message. The city check
        // passes once the label no longer reads the prompt, for example after a pick or when
        // editing.
        if (tvCity.getText().toString().trim().equals("选择所在的地区")) {//没有选择所在地区
            Helper.showMsg(AddGoodsAddrActivity.this, "请选择所在地区");
        } else if (TextUtils.isEmpty(address)) {//详细地址没有编辑
            Helper.showMsg(AddGoodsAddrActivity.this, "请填写详细的地址");
        } else if (TextUtils.isEmpty(people)) {//收件人没有填写
            Helper.showMsg(AddGoodsAddrActivity.this, "请填写收货人");
        } else if (TextUtils.isEmpty(phone)) {//联系电话没有填写
            Helper.showMsg(AddGoodsAddrActivity.this, "请填写联系电话");
        } else if (!ValidateHelper.isMobilePhone(phone)) {//手机号码非手机号
            Helper.showMsg(AddGoodsAddrActivity.this, "请输入正确的手机号码");
        } else {
            mAddress.setProvinces(provice);
            mAddress.setCity(city);
            mAddress.setStreet(area);
            mAddress.setAddressDetail(address);
            mAddress.setContacts(people);
            // parseLong is reached only after isMobilePhone has accepted the text.
            mAddress.setConPhone(Long.parseLong(phone));
            // state only ever holds "0" or "1", so one case always matches.
            switch (state) {//是否设置为默认地址
                case "0":
                    mAddress.setState(0);
                    break;
                case "1":
                    mAddress.setState(1);
                    break;
            }
            if (type.equals("add")) {//新增收货地址
                mMessagePresenter.doSaveAddress(mAddress);
            } else {//编辑收货地址
                mMessagePresenter.doEditAddress(mAddress);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the picker keeps the previous choice. The keys,
        // including the capitalised "Area", must match what CitiesActivity puts in.
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = data.getExtras();
                provice = bundle.getString("provice");
                city = bundle.getString("city");
                area = bundle.getString("Area");
                // The label joins the three parts with no separator, so a province P, city C and
                // area A show as "PCA".
                tvCity.setText(provice +city + area);
                break;
        }
    }

    /**
     * Only the success callbacks act; on the start and fail callbacks the form stays open with no
     * message.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void DoSaveAddressStart() {

        }

        @Override
        public void DoSaveAddressSuccess() {
            Helper.showMsg(AddGoodsAddrActivity.this,"保存成功");
            // Closes without setting a result, so the caller gets no data back from this screen.
            finish();
        }

        @Override
        public void DoSaveAddressFail() {

        }

        @Override
        public void DoEditAddressStart() {

        }

        @Override
        public void DoEditAddressSuccess() {
            Helper.showMsg(AddGoodsAddrActivity.this,"保存成功");
            finish();
        }

        @Override
        public void DoEditAddressFail() {

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessagePresenter!=null){
            // Without removal the shared presenter would keep calling into this closed screen.
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        // Clears the bound fields after the listener is gone.
        ButterKnife.unbind(this);
    }
}
