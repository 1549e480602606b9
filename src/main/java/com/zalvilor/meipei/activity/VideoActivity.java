/*
 * Records a video while the start button is held and returns its path to the caller. Pressing
 * starts recording through MovieRecorderView when an SD card is present. Releasing stops it and
 * then either discards the file or passes it back. The file is discarded when the finger is lifted
 * above the button, or when the recording time is under 3500. Otherwise the absolute path goes
 * back under "path" with RESULT_OK and the screen finishes. The back button finishes without
 * setting a result.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.util.StorageUtil;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.MovieRecorderView;

import java.io.File;

public class VideoActivity extends BaseActivity implements View.OnClickListener{
	
	private MovieRecorderView recordView;
	private Button startButton;
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		recordView = (MovieRecorderView)findViewById(R.id.videoview);
		startButton = (Button)findViewById(R.id.btn_start);
		startButton.setOnTouchListener(touchListener);
		backButton = (ImageButton)findViewById(R.id.img_btn_back);
		backButton.setOnClickListener(this);
	}

	private android.view.View.OnTouchListener touchListener =new android.view.View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(!StorageUtil.hasSdCard()){
					ToastUtil.showToast(VideoActivity.this, "录制视频需要sd卡支持");
				}else{
					recordView.startRecord("",recordListener);
				}
				
				break;
			// getY is relative to the button, so a negative value means the finger was lifted
			// above its top edge; both branches stop recording first.
			case MotionEvent.ACTION_UP:
				// 手指移出按钮上方松开时放弃录像
				if(event.getY()<0){
					ToastUtil.showToast(VideoActivity.this, "放弃录像");
					recordView.stopRecord();
					File cancelFile = recordView.getmVecordFile();
					if (cancelFile != null && cancelFile.exists()) {
						cancelFile.delete();
					}
				}else{
					recordView.stopRecord();
					int time = recordView.getRecordTime();
					File file = recordView.getmVecordFile();
					// A null file also counts as too short, so getAbsolutePath below is only
					// reached with a file.
					if(time<3500 || file == null){
						ToastUtil.showToast(VideoActivity.this, "录像时间太短");
						if (file != null && file.exists()) {
							file.delete();
						}
					}else {
						Intent intent = new Intent();
						intent.putExtra("path", file.getAbsolutePath());
						VideoActivity.this.setResult(RESULT_OK, intent);
						finish();
					}
				}
				break;
			default:
				break;
			}
			// Returning false leaves the event unconsumed, so the Button's own touch handling
			// still runs after this listener.
			return false;
		}
	};
	/**
	 * Passed to startRecord; its finish callback does nothing, so the result is handled only in
	 * ACTION_UP.
	 */
	MovieRecorderView.RecordListener recordListener = new MovieRecorderView.RecordListener() {
		
		@Override
		public void onRecordFinish() {
			
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_btn_back:
			this.finish();
			break;

		default:
			break;
		}
	}
}
