/*
 * Plays a short notification sound from a raw resource, at most once per two-second window shared
 * by all instances. The constructor reads the "voice" flag from the "setting" preferences and
 * clears it unless the ringer is in normal mode. It prepares a MediaPlayer only when the flag is
 * still set. playBeepSoundAndVibrate starts that player, and the completion listener rewinds it
 * for the next call.
 */
package com.zalvilor.meipei.http;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.util.PreferenceStore;

import java.io.IOException;

public class BeepPlayer {
	// 播放铃声和震动
	private Context mContext;
	private boolean playBeep;
	private boolean vibrate;
	private static final float BEEP_VOLUME = 1.0f;
	private static final long VIBRATE_DURATION = 200L;
	private MediaPlayer mediaPlayer;
	/**
	 * Static, so the two-second throttle spans every BeepPlayer, not just this one.
	 */
	private static long lastTime = 0L;
	private PreferenceStore accessor;
	private static final int INTRAL = 2;

	public BeepPlayer(Context context) {
		mContext = context;
		accessor = new PreferenceStore(
				App.instance, "setting", Context.MODE_APPEND);
		playBeep = accessor.getBoolean("voice");
		AudioManager audioService = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Vibration is off for every instance, because this is the only assignment to the flag in
		// the class.
		vibrate = false;
		if (playBeep && mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			
			// beepListener is an instance field initialized before this constructor body runs, so
			// it is already set here although it is declared further down.
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = mContext.getResources()
					.openRawResourceFd(
							// 声音文件设定
							R.raw.tip);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves no player, so later calls skip the sound instead of
				// starting an unprepared player.
				mediaPlayer = null;
			}

		}
	}

	/**
	 * 播放声音或者震动，如果时间间隔小于INTRAL则不播放声音
	 * */
	public void playBeepSoundAndVibrate() {
		// Example: a last beep at 10,000 ms and a call at 11,500 ms give 1,500 < 2,000 (INTRAL *
		// 1000), so nothing plays and lastTime stays unchanged.
		if (System.currentTimeMillis() - lastTime >= INTRAL * 1000) {
			if (playBeep && mediaPlayer != null) {
				mediaPlayer.start();
			}
			if (vibrate) {
				Vibrator vibrator = (Vibrator) mContext
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(VIBRATE_DURATION);
			}

			lastTime = System.currentTimeMillis();
		}

	}

	/**
	 * Rewinds the player once the beep has finished playing so it can be played again.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			if (mediaPlayer != null) {
				// Resets the position to the start so the next start() plays the sound from the
				// beginning.
				mediaPlayer.seekTo(0);
			}
		}
	};
}
