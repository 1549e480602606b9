/*
 * Click handler tied to one chat message and to its row's video view and play icon; it plays the
 * file path stored in msgContent4.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.model.ChatBean;
import com.zalvilor.meipei.view.CustomVideoView;

/**
 * 点击播放图标时在行内播放视频（本地文件在 msgContent4），播放时隐藏图标，放完再显示
 */
public class VideoPlayClickListener implements View.OnClickListener {
	private final Context context;
	private final ChatBean bean;
	private final CustomVideoView videoView;
	private final ImageView playIcon;

	public VideoPlayClickListener(Context context, ChatBean bean, CustomVideoView videoView, ImageView playIcon) {
		this.context = context;
		this.bean = bean;
		this.videoView = videoView;
		this.playIcon = playIcon;
	}

	@Override
	public void onClick(View v) {
		String path = bean.getMsgContent4();
		// With no path, only a toast is shown and the icon stays as it is.
		if (TextUtils.isEmpty(path)) {
			ToastUtil.showToast(context, "视频还没有下载完");
			return;
		}
		// The listener is registered before start, so the icon comes back when this playback
		// finishes.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playIcon.setVisibility(View.VISIBLE);
			}
		});
		videoView.setVideoPath(path);
		playIcon.setVisibility(View.GONE);
		videoView.start();
	}
}
