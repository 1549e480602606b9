/*
 * Surface view that opens the default camera when its surface appears, previews it rotated 90
 * degrees and records MP4 video. The camera lives from surfaceCreated to surfaceDestroyed. A
 * non-null recorder marks the single running recording. The camera is unlocked for the recorder
 * and locked again when the recorder is released. Stopping, whether by call, by the time limit or
 * by losing the surface, stores the length in milliseconds.
 */
package com.zalvilor.meipei.view;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.util.StorageUtil;

import java.io.File;
import java.io.IOException;

/**
 * 录像：显示相机预览，startRecord 开始把视频录进应用存储的 video 目录，stopRecord 结束；
 * 录满 MAX_DURATION 毫秒时自行结束并通知 RecordListener
 */
public class MovieRecorderView extends SurfaceView implements SurfaceHolder.Callback {

	public static final int MAX_DURATION = 10 * 1000;

	public interface RecordListener {
		void onRecordFinish();
	}

	private Camera camera;
	private MediaRecorder recorder;
	private File mVecordFile;
	private long startTime;
	private int recordTime;

	public MovieRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	/** 开始录像；fileName 为空时以当前时间命名 */
	public void startRecord(String fileName, final RecordListener listener) {
		// Does nothing when there is no camera, as after a failed open, or while a recording is
		// running.
		if (camera == null || recorder != null) {
			return;
		}
		File dir = new File(StorageUtil.getStoragePath(getContext()), "video");
		dir.mkdirs();
		// For example, the fileName clip gives clip.mp4 in the video folder; an empty name uses
		// the current time in milliseconds.
		mVecordFile = new File(dir, (fileName == null || fileName.isEmpty() ? String.valueOf(System.currentTimeMillis()) : fileName) + ".mp4");
		recorder = new MediaRecorder();
		// The camera must be unlocked before MediaRecorder can take it over.
		camera.unlock();
		recorder.setCamera(camera);
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		// The profile is set after both sources, as MediaRecorder requires.
		recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
		recorder.setOutputFile(mVecordFile.getAbsolutePath());
		recorder.setPreviewDisplay(getHolder().getSurface());
		recorder.setMaxDuration(MAX_DURATION);
		recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
			@Override
			public void onInfo(MediaRecorder mr, int what, int extra) {
				// At the limit the recording is stopped here before the listener is called, so
				// getRecordTime is ready when the listener runs.
				if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
					stopRecord();
					if (listener != null) {
						listener.onRecordFinish();
					}
				}
			}
		});
		try {
			recorder.prepare();
			recorder.start();
			startTime = System.currentTimeMillis();
		} catch (IOException | RuntimeException e) {
			LogUtil.debug("MovieRecorderView", "record failed: " + e);
			// Releasing also locks the camera again so the preview can continue.
			releaseRecorder();
		}
	}

	/** 结束录像，录下的时长见 getRecordTime */
	public void stopRecord() {
		if (recorder == null) {
			return;
		}
		// Measured before stopping; a recording that runs to the limit gives about 10000.
		recordTime = (int) (System.currentTimeMillis() - startTime);
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// 录得太短时没有有效的视频
			LogUtil.debug("MovieRecorderView", "stop failed: " + e);
		}
		releaseRecorder();
	}

	/** 最近一次录像的时长（毫秒） */
	public int getRecordTime() {
		return recordTime;
	}

	/** 最近一次录像的文件 */
	public File getmVecordFile() {
		return mVecordFile;
	}

	private void releaseRecorder() {
		if (recorder != null) {
			recorder.reset();
			recorder.release();
			recorder = null;
			// Gives the camera back to this view once the recorder no longer uses it.
			camera.lock();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException | RuntimeException e) {
			LogUtil.debug("MovieRecorderView", "no camera: " + e);
			if (camera != null) {
				camera.release();
			}
			camera = null;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Recording is stopped first because releasing the recorder locks the camera again, so the
		// camera must still be open.
		stopRecord();
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
