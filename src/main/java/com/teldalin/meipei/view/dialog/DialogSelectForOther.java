/*
 * Shows one shared two-option menu dialog whose rows run handlers supplied by the caller.
 * getInstance lazily creates the single instance with double-checked locking, and that instance
 * keeps the latest dialog in mDialog. show first dismisses any dialog still showing. It then
 * inflates the report layout, hides the third row and the divider, relabels the two remaining rows
 * as reply and report, and wires each row to dismiss the menu before calling its handler.
 */
package com.teldalin.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

/**
 * 类说明：选项管理的dialog
 * 
 */
public class DialogSelectForOther {
	
	/** 实例单例 */
	private static DialogSelectForOther sInstance = null;
	/** 对话框 */
	private CustomDialog mDialog = null;
	
	/**
	 * 获取单例
	 */
	public static DialogSelectForOther getInstance(){
		if(sInstance == null){
			synchronized (DialogSelectForOther.class) {
				if(sInstance == null){
					sInstance = new DialogSelectForOther();
				}
			}
		}
		return sInstance;
	}
	
	private DialogSelectForOther(){
		mDialog = null;
	}
	
	public void show( Context context, OnClickListener listenerAge3, final OnClickListener  checkListener){
		
		final OnClickListener listenerAge4 = checkListener;
		
		cancel();
		// Width is four fifths of the screen in pixels, multiplied before dividing: a 1080-pixel
		// screen gives 1080*4/5 = 864. Height wraps the content.
		mDialog = new CustomDialog(context, R.layout.dialog_report, ScreenHelper.getScreenWidthPix(context)*4/5, LayoutParams.WRAP_CONTENT);
		
		LinearLayout linearAge3 = (LinearLayout) mDialog.findViewById(R.id.linear_age3);
		LinearLayout linearAge4 = (LinearLayout) mDialog.findViewById(R.id.linear_age4);
		LinearLayout linearAge5 = (LinearLayout) mDialog.findViewById(R.id.linear_age5);
		LinearLayout div = (LinearLayout) mDialog.findViewById(R.id.div);
		
		TextView tvReply = (TextView) mDialog.findViewById(R.id.TextView02);
		TextView tvReport = (TextView) mDialog.findViewById(R.id.TextView03);
		
		// Only rows age3 and age4 stay visible and clickable here.
		linearAge5.setVisibility(View.GONE);
		tvReply.setText(R.string.topic_details_reply);
		tvReport.setText(R.string.topic_details_report);
		div.setVisibility(View.GONE);
		
		linearAge3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing before the callback means the handler runs with the menu already
				// closed.
				mDialog.dismiss();
				
				listenerAge3.onClick(v);
			}
		});
		
		linearAge4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				listenerAge4.onClick(v);
			}
		});
		
		mDialog.show();

	}

	/**
	 * 注销，必须注销
	 */
	public void cancel() {
		// Calling this when nothing was ever shown is harmless, because the null check covers it.
		if (mDialog!=null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
