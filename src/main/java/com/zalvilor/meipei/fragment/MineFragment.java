/*
 * Builds the user's profile screen: a list of shortcut rows under a header showing avatar, name,
 * age, points, balance, friend count, rank and delivery address. initViews runs once after
 * injection to build the header and wire its click handlers, then onResume refetches user detail
 * and, until a day rank is cached, rank info for a logged-in user. Both responses fill header
 * views and cache strings in fields (nameStr, score, userBalance, dayrank and the other rank
 * values). The click handlers and row taps read those fields, so most actions do nothing until the
 * matching request has succeeded.
 */
package com.zalvilor.meipei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseFragment;
import com.zalvilor.meipei.UserManage;
import com.zalvilor.meipei.activity.ContactActivity;
import com.zalvilor.meipei.activity.EditorActivity;
import com.zalvilor.meipei.activity.MainActivity;
import com.zalvilor.meipei.activity.MineLuckDrawNumActivity;
import com.zalvilor.meipei.activity.MineTaskActivity;
import com.zalvilor.meipei.activity.MyPublishedActivity;
import com.zalvilor.meipei.activity.OrderActivity;
import com.zalvilor.meipei.activity.RanklistActivity;
import com.zalvilor.meipei.activity.RechargeActivity;
import com.zalvilor.meipei.activity.SelectGoodsAddrActivity;
import com.zalvilor.meipei.activity.SettingsActivity;
import com.zalvilor.meipei.activity.UpgradeActivity;
import com.zalvilor.meipei.activity.WithdawCashActivity;
import com.zalvilor.meipei.adapter.MineListAdapter;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.UserDetail;
import com.zalvilor.meipei.model.UserRank;
import com.zalvilor.meipei.util.DateFormatUtils;
import com.zalvilor.meipei.util.Helper;
import com.zalvilor.meipei.util.LocationCache;
import com.zalvilor.meipei.util.SimpleXmlAccessor;
import com.zalvilor.meipei.util.Utils;
import com.zalvilor.meipei.view.ProgressHelper;
import com.zalvilor.meipei.view.dialog.DialogIsFill;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.ArrayList;

public class MineFragment extends BaseFragment {
	/**
	 * Created in initViews from the parallel txts and imgs arrays.
	 */
	private MineListAdapter adapter;
	
	/**
	 * Row icons, matched by index to txts; because the list has a header view, row i is reported
	 * at click position i + 1.
	 */
	private int[] imgs = {R.drawable.icon_wdcjh, R.drawable.wd_icon_renwu, R.drawable.wd_icon_py,
			R.drawable.wd_icon_fabiao, R.drawable.wd_icon_dingdan,R.drawable.wd_icon_shezhi};
	
	
	private String[] txts = {"我的抽奖号","我的好友","我的话题","我的任务","我的订单","设置"};
	
	@ViewInject(R.id.lv_mine_view)
	private ListView list;
	@ViewInject(R.id.iv_left_view)
	private ImageView ivTitleLeft;
	@ViewInject(R.id.tv_right_view)
	private TextView tvRight;
	
	/**
	 * Top profile section, built in initViews and added as the list header; every later view
	 * lookup for profile data goes through it.
	 */
	private View headView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_mine, container,false);
		// Binds the ViewInject fields and the OnClick and OnItemClick handlers below; list,
		// ivTitleLeft and tvRight are null before this call.
		ViewUtils.inject(this,view);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView's injection and before onResume, so headView already exists when
		// the network callbacks use it.
		initViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Nothing is fetched while logged out, so header fields and cached strings keep their
		// earlier or empty values.
		if(App.instance.isLogin()){
			getRankInfo();
			getUserInfo();

		}
	}
	
	public void initViews(){
		// Inflated with no parent because the ListView takes it as a header rather than as a child
		// of a container.
		headView = LayoutInflater.from(act).inflate(R.layout.fragment_mine_top, null);
		
		
		ivTitleLeft.setVisibility(View.INVISIBLE);
		tvRight.setText("充值");
		
		adapter = new MineListAdapter(act, txts, imgs);
		// Added before setAdapter, which older ListView versions require; the header takes
		// position 0, shifting every row's position by one.
		list.addHeaderView(headView);
		list.setAdapter(adapter);
		
		TextView sendCode = (TextView) headView.findViewById(R.id.tv_send_invite_code);
		Button editor = (Button) headView.findViewById(R.id.btn_editor);
		RelativeLayout rlrank=(RelativeLayout)headView.findViewById(R.id.rl_rank);
		
		RelativeLayout mineintegral=(RelativeLayout)headView.findViewById(R.id.mineintegral);
		RelativeLayout minebalance=(RelativeLayout)headView.findViewById(R.id.minebalance);
		RelativeLayout minefriends=(RelativeLayout)headView.findViewById(R.id.minefriends);
		
		//余额
		minebalance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// userBalance starts as an empty string and is set only by a successful
				// getUserInfo, so taps before then are ignored.
				if (!TextUtils.isEmpty(userBalance)) {
					Intent intent = new Intent();
					intent.setClass(act, WithdawCashActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("balance", userBalance);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}
		});
		//积分
		mineintegral.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// score is filled by getUserInfo; the role name sent along comes from UserManage
				// rather than from the response.
				if (!TextUtils.isEmpty(score)) {
					Bundle bundle=new Bundle();
					bundle.putString("rolename", UserManage.getUser().getRoleName());
					bundle.putString("integral",score);
					Helper.starAct(act, UpgradeActivity.class, bundle);
				}
				
			}
		});
		//好友
		minefriends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gated on dayrank, so the contact list opens only after getRankInfo has
				// succeeded.
				if (!TextUtils.isEmpty(dayrank)) {
					Helper.starAct(act, ContactActivity.class);
				}
				
			}
		});
		rlrank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gated on nameStr from getUserInfo, while the bundle carries values from
				// getRankInfo, which may still be null if the rank request has not succeeded.
				if (!TextUtils.isEmpty(nameStr)) {
					Bundle bundle=new Bundle();
					
					bundle.putString("dayrank", dayrank);
					bundle.putString("dayscorerange", dayscorerange);
					bundle.putString("monthrank", monthrank);
					bundle.putString("monthscorerange", monthscorerange);
					bundle.putString("yearrank", yearrank);
					bundle.putString("yearscorerange", yearscorerange);
					Helper.starAct(act,RanklistActivity.class,bundle);
				}
				
			}
		});
		
		//编辑个人资料
		editor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// Passes the profile values cached by the last successful getUserInfo; nameStr
				// being non-empty marks that one has arrived.
				if (!TextUtils.isEmpty(nameStr)) {
					Bundle bundle = new Bundle();
					bundle.putString("head", headStr);
					bundle.putString("name", nameStr);
					bundle.putString("birthday", birthdayStr);
					bundle.putString("demo", demoStr);
					Helper.starAct(act, EditorActivity.class, bundle);
				}
				
			}
		});
		
		sendCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Repeated taps in quick succession are dropped by Utils.isFastClick, so only the
				// first tap sends a request.
				if (!Utils.isFastClick()) {
					sendInviteCode();
				}
			}
		});
		
		View rl3 = headView.findViewById(R.id.rl_3);
		rl3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Helper.starAct(act, SelectGoodsAddrActivity.class);
			}
		});
	}
	
	/**
	 * Posts the current user's id as both the requester and the profile owner, then fills the
	 * header from the returned UserDetail on the UI callback.
	 */
	private void getUserInfo(){
		xHttpClient httpClient = new xHttpClient("","");
		String url = "http://www.app-server.example/api/modules/user/userDetail";
		httpClient.setParam("userSysid", UserManage.getUser().getUserId());
		httpClient.setParam("friendUserSysid", UserManage.getUser().getUserId());
		
		httpClient.post(url, new xResopnse(){

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// Dismisses the progress dialog, if any; this request itself never shows one.
				ProgressHelper.getInstance().cancel();
				ObjectResponse<UserDetail> response = ResponseParser
						.toObjectResponse(responseInfo.result, UserDetail.class);
				// A null parse result shows a generic failure, code 200 with data fills the
				// header, 200 without data does nothing.
				if (response != null) {
					if (response.getCode() == 200) {
						if (response.getData() != null) {
							final UserDetail userDetailData = response.getData();
							
							RoundImage head = (RoundImage) headView.findViewById(R.id.iv_head_view);
							
							TextView name = (TextView) headView.findViewById(R.id.tv_name);
							TextView birthday = (TextView) headView.findViewById(R.id.tv_birthday);
							TextView homeAddr = (TextView) headView.findViewById(R.id.tv_home_addr);
							TextView demo = (TextView) headView.findViewById(R.id.tv_demo);
							
							// Re-set on each success so the full-size picture it opens comes from
							// the latest response.
							head.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									ArrayList<String> photos = new ArrayList<>();
									photos.add("http://www.app-server.example/api/modules/picture/downloadPath?path="
											+ userDetailData.getBigPicture());
									App.instance.loadBigPic(act, photos, 0);
								}
							});
							head.setUrl(userDetailData.getSmallPicture(), userDetailData.getIconPicture());
							// Role name comes from the stored user, not from this response, and is
							// joined to the profile name with two spaces.
							name.setText(UserManage.getUser().getRoleName()+"  "+userDetailData.getName());
							
							// Age is computed from the birthday string and shown with a suffix,
							// e.g. a birthday yielding 25 shows "25岁".
							birthday.setText(DateFormatUtils.getAgeByDate(userDetailData.getBirthday())+"岁");
							
							demo.setText(userDetailData.getDemo());
							
							// Cached for the editor button and as gates for the header clicks and
							// list rows.
							headStr = userDetailData.getSmallPicture();
							birthdayStr = userDetailData.getBirthday();
							nameStr = userDetailData.getName();
							demoStr = userDetailData.getDemo();
							
							homeAddr.setText(LocationCache.getLoaction());
							TextView Integral=(TextView)headView.findViewById(R.id.tv_integral);
							TextView balance=(TextView)headView.findViewById(R.id.tv_balance);
							TextView friendNum=(TextView)headView.findViewById(R.id.tv_friendNum);
							Integral.setText(userDetailData.getIntegral());
							
							score=userDetailData.getIntegral().toString();
							balance.setText(userDetailData.getAttr1());
							// Friend count is not in the response; it is read from a per-user
							// store keyed by the user's sys id.
							SimpleXmlAccessor xml = new SimpleXmlAccessor(App.instance,"user_friend_"+UserManage.getUser().getSysId(), 32768);
							String friendNumStr=xml.getString("friend_num");
							// A missing or empty stored count is shown as "0".
							if (TextUtils.isEmpty(friendNumStr)) {
								friendNumStr="0";
							}
							friendNum.setText(friendNumStr);
							userBalance = userDetailData.getAttr1();
							
							
							TextView goodsPhone=(TextView)headView.findViewById(R.id.tv_goods_phone);
							TextView goodsAddr=(TextView)headView.findViewById(R.id.tv_goods_addr);
							TextView goodsName=(TextView)headView.findViewById(R.id.tv_goods_name);

							// With phone, address and receiver name all empty, a centered
							// placeholder is shown and goodsName is cleared, which onItemClick's
							// first row relies on.
							if (TextUtils.isEmpty(userDetailData.getTel()) && TextUtils.isEmpty(userDetailData.getTempAddr()) && TextUtils.isEmpty(userDetailData.getEnName())) {
								goodsPhone.setText("");
								goodsName.setText("");
								goodsAddr.setText("未设置默认收货地址，点击添加");
								goodsAddr.setGravity(Gravity.CENTER);
							}else{
								goodsAddr.setGravity(Gravity.LEFT);
								goodsPhone.setText("我的收货电话:"+userDetailData.getTel());
								goodsAddr.setText("我的收货地址:"+userDetailData.getTempAddr());
								goodsName.setText("我的收货人:"+userDetailData.getEnName());
							}
						}
					} else if (response.getCode() == 500) {
						// Only code 500 shows the server message; any other non-200 code is
						// dropped without feedback.
						Helper.showMsg(act, response.getMessage());
					}  
				}else{
					Helper.showMsg(act, R.string.get_failure);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ProgressHelper.getInstance().cancel();
				Helper.showMsg(act, R.string.get_failure);
			}
			
		});
	}
	
	/**
	 * Rank values from getRankInfo, forwarded to the rank list screen; dayrank also serves as the
	 * fetched-once flag.
	 */
	private String dayrank;
	private String dayscorerange;
	private String monthrank;
	private String monthscorerange;
	private String yearrank;
	private String yearscorerange;
	
	/**
	 * Fetches rank data at most once per fragment instance; after dayrank is set, later resumes
	 * skip the request.
	 */
	private  void getRankInfo(){
		// An empty day rank from the server leaves dayrank empty, so the request is repeated on
		// the next resume.
		if(TextUtils.isEmpty(dayrank)){
			xHttpClient httpClient = new xHttpClient("","");
			String url = "http://www.app-server.example/api/modules/user/userRank";
			httpClient.setParam("userSysid", UserManage.getUser().getUserId());
			httpClient.setParam("friendUserSysid", UserManage.getUser().getUserId());

			httpClient.post(url, new xResopnse(){

				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					ProgressHelper.getInstance().cancel();
					ObjectResponse<UserRank> response = ResponseParser
							.toObjectResponse(responseInfo.result, UserRank.class);
					if (response != null) {
						if (response.getCode() == 200) {
							if (response.getData() != null) {
								final UserRank userRankData = response.getData();



								// Assigned on the UI callback; header rank text shows only the day
								// rank.
								dayrank=userRankData.getDayRank();
								dayscorerange=userRankData.getDayScoreRange();
								monthrank=userRankData.getMonthRank();
								monthscorerange=userRankData.getMonthScoreRange();
								yearrank=userRankData.getYearRank();
								yearscorerange=userRankData.getYearScoreRange();

								TextView rank=(TextView)headView.findViewById(R.id.tv_rank);
								rank.setText(userRankData.getDayRank());

							}
						} else {
							// Unlike getUserInfo, every non-200 code shows the server message
							// here.
							Helper.showMsg(act, response.getMessage());
						}
					}else{
						Helper.showMsg(act, R.string.get_failure);
					}

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					ProgressHelper.getInstance().cancel();
					Helper.showMsg(act, R.string.get_failure);
				}

			});
		}

	}
	
	/**
	 * 发送邀请码
	 */
	private void sendInviteCode() {
		// Only roles whose name contains this character may send invite codes; others get a
		// message.
		if(UserManage.getUser().getRoleName().contains("神")){
			// Logged-out users get no request and no message.
			if(App.instance.isLogin()){
				xHttpClient httpClient = new xHttpClient("","");
				String url = "http://www.app-server.example/app/modules/loginMsg/invitationCode";
				httpClient.setParam("userSysId", UserManage.getUser().getUserId());
				httpClient.setParam("msgContent", UserManage.getUser().getUserId());

				httpClient.post(url, new xResopnse(){

					@Override
					public void onStart() {
						// Shown here and dismissed in both onSuccess and onFailure.
						ProgressHelper.getInstance().show(act, "正在发送邀请码，请稍等...", true);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						ProgressHelper.getInstance().cancel();
						ObjectResponse<UserDetail> response = ResponseParser
								.toObjectResponse(responseInfo.result, UserDetail.class);
						if (response != null) {
							if (response.getCode() == 200) {
								Helper.showMsg(act, response.getMessage());
									// On success the main screen is switched to its home tab after
									// showing the server message.
									MainActivity.clickToHome();
							} else {
								Helper.showMsg(act, response.getMessage());
							}
						}else{
							Helper.showMsg(act, R.string.get_failure);
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ProgressHelper.getInstance().cancel();
						Helper.showMsg(act, R.string.get_failure);
					}

				});
			}
			
		}else{
			Helper.showMsg(act, "只有男神，女神才能发送验证码");
		}
	}
	
	@OnItemClick(R.id.lv_mine_view)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		switch (position) {
		case 1:
			TextView goodsName = (TextView) headView.findViewById(R.id.tv_goods_name);
			// An empty receiver name means no delivery address was set, so a prompt dialog opens
			// instead of the screen.
			if(TextUtils.isEmpty(goodsName.getText().toString())){
				DialogIsFill.getInstance().show(act);
				return;
			}else {
				intent.setClass(act, MineLuckDrawNumActivity.class);
			}
			break;
		case 2:
			// Rows 2 to 5 open only after getUserInfo has filled nameStr; otherwise the tap is
			// ignored.
			if (!TextUtils.isEmpty(nameStr)) {
				intent.setClass(act, ContactActivity.class);
			}else
			return;
			break;
		case 3:
			if (!TextUtils.isEmpty(nameStr)) {
				intent.setClass(act, MyPublishedActivity.class);
			}else
			return;
			break;
		case 4:
			if (!TextUtils.isEmpty(nameStr)) {
				intent.setClass(act, MineTaskActivity.class);
			}else
			return;
			break;
		case 5:
			if (!TextUtils.isEmpty(nameStr)) {
				intent.setClass(act, OrderActivity.class);
			}else
			return;
			break;
		case 6:
			// Settings has no gate and always opens.
			intent.setClass(act, SettingsActivity.class);
			break;
		default:
			return;
		}
		act.startActivity(intent);
	}
	/**
	 * Both start empty and are filled by getUserInfo; the header click handlers test them for
	 * emptiness.
	 */
	private String userBalance = "";//余额
	private String score = "";//积分

	/**
	 * The title's right text, set in initViews, opens the recharge screen.
	 */
	@OnClick({R.id.tv_right_view})
	public void onClick(View v){
		switch(v.getId()){
			case R.id.tv_right_view:
					Intent intent=new Intent();
					intent.setClass(act, RechargeActivity.class);
					startActivity(intent);
				break;
		}
	}

	/**
	 * Profile values passed to the editor; only headStr has a non-null start.
	 */
	private String headStr = "";
	private String birthdayStr;
	private String nameStr;
	private String demoStr;
}
