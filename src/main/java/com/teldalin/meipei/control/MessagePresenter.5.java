package com.teldalin.meipei.control;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.SysTools;
import com.teldalin.meipei.convert.UserTools;
import com.teldalin.meipei.model.MindBean;
import com.teldalin.meipei.model.UserData;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.datacommand.DataCommand.onProtoRequestFinishedListener;
import com.teldalin.meipei.protobuf.pb.ProFriend.ProAddFriend;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppStr;
import com.teldalin.meipei.protobuf.pb.ProLang.ProInt;
import com.teldalin.meipei.protobuf.pb.ProLang.ProLongs;
import com.teldalin.meipei.protobuf.pb.ProLang.ProNull;
import com.teldalin.meipei.protobuf.pb.ProLang.ProString;
import com.teldalin.meipei.protobuf.pb.ProOrder.ProGiveMind;
import com.teldalin.meipei.protobuf.pb.ProOrder.ProPayAlipay;
import com.teldalin.meipei.protobuf.pb.ProOrder.ProPayWechat;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProAlipayBack;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProOrderBack;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProWechatBack;
import com.teldalin.meipei.protobuf.pb.ProSysRsp.ProMindData;
import com.teldalin.meipei.protobuf.pb.ProSysRsp.ProMindDatas;
import com.teldalin.meipei.protobuf.pb.ProUserRsp.ProFindBack;
import com.teldalin.meipei.protobuf.pb.ProUserRsp.ProFindBacks;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method here follows one pattern. It queues a Runnable through execute, tells
 * listeners the call has started, builds a protobuf request and sends it as a DataCommand. The
 * outcome goes to the listeners' success or fail callback. Listeners are fetched again with
 * getListeners(null) at every notification, so one added after the start callback still receives
 * the outcome.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {
	
	/**
	 * 删除评论
	 * @param commentId 评论的id
	 */
	public void doGetTopicInfoDeleComment(final String commentId)
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoDeleComment start");
				for(MessagePresenterListener l : getListeners(null))
				{
					l.GetTopicInfoDeleCommentStart();
				}
				
				ProAppStr.Builder builder = ProAppStr.newBuilder();
				// Uid and token are read when the Runnable runs, not when the method is called. A
				// token replaced by an earlier reply in the meantime is therefore picked up.
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				// The comment id travels in the value field of the generic ProAppStr, alongside
				// uid and token.
				builder.setValue(commentId);
				ProAppStr proAppStr = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PRODELECOMMENT, proAppStr, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoDeleComment success");
							ProString pdString = ProString.parseFrom(optionalInfo1);
							// The reply is a ProString whose value is the next session token. It
							// replaces the stored token before any listener runs, so a request
							// fired from a success callback already sends the new token.
							App.setToken(pdString.getValue());
							for(MessagePresenterListener l : getListeners(null))
							{
								l.GetTopicInfoDeleCommentSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							// If the reply fails to parse, the stack trace is only printed.
							// Listeners then get neither success nor fail, and their start
							// callback is left without an outcome.
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoDeleComment fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.GetTopicInfoDeleCommentFail();
						}
					}
				});
				// The request is sent only after its result listener is attached. Success and fail
				// both arrive through that listener, never through a return value.
				cm.execute();
			}
		});
	}
	
	/**
	 * 获取点赞列表
	 * @param tid
	 * @param lastId
	 */
	public void doGetTopicInfoPraiseList(final long tid, final long lastId)
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPraiseList start");
				for(MessagePresenterListener l : getListeners(null))
				{
					l.GetTopicInfoPraiseListStart();
				}
				
				ProLongs.Builder builder = ProLongs.newBuilder();
				// ProLongs is positional: the first value is tid and the second is lastId, so
				// their order must match what the server reads. This request carries no uid or
				// token.
				builder.addValue(tid);
				builder.addValue(lastId);
				ProLongs proLongs = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETPRAISELIST, proLongs, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPraiseList success");
							ProFindBacks proFindBacks = ProFindBacks.parseFrom(optionalInfo1);
							List<ProFindBack> userDatas = proFindBacks.getListList();
							// When the reply holds zero entries, no listener callback fires at
							// all. Only fail or a non-empty success ends this request for the
							// listeners.
							if(proFindBacks.getListCount()>0)
							{
								List<UserData> userDataList = new ArrayList<UserData>();
								for(ProFindBack data:userDatas)
								{
									// Each ProFindBack becomes one UserData, in the order the
									// reply lists them.
									userDataList.add(UserTools.toPbUserData(data));
								}
								for(MessagePresenterListener l : getListeners(null))
								{
									l.GetTopicInfoPraiseListSuccess(userDataList);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPraiseList fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.GetTopicInfoPraiseListFail();
						}
					}
				});
				// The request is sent here. Its result reaches the listeners only through the
				// callbacks set up above.
				cm.execute();
			}
		});
	}
	
	/**
	 * 获取心动记录
	 * @param tid
	 * @param lastId 最后一个的id
	 */
	public void doGetTopicInfoMindList(final long tid, final long lastId)
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoMindList start");
				for(MessagePresenterListener l : getListeners(null))
				{
					l.GetTopicInfoPraiseListStart();
				}
				
				ProLongs.Builder builder = ProLongs.newBuilder();
				builder.addValue(tid);
				builder.addValue(lastId);
				ProLongs proLongs = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETMINDLIST, proLongs, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoMindList success");
							ProFindBacks proFindBacks = ProFindBacks.parseFrom(optionalInfo1);
							List<ProFindBack> userDatas = proFindBacks.getListList();
							// An empty reply here is still reported as success, with null in place
							// of a list, so listeners must accept null.
							if(proFindBacks.getListCount()>0)
							{
								List<UserData> userDataList = new ArrayList<UserData>();
								for(ProFindBack data:userDatas)
								{
									userDataList.add(UserTools.toPbUserData(data));
								}
								for(MessagePresenterListener l : getListeners(null))
								{
									l.GetTopicInfoPraiseListSuccess(userDataList);
								}
								
							}
							else
							{
								for(MessagePresenterListener listener : getListeners(null))
								{
									listener.GetTopicInfoPraiseListSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoMindList fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.GetTopicInfoPraiseListFail();
						}
					}
				});
				// The request is sent here. Its result reaches the listeners only through the
				// callbacks set up above.
				cm.execute();
			}
		});
	}
	
	/**
	 * 获取心动信息
	 */
	public void doGetMindInfo()
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getGetMindInfoStart();
					// This debug line sits inside the loop. It is logged once per listener, and
					// not at all when no listener is registered.
					XLog.debugLog("FrameworkController", ">>>user doGetMindInfo start");
				}
				
				ProNull.Builder builder = ProNull.newBuilder();
				ProNull proNull = builder.build();
				// ProNull is an empty message, so this request carries neither uid nor token.
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETMINDINFO, proNull, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetMindInfo success");
							ProMindDatas datas = ProMindDatas.parseFrom(optionalInfo1);
							List<ProMindData> proMindDataList = datas.getDatasList();
							
							if(datas.getDatasCount()>0)
							{
								List<MindBean> mindBeanList = new ArrayList<MindBean>();
								for(ProMindData data:proMindDataList)
								{
									// Each ProMindData becomes one MindBean, in the order the
									// reply lists them.
									mindBeanList.add(SysTools.toPdMindData(data));
								}
								for(MessagePresenterListener l : getListeners(null))
								{
									l.getGetMindInfoSuccess(mindBeanList);
								}
							}
							else
							{
								for(MessagePresenterListener listener : getListeners(null))
								{
									listener.GetTopicInfoPraiseListSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetMindInfo fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getGetMindInfoFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 打赏心动
	 * @param goodId
	 * @param targetId
	 */
	public void doGiveTopicMind(final String goodId, final long targetId)
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getGiveMindStart();
					XLog.debugLog("FrameworkController", ">>> doGiveTopicMind start");
				}
				ProGiveMind.Builder builder = ProGiveMind.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setGoodId(goodId);
				builder.setTargetId(targetId);
				ProGiveMind proGiveMind = builder.build();
				// The three give methods build the same ProGiveMind from the same four fields.
				// They differ only in the command type sent: CMD_PROGIVETOPICMIND, CMD_PROGIVEMIND
				// or CMD_PROGIVEFRIENDMIND.
				DataCommand cm = new DataCommand(CommandType.CMD_PROGIVETOPICMIND, proGiveMind, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>> doGiveTopicMind success");
							ProOrderBack datas = ProOrderBack.parseFrom(optionalInfo1);
							// ProOrderBack carries a new token as well as the order. The token is
							// stored before listeners receive orderId and money.
							App.setToken(datas.getToken());
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getGiveMindSuccess(datas.getOrderId(), datas.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>> doGiveTopicMind fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getGiveMindFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 打赏他人
	 * @param goodId
	 * @param targetId
	 */
	public void doGiveMind(final String goodId, final long targetId)
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getGiveMindStart();
					XLog.debugLog("FrameworkController", ">>> doGiveMind start");
				}
				ProGiveMind.Builder builder = ProGiveMind.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setGoodId(goodId);
				builder.setTargetId(targetId);
				ProGiveMind proGiveMind = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGIVEMIND, proGiveMind, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>> doGiveMind success");
							ProOrderBack datas = ProOrderBack.parseFrom(optionalInfo1);
							// As in doGiveTopicMind, the token from ProOrderBack is stored before
							// listeners see the order.
							App.setToken(datas.getToken());
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getGiveMindSuccess(datas.getOrderId(), datas.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>> doGiveMind fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getGiveMindFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 打赏好友
	 * @param goodId
	 * @param targetId 给好友的id
	 */
	public void doGiveFriendMind(final String goodId, final long targetId)
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getGiveMindStart();
					XLog.debugLog("FrameworkController", ">>> doGiveFriendMind start");
				}
				ProGiveMind.Builder builder = ProGiveMind.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setGoodId(goodId);
				builder.setTargetId(targetId);
				ProGiveMind proGiveMind = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGIVEFRIENDMIND, proGiveMind, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>> doGiveFriendMind success");
							ProOrderBack datas = ProOrderBack.parseFrom(optionalInfo1);
							// As in the other give methods, the token from ProOrderBack is stored
							// before listeners see the order.
							App.setToken(datas.getToken());
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getGiveMindSuccess(datas.getOrderId(), datas.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>> doGiveFriendMind fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getGiveMindFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 微信支付
	 * @param orderId
	 * @param appIp
	 */
	public void doPayWeChat(final String orderId, final String appIp)
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getPayWeChatStart();
					XLog.debugLog("FrameworkController", ">>> doPayWeChat start");
				}
				ProPayWechat.Builder builder = ProPayWechat.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setOrderId(orderId);
				builder.setAppIp(appIp);
				// The built ProPayWechat is sent under CMD_PROPAYFORWECHAT, with orderId and appIp
				// exactly as given.
				ProPayWechat proGiveMind = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROPAYFORWECHAT, proGiveMind, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>> doPayWeChat success");
							// The WeChat reply carries no token, so the stored token is left
							// unchanged by this call.
							ProWechatBack datas = ProWechatBack.parseFrom(optionalInfo1);
							for(MessagePresenterListener l : getListeners(null))
							{
								// The reply values go to listeners unchanged, in this order:
								// prepayId, nonceStr, timestamp, sign.
								l.getPayWeChatSuccess(datas.getPrepayId(),datas.getNonceStr() , datas.getTimestamp(), datas.getSign());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>> doPayWeChat fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getPayWeChatFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 支付宝支付
	 * @param orderId
	 * @param subject
	 * @param body
	 */
	public void doPayAli(final String orderId, final String subject, final String body)
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getPayAliStart();
					XLog.debugLog("FrameworkController", ">>> doPayAli start");
				}
				ProPayAlipay.Builder builder = ProPayAlipay.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setOrderId(orderId);
				builder.setSubject(subject);
				builder.setBody(body);
				// Subject and body are sent exactly as given, together with the orderId.
				ProPayAlipay proPayAlipay = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROPAYFORALIPAY, proPayAlipay, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>> doPayAli success");
							// The Alipay reply carries no token, so the stored token is left
							// unchanged by this call.
							ProAlipayBack datas = ProAlipayBack.parseFrom(optionalInfo1);
							for(MessagePresenterListener l : getListeners(null))
							{
								// The reply values go to listeners unchanged, in this order:
								// price, notifyUrl, sign.
								l.getPayAliSuccess(datas.getPrice(), datas.getNotifyUrl(), datas.getSign());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>> doPayAli fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getPayAliFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 查询订单状态
	 * @param orderId
	 */
	public void doCheckOrder(final String orderId)
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				XLog.debugLog("FrameworkController", ">>>user doCheckOrder start");
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getCheckOrderStart();
				}
				
				ProAppStr.Builder builder = ProAppStr.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(orderId);
				// The orderId travels in the value field of the generic ProAppStr, alongside uid
				// and token.
				ProAppStr proAppStr = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROCHECKORDER, proAppStr, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doCheckOrder success");
							// The reply carries no token, so the stored token is left unchanged by
							// this call.
							ProInt proInt = ProInt.parseFrom(optionalInfo1);
							for(MessagePresenterListener l : getListeners(null))
							{
								// The order state is passed on as the raw int from the reply, with
								// no mapping done here.
								l.getCheckOrderSuccess(proInt.getValue());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doCheckOrder fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getCheckOrderFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 添加好友
	 * @param friendId
	 * @param kind
	 * @param content
	 */
	public void doPushAddFriend(final long friendId, final int kind, final String content)
	{
		execute(new Runnable() {
			
			@Override
			public void run() {
				
				for(MessagePresenterListener l : getListeners(null))
				{
					l.getPushAddFriendStart();
					XLog.debugLog("FrameworkController", ">>>user doPushAddFriend start");
				}
				ProAddFriend.Builder builder = ProAddFriend.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setFriend(friendId);
				builder.setKind(kind);
				// The kind and content arguments are sent exactly as the caller passed them, with
				// no checks here.
				builder.setContent(content);
				ProAddFriend proAddFriend = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROPUSHADDFRIEND, proAddFriend, new onProtoRequestFinishedListener() {

					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doPushAddFriend success");
							ProString pdString = ProString.parseFrom(optionalInfo1);
							// As with deleting a comment, the reply value becomes the stored token
							// before listeners are told of success.
							App.setToken(pdString.getValue());
							for(MessagePresenterListener l : getListeners(null))
							{
								l.getPushAddFriendSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(CommandType cmd, long optionalInfo,
							int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doPushAddFriend fail");
						for(MessagePresenterListener l : getListeners(null))
						{
							l.getPushAddFriendFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
}
