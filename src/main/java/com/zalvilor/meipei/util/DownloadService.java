/*
 * Hands out one shared DownloadManager, created on the first call; the lock keeps two concurrent
 * first calls from each creating one.
 */
package com.zalvilor.meipei.util;

import android.content.Context;

/**
 * 应用内唯一的下载器
 */
public class DownloadService {
	private static DownloadManager manager;

	public static synchronized DownloadManager getDownloadManager(Context context) {
		if (manager == null) {
			manager = new DownloadManager();
		}
		return manager;
	}
}
