/*
 * Builds the request URL for each protobuf command and carries that command's payload with it. A
 * ProtoRequest is constructed with a CommandType and a protobuf Message. getReqUrl then passes the
 * command through getUrl, which maps it to an endpoint path and puts ServerConstants.server in
 * front of it. A BinaryRequest can be attached with setRequest so that cancel can forward to it
 * later; until one is attached, cancel does nothing. The command and payload can be replaced after
 * construction, and because the URL is rebuilt on every getReqUrl call rather than stored, it
 * always reflects the current command.
 */
package com.teldalin.meipei.protobuf;

import com.google.protobuf.Message;
import com.teldalin.meipei.constant.ServerConstants;
import com.teldalin.meipei.protobuf.datacommand.CommandType;

/**
 * The command, payload and attached network request are plain mutable fields with no
 * synchronization, so each holds whatever the last constructor or setter call left in it.
 */
public class ProtoRequest {

	/**
	 * 命令ID
	 */
	private CommandType mCommandID;

	/**
	 * 请求数据
	 */
	private Message mPayLoad;


	/**
	 * Starts null and is only filled by setRequest; cancel checks it for null before forwarding,
	 * so a request that never had one attached can still be cancelled without error.
	 */
	private BinaryRequest mNetWorkRequest = null;

	/**
	 * @param cmdID
	 *            命令ID
	 * @param protoRoot
	 *            数据
	 */
	public ProtoRequest(CommandType cmdID, Message protoRoot) {
		// Both values are stored as given, with no checks. A null command is accepted here but
		// makes getReqUrl throw a NullPointerException when the switch reads it.
		this.mCommandID = cmdID;
		this.mPayLoad = protoRoot;
	}
	/**
	 * 拼接完整URL
	 */
	private String getUrl(CommandType commadType, String phoneNum) {
		// The builder starts with the server base, so every result begins with
		// ServerConstants.server, even for a command that has no case below.
		StringBuilder strUrl = new StringBuilder(ServerConstants.server);
		// Stays empty when no case matches, and appending an empty string leaves the server base
		// unchanged.
		String end_url = "";

		// Each case only chooses a path suffix, and the chosen string is appended after the
		// switch. Supporting a new command therefore means adding one case that sets end_url and
		// breaks; a missing break would fall into the next case and overwrite the path.
		switch (commadType) {
			// 用户
			case CMD_PROLONG:// 用户登录
				// CMD_PROLONG and CMD_PROHASPHONE resolve to the same path, so both commands
				// produce identical URLs.
				end_url ="/api/user/hasPhone";
				break;

			case  CMD_PROHASPHONE:// 手机号是否已注册
				end_url ="/api/user/hasPhone";
				break;

			case  CMD_PROREGISTER: // 注册
				end_url ="/api/user/register";
				break;

			case  CMD_PROLOGIN:// 登录
				end_url ="/api/user/login";
				break;

			case  CMD_PROPHONESIGN:  // 更换手机号码
				end_url = "/api/user/resetPhoneSign";
				break;

			case  CMD_PRORESETPWD:// 重置密码
				end_url = "/api/user/resetPwd";
				break;

			case  CMD_PROUSERINFOEDIT:// 修改用户信息
				// Paths sit under three roots, /api, /jurir and /juriw. The root is part of each
				// literal, so moving a command to another root only needs its string edited here.
				end_url = "/juriw/user/editInfo";
				break;


			case  CMD_PROFINDUSER://搜索用户
				end_url ="/jurir/user/findUser";
				break;

			case  CMD_PRONEARBYUSER: // 附近的人
				end_url ="/jurir/user/findNearby";
				break;

			case  CMD_PROSUGGESTUSER:// 推荐
			end_url ="/jurir/user/findRecommend";
				break;

			case  CMD_PROGETUSERDATA:// 查看自己的综合数据(地址、关注、粉丝等)
				end_url ="/jurir/user/getUserData";
				break;

			case  CMD_PROGETOTHERDATA:// 查看他人的综合数据(地址、关注、粉丝等)
				end_url ="/jurir/user/getOtherUserData";
				break;

			// 请求图片token
			case CMD_PROPICCLOUD:
				end_url = "/api/sys/picCloud";
				break;

			// 地址、情感、教育、规格、会所列表
			case CMD_PROGETPARAMS:
				end_url = "/api/sys/getParams";
				break;


			// 圈子
			case CMD_PROGETCIRCLELIST:
				end_url = "/api/circle/getCircleList";
				break;
			case CMD_PROGETCIRCLEHOTLIST:
				end_url = "/api/topic/getCircleHotList";
				break;
			case CMD_PROGETCIRCLENEWLIST:
				end_url = "/api/topic/getCircleNewList";
				break;


			// 话题
			case CMD_PROGETTOPICINDEX:// 话题广场
				end_url = "/api/topic/getTopicIndex";
				break;
			case CMD_PROPBUTOPIC://发布话题
				end_url = "/juriw/topic/pubTopic";
				break;
			case CMD_PROGETTOPICINFO:// 话题详情
				end_url = "/api/topic/getTopicInfo";
				break;
			case CMD_PRODELETOPIC:// 删除话题
				end_url = "/juriw/topic/delTopic";
				break;
			case CMD_PROPBUCOMMENT://发布评论
				end_url = "/juriw/topicexp/pubComment";
				break;
			case CMD_PROPBUTWOCOMMENT://发布二级评论
				end_url = "/juriw/topicexp/pubTwoComment";
				break;
			case CMD_PRODOPRAISE://顶 踩 一级评论二级评论
				end_url = "/juriw/topicexp/doPraise";
				break;
			case CMD_PRODELECOMMENT://删除 一级评论二级评论
				end_url = "/juriw/topicexp/delComment";
				break;
			case CMD_PROGETTOPICHOT:// 热门话题
				end_url = "/api/topic/getTopicHot";
				break;
			case CMD_PROGETMYTOPIC:// 我发布的话题
				end_url = "/jurir/topic/getMyTopic";
				break;
			case CMD_PROFINDOTHERTASK://他人发布的悬赏
				end_url = "/jurir/task/findOtherTask";
				break;
			case CMD_PROGETNEARBYTOPIC://附近话题
				end_url = "/jurir/topic/getNearByTopic";
				break;
			case CMD_PROGETATTENTOPIC://关注话题
				end_url = "/jurir/topic/getAttentTopic";
				break;
			case CMD_PROGETUSERTOPIC://用户话题
				// Shares its path with CMD_PROGETMYTOPIC, so the URL alone does not tell these two
				// commands apart.
				end_url = "/jurir/topic/getMyTopic";
				break;
			case CMD_PROGETATTENLIST://用户关注列表
				end_url = "/api/topicexp/getATTenList";
				break;
			case CMD_PROGETPRAISETENLIST://用户赞列表
				end_url = "/api/topicexp/getPraiseTenList";
				break;
			case CMD_PROGETMINDTENLIST://用户心动列表
				end_url = "/api/topicexp/getMindTenList";
				break;
			case CMD_PROGETATLIST://话题@列表
				end_url = "/api/topicexp/getATList";
				break;
			case CMD_PROGETPRAISELIST://话题赞列表
				end_url = "/api/topicexp/getPraiseList";
				break;
			case CMD_PROGETMINDLIST://话题心动列表
				end_url = "/api/topicexp/getMindList";
				break;
			case CMD_PROGETCOMMENTLIST://话题评论列表
				end_url = "/api/topicexp/getCommentList";
				break;
			case CMD_PROATTENTOPIC://话题关注
				end_url = "/juriw/topic/attenTopic";
				break;
			case CMD_PRODELATTENTOPIC://删除话题关注
				end_url = "/juriw/topic/delAttenTopic";
				break;


			// 通讯录
			case CMD_PROGETALLFRIENDS://获取好友列表
				end_url = "/jurir/friend/getAllFriend";
				break;

			case CMD_PROPUSHADDFRIEND://请求添加好友
				end_url = "/juriw/friend/pushAddFriend";
				break;
			case CMD_PROAGREEFRIEND://同意添加好友
				end_url = "/juriw/friend/agreeFriend";
				break;
			case CMD_PROREFUSEFREIEND://拒绝添加好友
				end_url = "/juriw/friend/refuseFriend";
				break;
			case CMD_PROADDFRIEND://直接添加好友
				end_url = "/juriw/friend/addFriend";
				break;
			case CMD_PROADDBLACK://拉入黑名单
				end_url = "/juriw/friend/addBlack";
				break;
			case CMD_PROFINDFRIENDBOOK://查询好友
				end_url = "/jurir/friend/findFriendBook";
				break;
			case CMD_PROUPDATESTATE://更新好友状态
				end_url = "/juriw/friend/updateState";
				break;
			case CMD_PRODELFRIEND://删除好友
				end_url = "/juriw/friend/delFriend";
				break;
			case CMD_PROGETFRIENDSTOPIC://获取朋友动态
				end_url = "/jurir/topic/getFriendTopic";
				break;
			case CMD_PROFINDTOPICMESSAGE://获取未读评论消息
				end_url = "/jurir/message/findTopicMessage";
				break;
			case CMD_PROFINDSECRETARYMESSAGE://获取系统消息
				end_url = "/jurir/message/findSecretaryMessage";
				break;
			case CMD_PROUPDATETOPICSTATE://更新评论消息状态
				end_url = "/juriw/message/updateTopicState";
				break;
			case CMD_PROUPDATESECRESTATE://更新系统消息状态
				end_url = "/juriw/message/updateSecreState";
				break;
			case CMD_PROUPDATEFRIENDSTATE://更新朋友消息状态
				// Same path as CMD_PROUPDATESTATE, so these two commands also produce identical
				// URLs.
				end_url = "/juriw/friend/updateState";
				break;

			case CMD_PROGETMINDINFO://心动信息
				end_url ="/api/sys/getMindInfo";
				break;
			// 会所
			case CMD_PROCLUBISJOIN://是否已加入会所
				end_url ="/jurir/club/isjoin";
				break;
			case CMD_PROCLUBVIEWCLUB://获取会所信息
				end_url ="/jurir/club/viewClub";
				break;
			case CMD_PROCLUBMEMBERSCLUB://会所成员列表
				end_url ="/jurir/club/membersClub";
				break;
			case CMD_PROCLUBDAYRANKCLUB://会所成员日排行列表

				end_url ="/jurir/club/dayrankClub";
				break;
			case CMD_PROCLUBRELISTCLUB://会所成员请求列表
				end_url ="/jurir/club/relistClub";
				break;
			case CMD_PROCLUBGROUPID://会所群组ID
				end_url ="/jurir/club/clubGroupid";
				break;

			case CMD_PROCLUBAPPLYCLUB://开通
				end_url ="/juriw/club/applyClub";
				break;
			case CMD_PROCLUBCREATECLUB://创建
				end_url ="/juriw/club/createClub";
				break;
			case CMD_PROCLUBDAILYCHECK://日常
				end_url ="/juriw/club/dailyCheck";
				break;
			case CMD_PROCLUBEXITCLUB://退出会所
				end_url ="/juriw/club/exitClub";
				break;
			case CMD_PROCLUBLETFTZ:
				end_url ="/juriw/club/letFtz";
				break;
			case CMD_PROCLUBMODIFYAFFICHE://修改公告
				end_url ="/juriw/club/modifyAffiche";
				break;
			case CMD_PROCLUBRECALLFTZ:
				end_url ="/juriw/club/recallFtz";
				break;
			case CMD_PROCLUBREMOVECLUB://删除
				end_url ="/juriw/club/removeClub";
				break;
			case CMD_PROCLUBREPLYCLUB://回复申请
				end_url ="/juriw/club/replyClub";
				break;
			case CMD_PROCLUBREQUESTCLUB://请允许加入会所
				end_url ="/juriw/club/requestClub";
				break;
			case CMD_PROCLUBTZREPLYCLUB:
				end_url = "/juriw/club/tzreplyClub";//接受/拒绝邀请
				break;
			case CMD_PROCLUBREMOVEUSER:
				end_url = "/juriw/club/removeUser";//清除成员
				break;
			case CMD_PROCLEANREQUEST:
				end_url = "/juriw/club/cleanRequest";//清除请求
				break;

			// 订单
			case CMD_PROGIVETOPICMIND:// 给话题送心动
				end_url = "/juriw/order/giveTopicMind";
				break;
			case CMD_PROGIVEMIND:// 给用户主页送心动
				end_url = "/juriw/order/giveMind";
				break;
			case CMD_PROGIVEFRIENDMIND:// 给留言板用户送心动
				end_url = "/juriw/order/giveFriendMind";
				break;
			case CMD_PRODORECHARGE://充值入账
				end_url = "/juriw/order/doRecharge";
				break;
			case CMD_PROFINDORDER://订单列表
				end_url = "/jurir/order/findOrder";
				break;
			case CMD_PROBUYSHOPGOOD://购买商品
				end_url = "/juriw/order/buyShopGood";
				break;
			case CMD_PRODOPAYFORBALANCE://账户余额支付
				end_url = "/juriw/order/payForBalance";
				break;
			case CMD_PROPAYFORWECHAT://微信支付
				end_url = "/juriw/order/payForWechat";
				break;
			case CMD_PROPAYFORALIPAY://支付宝支付
				end_url = "/juriw/order/payForAlipay";
				break;
			case CMD_PROCHECKORDER: //订单查看
				end_url = "/jurir/order/checkOrder";
				break;
			case CMD_PROPUBGOODTASK: //发布悬赏
				end_url = "/juriw/order/pubGoodTask";
				break;
			case CMD_PRODOGOODTASK://参与悬赏
				end_url = "/juriw/order/doGoodTask";
				break;
			case CMD_PRODELGOODTASK://删除悬赏
				end_url = "/juriw/order/delGoodTask";
				break;

			case CMD_PROFINDTASK://悬赏发现
				end_url = "/api/task/findTask";
				break;
			case CMD_PROFINDMYTASK://我的悬赏和参与的悬赏
				end_url = "/jurir/task/findMyTask";
				break;

			case CMD_PROGETMONEY://获取金额
				end_url = "/juriw/user/getMoney";
				break;
			case CMD_PROHONEYLIST://红心白名单列表
				end_url = "/jurir/honey/honeyList";
				break;
			case CMD_PROSETHONEY://加入红心白名单
				end_url = "/juriw/honey/setHoney";
				break;
			case CMD_PROCANCELHONEY://从红心白名单移除
				end_url = "/juriw/honey/cancelHoney";
				break;
			case CMD_PROSAVEADDRESS:
				end_url = "/juriw/user/saveAddress";
				break;
			case CMD_PROEDITADDRESS:
				end_url = "/juriw/user/editAddress";
				break;
			case CMD_PRODELETEADDRESS:
				end_url = "/juriw/user/deleteAddress";
				break;
			case CMD_PRODEFAULTADDRESS:
				end_url = "/juriw/user/defaultAddress";
				break;
			case CMD_PROADDRESSLIST:
				end_url = "/jurir/user/addressList";
				break;


			case CMD_PROFINDLOVEWALL:
				end_url = "/api/sys/findLoveWall";//表白墙
				break;
			case CMD_PROPRODUCEREDBAG:
				end_url = "/juriw/order/produceRedBag";//发红包
				break;
			case CMD_PROROBREDBAG:
				end_url = "/juriw/redbag/robRedBag";//抢红包
				break;
			case CMD_PROISPRODUCEREDBAG:
				end_url = "/jurir/redbag/isProduceRedBag";//是否发过红包
				break;
			case CMD_PROISHASREDBAG:
				end_url = "/jurir/redbag/isHasRedBag";//是否有红包
				break;
			case CMD_PRODETAILSREDBAG:
				end_url = "/jurir/redbag/detailsRedBag";//红包详情
				break;
			case CMD_PROGETTOPREDBAGS:
				end_url = "/api/redbag/getTopRedBags";//排行榜
				break;

			case CMD_PROSENDINCODE:
				end_url = "/juriw/user/sendInCode";//发送验证码
				break;

			case CMD_PROCLICKINCODE:
				end_url = "/juriw/user/clickInCode";//点击验证码
				break;

			case CMD_PROPOSTESLIST:
				end_url = "/api/sys/postersList";//宣传页列表
				break;

			case CMD_PRONEWUSERRANK:
				end_url = "/jurir/rank/newUserRank";//新用户排行榜
				break;

			case CMD_PROPERSONRANK:
				end_url = "/jurir/rank/personRank";//个人魅力排行
				break;

			case CMD_PROYMDRANKLIST:
				end_url = "/api/rank/ymdRankList";//年/月/日排行榜
				break;

			case CMD_PROSHATEIT:
				end_url = "/juriw/user/shareit";//分享
				break;
			case  CMD_PROREPORT:
				end_url = "/juriw/report/toReport";//举报
				break;

			case CMD_PROSENDSMS:
				end_url = "/jurir/user/checkCallUser";
				break;

			case CMD_PROSENDSMSCALL:
				end_url = "/juriw/user/callUser";
				break;

			case CMD_PROPUBVINDICATE:
				end_url = "/juriw/order/pubVindicate";
				break;

			case CMD_PROPUBFLOWERS:
				end_url = "/juriw/vindicate/pubFlowers";
				break;
			case CMD_PROFINDVINDICATE:
				end_url = "/juriw/vindicate/findVindicate";
				break;
			case CMD_PROGETVINDICATE:
				end_url = "/juriw/vindicate/getVindicate";
				break;
			case CMD_PROFINDVINDDETAIL:
				end_url = "/juriw/vindicate/findVindDetail";
				break;
			case CMD_PRODELFLOWERS:
				end_url = "/juriw/vindicate/delFlowers";
				break;

			// Any command not listed above leaves end_url empty, and the method then returns the
			// bare server base with no path and no error.
			default:
				break;
		}

		// The suffix is appended even when it is empty. The optional extra segment is added after
		// it, so that segment always comes last in the path.
		strUrl.append(end_url);

		// 有附加参数时作为路径的最后一段追加
		if(phoneNum != null && !phoneNum.equals("") )
			strUrl.append("/").append(phoneNum);

		// For CMD_PROLOGIN with phoneNum "abc", the result is ServerConstants.server +
		// "/api/user/login/abc". With a null or empty phoneNum, it is ServerConstants.server +
		// "/api/user/login".
		return strUrl.toString();
	}

	/**
	 * 更改命令ID
	 */
	public void setCommandID(CommandType commandID) {
		// Changing the command leaves the payload and any attached BinaryRequest as they were;
		// only the next getReqUrl call sees the new command.
		mCommandID = commandID;
	}

	public CommandType getCommandID() {
		return mCommandID;
	}

	/**
	 * 获得完整url
	 */
	public String getReqUrl() {
		// Always passes an empty suffix, so the extra path segment in getUrl is never added
		// through this method. For example, CMD_PROREGISTER yields ServerConstants.server +
		// "/api/user/register".
		return getUrl(mCommandID, "");
	}

	public void setRequest(BinaryRequest request) {
		// Overwrites any earlier request without cancelling it, so cancel only ever reaches the
		// most recent one. Passing null turns cancel back into a no-op.
		mNetWorkRequest = request;
	}

	public void cancel() {
		// Does nothing when no request has been attached, so it can be called at any point in this
		// object's life.
		if (mNetWorkRequest != null)
			mNetWorkRequest.cancel();
	}
	public Message getPayLoad() {
		// Returns the same reference that was last stored, either by the constructor or by
		// setPayLoad.
		return mPayLoad;
	}

	public void setPayLoad(Message payLoad) {
		// Replaces only the payload. The URL depends solely on the command, so getReqUrl returns
		// the same result before and after this call.
		mPayLoad = payLoad;
	}
}
