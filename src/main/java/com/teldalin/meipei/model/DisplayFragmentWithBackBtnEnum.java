/*
 * Table of screens shown with a back button: each constant ties a numeric id to a title string
 * resource, a subtitle resource, a right-button text resource and the class to display. Callers
 * turn an int back into a constant with getPageByValue and read its title and class; -1 in a
 * resource slot marks it unset. The fields are mutable through setters, and since each enum
 * constant is a single shared instance, any change is seen by every caller for the rest of the
 * process.
 */
package com.teldalin.meipei.model;

import chatuidemo.ui.ConversationListFragment;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.AddGoodsAddrActivity;
import com.teldalin.meipei.activity.ConfirmOrderActivity;
import com.teldalin.meipei.activity.SelectGoodsAddrActivity;
import com.teldalin.meipei.fragment.AddFriendFragment;
import com.teldalin.meipei.fragment.BirthdayRemindFragment;
import com.teldalin.meipei.fragment.BlessInfoFragment;
import com.teldalin.meipei.fragment.BlessSelectionFragment;
import com.teldalin.meipei.fragment.CircleListFragment;
import com.teldalin.meipei.fragment.CircleTopicListFragment;
import com.teldalin.meipei.fragment.ClubAboutFragment;
import com.teldalin.meipei.fragment.ClubCreateFragment;
import com.teldalin.meipei.fragment.ClubCreateInfoFragment;
import com.teldalin.meipei.fragment.ClubMemberFragment;
import com.teldalin.meipei.fragment.ClubMyDetailsFragment;
import com.teldalin.meipei.fragment.ClubMyNotifyFragment;
import com.teldalin.meipei.fragment.ClubNoticeEditFragment;
import com.teldalin.meipei.fragment.ClubRankingFragment;
import com.teldalin.meipei.fragment.EditorInfoFragment;
import com.teldalin.meipei.fragment.ForgetPasswordFragment;
import com.teldalin.meipei.fragment.FriendRequestFragment;
import com.teldalin.meipei.fragment.FriendsListFragment;
import com.teldalin.meipei.fragment.GoodsDetailFragment;
import com.teldalin.meipei.fragment.HeartStrategyFragment;
import com.teldalin.meipei.fragment.IntegrationRuleFragment;
import com.teldalin.meipei.fragment.LoginFragment;
import com.teldalin.meipei.fragment.MallFragment;
import com.teldalin.meipei.fragment.MyHoneyListFragment;
import com.teldalin.meipei.fragment.MyOrderListFragment;
import com.teldalin.meipei.fragment.NearbyFragment;
import com.teldalin.meipei.fragment.NormsFragment;
import com.teldalin.meipei.fragment.PayMoneyFragment;
import com.teldalin.meipei.fragment.PersonHomePageFragment;
import com.teldalin.meipei.fragment.RaidersCartoonFragment;
import com.teldalin.meipei.fragment.RaidersCheatsFragment;
import com.teldalin.meipei.fragment.RaidersContentsFragment;
import com.teldalin.meipei.fragment.RankingListFragment;
import com.teldalin.meipei.fragment.RechargeFragment;
import com.teldalin.meipei.fragment.RedBagDetailFragment;
import com.teldalin.meipei.fragment.RedBagRulesFragment;
import com.teldalin.meipei.fragment.RedBagSendFragment;
import com.teldalin.meipei.fragment.RegistCodeFragment;
import com.teldalin.meipei.fragment.RegistInfoFragment;
import com.teldalin.meipei.fragment.RegistProvFragment;
import com.teldalin.meipei.fragment.ResetPwdFragment;
import com.teldalin.meipei.fragment.SampleRecycleViewFragment;
import com.teldalin.meipei.fragment.SearchFriendsFragment;
import com.teldalin.meipei.fragment.SearchFriendsResultsFragment;
import com.teldalin.meipei.fragment.SearchGoodsFragment;
import com.teldalin.meipei.fragment.SearchGoodsResultsFragment;
import com.teldalin.meipei.fragment.SettingsFragment;
import com.teldalin.meipei.fragment.SettingsMsgFragment;
import com.teldalin.meipei.fragment.SuggestedUsersFragment;
import com.teldalin.meipei.fragment.TaskListFragment;
import com.teldalin.meipei.fragment.TaskMineFragment;
import com.teldalin.meipei.fragment.TopicDetailsExpHeadFragment;
import com.teldalin.meipei.fragment.TopicDetailsFragment;
import com.teldalin.meipei.fragment.TopicMoreFragment;
import com.teldalin.meipei.fragment.TopicNoticeFragment;
import com.teldalin.meipei.fragment.WithdrawCashFragment;
import com.teldalin.meipei.fragment.WriteCommentFragment;
import com.teldalin.meipei.fragment.WriteTopicFragment;
import com.teldalin.meipei.fragment.XMSMessageFragment;
import com.teldalin.meipei.view.imageswitch.ImageBrowserFragment;

/**
 * 需要返回按钮的Frgment
 */
public enum DisplayFragmentWithBackBtnEnum {
	/**
	 * The only entry whose right-button slot holds a string resource; all others use -1 or 0.
	 */
	DEMO(1, R.string.title_fragment_test_api, -1, R.string.title_fragment_test_api_right_text, SampleRecycleViewFragment.class),
	//登录注册
	LOGIN(2, -1, -1, -1, LoginFragment.class),
	REGIST_PROV(3, -1, -1, -1, RegistProvFragment.class),
	REGIST_CODE(4, -1, -1, -1, RegistCodeFragment.class),
	REGIST_INFO(5, -1, -1, -1, RegistInfoFragment.class),
	FORGET_PASSWOED(6, R.string.title_fragment_forget_password, -1, -1, ForgetPasswordFragment.class),
	RESET_PASSWORD(7, R.string.title_fragment_reget_password, -1, -1, ResetPwdFragment.class),
	EDITOR_INFO(8, -1, -1, -1, EditorInfoFragment.class),
	//搜索朋友
	SEARCH_FRIENDS(9, R.string.title_fragment_search_friends, -1, -1, SearchFriendsFragment.class),
	SEARCH_FRIENDS_RESULT(10, R.string.title_fragment_search_friends_result, -1, -1, SearchFriendsResultsFragment.class),
	SUGGEST_USERS(11, -1, -1, -1, SuggestedUsersFragment.class),
	NEAR_USERS(12, R.string.title_fragment_near_user, -1, -1, NearbyFragment.class),
	/**
	 * Right-button slot is 0 rather than -1, as in TOPIC_DETAILS, so a check against -1 alone
	 * treats it as set.
	 */
	PERSON_HOMEPAGE(13, R.string.title_fragment_person_homepage, -1, 0, PersonHomePageFragment.class),
	//话题圈
	WRITE_TOPIC(14, -1, -1, -1, WriteTopicFragment.class),
	CIRCLE_LIST(15, R.string.title_fragment_circle_list, -1, -1, CircleListFragment.class),
	TOPIC_DETAILS(16, R.string.title_fragment_topic_details, -1, 0, TopicDetailsFragment.class),
	TOPIC_MORE(17, -1, -1, -1, TopicMoreFragment.class),
	CIRCLE_TOPIC_LIST(18, -1, -1, -1, CircleTopicListFragment.class),
	WRITE_COMMENT(19, -1, -1, -1, WriteCommentFragment.class),
	TOPIC_DETAILS_EXPHEADLIST(20, -1, -1, -1, TopicDetailsExpHeadFragment.class),
	//好友
	ADD_FRIEND(21, -1, -1, -1, AddFriendFragment.class),
	FRIEND_REQUEST(22, R.string.message_list_friend_request, -1, -1, FriendRequestFragment.class),
	FRIENDS_LIST(23, -1, -1, -1, FriendsListFragment.class),
	//社团
	CLUB_RANKING(24, -1, -1, -1, ClubRankingFragment.class),
	CLUB_ABOUT(25, R.string.title_fragment_club_about, -1, -1, ClubAboutFragment.class),
	CLUB_CREATE(26, R.string.title_fragment_club_create, -1, -1, ClubCreateFragment.class),
	/**
	 * Shares its title resource with CLUB_CREATE; titles are not unique across constants, as the
	 * raiders and bless entries show too.
	 */
	CLUB_CREATE_INFO(27, R.string.title_fragment_club_create, -1, -1, ClubCreateInfoFragment.class),
	CLUB_MY_NOTIFY(28, -1, -1, -1, ClubMyNotifyFragment.class),
	CLUB_MY_DETAILS(29, -1, -1, -1, ClubMyDetailsFragment.class),
	CLUB_MEMBER(30, R.string.title_fragment_club_member, -1, -1, ClubMemberFragment.class),
	CLUB_NOTIC_EEDIT(31, -1, -1, -1, ClubNoticeEditFragment.class),
	IMAGEB_ROWSER(32, -1, -1, -1,ImageBrowserFragment.class ),
	TOPIC_NOTICE(33, -1, -1, -1, TopicNoticeFragment.class),
	XMS_MESSAGE(34, R.string.message_list_notify, -1, -1,XMSMessageFragment.class ),
	/**
	 * Its class comes from the chatuidemo.ui package, and IMAGEB_ROWSER's from the
	 * view.imageswitch package, so not every class lives in the fragment package.
	 */
	FRIENDS_MESSAGE(35, -1, -1, -1,ConversationListFragment.class ),
	//我的钱包
	MY_HONEY_LIST(36, R.string.title_nanguimi, -1,-1,MyHoneyListFragment.class),
	WITHDRAW_CASH(37, R.string.title_fragment_withdraw_cash, -1,-1,WithdrawCashFragment.class),
	RECHARGE(38, R.string.title_fragment_recharge, -1,-1,RechargeFragment.class),
	//商城
	SELECT_GOODS_ADDR(39, -1, -1, -1, SelectGoodsAddrActivity.class),
	ADD_GOODS_ADDR(40, -1, -1, -1, AddGoodsAddrActivity.class),
	MALL(41, -1, -1, -1, MallFragment.class),
	SEARCH_GOODS(42, -1, -1, -1, SearchGoodsFragment.class),
	SEARCH_GOODS_RESULTS(43, R.string.title_fragment_search_goods_results, -1, -1, SearchGoodsResultsFragment.class),
	GOODS_DETAIL(44, -1, -1, -1, GoodsDetailFragment.class),
	CONFIRM_ORDER(45, R.string.title_fragment_confirm_Order, -1, -1, ConfirmOrderActivity.class),
	PAY_MONEY(46, R.string.title_fragment_pay_money, -1, -1, PayMoneyFragment.class),
	//红包
	RED_BAG_SEND(47, -1, -1,-1,RedBagSendFragment.class),
	RED_BAG_RULES(48, -1, -1,-1,RedBagRulesFragment.class),
	RED_BAG_DETAIL(49, -1, -1,-1,RedBagDetailFragment.class),
	//设置
	SETTINGS(50, R.string.title_fragment_settings, -1, -1, SettingsFragment.class),
	SETTINGS_MSG(51, -1, -1, -1, SettingsMsgFragment.class),
	NORMS(52, -1, -1, -1, NormsFragment.class),
	//平台攻略
	RAIDERS_CHEATS(53, R.string.title_fragment_raiders_cheats, -1, -1, RaidersCheatsFragment.class),
	INTEGRATION_RULE(54, R.string.title_fragment_integration_rule, -1, -1, IntegrationRuleFragment.class),
	/**
	 * RAIDERS_CONTENTS and HEART_STRATEGY reuse the RAIDERS_CHEATS title resource, so all three
	 * show the same title.
	 */
	RAIDERS_CONTENTS(55, R.string.title_fragment_raiders_cheats, -1, -1, RaidersContentsFragment.class),
	HEART_STRATEGY(56, R.string.title_fragment_raiders_cheats, -1, -1, HeartStrategyFragment.class),
	RAIDERS_CARTOON(57, R.string.title_fragment_raiders_cartoon, -1, -1, RaidersCartoonFragment.class),
	//每日任务
	TASK_LIST(58, -1, -1, -1, TaskListFragment.class),
	RANKING_LIST(59, -1, -1, -1, RankingListFragment.class),
	TASK_MINE(60, R.string.title_fragment_task_mine, -1, -1, TaskMineFragment.class),
	//我的订单
	MY_ORDER_LIST(61, R.string.title_fragment_my_order_list, -1, -1, MyOrderListFragment.class),
	//祝福
	BLESS_INFO(62, R.string.title_fragment_bless, -1, -1, BlessInfoFragment.class),
	/**
	 * Uses the same title resource as BLESS_INFO.
	 */
	BLESS_SELECTION(63, R.string.title_fragment_bless, -1, -1, BlessSelectionFragment.class),
	//生日提醒
	BIRTHDAY_REMIND(64, R.string.message_list_birthday_remind, -1,-1,BirthdayRemindFragment.class)
	;
	/**
	 * Ids run 1 to 64 in declaration order, equal to ordinal plus one, with no repeats; lookup by
	 * id returns the first match, so a repeat would hide later entries.
	 */
	private int value;  // enum id
	private int title;  // 标题
	/**
	 * Every constant passes -1, so getSecTitle returns -1 unless setSecTitle has changed it.
	 */
	private int secTitle;  // 副标题
	private int rightSubmitBtnText; // 右侧按钮文本
	private Class<?> clz;
	
	/**
	 * Argument order is id, title, subtitle, right-button text, class; the three resource slots
	 * use -1 as the unset value.
	 */
	private DisplayFragmentWithBackBtnEnum(int value, int title, int secTitle, int rightSubmitBtnText, Class<?> clz) {
		this.value = value;
		this.title = title;
		this.secTitle = secTitle;
		this.rightSubmitBtnText = rightSubmitBtnText;
		this.clz = clz;
	}
	
	/**
	 * An R.string id, or -1 when the entry sets no title; LOGIN and the registration entries are
	 * among those with -1.
	 */
	public int getTitle() {
		return title;
	}
	/**
	 * Changes the title on the shared constant, so every later reader of this entry sees the new
	 * value.
	 */
	public void setTitle(int title) {
		this.title = title;
	}
	public Class<?> getClz() {
		return clz;
	}
	/**
	 * Replaces the class on the shared constant; getPageByValue keeps returning the same constant,
	 * now pointing at the new class.
	 */
	public void setClz(Class<?> clz) {
		this.clz = clz;
	}

	/**
	 * Linear scan over values(), which builds a fresh array on each call; getPageByValue(13)
	 * returns PERSON_HOMEPAGE, while 0 or 65 matches nothing.
	 */
	public static DisplayFragmentWithBackBtnEnum getPageByValue(int val) {
		// Search stops at the first constant whose id equals val, in declaration order.
		for (DisplayFragmentWithBackBtnEnum fragmentEnum : values()) {
			if (fragmentEnum.getValue() == val) {
				return fragmentEnum;
			}
		}
		// Null for an id no constant holds, so callers must check before calling getClz or
		// getTitle.
		return null;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Changing an id can make two constants share it, after which getPageByValue returns the
	 * earlier-declared one, or leave an id with no match.
	 */
	public void setValue(int value) {
		this.value = value;
	}

	public int getSecTitle() {
		return secTitle;
	}

	public void setSecTitle(int secTitle) {
		this.secTitle = secTitle;
	}

	/**
	 * Returns -1 for every entry but DEMO, PERSON_HOMEPAGE and TOPIC_DETAILS unless changed
	 * through the setter.
	 */
	public int getRightSubmitBtnText() {
		return rightSubmitBtnText;
	}

	public void setRightSubmitBtnText(int rightSubmitBtnText) {
		this.rightSubmitBtnText = rightSubmitBtnText;
	}
	
	
}
