/*
 * Shows one club's page, either the user's own club or another club, and lets the viewer sign in
 * daily, invite contacts, edit the notice, open the member list or group chat, apply to join, quit
 * or dissolve. onCreate and onResume pick loadMyClub or loadOtherClub from the intent's flag. Both
 * parse a MyClub response, rebuild the title popup, split users into two role lists and fill the
 * views. The slot ids and button labels they set are shared state that onClick later reads to
 * decide what to open or call. Membership changes call ClubChatDao.refreshChatUser, and quitting
 * or dissolving closes the screen.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.ClubList;
import com.zalvilor.meipei.model.MyClub;
import com.zalvilor.meipei.model.UserDetail;
import com.zalvilor.meipei.util.LogUtil;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.util.db.ClubChatDao;
import com.zalvilor.meipei.view.LoadingDialog;
import com.teldalin.meipei.view.TitleRightPopup;
import com.zalvilor.meipei.view.dialog.ConfirmDialog2;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.ArrayList;
import java.util.List;
import com.teldalin.meipei.utils.Helper;

/**
 * 
 * @Description: 我的社团类
 */
@ContentView(R.layout.activity_myclub)
public class MyClubActivity extends BaseActivity   {
	
	@ViewInject(R.id.tv_title_view)
	TextView titleView;
	@ViewInject(R.id.iv_club_head)
	RoundImage clubHeadImage;
	@ViewInject(R.id.iv_club_boss)
	RoundImage clubBossImage;
	@ViewInject(R.id.iv_club_second)
	RoundImage clubSecondImage;
	@ViewInject(R.id.iv_club_second2)
	RoundImage clubSecondImage2;
	@ViewInject(R.id.tv_ranking)
	TextView rankingText;
	@ViewInject(R.id.tv_day)
	TextView dayScoreText;
	@ViewInject(R.id.tv_club_sign)
	TextView signText;
	@ViewInject(R.id.tv_club_boss_name)
	TextView clubBossNameText;
	@ViewInject(R.id.tv_club_second_name)
	TextView clubSecondNameText;
	@ViewInject(R.id.tv_club_second_name2)
	TextView clubSecondNameText2;
	@ViewInject(R.id.tv_club_invite)
	TextView inviteText;
	@ViewInject(R.id.iv_club_invite)
	ImageView inviteImage;
	@ViewInject(R.id.tv_club_sum)
	TextView memberCountText;
	@ViewInject(R.id.tv_club_member)
	TextView memberText;
	@ViewInject(R.id.iv_club_edit)
	ImageView editImage;
	@ViewInject(R.id.tv_club_edit)
	TextView editText;
	@ViewInject(R.id.tv_club_context)
	TextView aboutText;
	@ViewInject(R.id.tv_club_add)
	TextView addText;
	
	/**
	 * Rebuilt by initTitlePopup on every load. Index 0 is always the introduction entry; index 1,
	 * when present, is the quit or dissolve entry that a load appends after reading the viewer's
	 * role.
	 */
	TitleRightPopup titlePopup;
	MyClub myClub;
	/**
	 * Both lists are refilled from the response's user list: entries whose job is "2.0" go here
	 * and those with "1.0" go into memberUsers. Each load clears them first so reloads do not
	 * duplicate users.
	 */
	List<MyClub.UserInfos> leaderUsers = new ArrayList<>();
	List<MyClub.UserInfos> memberUsers = new ArrayList<>();
	/**
	 * Intent extra: "myClub" selects loadMyClub, and any other value selects loadOtherClub.
	 */
	String flag="";
	/**
	 * Sent as cid by loadOtherClub and applyJoin and handed to the member list screen. loadMyClub
	 * overwrites it with the id of the user's own club.
	 */
	String clubId = "";
	/**
	 * Profile ids behind the three avatar slots. An empty string marks a vacant slot, so onClick
	 * skips the profile screen. onResume clears all three before reloading.
	 */
	String firstMemberId = "";
	String secondMemberId = "";
	String thirdMemberId = "";
	
	/**
	 * Creates a new popup holding only the introduction entry and drops any earlier one. Calling
	 * it before each load's addAction keeps the popup at two entries at most. The title stays
	 * blank until the club name arrives.
	 */
	private void initTitlePopup(){
		titleView.setText("");
		titlePopup = new TitleRightPopup(this,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titlePopup.addAction("社团介绍");
		
		titlePopup
				.setItemOnClickListener(new TitleRightPopup.OnItemOnClickListener() {
					@Override
					public void onItemClick(String title, int index) {
						Intent intent=new Intent();
						Bundle bundle=new Bundle();
						// Index 0 opens the introduction screen. Index 1 exists only after a load
						// appended a second entry, and its label picks dissolveClub or exitClub;
						// both run only after the user confirms the dialog.
						switch (index) {
						case 0:
							intent.setClass(getApplicationContext(), AboutClubActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
							break;
						case 1: {
							if (titlePopup.getAction(1).equals("解散社团")) {
								ConfirmDialog2.getInstance().showConfirm(context, "是否真的要解散社团，此操作后不可返回。",
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												//调解散社团的接口
												dissolveClub();
											}
										});
							}
							else if (titlePopup.getAction(1).equals("退出社团")) {
								ConfirmDialog2.getInstance().showConfirm(context, "是否真的要退出社团。",
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												exitClub();
											}
										});
							}

						}
							break;
						}
					}
				});
		
	}

	/**
	 * Asks the server whether the logged-in user belongs to a club. On code 200 it stores the
	 * response message as the clubId preference, and failures are ignored. loadMyClub writes the
	 * same key, and the two responses may arrive in either order.
	 */
	private void checkUserCommunity() {
		String url = ApiConfig.BASE_URL + "/app/modules/community/isUserCommunity";
		xHttpClient client = new xHttpClient("", "");
		client.setParam("uid", UserManager.getUser().getSysId());
		client.post(url, new xResopnse() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ObjectResponse response = ResponseParser
						.toObjectResponse(responseInfo.result, UserDetail.class);
				if (response != null) {
					if (response.getCode() == 200) {
						AppPrefs.getInstance().putString("clubId", response.getMessage());
					}
				}

			}
		});
	}


	/**
	 * Loads the user's own club. No parameters are sent, unlike loadOtherClub. A non-cancelable
	 * loading dialog stays up until success or failure dismisses it.
	 */
	public void loadMyClub() {
		new xHttpClient("", "")
				.post(
						ApiConfig.BASE_URL
								+ "/app/modules/community/myCommunity",
						new xResopnse() {

							@Override
							public void onStart() {
								LoadingDialog.getInstance().show(context, "加载中...", false);
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								LoadingDialog.getInstance().dismiss();
								Helper.showMsg(MyClubActivity.this, R.string.get_failure);
							}

							@Override
							public void onSuccess(ResponseInfo<String> info) {
								LoadingDialog.getInstance().dismiss();
								ObjectResponse response = ResponseParser
										.toObjectResponse(info.result,
												MyClub.class);
								if (response != null) {
									if (response.getCode() == 200) {
										//将自己所在的社团的id记录为当前的clubId
										myClub = (MyClub) response.getData();
										// The popup must be recreated before the role-based entry
										// is appended below; otherwise each reload, for example
										// after signIn, would stack another entry.
										initTitlePopup();
										// The own club's id is kept for the member list screen and
										// saved in preferences.
										clubId = myClub.getMpCommunityInfo().getSysId();
										AppPrefs.getInstance().putString("clubId", clubId);
										titleView.setText(myClub.getMpCommunityInfo().getName());
										clubHeadImage.setUrl(myClub.getMpCommunityInfo().getPid());
										// Strips ".0" from numeric strings, so a day score of
										// "35.0" shows as "35".
										dayScoreText.setText(myClub.getMpCommunityInfo().getDayScore().replace(".0", ""));
										rankingText.setText(myClub.getMyRankIng());
										leaderUsers.clear();
										memberUsers.clear();
										
										//筛选出社团的盟主和团员
										for(int i=0;i< myClub.getUserInfos().size();i++)
										{
											if(myClub.getUserInfos().get(i).getJob().equals("2.0"))
												leaderUsers.add(myClub.getUserInfos().get(i));
											if(myClub.getUserInfos().get(i).getJob().equals("1.0"))
												memberUsers.add(myClub.getUserInfos().get(i));
										}
										// Fills the leader slot and the two member slots. A slot
										// without a user gets an empty image URL and the label
										// "空缺" (vacant). Every handled count reads
										// leaderUsers.get(0), so the response needs at least one
										// "2.0" entry. These branches only set ids and never clear
										// them, so vacancies rely on onResume having reset them.
										int count = memberUsers.size();
										// 显示盟主和团员
										if(count == 0){
											firstMemberId = leaderUsers.get(0).getSysId();
											clubBossImage.setUrl(leaderUsers.get(0).getSmallPicture());
											clubBossNameText.setText(leaderUsers.get(0).getName());
											clubSecondImage.setUrl("");
											clubSecondNameText.setText("空缺");
											clubSecondImage2.setUrl("");
											clubSecondNameText2.setText("空缺");
										}
										if(count == 1){
											firstMemberId = leaderUsers.get(0).getSysId();
											secondMemberId = memberUsers.get(0).getSysId();
											clubBossImage.setUrl(leaderUsers.get(0).getSmallPicture());
											clubBossNameText.setText(leaderUsers.get(0).getName());
											clubSecondImage.setUrl(memberUsers.get(0).getSmallPicture());
											clubSecondNameText.setText(memberUsers.get(0).getName());
											clubSecondImage2.setUrl("");
											clubSecondNameText2.setText("空缺");
										}
										if(count == 2){
											firstMemberId = leaderUsers.get(0).getSysId();
											secondMemberId = memberUsers.get(0).getSysId();
											thirdMemberId = memberUsers.get(1).getSysId();
											clubBossImage.setUrl(leaderUsers.get(0).getSmallPicture());
											clubBossNameText.setText(leaderUsers.get(0).getName());
											clubSecondImage.setUrl(memberUsers.get(0).getSmallPicture());
											clubSecondNameText.setText(memberUsers.get(0).getName());
											clubSecondImage2.setUrl(memberUsers.get(1).getSmallPicture());
											clubSecondNameText2.setText(memberUsers.get(1).getName());
										}
										
										//处理用户和社团相关的信息展示
										if(!myClub.getJobSelf().equals("")){
											signText.setVisibility(View.VISIBLE);
											if(myClub.getSignIn().equals("0"))
												signText.setText("签到");
											else
												signText.setText("已签到");
											if(myClub.getJobSelf().equals("2.0")){
												inviteText.setVisibility(View.VISIBLE);
												inviteImage.setVisibility(View.VISIBLE);
												editImage.setVisibility(View.VISIBLE);
												editText.setVisibility(View.VISIBLE);
												memberText.setVisibility(View.VISIBLE);
												titlePopup.addAction("解散社团");
											}
											else if(myClub.getJobSelf().equals("1.0")){
												inviteText.setVisibility(View.VISIBLE);
												inviteImage.setVisibility(View.VISIBLE);
												editImage.setVisibility(View.VISIBLE);
												editText.setVisibility(View.VISIBLE);
												memberText.setVisibility(View.VISIBLE);
												titlePopup.addAction("退出社团");
											}
											else{
												inviteText.setVisibility(View.GONE);
												inviteImage.setVisibility(View.GONE);
												editImage.setVisibility(View.GONE);
												editText.setVisibility(View.GONE);
												memberText.setVisibility(View.GONE);
												titlePopup.addAction("退出社团");
											}
										}else{//若没有加入社团，则不用显示社团每日签到的标签
											signText.setVisibility(View.GONE);
										}
										
										//把社团相关的一些属性展现出来
										memberCountText.setText(myClub.getMpCommunityInfo().getCount().replace(".0", ""));
										aboutText.setText(myClub.getMpCommunityInfo().getAffiche());
										// In the own-club view the bottom button always offers the
										// group chat, whatever the role.
										addText.setText("进入群聊");
										
								} 
									else
									ToastUtil.showToast(MyClubActivity.this,
											response.getMessage());
							} else {
								// A null parse result is treated like a network failure.
								Helper.showMsg(MyClubActivity.this, R.string.get_failure);
							}

						}
					});
		}
	

	/**
	 * Renders the club whose id came in the intent, sent as cid, in the same way as loadMyClub. It
	 * neither changes clubId nor writes the preference.
	 */
	public void loadOtherClub() {
		xHttpClient client = new xHttpClient("", "");
			String url = ApiConfig.BASE_URL + "/app/modules/community/otheCommunity";
			client.setParam("cid", clubId);
			client.post(url, new xResopnse() {
				@Override
				public void onStart() {
					LoadingDialog.getInstance().show(context, "加载中...", false);
						
				}
				
				@Override
				public void onFailure(HttpException error, String msg) {
					LoadingDialog.getInstance().dismiss();
					Helper.showMsg(MyClubActivity.this, R.string.get_failure);
				}
				
				@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
					LoadingDialog.getInstance().dismiss();
						ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, MyClub.class);
						if (response != null) {
							if (response.getCode() == 200) {
								myClub = (MyClub) response.getData();
								initTitlePopup();
								titleView.setText(myClub.getMpCommunityInfo().getName());
								clubHeadImage.setUrl(myClub.getMpCommunityInfo().getPid());
								dayScoreText.setText(myClub.getMpCommunityInfo().getDayScore().replace(".0", ""));
								rankingText.setText(myClub.getMyRankIng());
								leaderUsers.clear();
								memberUsers.clear();
								for(int i=0;i< myClub.getUserInfos().size();i++)
								{
									if(myClub.getUserInfos().get(i).getJob().equals("2.0"))
										leaderUsers.add(myClub.getUserInfos().get(i));
									if(myClub.getUserInfos().get(i).getJob().equals("1.0"))
										memberUsers.add(myClub.getUserInfos().get(i));
								}
								//判断应该如何显示盟主、团员、他们的头像
								int count = memberUsers.size();
								if(count == 0){
									firstMemberId = leaderUsers.get(0).getSysId();
									clubBossImage.setUrl(leaderUsers.get(0).getSmallPicture());
									clubBossNameText.setText(leaderUsers.get(0).getName());
									clubSecondImage.setUrl("");
									clubSecondNameText.setText("空缺");
									clubSecondImage2.setUrl("");
									clubSecondNameText2.setText("空缺");
								}
								if(count == 1){
									firstMemberId = leaderUsers.get(0).getSysId();
									secondMemberId = memberUsers.get(0).getSysId();
									clubBossImage.setUrl(leaderUsers.get(0).getSmallPicture());
									clubBossNameText.setText(leaderUsers.get(0).getName());
									clubSecondImage.setUrl(memberUsers.get(0).getSmallPicture());
									clubSecondNameText.setText(memberUsers.get(0).getName());
									clubSecondImage2.setUrl("");
									clubSecondNameText2.setText("空缺");
								}
								if(count == 2){
									firstMemberId = leaderUsers.get(0).getSysId();
									secondMemberId = memberUsers.get(0).getSysId();
									thirdMemberId = memberUsers.get(1).getSysId();
									clubBossImage.setUrl(leaderUsers.get(0).getSmallPicture());
									clubBossNameText.setText(leaderUsers.get(0).getName());
									clubSecondImage.setUrl(memberUsers.get(0).getSmallPicture());
									clubSecondNameText.setText(memberUsers.get(0).getName());
									clubSecondImage2.setUrl(memberUsers.get(1).getSmallPicture());
									clubSecondNameText2.setText(memberUsers.get(1).getName());
								}
								
								//处理所有UI的问题
								if(!myClub.getJobSelf().equals("")){
									signText.setVisibility(View.VISIBLE);
									if(myClub.getSignIn().equals("0"))
										signText.setText("签到");
									else
										signText.setText("已签到");
									if(myClub.getJobSelf().equals("2.0")){
										inviteText.setVisibility(View.VISIBLE);
										inviteImage.setVisibility(View.VISIBLE);
										editImage.setVisibility(View.VISIBLE);
										editText.setVisibility(View.VISIBLE);
										memberText.setVisibility(View.VISIBLE);
										titlePopup.addAction("解散社团");
									}
									else if(myClub.getJobSelf().equals("1.0")){
										inviteText.setVisibility(View.VISIBLE);
										inviteImage.setVisibility(View.VISIBLE);
										editImage.setVisibility(View.VISIBLE);
										editText.setVisibility(View.VISIBLE);
										memberText.setVisibility(View.VISIBLE);
										titlePopup.addAction("退出社团");
									}
									else if(myClub.getJobSelf().equals("0.0")){
										inviteText.setVisibility(View.GONE);
										inviteImage.setVisibility(View.GONE);
										editImage.setVisibility(View.GONE);
										editText.setVisibility(View.GONE);
										memberText.setVisibility(View.GONE);	
										titlePopup.addAction("退出社团");
									
									}
								addText.setText("进入群聊");
								}else{
									signText.setVisibility(View.GONE);
									addText.setText("申请加入");
								}
								
								//把社团相关的一些属性展现出来
								memberCountText.setText(myClub.getMpCommunityInfo().getCount().replace(".0", ""));
								aboutText.setText(myClub.getMpCommunityInfo().getAffiche());
							} 
								else
								ToastUtil.showToast(MyClubActivity.this,
										response.getMessage());
						} else {
							Helper.showMsg(MyClubActivity.this, R.string.get_failure);
						}

					}
				});
	}
	
	//每日签到功能
	public void signIn() {
		// Posts the daily sign-in with no parameters. Codes 500 and 200 both toast the server
		// message. Only 200 sets the label to "已签到" and reloads through loadMyClub, which
		// refreshes the score and ranking.
		new xHttpClient("", "")
				.post(
						ApiConfig.BASE_URL + "/app/modules/community/daySignIn",
						new xResopnse() {
							@Override
							public void onStart() {
								LoadingDialog.getInstance().show(context, "加载中...", false);
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								LoadingDialog.getInstance().dismiss();
								Helper.showMsg(context, R.string.get_failure);
							}

							@Override
							public void onSuccess(ResponseInfo<String> info) {
								LoadingDialog.getInstance().dismiss();
								ObjectResponse response = ResponseParser
										.toObjectResponse(info.result,
												ClubList.class);
								if (response != null) {
									if (response.getCode() == 500) {
										ToastUtil.showToast(context,
												response.getMessage());
									}
									if (response.getCode() == 200) {
										//提示用户消息
										signText.setText("已签到");
										ToastUtil.showToast(context, response.getMessage());
										loadMyClub();//重新加载数据，包括每日会员排名
									}
								} else {
									Helper.showMsg(context, R.string.get_failure);
								}
							}
						});
	}
	
	//申请加入该社团
	public void applyJoin() {
		// Asks to join the club in clubId. Any non-null response toasts the server message. Only
		// code 200 also refreshes the chat user data through ClubChatDao.
		xHttpClient client = new xHttpClient("", "");
		String url = ApiConfig.BASE_URL + "/app/modules/community/doAddInvitationJOIN";
		client.setParam("cid", clubId);
		client.post(url, new xResopnse() {

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(context, "加载中...", false);

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(context, R.string.get_failure);
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse response = ResponseParser.toObjectResponse(	info.result, ClubList.class);
				if (response != null) {
					if (response.getCode() == 500) {
						ToastUtil.showToast(context, response.getMessage());					
					} else{
						if (response.getCode() == 200) {
							ToastUtil.showToast(context, response.getMessage());	
							ClubChatDao.refreshChatUser();
						}
						else
							ToastUtil.showToast(context, response.getMessage());	
					}
				} else {
					Helper.showMsg(context, R.string.get_failure);
				}
			}
		});
	}
	
	/**
	 * Leaves the user's club without sending a club id. On 200 it refreshes chat users, toasts and
	 * closes the screen. On 500 it only toasts, and other codes show nothing.
	 */
	public void exitClub() {
		new xHttpClient("", "")
		.post(
				ApiConfig.BASE_URL + "/app/modules/community/exitCommunity",
				new xResopnse() {

					@Override
					public void onStart() {
						LoadingDialog.getInstance().show(context, "加载中...", false);
					}

					@Override
					public void onFailure(HttpException error,
							String msg) {
						LoadingDialog.getInstance().dismiss();
						Helper.showMsg(context, R.string.get_failure);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						LoadingDialog.getInstance().dismiss();
						ObjectResponse response = ResponseParser
								.toObjectResponse(info.result,
										ClubList.class);
						if (response != null) {
							if (response.getCode() == 500) {
								ToastUtil.showToast(context,
										response.getMessage());
							}
							if (response.getCode() == 200) {
								ClubChatDao.refreshChatUser();
								ToastUtil.showToast(context, response.getMessage());
								finish();
							}
						} else {
							Helper.showMsg(context, R.string.get_failure);
						}
					}
				});
	}
	
	/**
	 * Reached only from the confirmation dialog when popup index 1 reads "解散社团". Its response
	 * handling matches exitClub: on 200 it refreshes chat users, toasts and finishes.
	 */
	public void dissolveClub() {
		new xHttpClient("", "")
		.post(
				ApiConfig.BASE_URL + "/app/modules/community/cleanCommunity",
				new xResopnse() {

					@Override
					public void onStart() {
						LoadingDialog.getInstance().show(context, "加载中...", false);
					}

					@Override
					public void onFailure(HttpException error,
							String msg) {
						LoadingDialog.getInstance().dismiss();
						Helper.showMsg(context, R.string.get_failure);
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						LoadingDialog.getInstance().dismiss();
						ObjectResponse response = ResponseParser
								.toObjectResponse(info.result,
										ClubList.class);
						if (response != null) {
							if (response.getCode() == 500) {
								ToastUtil.showToast(context,
										response.getMessage());
							}
							if (response.getCode() == 200) {
								ClubChatDao.refreshChatUser();
								ToastUtil.showToast(context, response.getMessage());
								finish();
							}
						} else {
							Helper.showMsg(context, R.string.get_failure);
						}
					}
				});
	}
	
	
	/**
	 * These ids must name the same views as the R.id cases in the switch below. A view
	 * left out of this list never reaches onClick.
	 */
	@OnClick({R.id.iv_left_view, R.id.tv_club_about, R.id.tv_club_sign, R.id.ll1, R.id.ll2, R.id.ll3,
			R.id.tv_club_invite, R.id.iv_club_invite, R.id.rl_club_sum, R.id.tv_club_edit, R.id.iv_club_edit,
			R.id.tv_club_add, R.id.iv_right_view})
	public void onClick(View v) {
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		// Several branches act on labels or ids written by the last load, so clicks before a load
		// completes see the initial values.
		switch (v.getId()) {
		case R.id.iv_left_view:
			this.finish();
			break;
		case R.id.tv_club_about:
			intent.setClass(getApplicationContext(), AboutClubActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.tv_club_sign:
			// The label is the sign-in state. Only "签到" sends a request; any other text shows the
			// already-signed-in toast.
			if(signText.getText().equals("签到")) //点击签到事件
				signIn();
			else
				ToastUtil.showToast(context, "您已经签到了，请明天再来");
			break;
		case R.id.ll1:
			// Slot one holds the leader. Unlike the two member slots, it shows no toast when its
			// id is empty.
			if(!firstMemberId.equals("")){
				bundle.putString("sysId", firstMemberId);
				intent.putExtras(bundle);
				intent.setClass(context, BuddyGuyActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll2:
			if(!secondMemberId.equals("")){
				bundle.putString("sysId", secondMemberId);
				intent.putExtras(bundle);
				intent.setClass(context, BuddyGuyActivity.class);
				startActivity(intent);
			}
			else{
				ToastUtil.showToast(context, "空缺中...期待您的加入");
			}
			break;
		case R.id.ll3:
			if(!thirdMemberId.equals("")){
				bundle.putString("sysId", thirdMemberId);
				intent.putExtras(bundle);
				intent.setClass(context, BuddyGuyActivity.class);
				startActivity(intent);
			}
			else{
				ToastUtil.showToast(context, "空缺中...期待您的加入");
			}
			break;
		// The text and the icon both open contacts with flag 3 and request code 258.
		case R.id.tv_club_invite:
			//传参数给通讯录，表明是社团邀请
			bundle.putInt("flag", 3);
			intent.setClass(context, ContactActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 258);
			break;
		case R.id.iv_club_invite:
			//传参数给通讯录，表明是社团邀请
			bundle.putInt("flag", 3);
			intent.setClass(context, ContactActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 258);
			break;
		// Passes clubId so the member list shows the club on screen.
		case R.id.rl_club_sum:
			intent.setClass(getApplicationContext(), ClubMemberActivity.class);
			bundle.putString("clubId", clubId);
			LogUtil.debug("club", "clubId=2="+clubId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.tv_club_edit:
			intent.setClass(getApplicationContext(), ClubAboutEditActivity.class);
			// The notice currently shown, trimmed, seeds the editor.
			bundle.putString("about", aboutText.getText().toString().trim());
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.iv_club_edit:
			intent.setClass(getApplicationContext(), ClubAboutEditActivity.class);
			bundle.putString("about", aboutText.getText().toString().trim());
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.tv_club_add:
			// The label from the last load decides the action. "进入群聊" opens the chat with the club
			// name and notice and notifies ClubChatDao. "申请加入" calls applyJoin, and any other
			// label does nothing.
			if(addText.getText().equals("进入群聊")){
				intent.setClass(getApplicationContext(), ChatClubActivity.class);
				bundle.putString("clubName", myClub.getMpCommunityInfo().getName());
				bundle.putString("affiche", myClub.getMpCommunityInfo().getAffiche());
				intent.putExtras(bundle);
				startActivity(intent);
				ClubChatDao.enterClubChat();
			}
			else if(addText.getText().equals("申请加入")){
				applyJoin();
			}
			break;
		case R.id.iv_right_view:
			// The popup is shown only to logged-in users; others are sent to login.
			if(App.instance.isLogin()){
				titlePopup.show(v);
			} else {
				App.instance.toLogin(this);
			}
			break;
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run before initTitlePopup because that method writes to titleView.
		ViewUtils.inject(this);
		initTitlePopup();
		Bundle bundle = getIntent().getExtras();
		// Without extras, clubId is empty and flag keeps "", which selects loadOtherClub.
		if (null != bundle) {
			flag = bundle.getString("flag");
			clubId = bundle.getString("clubId");
		}else{
			clubId = "";
		}
			
		checkUserCommunity();
		if(flag.equals("myClub"))
			loadMyClub();
		else
			loadOtherClub();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	/**
	 * Clears the slot ids so a slot left vacant by a roster change does not open an old profile,
	 * then reloads. On first start this runs right after onCreate, so the club loads twice.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		firstMemberId = "";
		secondMemberId = "";
		thirdMemberId = "";
		if(flag.equals("myClub"))
			loadMyClub();
		else
			loadOtherClub();
		}

}
