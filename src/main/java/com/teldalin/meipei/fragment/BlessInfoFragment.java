/*
 * Collects a blessing text for one chosen friend and passes it on to the selection screen. The
 * recipient is the last id in the static SELECTFRIENDS list, which BirthdayRemindFragment sets
 * before opening this screen. onResume reads that id to show the friend's head and nickname, or
 * shows a prompt when the list is empty. Tapping the head opens the friend list with flag 4, and
 * tapping next forwards the id and text, then finishes. onDestroyView clears the list so a
 * selection does not carry over to a later visit.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.FriendsBean;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.litepal.FriendsHelper;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 【祝福详情页面】
 */
public class BlessInfoFragment extends BaseFragment{

    @Bind(R.id.riHead)
    protected RoundImage mRiHead;
    @Bind(R.id.tv_bless_to_name)
    protected TextView mTvBlessToName;
    @Bind(R.id.et_bless_context)
    protected EditText mEtBlessContext;
    @Bind(R.id.tv_bless_next)
    protected TextView mTvBlessNext;

    // data
    private MessagePresenter mMessagePresenter;
    /**
     * This list is shared across fragments. Only its last element is used as the recipient, and
     * its contents last until this view is destroyed.
     */
    public static List<Long> SELECTFRIENDS = new ArrayList<>();
    private String mContent = "";

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
    };
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bless_info;
    }

    @Override
    public void initView(View view) {
        mRiHead.setImageResource(R.mipmap.icon_mine_btn_friends);
    }

    @Override
    public void initData() {
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {

    }

    /**
     * One Bundle serves both cases: the head case carries only the flag, and the next case carries
     * only the id and the text.
     */
    @OnClick({R.id.riHead, R.id.tv_bless_next})
    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        switch (v.getId()){
            case R.id.riHead:
                b.putInt("flag", 4);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                        DisplayFragmentWithBackBtnEnum.FRIENDS_LIST, b);
                break;
            case R.id.tv_bless_next:
                // With no chosen friend there is no recipient id, so a message is shown and no
                // screen opens.
                if(SELECTFRIENDS.size() == 0){
                    Helper.showMsg(getActivity(), "请选择好友");
                    return;
                }
                mContent = mEtBlessContext.getText().toString().trim();
                // Example: "  hi " becomes "hi", and blank input becomes the fixed default
                // message, so the content sent is never empty.
                if(mContent.isEmpty()){
                    mContent = "这是我第一次跟你表白哦~";
                }
                b.putLong("otherUid", SELECTFRIENDS.get(SELECTFRIENDS.size() - 1));
                b.putString("content", mContent);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(),
                        DisplayFragmentWithBackBtnEnum.BLESS_SELECTION, b);
                // The id and text travel in the bundle, so finishing here and clearing
                // SELECTFRIENDS on destroy does not affect the next screen.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the front, so any change made to SELECTFRIENDS while
        // another screen was on top is shown.
        if(SELECTFRIENDS == null || SELECTFRIENDS.size() == 0){
            mRiHead.setImageResource(R.mipmap.icon_mine_btn_friends);
            mTvBlessToName.setText("点击选择好友");
        }else{
            FriendsBean friend = FriendsHelper.getFriend(String.valueOf(SELECTFRIENDS.get(SELECTFRIENDS.size() - 1)));
            mRiHead.setHeadUrl(friend.getHead());
            mTvBlessToName.setText(friend.getNickName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
        SELECTFRIENDS.clear();
    }
}
