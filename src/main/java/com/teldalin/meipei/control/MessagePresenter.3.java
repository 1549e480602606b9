package com.teldalin.meipei.control;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.TaskTools;
import com.teldalin.meipei.convert.TopicTools;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.pb.ProCallRsp;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;
import com.teldalin.meipei.protobuf.pb.ProTopic;
import com.teldalin.meipei.protobuf.pb.ProTopicRsp;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter that sends protobuf requests through DataCommand and reports each one to the
 * registered MessagePresenterListener set. Every public method wraps its work in a Runnable handed
 * to execute, and every request follows the same sequence: a start callback, then either a success
 * or a fail callback.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {
	/**
	 * Sends CMD_PROSENDSMS for otherUId. On success, listeners receive the phone, author and
	 * sigparmeter fields decoded from a ProCall reply.
	 */
	public void doSendSms(final long otherUId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doSendSms start");
				// Start callbacks fire inside the Runnable before the request is built, so they
				// still fire if building the request throws.
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.doSendSmsStart();
				}
				ProLang.ProAppLong.Builder pdBuilder = ProLang.ProAppLong.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.setValue(otherUId);
				ProLang.ProAppLong proAppLong = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROSENDSMS, proAppLong,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doSendSms success");
									ProCallRsp.ProCall proCall = ProCallRsp.ProCall
											.parseFrom(optionalInfo1);
									for (MessagePresenterListener lis : getListeners(
											null)) {
										lis.doSendSmsSuccess(proCall.getPhone(),
												proCall.getAuthor(), proCall.getSigparmeter());
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.doSendSmsFail();
									XLog.debugLog("FrameworkController", ">>>user doSendSms fail");
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Follow-up to doSendSms that uses the same ProAppLong shape (uid, token, otherUId) with
	 * CMD_PROSENDSMSCALL. The reply is a ProString whose value replaces the stored App token.
	 */
	public void doSendSmsSuccess(final long otherUId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doSendSmsSuccess start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.doSendSmsSuccessStart();
				}
				ProLang.ProAppLong.Builder pdBuilder = ProLang.ProAppLong.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.setValue(otherUId);
				ProLang.ProAppLong proAppLong = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROSENDSMSCALL, proAppLong,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doSendSmsSuccess success");
									ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
									// The new token is stored before any listener runs. Any
									// request a listener starts from doSendSmsSuccessSuccess is
									// therefore built with the new token, not the one this request
									// sent.
									App.setToken(pdString.getValue());
									for (MessagePresenterListener lis : getListeners(
											null)) {
										lis.doSendSmsSuccessSuccess();
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.doSendSmsSuccessFail();
									XLog.debugLog("FrameworkController", ">>>user doSendSmsSuccess fail");
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Fetches another user's tasks and maps each ProTaskData to a TaskBean through TaskTools,
	 * keeping the server's order.
	 */
	public void doFindOtherTask(final long otherId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doFindOtherTask start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.doFindOtherTaskStart();
				}
				ProLang.ProAppLong.Builder pdBuilder = ProLang.ProAppLong.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.setValue(otherId);
				ProLang.ProAppLong proAppLong = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROFINDOTHERTASK, proAppLong,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] data, int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doFindOtherTask success");
									ProOrderRsp.ProTaskList pdTaskList = ProOrderRsp.ProTaskList.parseFrom(data);
									List<ProOrderRsp.ProTaskData> pdTaskDataList = pdTaskList
											.getDatasList();
									// An empty reply is reported as doFindOtherTaskSuccess(null),
									// not as an empty list, so listeners must check for null. A
									// non-empty list is built once and the same instance goes to
									// every listener.
									if (pdTaskList.getDatasCount() > 0) {
										List<TaskBean> taskDatalLis = new ArrayList<TaskBean>();
										for (ProOrderRsp.ProTaskData pdTaskData : pdTaskDataList) {
											TaskBean pd = TaskTools.toPdTaskData(pdTaskData);
											taskDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.doFindOtherTaskSuccess(taskDatalLis);
										}
									} else {
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.doFindOtherTaskSuccess(null);
										}
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doFindOtherTask fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.doFindOtherTaskFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Hot topic page. Unlike the other requests here, it carries only the lastId cursor in a
	 * ProLong, with no uid or token. It shares the GetTopicListMore callbacks with the MyPub,
	 * NearBy and Attent lists. A listener cannot tell from the callback which of these four lists
	 * answered, so overlapping calls deliver pages indistinguishably.
	 */
	public void doGetTopicListHot(final long lastId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicListHot start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetTopicListMoreStart();
				}
				ProLang.ProLong.Builder pdBuilder = ProLang.ProLong.newBuilder();
				// lastId is passed to the server unchanged. Any first-page value is defined by the
				// server, not by this method.
				pdBuilder.setValue(lastId);
				ProLang.ProLong proLong = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROGETTOPICHOT, proLong,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListHot success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									// Success is reported only when the page holds at least one
									// topic. For an empty page, listeners get
									// GetTopicListMoreStart and then neither
									// GetTopicListMoreSuccess nor GetTopicListMoreFail. The circle
									// lists below report an empty page as success(null) instead.
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetTopicListMoreSuccess(topicDatalLis);
										}
									}

								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetTopicListHot fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetTopicListMoreFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * The current user's published topics. The values in ProAppLongs are positional: index 0 is
	 * the user whose topics are listed, and index 1 is the lastId cursor. Swapping the two
	 * addValue calls changes the query.
	 */
	public void doGetTopicListMyPub(final long lastId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicListMyPub start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetTopicListMoreStart();
				}
				ProLang.ProAppLongs.Builder pdBuilder = ProLang.ProAppLongs.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				// The own uid is sent twice: once in the uid field that goes with the token, and
				// once as value 0 to name whose topics to list.
				pdBuilder.addValue(App.getUid());
				pdBuilder.addValue(lastId);
				ProLang.ProAppLongs proAppLongs = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROGETMYTOPIC, proAppLongs,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListMyPub success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetTopicListMoreSuccess(topicDatalLis);
										}
									}

								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetTopicListMoreFail();
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListMyPub fail");
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Topics near a city, sent as ProFindByCity with the city string and the lastTid cursor.
	 * protobuf-java builder setters throw NullPointerException on a null String. A null
	 * CityAddress therefore fails after GetTopicListMoreStart has already fired, and no request is
	 * sent.
	 */
	public void doGetTopicListNearBy(final long lastId, final String CityAddress) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicListNearBy start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetTopicListMoreStart();
				}
				ProTopic.ProFindByCity.Builder pdBuilder = ProTopic.ProFindByCity.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.setCityAddress(CityAddress);
				pdBuilder.setLastTid(lastId);
				ProTopic.ProFindByCity proFindByCity = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROGETNEARBYTOPIC,
						proFindByCity, new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListNearBy success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetTopicListMoreSuccess(topicDatalLis);
										}
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetTopicListNearBy fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetTopicListMoreFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Same request shape and value order as doGetTopicListMyPub: own uid as value 0, lastId as
	 * value 1. Only the command differs, CMD_PROGETATTENTOPIC. Results come back through the
	 * shared GetTopicListMore callbacks.
	 */
	public void doGetTopicListAttent(final long lastId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicListAttent start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetTopicListMoreStart();
				}
				ProLang.ProAppLongs.Builder pdBuilder = ProLang.ProAppLongs.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.addValue(App.getUid());
				pdBuilder.addValue(lastId);
				ProLang.ProAppLongs proAppLongs = pdBuilder.build();
				DataCommand requestCM = new DataCommand(
						CommandType.CMD_PROGETATTENTOPIC, proAppLongs,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListAttent success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetTopicListMoreSuccess(topicDatalLis);
										}

									}

								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetTopicListAttent fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetTopicListMoreFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Hot topics inside one circle. The request is a ProLongs with no uid or token. Value 0 is
	 * circleId and value 1 is lastTime. Note that this cursor is a time, while
	 * doGetCircleTopicListNew pages by lastId.
	 */
	public void doGetCircleTopicListHot(final long circleId, final long lastTime) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListHot start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetCircleTopicListHotStart();
				}
				ProLang.ProLongs.Builder pdBuilder = ProLang.ProLongs.newBuilder();
				// Order matters: the server reads ProLongs by position, so circleId must be added
				// before the cursor.
				pdBuilder.addValue(circleId);
				pdBuilder.addValue(lastTime);
				ProLang.ProLongs proLongs = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROGETCIRCLEHOTLIST,
						proLongs, new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListHot success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetCircleTopicListHotSuccess(topicDatalLis);
										}
									} else {
										// An empty page is reported as
										// GetCircleTopicListHotSuccess(null), which listeners must
										// treat as "no more topics" rather than as a failure.
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetCircleTopicListHotSuccess(null);
										}
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListHot fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetCircleTopicListHotFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Newest topics inside one circle. Same ProLongs layout as the hot list: circleId first, then
	 * the lastId cursor. An empty page also arrives as GetCircleTopicListNewSuccess(null).
	 */
	public void doGetCircleTopicListNew(final long circleId, final long lastId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListNew start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.GetCircleTopicListNewStart();
				}
				ProLang.ProLongs.Builder pdBuilder = ProLang.ProLongs.newBuilder();
				pdBuilder.addValue(circleId);
				pdBuilder.addValue(lastId);
				ProLang.ProLongs proLongs = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PROGETCIRCLENEWLIST,
						proLongs, new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListNew success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList
											.parseFrom(optionalInfo1);
									List<ProTopicRsp.ProTopicData> pdTopicDataList = pdTopicList
											.getListList();
									if (pdTopicList.getListCount() > 0) {
										List<TopicBean> topicDatalLis = new ArrayList<TopicBean>();
										for (ProTopicRsp.ProTopicData pdTopicData : pdTopicDataList) {
											TopicBean pd = TopicTools
													.toPdTopicData(pdTopicData);
											topicDatalLis.add(pd);
										}
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetCircleTopicListNewSuccess(topicDatalLis);
										}
									} else {
										for (MessagePresenterListener lis : getListeners(
												null)) {
											lis.GetCircleTopicListNewSuccess(null);
										}
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetCircleTopicListNew fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.GetCircleTopicListNewFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}

	/**
	 * Praises a topic by sending topicBean.getTid() with the current uid and token. This method
	 * does not modify topicBean. The same instance passed in is handed back through
	 * DoPraiseSuccess, and listeners receive it rather than any data from the reply.
	 */
	public void doPraise(final TopicBean topicBean) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doPraise start");
				for (MessagePresenterListener lis : getListeners(null)) {
					lis.DoPraiseStart();
				}
				ProLang.ProAppLong.Builder pdBuilder = ProLang.ProAppLong.newBuilder();
				pdBuilder.setUid(App.getUid());
				pdBuilder.setToken(App.getToken());
				pdBuilder.setValue(topicBean.getTid());
				ProLang.ProAppLong proAppLong = pdBuilder.build();
				DataCommand requestCM = new DataCommand(CommandType.CMD_PRODOPRAISE, proAppLong,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1,
									int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doPraise success");
									ProLang.ProString pdString = ProLang.ProString.parseFrom(optionalInfo1);
									// As in doSendSmsSuccess, the reply's ProString value becomes
									// the App token before DoPraiseSuccess runs, so any follow-up
									// request a listener makes uses the new token.
									App.setToken(pdString.getValue());
									for (MessagePresenterListener lis : getListeners(
											null)) {
										lis.DoPraiseSuccess(topicBean);
									}
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(CommandType cmd, long optionalInfo,
									int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doPraise fail");
								for (MessagePresenterListener lis : getListeners(
										null)) {
									lis.DoPraiseFail();
								}
							}
						});
				requestCM.execute();
			}
		});
	}
}
