/*
 * Two no-argument outcomes, success or failure, with no result or error detail passed back.
 */
package com.teldalin.meipei.listener;

/**
 * 添加好友信息发送 回调方法
 */
public interface FriendSendSmsListener {

	public void onSuccess();

	public void onFail();
}
