/*
 * Single shared recorder that writes microphone audio to an AMR file in the app's voice folder and
 * reports progress once a second through a main-thread Handler. A non-null recorder means a
 * recording is running. startRecord first discards any recording in progress, stop returns the
 * whole seconds recorded, and cancel stops and deletes the file.
 */
package com.zalvilor.meipei.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话的录音：录成 AMR 文件，录音中每秒回调一次已录的秒数；最长 60 秒，到时自动停止并最后回调一次
 */
public class VoiceRecorder {
	private static final int MAX_SECONDS = 60;
	private static VoiceRecorder instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaRecorder recorder;
	private VoiceRecordCallback callback;
	private String path;
	private long startTime;

	public interface VoiceRecordCallback {
		void onRecorded(int length, String path);
	}

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			int seconds = elapsedSeconds();
			if (seconds >= MAX_SECONDS) {
				stop();
			} else {
				handler.postDelayed(this, 1000);
			}
			if (callback != null) {
				// This runs after stopping at the limit, so the last callback reports 60 even if
				// the tick ran slightly late.
				callback.onRecorded(Math.min(seconds, MAX_SECONDS), path);
			}
		}
	};

	private VoiceRecorder(Context context) {
		this.context = context;
	}

	public static synchronized VoiceRecorder getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context so the singleton holds no activity.
			instance = new VoiceRecorder(context.getApplicationContext());
		}
		return instance;
	}

	public void setCallback(VoiceRecordCallback callback) {
		this.callback = callback;
	}

	/** 开始录音，文件名以 name 开头；正在录的先丢弃 */
	public void startRecord(String name) throws IOException {
		cancel();
		File dir = new File(context.getFilesDir(), "voice");
		dir.mkdirs();
		path = new File(dir, name + "_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// MediaRecorder needs the source, then the format, then the encoder and output file,
		// before prepare and start.
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(path);
		try {
			recorder.prepare();
			recorder.start();
		} catch (IOException | RuntimeException e) {
			// Releases the half-set-up recorder and deletes its file before passing the error on.
			cancel();
			throw e;
		}
		// Timing starts only after start succeeds, so the ticks count real recording time.
		startTime = SystemClock.elapsedRealtime();
		handler.postDelayed(tick, 1000);
	}

	/** 停止录音，返回录音的秒数（没有在录时为 0） */
	public int stop() {
		if (recorder == null) {
			return 0;
		}
		// Taken before stopping; for example, stopping 2.7 seconds in returns 2.
		int seconds = elapsedSeconds();
		handler.removeCallbacks(tick);
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// 刚开始就停止时没有数据可写
			seconds = 0;
		}
		recorder.release();
		recorder = null;
		return seconds;
	}

	/** 放弃录音并删除文件 */
	public void cancel() {
		if (recorder != null) {
			stop();
			new File(path).delete();
		}
	}

	/** 最近一次录音的文件 */
	public String getPath() {
		return path;
	}

	private int elapsedSeconds() {
		return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
	}
}
