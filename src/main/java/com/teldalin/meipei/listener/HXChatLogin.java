/*
 * Single no-argument callback; there is no method for a failed login.
 */
package com.teldalin.meipei.listener;

/**
 * 环信登录成功
 */
public interface HXChatLogin {

	public void onSuccess();
}
