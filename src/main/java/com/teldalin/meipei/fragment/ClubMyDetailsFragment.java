/*
 * Shows one club's details screen and reacts to what the user does on it. initData reads the club
 * id from the arguments and registers a listener with a shared MessagePresenter. Each onResume
 * asks for the details again, and the success callback passes the bean to setView. setView fills
 * the header, the boss slot and up to two second slots, sets the sign and join labels, and
 * rebuilds the title popup according to the user's role. onClick branches on the view id, and much
 * of that branching depends on label text that setView and the callbacks wrote earlier. The
 * listener is removed in onDestroyView, and that is also where the views are unbound.
 */
package com.teldalin.meipei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chatuidemo.ui.ChatActivity;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.ClubMyDetailsBean;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.UserCommon;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.image.ImageClickListener;
import com.teldalin.meipei.view.TitleRightPopup;
import com.teldalin.meipei.view.dialog.DialogSet;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的社团详情
 */
public class ClubMyDetailsFragment extends BaseFragment {
    /**
     * These fields are filled by the generated view binder when the view is bound and are nulled
     * again in onDestroyView. They must keep these ids and types to match the layout.
     */
    @Bind(R.id.iv_right_view)
    protected ImageView ivRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView ivLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView tvTitleView;
    @Bind(R.id.iv_club_head)
    protected RoundImage ivClubHead;
    @Bind(R.id.tv_ranking)
    protected TextView tvRanking;
    @Bind(R.id.tv_day)
    protected TextView tvDay;
    @Bind(R.id.tv_club_about)
    protected TextView tvClubAbout;
    @Bind(R.id.tv_club_sign)
    protected TextView tvClubSign;
    @Bind(R.id.iv_club_boss)
    protected RoundImage ivClubBoss;
    @Bind(R.id.tv_club_boss_name)
    protected TextView tvClubBossName;
    @Bind(R.id.iv_club_second)
    protected RoundImage ivClubSecond;
    @Bind(R.id.tv_club_second_name)
    protected TextView tvClubSecondName;
    @Bind(R.id.iv_club_second2)
    protected RoundImage ivClubSecond2;
    @Bind(R.id.tv_club_second_name2)
    protected TextView tvClubSecondName2;
    @Bind(R.id.tv_club_invite)
    protected TextView tvClubInvite;
    @Bind(R.id.iv_club_invite)
    protected ImageView ivClubInvite;
    @Bind(R.id.tv_club_sum)
    protected TextView tvClubSum;
    @Bind(R.id.tv_club_member)
    protected TextView tvClubMember;
    @Bind(R.id.rl_club_sum)
    protected RelativeLayout rlClubSum;
    @Bind(R.id.tv_club_edit)
    protected TextView tvClubEdit;
    @Bind(R.id.iv_club_edit)
    protected ImageView ivClubEdit;
    @Bind(R.id.tv_club_context)
    protected TextView tvClubContext;
    @Bind(R.id.tv_club_add)
    protected TextView tvClubAdd;
    /**
     * The popup is created in initView and then replaced on every setView, so callers always see
     * the one built for the latest response.
     */
    public TitleRightPopup titleRightPopup;
    /**
     * Read from the arguments in initData but not used anywhere else in this class.
     */
    private String flag = "";
    /**
     * Starts at 0. initData overwrites it from the arguments, and the first success response fills
     * it if it is still 0.
     */
    private long clubId = 0;
    /**
     * Stays -1 until a response shows that the user is a member. It is then sent to the member
     * screen as is.
     */
    private int clubRole = -1;// 当前人在社团的角色，-1 不存在
    private String clubName = "";
    private List<UserCommon> myClubUserList = new ArrayList<UserCommon>();// 社长
    private List<UserCommon> myClubUserList2 = new ArrayList<UserCommon>();// 管理员
    /**
     * A value of 0 means the slot is empty. The ll1 to ll3 clicks check this before opening a
     * profile.
     */
    private long clubBossId = 0;
    private long clubSecondId = 0;
    private long clubSecondId2 = 0;
    /**
     * Passed to ChatActivity as "userId" with chatType 2 when the join label reads as a group
     * chat.
     */
    private String groupId = "";
    /**
     * 社团接口
     */
    private MessagePresenter mMessagePresenter;
    /**
     * The presenter calls these methods for every matching event while the listener is registered.
     * The Start and Fail callbacks are empty, so nothing on screen changes until a success
     * arrives.
     */
    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void DoClubMyStart() {

        }

        @Override
        public void DoClubMySuccess(ClubMyDetailsBean clubMyDetailsBean) {
            // A club id of 0 happens when the arguments carried no "clubId". The id from the
            // response is then kept and used by later refreshes, joins and the member screen.
            if (clubId == 0) {
                clubId = clubMyDetailsBean.getClubId();
            }
            setView(clubMyDetailsBean);
        }

        @Override
        public void DoClubMyFail() {

        }

        @Override
        public void DoClubSignStart() {

        }

        @Override
        public void DoClubSignSuccess() {
            showToast("签到成功", 1, 1);
            tvClubSign.setText("已签到");
            // The score is read back from the label rather than from a field, so the label must
            // hold a plain integer. For example, 35 becomes 45.
            int day = Integer.valueOf(tvDay.getText().toString()) + 10;
            tvDay.setText("" + day);
        }

        @Override
        public void DoClubSignFail() {

        }

        @Override
        public void DoApplyClubStart() {

        }

        @Override
        public void DoApplyClubSuccess() {
            showToast("申请成功", 1, 1);
        }

        @Override
        public void DoApplyClubFail() {

        }

        @Override
        public void DoRemoveClubStart() {

        }

        @Override
        public void DoRemoveClubSuccess() {
            showToast("解散成功", 1, 1);
            // Dissolving or leaving the club closes the hosting activity, because this screen no
            // longer applies to the user.
            getActivity().finish();
        }

        @Override
        public void DoRemoveClubFail() {

        }

        @Override
        public void DoExitClubStart() {

        }

        @Override
        public void DoExitClubSuccess() {
            showToast("退出成功", 1, 1);
            getActivity().finish();
        }

        @Override
        public void DoExitClubFail() {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_my_details;
    }

    @Override
    public void initView(View mContentView) {
        // This first popup only carries the intro entry. The role action is added to a fresh popup
        // in setView once data arrives.
        titleRightPopup = new TitleRightPopup(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleRightPopup.addAction("社团介绍");
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // getArguments must not be null here. getLong returns 0 when the key is missing, and the
        // success callback covers that case.
        clubId = bundle.getLong("clubId");
        flag = bundle.getString("flag");
        // The presenter is a shared instance, so every listener added here must be removed again
        // in onDestroyView.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {
        // Position 0 is always the intro entry. Position 1 is whichever role action setView added,
        // so it is told apart by its text.
        titleRightPopup.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(String action, int postion) {
                Bundle bundle = new Bundle();
                switch (postion) {
                    case 0:
                        DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_ABOUT);
                        break;
                    case 1:
                        switch (action) {
                            case "解散社团":
                                // The presenter call is made only from the dialog's click
                                // listener, so dismissing the dialog does nothing. The success
                                // callback then finishes the activity.
                                DialogSet.getInstance().show(getActivity(), "是否真的要解散社团，此操作后不可返回。", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mMessagePresenter.doRemoveClub();
                                    }
                                });
                                break;
                            case "退出社团":
                                DialogSet.getInstance().show(getActivity(), "是否真的要退出社团。", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mMessagePresenter.doExitClub();
                                    }
                                });
                                break;
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_right_view, R.id.iv_left_view, R.id.tv_club_invite, R.id.rl_club_sum
            , R.id.tv_club_edit, R.id.iv_club_invite, R.id.iv_club_edit, R.id.tv_club_about
            ,R.id.tv_club_add, R.id.tv_club_sign, R.id.ll1, R.id.ll2, R.id.ll3})
    @Override
    public void onClick(View v) {
        // A new bundle is made on each click. Only the branches that open a screen with arguments
        // fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_right_view:
                titleRightPopup.show(v);
                break;
            case R.id.tv_club_invite:
                bundle.putInt("flag",0);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.FRIENDS_LIST,bundle);
                break;
            case R.id.tv_club_sign:
                // getText returns a CharSequence, and equals compares it with the exact string
                // that setView or the sign success callback wrote.
                if (tvClubSign.getText().equals("签到")) {
                    mMessagePresenter.doClubSign();
                } else {
                    Helper.showMsg(getActivity(), "您已经签到了，请明天再来");
                }
                break;
            case R.id.rl_club_sum:
                // When the user is not a member, clubRole is still -1 at this point and is passed
                // on unchanged.
                bundle.putLong("clubId", clubId);
                bundle.putInt("clubRole", clubRole);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_MEMBER, bundle);
                break;
            case R.id.tv_club_edit:
                // The notice text and its edit icon both pass the trimmed current notice, so the
                // edit screen opens on exactly what is displayed.
                bundle.putString("notice", tvClubContext.getText().toString().trim());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_NOTIC_EEDIT, bundle);
                break;
            case R.id.iv_club_edit:
                bundle.putString("notice", tvClubContext.getText().toString().trim());
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_NOTIC_EEDIT, bundle);
                break;
            case R.id.iv_left_view:
                getActivity().finish();
                break;
            case R.id.tv_club_about:
                DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_ABOUT);
                break;
            case R.id.tv_club_add:
                // setView writes one of these two texts, depending on membership. Any other text
                // makes the tap do nothing.
                if (tvClubAdd.getText().equals("进入群聊")) {
                    startActivity(new Intent(getActivity(), ChatActivity.class)
                            .putExtra("userId", groupId)
                            .putExtra("chatType", 2)
                            .putExtra("ngmUserName", clubName));
                } else if (tvClubAdd.getText().equals("申请加入")) {
                    mMessagePresenter.doClubApplyClub(clubId);
                }
                break;
            case R.id.ll1:
                // Unlike ll2 and ll3, an empty boss slot shows no message. setView always sets a
                // boss id when the response has at least one user.
                if (clubBossId != 0) {
                    bundle.putLong("otherUid",clubBossId);
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE,bundle);
                }
                break;
            case R.id.ll2:
                if (clubSecondId != 0) {
                    bundle.putLong("otherUid",clubSecondId);
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE,bundle);
                }else {
                    Helper.showMsg(getActivity(),"空缺中...期待您的加入");
                }
                break;
            case R.id.ll3:
                if (clubSecondId2!= 0) {
                    bundle.putLong("otherUid",clubSecondId2);
                    DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE,bundle);
                }else {
                    Helper.showMsg(getActivity(),"空缺中...期待您的加入");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume brings back any changes made on screens opened from here, such
        // as the notice editor or the member list.
        mMessagePresenter.doClubMy(clubId);
    }

    /**
     * 设置值
     *
     * @param clubMyDetailsBean
     */
    private void setView(final ClubMyDetailsBean clubMyDetailsBean) {
        // The response must contain at least one user. The club name is taken from the first
        // entry.
        clubName = clubMyDetailsBean.getUserCommon().get(0).getClubName();
        tvTitleView.setText(clubName);
        ivClubHead.setHeadUrl(clubMyDetailsBean.getClubPic());
        final String[] uri = {clubMyDetailsBean.getClubPic()};
        ivClubHead.setOnClickListener(new ImageClickListener(getActivity(), uri, 0));
        tvDay.setText(String.valueOf(clubMyDetailsBean.getDayScore()));
        tvRanking.setText(String.valueOf(clubMyDetailsBean.getRanking()));

        myClubUserList.clear();
        myClubUserList2.clear();
        // Entry 0 goes to the boss list and entries 1 and 2 to the second list. Only sizes 1 to 3
        // are handled; any other size leaves both lists empty.
        switch (clubMyDetailsBean.getUserCommon().size()) {
            case 1:
                myClubUserList.add(clubMyDetailsBean.getUserCommon().get(0));
                break;
            case 2:
                myClubUserList.add(clubMyDetailsBean.getUserCommon().get(0));
                myClubUserList2.add(clubMyDetailsBean.getUserCommon().get(1));
                break;
            case 3:
                myClubUserList.add(clubMyDetailsBean.getUserCommon().get(0));
                myClubUserList2.add(clubMyDetailsBean.getUserCommon().get(1));
                myClubUserList2.add(clubMyDetailsBean.getUserCommon().get(2));
                break;
        }
        // For example, three users give one boss and two seconds and fill all three slots. One
        // user fills the boss slot and marks both seconds as vacant.
        switch (myClubUserList2.size()) {
            case 0:
                clubBossId = myClubUserList.get(0).getUid();
                ivClubBoss.setHeadUrlNoClub(myClubUserList.get(0));
                tvClubBossName.setText(myClubUserList.get(0).getName());
                // An empty URL is used to show a blank avatar for a vacant slot.
                ivClubSecond.setHeadUrl("");
                tvClubSecondName.setText("空缺");
                ivClubSecond2.setHeadUrl("");
                tvClubSecondName2.setText("空缺");
                break;
            case 1:
                clubBossId = myClubUserList.get(0).getUid();
                clubSecondId = myClubUserList2.get(0).getUid();
                ivClubBoss.setHeadUrlNoClub(myClubUserList.get(0));
                tvClubBossName.setText(myClubUserList.get(0).getName());
                ivClubSecond.setHeadUrlNoClub(myClubUserList2.get(0));
                tvClubSecondName.setText(myClubUserList2.get(0).getName());
                ivClubSecond2.setHeadUrl("");
                tvClubSecondName2.setText("空缺");
                break;
            case 2:
                clubBossId = myClubUserList.get(0).getUid();
                clubSecondId = myClubUserList2.get(0).getUid();
                clubSecondId2 = myClubUserList2.get(1).getUid();
                ivClubBoss.setHeadUrlNoClub(myClubUserList.get(0));
                tvClubBossName.setText(myClubUserList.get(0).getName());
                ivClubSecond.setHeadUrlNoClub(myClubUserList2.get(0));
                tvClubSecondName.setText(myClubUserList2.get(0).getName());
                ivClubSecond2.setHeadUrlNoClub(myClubUserList2.get(1));
                tvClubSecondName2.setText(myClubUserList2.get(1).getName());
                break;
        }

        // The popup is rebuilt on each load so it holds the intro entry and at most one role action.
        titleRightPopup = new TitleRightPopup(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleRightPopup.addAction("社团介绍");
        // The new popup has no click listener yet, so initListener is run again to attach one to
        // this instance.
        initListener();
        //当前人在社团里
        if (!clubMyDetailsBean.getIsSignin().equals("-1")) {
            //设置签到
            tvClubSign.setVisibility(View.VISIBLE);
            // getIsSignin is compared as a string. "-1" means the user is not a member and goes to
            // the else branch. "false" shows the sign button, and any other value shows it as
            // already signed.
            if (clubMyDetailsBean.getIsSignin().equals("false")) {
                tvClubSign.setText("签到");
            } else {
                tvClubSign.setText("已签到");
            }
            clubRole = clubMyDetailsBean.getRole();
            // Role 0 hides the invite, edit and member controls and offers exit. Role 1 shows them
            // and offers exit. Role 2 shows them and offers dissolve. Any other role keeps the
            // current visibility and adds no second popup entry.
            switch (clubRole) {
                case 0:
                    tvClubInvite.setVisibility(View.GONE);
                    ivClubInvite.setVisibility(View.GONE);
                    ivClubEdit.setVisibility(View.GONE);
                    tvClubEdit.setVisibility(View.GONE);
                    tvClubMember.setVisibility(View.GONE);
                    titleRightPopup.addAction("退出社团");
                    break;
                case 1:
                    tvClubInvite.setVisibility(View.VISIBLE);
                    ivClubInvite.setVisibility(View.VISIBLE);
                    ivClubEdit.setVisibility(View.VISIBLE);
                    tvClubEdit.setVisibility(View.VISIBLE);
                    tvClubMember.setVisibility(View.VISIBLE);
                    titleRightPopup.addAction("退出社团");
                    break;
                case 2:
                    tvClubInvite.setVisibility(View.VISIBLE);
                    ivClubInvite.setVisibility(View.VISIBLE);
                    ivClubEdit.setVisibility(View.VISIBLE);
                    tvClubEdit.setVisibility(View.VISIBLE);
                    tvClubMember.setVisibility(View.VISIBLE);
                    titleRightPopup.addAction("解散社团");
                    break;
            }
            tvClubAdd.setText("进入群聊");
        } else {//当前人不在社团里
            tvClubSign.setVisibility(View.GONE);
            tvClubAdd.setText("申请加入");
        }
        // The member count and the notice are refreshed whether or not the user is a member.
        tvClubSum.setText(String.valueOf(clubMyDetailsBean.getMemberCount()));
        tvClubContext.setText(clubMyDetailsBean.getAffiche());
        groupId = clubMyDetailsBean.getGroupId();
    }

    @Override
    public void onDestroyView() {
        // Removing the listener stops late responses from calling setView or the toasts after the
        // views are unbound on the next line.
        super.onDestroyView();
        if (mMessagePresenter != null)
            mMessagePresenter.removeListener(mMessagePresenterListener);
        ButterKnife.unbind(this);
    }
}
