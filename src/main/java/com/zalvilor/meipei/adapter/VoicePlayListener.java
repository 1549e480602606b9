/*
 * Click handler for one voice message. The player and the listener now playing are static and
 * shared by every instance, so starting one voice stops any other, wherever its row is. Clicking
 * the message that is playing just stops it.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.model.ChatBean;

import java.io.IOException;

/**
 * 点击播放一条语音（本地文件在 msgContent4）；同一时间只放一条，再点正在放的那条则停止。
 * 播放时图标为选中状态。
 */
public class VoicePlayListener implements View.OnClickListener {
	private static MediaPlayer player;
	private static VoicePlayListener playing;

	private final Context context;
	private final ChatBean bean;
	private final ImageView icon;

	public VoicePlayListener(Context context, ChatBean bean, ImageView icon) {
		this.context = context;
		this.bean = bean;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		// This is checked before stop clears playing, so a second click on the same message only
		// stops it.
		boolean wasPlaying = playing == this;
		stop();
		if (wasPlaying) {
			return;
		}
		String path = bean.getMsgContent4();
		if (TextUtils.isEmpty(path)) {
			ToastUtil.showToast(context, "语音还没有下载完");
			return;
		}
		player = new MediaPlayer();
		try {
			player.setDataSource(path);
			// prepare is synchronous; on IOException the player is released and the shared state
			// stays empty, so nothing counts as playing.
			player.prepare();
		} catch (IOException e) {
			player.release();
			player = null;
			ToastUtil.showToast(context, "语音播放失败");
			return;
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// On completion, stop releases the player and clears the icon's selected state.
				stop();
			}
		});
		player.start();
		playing = this;
		icon.setSelected(true);
	}

	private static void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		if (playing != null) {
			playing.icon.setSelected(false);
			playing = null;
		}
	}
}
