/*
 * Shows one shared untitled confirm dialog with a message, a confirm action and a cancel action.
 * The single lazily created instance keeps the latest dialog. show dismisses any dialog still
 * showing before it builds a new one from the no-title layout. Confirm dismisses the dialog and
 * then runs the caller's listener, while cancel only dismisses it.
 */
package com.teldalin.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

/**
 * 类说明：不带标题的确认对话框，单例
 * 
 * 自定义的不带标题的对话框，可以设置message和监听器
 */
public class DialogSet {
	
	/** 实例单例 */
	private static DialogSet sInstance = null;
	/** 对话框 */
	private CustomDialog mDialog = null;
	
	/**
	 * 获取单例
	 */
	public static DialogSet getInstance(){
		if(sInstance == null){
			synchronized (DialogSet.class) {
				if(sInstance == null){
					sInstance = new DialogSet();
				}
			}
		}
		return sInstance;
	}
	
	private DialogSet(){
		mDialog = null;
	}
	
	public void show( Context context, String content, final OnClickListener listenerAge2){
		
		final OnClickListener listenerAge3 = listenerAge2;
		
		cancel();
		// Width is 19/20 of the screen, multiplied first: 1080*19/20 = 20520/20 = 1026 pixels.
		// Integer division truncates any remainder.
		mDialog = new CustomDialog(context, R.layout.dialog_no_title, ScreenHelper.getScreenWidthPix(context)*19/20, LayoutParams.WRAP_CONTENT);
		
		TextView tvContext = (TextView) mDialog.findViewById(R.id.tvContext);
		TextView tvCancel = (TextView) mDialog.findViewById(R.id.tvCancel);
		TextView tvSend = (TextView) mDialog.findViewById(R.id.tvSend);
		
		tvContext.setText(content);
		
		tvSend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				listenerAge3.onClick(v);
			}
		});
		
		// No callback runs on cancel, so the caller is not told when the user declines.
		tvCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		
		mDialog.show();

	}
	
	/**
	 * 注销，必须注销
	 */
	public void cancel() {
		if (mDialog!=null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

}
