/*
 * Lets the user pick a duration and price tier for a bless message to the user named by otherUid,
 * and then send it. initData reads otherUid and content from the arguments and registers a
 * presenter listener. The spinner listener keeps topKind, topTime and payMoney in step with the
 * chosen row. onClick either asks the presenter to publish directly, or packs these values into
 * mBlessBean and hands off to a homepage or mind screen. A successful publish opens payment, and
 * onDestroyView unregisters the listener and unbinds the views.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MindActivity;
import com.teldalin.meipei.activity.PayMoneyActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.BlessBean;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Helper;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

public class BlessSelectionFragment extends BaseFragment {

    @Bind(R.id.spinner)
    protected Spinner mSpinner;
    @Bind(R.id.tv10)
    protected TextView mTvRule;
    @Bind(R.id.iv_bless_gift)
    protected ImageView mIvBlessGift;
    @Bind(R.id.iv_bless_mind)
    protected ImageView mIvBlessMind;
    @Bind(R.id.tv_bless_next)
    protected TextView mTvBlessNext;

    private List<String> mData;
    private ArrayAdapter<String> mAdapter;
    private MessagePresenter mMessagePresenter;
    /**
     * These defaults match spinner row 0 (topKind 1, 10 minutes, price 2), so a send before any
     * selection event still carries a consistent tier.
     */
    private int topKind = 1;
    private int topTime = 10;
    private int payMoney = 2;
    private String mContent = "";
    private long otherUid;
    private Bundle args;
    /**
     * Both handoff branches in onClick reuse this one bean, and each branch overwrites every field
     * it sets before putting the bean in the extras.
     */
    private BlessBean mBlessBean = new BlessBean();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bless_selection;
    }

    @Override
    public void initView(View view) {
        setTips();
        setSpinner();
    }

    /**
     * Builds the rule notice as HTML with a custom NGM tag around the rules phrase, and the tag
     * handler turns that phrase into a link. LinkMovementMethod on the TextView is what makes the
     * span respond to taps.
     */
    private void setTips() {
        String t0 = "<font color='#999999'>" + "表白内容违反" + "</font>";
        String t1 =
                "<font color='#1f47df'>" + "<NGM>" + "发言规范" + "</NGM>" + "</font>";
        String t2 =
                "<font color='#999999'>" + "的,将直接删除,且消费金额不会退回!" + "</font>";
        String tips = t0 + t1 + t2;
        mTvRule.setText(Html.fromHtml(tips, null, new Html.TagHandler() {
            // start of the <NGM> text, kept between the opening and closing calls
            private int sIndex = 0;

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                // Html.fromHtml passes unknown tags such as NGM to this handler, once when the tag
                // opens and once when it closes, with output holding the text built so far.
                if (tag.toLowerCase().equals("ngm")) {
                    if (opening) {
                        sIndex = output.length();
                    } else {
                        // The span covers sIndex to eIndex, the characters appended between the
                        // two tag calls. Here the grey prefix is 6 characters and the phrase 4, so
                        // the span runs from 6 to 10.
                        int eIndex = output.length();
                        output.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Opens the same norms page, with type 1, as tapping tv10 in
                                // onClick does.
                                Bundle args = new Bundle();
                                args.putInt("type", 1);
                                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.NORMS, args);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, sIndex, eIndex, -16777216);
                    }
                }
            }
        }));
        mTvRule.setClickable(true);
        mTvRule.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The six labels must stay in the same order as the switch in initListener, which maps row
     * position to minutes and price; the labels themselves are only displayed.
     */
    private void setSpinner() {
        mData = new ArrayList<>();
        mData.add("10");
        mData.add("25");
        mData.add("60");
        mData.add("150");
        mData.add("300");
        mData.add("600");
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mData);
        mAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mSpinner.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Requires an arguments Bundle, since a null one makes getLong throw NullPointerException.
        // A missing otherUid reads as 0 and a missing content as null.
        args = getArguments();
        otherUid = args.getLong("otherUid");
        mContent = args.getString("content");
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // The listener stays registered on the presenter until onDestroyView removes it.
        mMessagePresenter.addListener(mMessagePresenterListener);

    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void DoPubBlessStart() {
        }

        @Override
        public void DoPubBlessSuccess(int giftKind, String orderId, double money) {
            // Only giftKind 0 leads to payment. The payment screen gets the server's orderId and
            // money plus the locally chosen payMoney widened to double, and this activity finishes
            // so that back does not return here.
            if (giftKind == 0) {
                Bundle args = new Bundle();
                args.putString("orderId", orderId);
                args.putDouble("money", money);
                args.putString("subject", "表白与祝福");
                args.putDouble("payMoney", payMoney);
                Helper.starAct(getActivity(), PayMoneyActivity.class, args);
                getActivity().finish();
            }
        }

        @Override
        public void DoPubBlessFail() {
        }
    };

    @Override
    public void initListener() {
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row position is zero-based and topKind one-based. For example, the third row
                // (position 2) gives topKind 3, 60 minutes and price 8, and prices double at each
                // step from 2 to 64.
                topKind = position + 1;
                switch (topKind) {
                    case 1:
                        topTime = 10;
                        payMoney = 2;
                        break;
                    case 2:
                        topTime = 25;
                        payMoney = 4;
                        break;
                    case 3:
                        topTime = 60;
                        payMoney = 8;
                        break;
                    case 4:
                        topTime = 150;
                        payMoney = 16;
                        break;
                    case 5:
                        topTime = 300;
                        payMoney = 32;
                        break;
                    case 6:
                        topTime = 600;
                        payMoney = 64;
                        break;
                }
                Helper.showMsg(getActivity(), "你选择:" + topTime + "分钟");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.tv10, R.id.tv_bless_next, R.id.iv_bless_gift, R.id.iv_bless_mind})
    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        switch (view.getId()) {
            case R.id.tv10:
                args.putInt("type", 1);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.NORMS, args);
                break;
            case R.id.tv_bless_next:
                // Publishes straight away with the current tier; navigation happens only later, in
                // DoPubBlessSuccess.
                mMessagePresenter.doPubBless(otherUid, mContent, topKind, 0, "");
                break;
            case R.id.iv_bless_gift:
                // In the gift branch, the bean with kind 1 goes to the person homepage screen with
                // isTask and isTopPay set, and then this activity finishes.
                mBlessBean.setContent(mContent);
                mBlessBean.setGitfKind(1);
                mBlessBean.setTopKind(topKind);
                mBlessBean.setAmount(payMoney);
                mBlessBean.setTime(topTime);
                args.putLong("otherUid", otherUid);
                args.putBoolean("isTask", true);
                args.putBoolean("isTopPay", true);
                args.putSerializable("mBlessBean", mBlessBean);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
                getActivity().finish();
                break;
            case R.id.iv_bless_mind:
                // In the mind branch, the same bean with kind 2 is sent to MindActivity with type
                // 3.
                mBlessBean.setContent(mContent);
                mBlessBean.setGitfKind(2);
                mBlessBean.setTopKind(topKind);
                mBlessBean.setAmount(payMoney);
                mBlessBean.setTime(topTime);
                args.putInt("type", 3);
                args.putLong("otherUid", otherUid);
                args.putSerializable("mBlessBean", mBlessBean);
                Helper.starAct(getActivity(), MindActivity.class, args);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mMessagePresenter is still null if initData never ran, so removal is skipped in that
        // case.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }


}
