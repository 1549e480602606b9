/*
 * Called only after the server confirms that a set or unset succeeded.
 */
package com.zalvilor.meipei.friend;

/**
 * 设置或取消男闺蜜成功后的回调
 */
public interface BromesoCallback {
	void onComplete();
}
