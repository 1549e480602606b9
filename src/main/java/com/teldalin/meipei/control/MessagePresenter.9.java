package com.teldalin.meipei.control;
import android.view.View;

import com.google.protobuf.InvalidProtocolBufferException;
import com.teldalin.meipei.App;
import com.teldalin.meipei.convert.AddressTools;
import com.teldalin.meipei.convert.RedBagTools;
import com.teldalin.meipei.convert.TaskTools;
import com.teldalin.meipei.model.AddressBean;
import com.teldalin.meipei.model.RedGagBean;
import com.teldalin.meipei.model.TaskBean;
import com.teldalin.meipei.protobuf.datacommand.CommandType;
import com.teldalin.meipei.protobuf.datacommand.DataCommand;
import com.teldalin.meipei.protobuf.pb.ProAddress.ProAddressList;
import com.teldalin.meipei.protobuf.pb.ProAddress.ProAddressRsp;
import com.teldalin.meipei.protobuf.pb.ProAddress.ProIdAddress;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppInt;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppLong;
import com.teldalin.meipei.protobuf.pb.ProLang.ProAppStr;
import com.teldalin.meipei.protobuf.pb.ProLang.ProNull;
import com.teldalin.meipei.protobuf.pb.ProLang.ProString;
import com.teldalin.meipei.protobuf.pb.ProOrder.ProBugGood;
import com.teldalin.meipei.protobuf.pb.ProOrder.ProPubTask;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProOrderBack;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProUserTaskData;
import com.teldalin.meipei.protobuf.pb.ProOrderRsp.ProUserTaskList;
import com.teldalin.meipei.protobuf.pb.ProRedBag.ProDuceRedBag;
import com.teldalin.meipei.protobuf.pb.ProRedBag.ProListRedBag;
import com.teldalin.meipei.protobuf.pb.ProRedBag.ProRedBagCom;
import com.brinero.framework.base.BaseFrameworkController;
import com.brinero.framework.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method queues its work with execute, tells listeners it started, builds a request
 * carrying App's uid and current token, and sends it as a DataCommand. Replies reach onSuccess as
 * raw bytes, which are parsed with the matching protobuf type. Failures reach onFail. Both are
 * forwarded to every listener from getListeners(null).
 */
public class MessagePresenter extends BaseFrameworkController<MessagePresenterListener> {

	// 获取地址列表
	public void doAddressList() {
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doAddressList start");
				for (MessagePresenterListener l:getListeners(null)){
					l.DoAddressListStart();
				}
				// 更新用户请求数据
				ProAppLong.Builder builder = ProAppLong.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				// The uid is sent both as the caller and as the value.
				builder.setValue(App.getUid());
				ProAppLong proAppLong = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROADDRESSLIST, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doAddressList success");
							ProAddressList proAddressList = ProAddressList.parseFrom(optionalInfo1);
							List<ProAddressRsp> proAddressRsps = proAddressList.getAddresslistList();
							// An empty list is reported as null, not as an empty list, so
							// DoAddressListSuccess implementations must handle null.
							if (proAddressList.getAddresslistCount() > 0) {
								// 有地址
								List<AddressBean> addressBeanList = new ArrayList<AddressBean>();
								for (ProAddressRsp data : proAddressRsps) {
									addressBeanList.add(AddressTools.toPdAddressRsp(data));
								}
								for (MessagePresenterListener l:getListeners(null)){
									l.DoAddressListSuccess(addressBeanList);
								}
							}else{
								// 没地址
								for (MessagePresenterListener l:getListeners(null)){
									l.DoAddressListSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doAddressList fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.DoAddressListFail();
						}
					}
				});
				cm.execute();
			}
		});
	}


	// 设置默认地址
	public void doDefaultAddress(final String addressId) {
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doDefaultAddress start");
				for (MessagePresenterListener l:getListeners(null)){
					l.DoDefaultAddressStart();
				}
				// 更新用户请求数据
				ProIdAddress.Builder builder = ProIdAddress.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				// addressId must not be null, since the protobuf setter would throw inside run
				// before any request is sent.
				builder.setAid(addressId);
				ProIdAddress proAppLong = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PRODEFAULTADDRESS, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doDefaultAddress success");
							ProString pdString = ProString.parseFrom(optionalInfo1);
							// The reply's only value becomes the new session token. It is stored
							// before listeners run, so any request a listener starts from
							// DoDefaultAddressSuccess sends the new token.
							App.setToken(pdString.getValue());
							for (MessagePresenterListener l:getListeners(null)){
								l.DoDefaultAddressSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doDefaultAddress fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.DoDefaultAddressFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 删除地址
	public void doDeleteAddress(final String addressId) {
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doDeleteAddress start");
				for (MessagePresenterListener l:getListeners(null)){
					l.DoDeleteAddressStart();
				}
				// 更新用户请求数据
				ProIdAddress.Builder builder = ProIdAddress.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				// addressId must not be null, since the protobuf setter would throw inside run
				// before any request is sent.
				builder.setAid(addressId);
				ProIdAddress proAppLong = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PRODELETEADDRESS, proAppLong, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doDeleteAddress success");
							ProString pdString = ProString.parseFrom(optionalInfo1);
							// As with the default address, the reply value replaces the stored
							// token before listeners are told.
							App.setToken(pdString.getValue());
							for (MessagePresenterListener l:getListeners(null)){
								l.DoDeleteAddressSuccess();
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doDeleteAddress fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.DoDeleteAddressFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 购买礼物
	public void doBuyGood(final String goodId, final String addressId, final int num, final String message) {
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doBuyGood start");
				for (MessagePresenterListener l:getListeners(null)){
					l.DoBuyGoodStart();
				}
				// 更新用户请求数据
				ProBugGood.Builder builder = ProBugGood.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setGoodId(goodId);
				builder.setNum(num);
				builder.setAddressId(addressId);
				// Protobuf string setters reject null, so the message is set only when present;
				// null and "" both leave the field unset. goodId and addressId get no such check
				// and must not be null.
				if(message!=null && !message.equals("")){
					builder.setMessage(message);
				}
				ProBugGood proBugGood = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROBUYSHOPGOOD, proBugGood, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doBuyGood success");
							ProOrderBack proOrderBack = ProOrderBack.parseFrom(optionalInfo1);
							// The returned token is stored before listeners are notified, because
							// a listener that queues another request right away reads
							// App.getToken() and must see this one. The order id and money are
							// passed to listeners as they arrive.
							App.setToken(proOrderBack.getToken());
							for (MessagePresenterListener l:getListeners(null)){
								l.DoBuyGoodSuccess(proOrderBack.getOrderId(),proOrderBack.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doBuyGood fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.DoBuyGoodFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 发布商城任务
	public void doPubGoodTask(final String goodId, final String addressId, final int integral, final String message) {
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doPubGoodTask start");
				for (MessagePresenterListener l:getListeners(null)){
					l.DoPubGoodTaskStart();
				}
				// 更新用户请求数据
				ProPubTask.Builder builder = ProPubTask.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setGoodId(goodId);
				builder.setIntegral(integral);
				builder.setAddressId(addressId);
				// Same rule as in doBuyGood: a null or empty message leaves the field unset, while
				// goodId and addressId must not be null.
				if(message!=null && !message.equals("")){
					builder.setMessage(message);
				}
				ProPubTask proBugGood = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROPUBGOODTASK, proBugGood, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doPubGoodTask success");
							// Unlike the other replies that carry a value, this one is passed to
							// listeners and the stored token is left as it is.
							ProString pdString = ProString.parseFrom(optionalInfo1);
							for (MessagePresenterListener l:getListeners(null)){
								l.DoPubGoodTaskSuccess(pdString.getValue());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doPubGoodTask fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.DoPubGoodTaskFail();
						}
					}
				});
				cm.execute();
			}
		});
	}


	// 查询我的任务
	public void doFindMyTask(final int page) {
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doFindMyTask start");
				for (MessagePresenterListener l:getListeners(null)){
					l.doFindMyTaskStart();
				}
				// 更新用户请求数据
				ProAppInt.Builder builder = ProAppInt.newBuilder() ;
				builder.setUid(App.getUid());
				// page goes out unchanged as the value; no range check is done here.
				builder.setValue(page);
				builder.setToken(App.getToken());
				ProAppInt proAppInt = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROFINDMYTASK, proAppInt, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doFindMyTask success");

							ProUserTaskList proUserTaskList = ProUserTaskList.parseFrom(optionalInfo1);
							List<ProUserTaskData> proUserTaskDatas = proUserTaskList.getDatasList();
							// Same rule as for the address list: doFindMyTaskSuccess gets null
							// when there are no records.
							if (proUserTaskList.getDatasCount()>0) {
								// 有记录
								List<TaskBean> taskBeanList = new ArrayList<TaskBean>();
								for (ProUserTaskData data : proUserTaskDatas) {
									taskBeanList.add(TaskTools.toPdTaskData(data));
								}
								for (MessagePresenterListener l:getListeners(null)){
									l.doFindMyTaskSuccess(taskBeanList);
								}
							}else{
								// 没记录
								for (MessagePresenterListener l:getListeners(null)){
									l.doFindMyTaskSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						for (MessagePresenterListener l:getListeners(null)){
							l.doFindMyTaskFail();
							// This is logged inside the loop, so the failure line appears once per
							// listener and not at all when no listener is registered.
							XLog.debugLog("FrameworkController",">>>user doFindMyTask fail");
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 删除发布的任务
	public void doDelGoodTask(final String orderId,final View view) {
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doDelGoodTask start");
				for (MessagePresenterListener l:getListeners(null)){
					l.doDelGoodTaskStart();
				}
				// 更新用户请求数据
				ProAppStr.Builder builder = ProAppStr.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(orderId);
				ProAppStr proAppStr = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PRODELGOODTASK, proAppStr, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doDelGoodTask success");
							ProString datas = ProString.parseFrom(optionalInfo1);
							// The reply value replaces the stored token before listeners run, as
							// in the address calls.
							App.setToken(datas.getValue());
							for (MessagePresenterListener l:getListeners(null)){
								// view is never sent to the server. It is handed back unchanged to
								// listeners on success only; failure listeners do not receive it.
								l.doDelGoodTaskSuccess(view);
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doDelGoodTask fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.doDelGoodTaskFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 完成任务
	public void doGoodTask(final String orderId) {
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doGoodTask start");
				for (MessagePresenterListener l:getListeners(null)){
					l.doGoodTaskStart();
				}
				// 更新用户请求数据
				ProAppStr.Builder builder = ProAppStr.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(orderId);
				ProAppStr proAppStr = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PRODOGOODTASK, proAppStr, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGoodTask success");
							ProOrderBack datas = ProOrderBack.parseFrom(optionalInfo1);
							// As in doBuyGood, the new token is stored before listeners receive
							// the order id and money.
							App.setToken(datas.getToken());
							for (MessagePresenterListener l:getListeners(null)){
								l.doGoodTaskSuccess(datas.getOrderId(),datas.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doGoodTask fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.doGoodTaskFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 余额支付
	public void doPayForBalance(final String orderId) {
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doPayForBalance start");
				for (MessagePresenterListener l:getListeners(null)){
					l.doPayForBalanceStart();
				}
				// 更新用户请求数据
				ProAppStr.Builder builder = ProAppStr.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setValue(orderId);
				ProAppStr proAppStr = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PRODOPAYFORBALANCE, proAppStr, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						// The reply bytes are not read here, so the stored token is not updated
						// and no success line is logged.
						for (MessagePresenterListener l:getListeners(null)){
							l.doPayForBalanceSuccess();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doPayForBalance fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.doPayForBalanceFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 制作红包
	public void doProduceRedBag(final String comments,final double amount) {
		execute(new Runnable() {

			@Override
			public void run() {
				XLog.debugLog("FrameworkController", ">>>user doProduceRedBag start");
				for (MessagePresenterListener l:getListeners(null)){
					l.doProduceRedBagStart();
				}
				// 更新用户请求数据
				ProDuceRedBag.Builder builder = ProDuceRedBag.newBuilder() ;
				builder.setUid(App.getUid());
				builder.setToken(App.getToken());
				builder.setComments(comments);
				// amount is sent as a double with no rounding or range check here.
				builder.setAmount(amount);
				ProDuceRedBag proDuceRedBag = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROPRODUCEREDBAG, proDuceRedBag, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doProduceRedBag success");
						ProOrderBack datas = ProOrderBack.parseFrom(optionalInfo1);
                        // As in doBuyGood, the new token is stored before listeners receive the
                        // order id and money.
                        App.setToken(datas.getToken());
							for (MessagePresenterListener l:getListeners(null)){
								l.doProduceRedBagSuccess(datas.getOrderId(),datas.getMoney());
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doProduceRedBag fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.doProduceRedBagFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

	// 获取红包
	public void doGetTopRedBags() {
		execute(new Runnable() {

			@Override
			public void run() {
				for (MessagePresenterListener l:getListeners(null)){
					l.doGetTopRedBagsStart();
					// This is logged inside the loop, so the start line appears once per listener
					// and not at all when no listener is registered.
					XLog.debugLog("FrameworkController",">>>user doGetTopRedBags start");
				}
				// 更新用户请求数据
				ProNull.Builder builder = ProNull.newBuilder() ;
				ProNull proNull = builder.build();
				// 请求数据
				DataCommand cm = new DataCommand(CommandType.CMD_PROGETTOPREDBAGS, proNull, new DataCommand.onProtoRequestFinishedListener() {
					@Override
					public void onSuccess(CommandType cmd, byte[] optionalInfo1, int optionalInfo2) {
						try {
							XLog.debugLog("FrameworkController", ">>>user doGetTopRedBags success");
							ProListRedBag proListRedBag = ProListRedBag.parseFrom(optionalInfo1);
							List<ProRedBagCom> proRedBagComs = proListRedBag.getProredbagList();
							// An empty reply reaches doGetTopRedBagsSuccess as null, not as an
							// empty list.
							if (proListRedBag.getProredbagCount() > 0) {
								List<RedGagBean> redGagBeanList = new ArrayList<RedGagBean>();
								for (ProRedBagCom data : proRedBagComs) {
									redGagBeanList.add(RedBagTools.toPdRedBag(data));
								}
								for (MessagePresenterListener l:getListeners(null)){
									l.doGetTopRedBagsSuccess(redGagBeanList);
								}
							}else{
								for (MessagePresenterListener l:getListeners(null)){
									l.doGetTopRedBagsSuccess(null);
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFail(CommandType cmd, long optionalInfo, int errorType) {
						XLog.debugLog("FrameworkController",">>>user doGetTopRedBags fail");
						for (MessagePresenterListener l:getListeners(null)){
							l.doGetTopRedBagsFail();
						}
					}
				});
				cm.execute();
			}
		});
	}

}
