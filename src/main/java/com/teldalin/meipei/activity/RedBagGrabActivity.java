/*
 * Shows an unopened red packet: the sender and count from the intent extras, then, after asking
 * MessagePresenter whether it can still be taken, text that depends on the returned type. The grab
 * button rejects the user's own packet and otherwise acts on the stored type. A successful grab
 * and the "view everyone's luck" link both close this screen and open RedBagDetailActivity with
 * the same packet.
 */
package com.teldalin.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.RedGagBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.roundimageview.RoundImage;

public class RedBagGrabActivity extends BaseActivitySpecial {
    @Bind(R.id.riHead)
    protected RoundImage riHead;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.tvDemo)
    protected TextView tvDemo;
    @Bind(R.id.tvNum)
    protected TextView tvNum;
    @Bind(R.id.tvTip)
    protected TextView tvTip;
    @Bind(R.id.tvGrabRedBag)
    protected TextView tvGrabRedBag;
    @Bind(R.id.rlytGrabRedBag)
    protected RelativeLayout rlytGrabRedBag;

    private MessagePresenter mMessagePresenter;
    private RedGagBean redGagBean;
    private Bundle args;
    /**
     * 0 until doIsHasRedBagSuccess stores the server's type; 1, 2 and 3 are the handled values.
     */
    private int mType;

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void doRobRedBagStart() {

        }

        @Override
        public void doRobRedBagSuccess() {
            // finish only marks the activity to close, so the detail screen is still started in
            // this same call with the packet passed on.
            finish();
            Bundle bundle = new Bundle();
            bundle.putSerializable("redGagBean", redGagBean);
            Helper.starAct(RedBagGrabActivity.this, RedBagDetailActivity.class, bundle);
        }

        @Override
        public void doRobRedBagFail() {

        }

        @Override
        public void doIsHasRedBagStart() {

        }

        @Override
        public void doIsHasRedBagSuccess(int type) {
            mType = type;
            // Type 1 hides the grab area. Type 2 hides it too and turns tvTip into the link text
            // that OnClick looks for. Type 3 shows the packet's comment and clears tvTip. Any
            // other value leaves the views as they are.
            switch (mType) {
                case 1:    //全部抢完
                    rlytGrabRedBag.setVisibility(View.INVISIBLE);
                    break;
                case 2:    //自己抢过了
                    tvDemo.setText("您已经抢过了");
                    tvTip.setText("查看大家的手气");
                    rlytGrabRedBag.setVisibility(View.INVISIBLE);
                    break;
                case 3:    //可以抢
                    tvDemo.setText(redGagBean.getComments());
                    tvTip.setText("");
                    break;
            }
        }

        @Override
        public void doIsHasRedBagFail() {

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag_grab);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);

        initViews();
        initDatas();
    }

    private void initViews() {
        args = getIntent().getExtras();
        redGagBean = (RedGagBean) args.getSerializable("redGagBean");
        riHead.setHeadUrl(redGagBean.getSendUser().getHead());
        tvName.setText(redGagBean.getSendUser().getName());
        tvNum.setText(redGagBean.getNum() + "");
    }

    private void initDatas() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
        mMessagePresenter.doIsHasRedBag(redGagBean.getRedGagId());
    }

    @OnClick({R.id.tvTip, R.id.ivClose, R.id.tvGrabRedBag, R.id.riHead})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tvTip:    //查看大家的手气
                // The tip only navigates when its text contains 查, which only the type-2 text and
                // grabRedBag's type-1 text set; after type 3 it is empty, so taps do nothing.
                if (redGagBean != null && tvTip.getText().toString().contains("查")) {
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("redGagBean", redGagBean);
                    Helper.starAct(this, RedBagDetailActivity.class, bundle);
                }
                break;
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvGrabRedBag:
                if (redGagBean != null) {
                    // Compares the sender's uid with App.getUid and shows a message instead of
                    // grabbing when they match.
                    if (redGagBean.getSendUser().getUid() == App.getUid()) {    //自己不能抢自己的红包
                        Helper.showMsg(this, "自己不能抢自己的红包");
                    } else {
                        grabRedBag();
                    }
                }
                break;
        }
    }

    /**
     * Uses the type from the last availability response. Type 1 shows the "too slow" message and
     * switches to the link, and type 3 sends the rob request. Type 2, or a tap before any response
     * arrives (0), does nothing.
     */
    private void grabRedBag() {
        switch (mType) {
            case 1:    //全部抢完
                Helper.showMsg(act, "手慢了，红包派完了");
                tvDemo.setText("手慢了，红包派完了");
                tvTip.setText("查看大家的手气");
                rlytGrabRedBag.setVisibility(View.INVISIBLE);
                break;
            case 3:    //可以抢
                mMessagePresenter.doRobRedBag(redGagBean.getRedGagId());
                break;
        }
    }

    /**
     * As in the detail screen, the listener is removed so the presenter stops calling into this
     * activity once it is destroyed.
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
