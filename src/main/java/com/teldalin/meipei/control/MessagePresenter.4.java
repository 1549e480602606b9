package com.teldalin.meipei.control;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.TopicTools;
import com.teldalin.meipei.model.CommentBean;
import com.teldalin.meipei.model.CommentDataBean;
import com.teldalin.meipei.model.CommentTargetBean;
import com.teldalin.meipei.model.ExpHeadBean;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProTopic;
import com.teldalin.meipei.protobuf.pb.ProTopicRsp;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Sends topic-related requests to the server and forwards the results to the listeners.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {

	/**
	 * method: 获取话题信息
	 */
	public void doGetTopicInfo(final long tid, final long uid) {
		// Fetches one topic's details. Listeners get Start first, then Success or Fail. If the
		// reply bytes fail to parse, only the stack trace is printed and no closing callback
		// reaches the listeners.
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController",
						">>>user doGetTopicInfo start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoStart();
				}
				ProLang.ProLongs.Builder proLongBuilder = ProLang.ProLongs.newBuilder();
				// The values are sent by position, uid first and tid second, so swapping these two
				// calls changes the request.
				proLongBuilder.addValue(uid);
				proLongBuilder.addValue(tid);
				ProLang.ProLongs proLongs = proLongBuilder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETTOPICINFO, proLongs,
						new DataCommand.onProtoRequestFinishedListener() {
							public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
								try {
									XLog.debugLog(
											"FrameworkController",
											">>>user doGetTopicInfo success");
									ProTopicRsp.ProTopicData topicData = ProTopicRsp.ProTopicData.parseFrom(optionalInfo1);
									for (MessagePresenterListener l : getListeners(null)) {
										// The conversion runs inside the loop, once for each
										// registered listener.
										l.GetTopicInfoSuccess(TopicTools.toPdTopicData(topicData));
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							public void onFail(CommandType cmd, long optionalInfo, int pos) {
								for (MessagePresenterListener l : getListeners(null)) {
									l.GetTopicInfoFail();
									// The fail message is logged once per listener, and not at all
									// when no listener is registered.
									XLog.debugLog(
											"FrameworkController",
											">>>user doGetTopicInfo fail");
								}
							}
						});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——AT用户十个
	public void doGetTopicInfoATTenList(final long tid) {
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoATTenList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoATTenListStart();
				}
				ProLang.ProLong.Builder longBuilder = ProLang.ProLong.newBuilder();
				longBuilder.setValue(tid);
				ProLang.ProLong pro = longBuilder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETATTENLIST, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoATTenList success");
							ProTopicRsp.ProExpHeadList expHeadList =ProTopicRsp.ProExpHeadList.parseFrom(optionalInfo1);
							List<ProTopicRsp.ProExpHead> expHeads = expHeadList.getListList();
							// An empty list produces no callback after Start, while
							// doGetTopicInfoMindTenList reports the same case as success with
							// null.
							if(expHeadList.getListCount() > 0){
								List<ExpHeadBean> expHeadBeen = new ArrayList<>();
								for (ProTopicRsp.ProExpHead data : expHeads) {
									expHeadBeen.add(TopicTools.toPdExpHead(data));
								}
								for (MessagePresenterListener l : getListeners(null)){
									l.GetTopicInfoATTenListSuccess(expHeadBeen);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoATTenList fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoATTenListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——点赞用户十个
	public void doGetTopicInfoPraiseTenList(final long tid) {
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPraiseTenList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoPraiseTenListStart();
				}
				ProLang.ProLong.Builder longBuilder = ProLang.ProLong.newBuilder();
				longBuilder.setValue(tid);
				ProLang.ProLong pro = longBuilder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETPRAISETENLIST, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoPraiseTenList success");
							ProTopicRsp.ProExpHeadList expHeadList =ProTopicRsp.ProExpHeadList.parseFrom(optionalInfo1);
							List<ProTopicRsp.ProExpHead> expHeads = expHeadList.getListList();
							// As with the AT list, an empty reply leaves listeners with only the
							// Start callback.
							if(expHeadList.getListCount() > 0){
								List<ExpHeadBean> expHeadBeen = new ArrayList<>();
								for (ProTopicRsp.ProExpHead data : expHeads) {
									expHeadBeen.add(TopicTools.toPdExpHead(data));
								}
								for (MessagePresenterListener l : getListeners(null)){
									l.GetTopicInfoPraiseTenListSuccess(expHeadBeen);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoPraiseTenList fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoPraiseTenListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——留心用户十个
	public void doGetTopicInfoMindTenList(final long tid) {
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoMindTenList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoMindTenListStart();
				}
				ProLang.ProLong.Builder longBuilder = ProLang.ProLong.newBuilder();
				longBuilder.setValue(tid);
				ProLang.ProLong pro = longBuilder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETMINDTENLIST, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoMindTenList success");
							ProTopicRsp.ProExpHeadList expHeadList =ProTopicRsp.ProExpHeadList.parseFrom(optionalInfo1);
							List<ProTopicRsp.ProExpHead> expHeads = expHeadList.getListList();
							// Listeners always get a success callback here, even for an empty
							// reply.
							if(expHeadList.getListCount() > 0){
								List<ExpHeadBean> expHeadBeen = new ArrayList<>();
								for (ProTopicRsp.ProExpHead data : expHeads) {
									expHeadBeen.add(TopicTools.toPdExpHead(data));
								}
								for (MessagePresenterListener l : getListeners(null)){
									l.GetTopicInfoMindTenListSuccess(expHeadBeen);
								}
							}else{
								// An empty reply is delivered as null rather than an empty list,
								// so listeners must check for null.
								for (MessagePresenterListener listener : getListeners(null)) 
								{
									listener.GetTopicInfoMindTenListSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoMindTenList fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoMindTenListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——评论列表
	public void doGetTopicInfoCommentList(final long tid, final long lastId) {
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoCommentList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoCommentListStart();
				}
				// The values are sent by position, tid first and lastId second.
				ProLang.ProLongs.Builder longsBuilder = ProLang.ProLongs.newBuilder();
				longsBuilder.addValue(tid);
				longsBuilder.addValue(lastId);
				ProLang.ProLongs pro = longsBuilder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETCOMMENTLIST, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoCommentList success");
							ProTopicRsp.ProCommentList  proCommentList =  ProTopicRsp.ProCommentList.parseFrom(optionalInfo1);
							List<ProTopicRsp.ProCommentData> proCommentDataList = proCommentList.getCommentsList();
							List<ProTopicRsp.ProCommentTarget> proCommentTargetList = proCommentList.getTargetsList();
							// An empty comment list is reported as success with null. Any targets
							// in that reply are then ignored.
							if (proCommentList.getCommentsCount() > 0) {

								// Comments are grouped by cid. The keys are strings, so they sort
								// by character and not by number: "10" comes before "9". A
								// repeated cid replaces the earlier comment with the same key.
								SortedMap<String, CommentBean> totalMap = new TreeMap<String, CommentBean>();

								LinkedList<CommentBean> commentBeanList = new LinkedList<CommentBean>();

								for (ProTopicRsp.ProCommentData data : proCommentDataList) {
									CommentBean total = new CommentBean();
									CommentDataBean firstBean = TopicTools.toPdCommentData(data);
									total.setCommentDataBean(firstBean);
									totalMap.put(firstBean.getCid(), total);
								}
								if (proCommentList
										.getTargetsCount() > 0) {
									// Every target's cid must match a comment in this same reply.
									// Otherwise get returns null and the addTargetBean call below
									// throws a NullPointerException.
									for (ProTopicRsp.ProCommentTarget data : proCommentTargetList) {
										CommentTargetBean secBean = TopicTools.toPdCommentTarget(data);
										CommentBean totalBean = totalMap
												.get(secBean.getCid());
										totalBean
												.addTargetBean(secBean);
									}
								}
								// addFirst reverses the map's ascending order, so the list ends in
								// descending string order. For example, keys "10", "11", "9"
								// iterate in that order and give the list "9", "11", "10".
								for (CommentBean key : totalMap.values()) {
									commentBeanList.addFirst(key);
								}
								
								for (MessagePresenterListener listener : getListeners(null)) 
								{
									// All listeners receive the same list instance.
									listener.GetTopicInfoCommentListSuccess(commentBeanList);
								}
							}else{
								for (MessagePresenterListener listener : getListeners(null)) 
								{
									listener.GetTopicInfoCommentListSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoCommentList fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoCommentListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——关注话题
	public void doGetTopicInfoAttenTopic(final long tid) {
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoAttenTopic start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoAttenTopicStart();
				}
				// These requests carry the uid and token that App holds when the runnable runs,
				// not when the method was called.
				ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(tid);
				ProLang.ProAppLong pro = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROATTENTOPIC, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoAttenTopic success");
							// A parse failure leaves the stored token unchanged and sends no
							// closing callback to the listeners.
							ProLang.ProString proString = ProLang.ProString.parseFrom(optionalInfo1);
							// The reply carries a token that replaces the stored one. It is stored
							// before listeners hear of success, so any request they start from
							// that callback sends the new token.
							App.setToken(proString.getValue());
							for (MessagePresenterListener listener : getListeners(null)) 
							{
								listener.GetTopicInfoAttenTopicSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoAttenTopic fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoAttenTopicFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——取消关注话题
	public void doGetTopicInfoDeleAttenTopic(final long tid) {
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoDeleAttenTopic start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoDeleAttenTopicStart();
				}
				ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
				// Same session fields as doGetTopicInfoAttenTopic, with tid in the value field.
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(tid);
				ProLang.ProAppLong pro = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PRODELATTENTOPIC, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoDeleAttenTopic success");
							ProLang.ProString proString = ProLang.ProString.parseFrom(optionalInfo1);
							// The returned token replaces the stored one before listeners are
							// notified, as in doGetTopicInfoAttenTopic.
							App.setToken(proString.getValue());
							for (MessagePresenterListener listener : getListeners(null)) 
							{
								listener.GetTopicInfoDeleAttenTopicSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoDeleAttenTopic fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoDeleAttenTopicFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——删除话题
	public void doGetTopicInfoDeleteTopic(final long tid) {
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoDeleteTopic start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoDeleteTopicStart();
				}
				// Only tid identifies the topic to delete. The acting user comes from the uid and
				// token in App.
				ProLang.ProAppLong.Builder builder = ProLang.ProAppLong.newBuilder();
				builder.setUid(App.getUid());;
				builder.setToken(App.getToken());
				builder.setValue(tid);
				ProLang.ProAppLong pro = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PRODELETOPIC, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoDeleteTopic success");
							ProLang.ProString proString = ProLang.ProString.parseFrom(optionalInfo1);
							// The returned token replaces the stored one before listeners are
							// notified, as in doGetTopicInfoAttenTopic.
							App.setToken(proString.getValue());
							for (MessagePresenterListener listener : getListeners(null)) 
							{
								listener.GetTopicInfoDeleteTopicSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoDeleteTopic fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoDeleteTopicFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——发布评论 
	public void doGetTopicInfoPubComment(final String content , final String media , final int kind , final long tid
			, final long atFriends) {
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPubComment start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoPubCommentStart();
				}
				ProTopic.ProPubComment.Builder builder = ProTopic.ProPubComment.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				// content must not be null, since protobuf builder setters throw
				// NullPointerException for a null string.
				builder.setContent(content);
				// media is not sent with the request
				if(media != null && !media.equals("")){
				}
				// kind and tid are sent as given, with no range check here.
				builder.setKind(kind);
				builder.setTid(tid);
				ProTopic.ProPubComment pro = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROPBUCOMMENT, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoPubComment success");
							ProLang.ProString proString = ProLang.ProString.parseFrom(optionalInfo1);
							// The returned token replaces the stored one before listeners are
							// notified, as in doGetTopicInfoAttenTopic.
							App.setToken(proString.getValue());
							for (MessagePresenterListener listener : getListeners(null)) 
							{
								listener.GetTopicInfoPubCommentSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoPubComment fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoPubCommentFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	// 获取话题信息——发布二级评论
	public void doGetTopicInfoPubTwoComment(final String content , final long tid , final String commentId
			, final long targetAuthor) {
		execute(new Runnable() {
			
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicInfoPubTwoComment start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicInfoPubTwoCommentStart();
				}
				// Unlike a first-level comment, this request names the parent comment and the
				// author being replied to.
				ProTopic.ProPubTwoComment.Builder builder = ProTopic.ProPubTwoComment.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				// content and commentId must not be null, since protobuf builder setters reject
				// null strings with a NullPointerException.
				builder.setContent(content);
				builder.setTid(tid);
				builder.setCommentId(commentId);
				builder.setTargetAuthor(targetAuthor);
				ProTopic.ProPubTwoComment pro = builder.build();
				DataCommand cm = new DataCommand(CommandType.CMD_PROPBUTWOCOMMENT, pro, new DataCommand.onProtoRequestFinishedListener() {
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, final int pos) {
						try {
							XLog.debugLog("FrameworkController",
									">>>user doGetTopicInfoPubTwoComment success");
							ProLang.ProString proString = ProLang.ProString.parseFrom(optionalInfo1);
							// The returned token replaces the stored one before listeners are
							// notified, as in doGetTopicInfoAttenTopic.
							App.setToken(proString.getValue());
							for (MessagePresenterListener listener : getListeners(null)) 
							{
								listener.GetTopicInfoPubTwoCommentSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					public void onFail(CommandType cmd, long optionalInfo1, int pos) {
						XLog.debugLog("FrameworkController",
								">>>user doGetTopicInfoPubTwoComment fail");
						for (MessagePresenterListener l : getListeners(null)){
							l.GetTopicInfoPubTwoCommentFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
}
