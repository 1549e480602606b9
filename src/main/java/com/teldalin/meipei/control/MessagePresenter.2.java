package com.teldalin.meipei.control;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.LoveWallTools;
import com.teldalin.meipei.convert.SysTools;
import com.teldalin.meipei.convert.TaskTools;
import com.teldalin.meipei.convert.TopicTools;
import com.teldalin.meipei.convert.UserTools;
import com.teldalin.meipei.model.CircleBean;
import com.teldalin.meipei.model.LoveWallBean;
import com.teldalin.meipei.model.SysParams;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.model.TopicBean;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.pb.ProCircleRsp;
import com.teldalin.meipei.protobuf.pb.ProLang;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp;
import com.teldalin.meipei.protobuf.pb.ProSysRsp;
import com.teldalin.meipei.protobuf.pb.ProTopic;
import com.teldalin.meipei.protobuf.pb.ProTopicRsp;
import com.teldalin.meipei.protobuf.pb.ProUserRsp;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method builds a protobuf request, hands the work to execute(), and reports through
 * MessagePresenterListener callbacks. Start is sent before the request is built, then Success or
 * Fail follows once the reply is handled.
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {

	/**
	 * 获取他人信息 <br>
	 */
	public void doGetOtherData(final long otherUId, final MessagePresenterListener l) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetOtherData start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.getOtherDataStart();
				}
				// The request carries the caller's uid and token plus the id of the user whose
				// data is wanted.
				ProLang.ProAppLong.Builder prologinrsp =ProLang.ProAppLong.newBuilder();
				prologinrsp.setUid(App.getUid());
				prologinrsp.setToken(App.getToken());
				prologinrsp.setValue(otherUId);
				ProLang.ProAppLong proLoginReq = prologinrsp.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETOTHERDATA, proLoginReq,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
								// If the reply body fails to parse, the exception is only printed
								// and neither a Success nor a Fail callback follows, so listeners
								// that saw Start get no closing call. Every request in this class
								// behaves this way.
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetOtherData success");
									ProUserRsp.ProUserData _userdata = ProUserRsp.ProUserData.parseFrom(optionalInfo1);
									// Only the success result is routed to the passed listener
									// when one is given. Start and fail notices always go to every
									// registered listener, whatever l is.
									if (l != null)
										l.getOtherDataSuccess(UserTools.toPbUserData(_userdata));
									else {
										for (MessagePresenterListener l : getListeners(null)) {
											l.getOtherDataSuccess(UserTools.toPbUserData(_userdata));
										}
									}

								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}
							
							@Override
							public void onFail(CommandType cmd, long optionalInfo, int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetOtherData fail");
								for (MessagePresenterListener l : getListeners(null)) {
									l.getOtherDataFail();
								}
							}
						});
					cm.execute();	

			}
		});

	}
	 
	
	/**
	 * 上传图片到云服
	 * 
	 * */
	
	public void doUploadPic() {	
		execute(new Runnable() {
			@Override
			public void run() {
				for (MessagePresenterListener l : getListeners(null)) {
					l.getCloudServerStringStart();
					// This log line sits inside the loop, so it is written once per registered
					// listener and not at all when there are none.
					XLog.debugLog("FrameworkController", ">>>user doUploadPic start");
				}
				ProLang.ProNull.Builder builder =ProLang.ProNull.newBuilder();
				ProLang.ProNull proNull = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROPICCLOUD,proNull,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doUploadPic success");
							// The reply is a single string, which is handed to listeners
							// unchanged.
							ProLang.ProString data =  ProLang.ProString.parseFrom(optionalInfo1);
							String getstring = data.getValue();
							for (MessagePresenterListener l : getListeners(null)) {
								l.getCloudServerStringSuccess(getstring);
							}

						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doUploadPic fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getCloudServerStringFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * Sends the same request as doUploadPic(), but the success callback also passes back the
	 * caller's index.
	 */
	public void doUploadPic(final int index) {	
		execute(new Runnable() {
			@Override
			public void run() {
				for (MessagePresenterListener l : getListeners(null)) {
					l.getCloudServerStringStart();
					// As in doUploadPic(), this log line is written once per listener.
					XLog.debugLog("FrameworkController", ">>>user doUploadPic start");
				}
				ProLang.ProNull.Builder builder =ProLang.ProNull.newBuilder();
				ProLang.ProNull proNull = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROPICCLOUD,proNull,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doUploadPic success");
							ProLang.ProString data =  ProLang.ProString.parseFrom(optionalInfo1);
							String getstring = data.getValue();
							for (MessagePresenterListener l : getListeners(null)) {
								// The request itself carries no index. The index is only echoed to
								// listeners, so a caller uploading several pictures can match each
								// returned string to its slot.
								l.getCloudServerStringSuccess(getstring, index);
							}

						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doUploadPic fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getCloudServerStringFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 获取系统参数
	 * 
	 * */
	
	public void doGetSysParams() {	
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetSysParams start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.getSysParamsStart();
				}
				ProLang.ProNull.Builder builder =ProLang.ProNull.newBuilder();
				ProLang.ProNull proNull = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETPARAMS,proNull,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetSysParams success");
							 ProSysRsp.ProSysParams pdSysParams = ProSysRsp.ProSysParams.parseFrom(optionalInfo1);
							 List<ProSysRsp.ProSysParam> pdSysParamList = pdSysParams.getValuesList();
							 // An empty parameter list produces no callback at all. This differs
							 // from the list requests below, which report an empty page as
							 // Success(null).
							 if (pdSysParams.getValuesCount()>0) {
								 List<SysParams> sysParamsList = new ArrayList<SysParams>();
								 for (ProSysRsp.ProSysParam data: pdSysParamList) {
									 sysParamsList.add(SysTools.toPdSysParams(data));
								 }
								 for (MessagePresenterListener l : getListeners(null)) {
									 l.getSysParamsSuccess(sysParamsList);
								 }
							 }
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetSysParams fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getSysParamsFail();
						}
					}
				});
				cm.execute();
			}
		});

	}
	
	public void doFindLoveWall(final int page) {	
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doFindLoveWall start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.getFindLoveWallStart();
				}
				
				ProLang.ProInt.Builder builder =ProLang.ProInt.newBuilder();
				// page is passed through unchanged, with no range check here.
				builder.setValue(page);
				ProLang.ProInt proInt = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROFINDLOVEWALL,proInt,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doFindLoveWall success");
							ProSysRsp.ProLoveList proLoveList = ProSysRsp.ProLoveList.parseFrom(optionalInfo1);
							List<ProSysRsp.ProLoveData> proLoveDatas = proLoveList.getDatasList();
							if (proLoveList.getDatasCount()>0) {
								List<LoveWallBean> loveWallBeen = new ArrayList<LoveWallBean>();
								for (ProSysRsp.ProLoveData data: proLoveDatas) {
									loveWallBeen.add(LoveWallTools.toPdLoveData(data));
								}
								for (MessagePresenterListener l : getListeners(null)) {
									l.getFindLoveWallSuccess(loveWallBeen);
								}
							} else {
								//当前有尽头
								for (MessagePresenterListener l : getListeners(null)) {
									// An empty page is reported as Success(null), marking the end
									// of the list. Listeners must check for null before using the
									// result.
									l.getFindLoveWallSuccess(null);
								}
							}						

						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doFindLoveWall fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getFindLoveWallFail();
						}
					}
				});
				cm.execute();
			}
		});

	}
	
	/**
	 * 获取圈子列表
	 * 
	 * */
	
	public void doGetCircleList() {	
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetCircleList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.getCircleListStart();
				}
				
				ProLang.ProInt.Builder builder =ProLang.ProInt.newBuilder();
				// The circle list is always requested with value 0 and takes no page argument, so
				// every call sends the same request.
				builder.setValue(0);
				ProLang.ProInt proInt = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETCIRCLELIST,proInt,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetCircleList success");
							ProCircleRsp.ProCircleList pdCircle = ProCircleRsp.ProCircleList.parseFrom(optionalInfo1);
							List<ProCircleRsp.ProCircleData> pdCircleDataList = pdCircle.getDataList();
							if (pdCircle.getDataCount()>0) {
								List<CircleBean> circleBeanList = new ArrayList<CircleBean>();
								for (ProCircleRsp.ProCircleData data: pdCircleDataList) {
									circleBeanList.add(TopicTools.toPdCircleList(data));
								}
								for (MessagePresenterListener l : getListeners(null)) {
									l.getCircleListSuccess(circleBeanList);
								}
							} else {
								//当前有尽头
								for (MessagePresenterListener l : getListeners(null)) {
									// An empty reply is reported as Success(null), the same
									// end-of-list signal as the other list requests.
									l.getCircleListSuccess(null);
								}
							}						

						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetCircleList fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getCircleListFail();
						}
					}
				});
				cm.execute();
			}
		});

	}
	
	/**
	 * 获得任务列表
	 * 
	 * */
	
	public void doGetTaskList(final int page) {	
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTaskList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.getTaskListStart();
				}
				
				ProLang.ProInt.Builder builder =ProLang.ProInt.newBuilder();
				builder.setValue(page);
				ProLang.ProInt proInt = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROFINDTASK,proInt,new DataCommand.onProtoRequestFinishedListener() {	
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1,
							int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetTaskList success");
							ProOrderRsp.ProTaskList proTaskList = ProOrderRsp.ProTaskList.parseFrom(optionalInfo1);
							List<ProOrderRsp.ProTaskData> proTaskListDatasList = proTaskList.getDatasList();
							if (proTaskList.getDatasCount()>0) {
								List<TaskBean> taskBeanList = new ArrayList<TaskBean>();
								for (ProOrderRsp.ProTaskData data: proTaskListDatasList) {
									taskBeanList.add(TaskTools.toPdTaskData(data));
								}
								for (MessagePresenterListener l : getListeners(null)) {
									l.getTaskListSuccess(taskBeanList);
								}
							} else {
								//当前有尽头
								for (MessagePresenterListener l : getListeners(null)) {
									// An empty page arrives as Success(null), the end-of-list
									// signal, so listeners must handle null.
									l.getTaskListSuccess(null);
								}
							}						

						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController", ">>>user doGetTaskList fail");
						for (MessagePresenterListener l : getListeners(null)) {
							l.getTaskListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}
	
	/**
	 * 发帖
	 */
	public void doPubTopic(final String content,final String media,final int cityCode,final long circleId, final List<Long> friends,final int kind) {
			execute(new Runnable() {
				@Override
				public void run() {
					XLog.debugLog("FrameworkController", ">>>user doPubTopic start");
					for (MessagePresenterListener l : getListeners(null)) {
						l.PubTopicStart();
					}
					ProTopic.ProPubTopic.Builder builder =ProTopic.ProPubTopic.newBuilder();
					builder.setUid(App.getUid());
					builder.setToken(App.getToken());
					// content must not be null, because generated protobuf setters throw
					// NullPointerException on null.
					builder.setContent(content);
					// Media is left unset when it is null or empty, so the message omits the field
					// instead of carrying an empty string.
					if (media != null && !media.equals("")) {
						builder.setMedia(media);
					}
					// friends must not be null, since isEmpty() is called on it directly. An empty
					// list adds nothing.
					if (!friends.isEmpty()) {
						builder.addAllFriends(friends);
					}
					builder.setAddress(App.getLocation());
					builder.setCircleId(circleId);
					builder.setKind(kind);
					ProTopic.ProPubTopic proPubTopic = builder.build();
					
					DataCommand cm = new DataCommand(CommandType.CMD_PROPBUTOPIC,proPubTopic,new DataCommand.onProtoRequestFinishedListener() {	
						@Override
						public void onSuccess(CommandType cmd, byte[] optionalInfo1,
								int optionalInfo2) {
							try {
								XLog.debugLog("FrameworkController", ">>>user doPubTopic success");
								 ProLang.ProString pdString= ProLang.ProString.parseFrom(optionalInfo1);
								 // The returned string replaces the stored token before any
								 // listener hears of success, so a request started from
								 // PubTopicSuccess already carries the new token.
								 App.setToken(pdString.getValue()); 
								 for (MessagePresenterListener l : getListeners(null)) {
									 l.PubTopicSuccess();
								 }

							} catch (InvalidProtocolBufferException e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFail(CommandType cmd, long optionalInfo, int errorType) {
							XLog.debugLog("FrameworkController", ">>>user doPubTopic fail");
							for (MessagePresenterListener l : getListeners(null)) {
								l.PubTopicFail();
							}
						}
					});
						cm.execute();	
				}
			});

	}
	
	
	/**
	 * 获取话题们
	 */
	public void doGetTopicList(final long lastId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicList start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicListStart();
				}
				ProLang.ProLong.Builder prologinrsp =ProLang.ProLong.newBuilder();
				// lastId is sent on its own, without uid or token, unlike the per-person topic
				// request below.
				prologinrsp.setValue(lastId);
				ProLang.ProLong proLoginReq = prologinrsp.build();

				DataCommand cm = new DataCommand(CommandType.CMD_PROGETTOPICINDEX, proLoginReq,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicList success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList.parseFrom(optionalInfo1);									
									 List<ProTopicRsp.ProTopicData> proTopicDataList = pdTopicList.getListList();
									 if (pdTopicList.getListCount()>0) {
										 List<TopicBean> topicBeanList = new ArrayList<TopicBean>();
										 for (ProTopicRsp.ProTopicData data : proTopicDataList) {
											 topicBeanList.add(TopicTools.toPdTopicData(data));
										 }
										 for (MessagePresenterListener l : getListeners(null)) {
											 l.GetTopicListSuccess(topicBeanList);
										 }
									 } else {
										 for (MessagePresenterListener l : getListeners(null)) {
											 // An empty page arrives as Success(null), meaning no
											 // topics remain after lastId.
											 l.GetTopicListSuccess(null);
										 }
									 }


								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}}
							@Override
							public void onFail(CommandType cmd, long optionalInfo, int errorType) {
								XLog.debugLog("FrameworkController", ">>>user doGetTopicList fail");
								for (MessagePresenterListener l : getListeners(null)) {
									l.GetTopicListFail();
								}
							}
						});
					cm.execute();	

			}
		});

	}
	
	/**
	 * 获取话题们  个人中心
	 */
	public void doGetTopicListPersonHomePage(final long otherUId,final long lastId) {
		execute(new Runnable() {
			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGetTopicListPersonHomePage start");
				for (MessagePresenterListener l : getListeners(null)) {
					l.GetTopicListPersonHomePageStart();
				}
				ProLang.ProAppLongs.Builder builder =ProLang.ProAppLongs.newBuilder();
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				// The repeated field is positional: otherUId goes in at index 0 and lastId at
				// index 1. Swapping these two calls swaps what is sent.
				builder.addValue(otherUId);
				builder.addValue(lastId);
			
				ProLang.ProAppLongs proAppLongs = builder.build();
				
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETMYTOPIC, proAppLongs,
						new DataCommand.onProtoRequestFinishedListener() {
							@Override
							public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
								try {
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListPersonHomePage success");
									ProTopicRsp.ProTopicList pdTopicList = ProTopicRsp.ProTopicList.parseFrom(optionalInfo1);									
									 List<ProTopicRsp.ProTopicData> proTopicDataList = pdTopicList.getListList();
									 if (pdTopicList.getListCount()>0) {
										 List<TopicBean> topicBeanList = new ArrayList<TopicBean>();
										 for (ProTopicRsp.ProTopicData data : proTopicDataList) {
											 topicBeanList.add(TopicTools.toPdTopicData(data));
										 }
										 for (MessagePresenterListener l : getListeners(null)) {
											 l.GetTopicListPersonHomePageSuccess(topicBeanList);
										 }
									 } else {
										 for (MessagePresenterListener l : getListeners(null)) {
											 // An empty page arrives as Success(null), meaning no
											 // more of this user's topics remain.
											 l.GetTopicListPersonHomePageSuccess(null);
										 }
									 }


								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}}
							@Override
							public void onFail(CommandType cmd, long optionalInfo, int errorType) {
								for (MessagePresenterListener l : getListeners(null)) {
									l.GetTopicListPersonHomePageFail();
									// This fail log sits inside the loop, so it is written once
									// per listener and is skipped when there are none.
									XLog.debugLog("FrameworkController", ">>>user doGetTopicListPersonHomePage fail");
								}
							}
						});
					cm.execute();	

			}
		});

	}
}
