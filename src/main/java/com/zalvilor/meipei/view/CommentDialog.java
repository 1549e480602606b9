/*
 * Bottom-anchored, full-width dialog for writing a comment, built through Builder. Builder stores
 * button texts, listeners and a calendar in a TimePickeParams; create() makes the dialog and
 * apply() copies those values into its private fields. The fields are read only when onCreate
 * runs, which inflates the layout, stretches the window and binds the two buttons. Values must
 * therefore be applied before the dialog is first shown.
 */
package com.zalvilor.meipei.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.teldalin.meipei.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 写评论的自定义dialog，显示在屏幕底部
 */
public class CommentDialog extends Dialog {

	/**
	 * Cast to Activity in init, so the dialog must be built with an Activity context.
	 */
	private Context context;

	private CharSequence positiveText;

	private CharSequence negativeText;

	private Button btnCancel, btnSend;

	private View.OnClickListener positiveClickListener;

	private View.OnClickListener negativeClickListener;
	
	private Calendar calendar;

	public CommentDialog(Context context) {
		super(context, R.style.custom_dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initView, which looks up both buttons in it.
		setContentView(R.layout.activity_write_comment);
		init();
		initView();
	}

	/**
	 * Sets the window width to the display width in pixels and its gravity to bottom, so the
	 * dialog spans the screen along its lower edge.
	 */
	private void init() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int width = dm.widthPixels;
		Window window = this.getWindow();
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
	}

	public void initView() {
		btnSend = (Button) findViewById(R.id.button6);
		// If no text was applied, this field is still null, so the button shows no text and gets
		// no listener.
		btnSend.setText(positiveText);
		btnSend.setOnClickListener(positiveClickListener);
		btnCancel = (Button) findViewById(R.id.button7);
		btnCancel.setText(negativeText);
		btnCancel.setOnClickListener(negativeClickListener);
	}

	/**
	 * Private, yet callable from TimePickeParams.apply, because a nested class shares access to
	 * the outer class's private members.
	 */
	private void setPositiveButton(CharSequence mPositiveButtonText,
			View.OnClickListener onClickListener) {
		positiveText = mPositiveButtonText;
		positiveClickListener = onClickListener;
	}
	
	private void setNegativeButton(CharSequence mNegativeButtonText,
			View.OnClickListener onClickListener) {
		negativeText = mNegativeButtonText;
		negativeClickListener = onClickListener;
	}
	
	private void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}
	
	/**
	 * This class contains all the selected values for the CommentDialog.
	 */
	public static class TimePickeParams {

		public final Context mContext;
		
		public CharSequence mPositiveButtonText;

		public View.OnClickListener mPositiveButtonListener;
		
		private CharSequence mNegativeButtonText;

		private View.OnClickListener mNegativeButtonListener;
		
		public Calendar calendar;
		
		public TimePickeParams(Context context) {
			mContext = context;
			calendar = Calendar.getInstance();
			// The default calendar holds the current moment in a fixed GMT+8 zone, not the
			// device's zone.
			calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		}

		public TimePickeParams(Context context, Calendar calendar) {
			mContext = context;
			this.calendar = calendar;
		}
		
		public void apply(final CommentDialog dialog) {

			// Text and listener are applied together, so a listener given with null text is
			// dropped and the dialog keeps its null defaults.
			if (mPositiveButtonText != null) {
				dialog.setPositiveButton(mPositiveButtonText,
						mPositiveButtonListener);
			}

			if (mNegativeButtonText != null) {
				dialog.setNegativeButton(mNegativeButtonText,
						mNegativeButtonListener);
			}

			// The calendar from the two-argument constructor may be null; the dialog's field then
			// stays null.
			if (calendar != null) {
				dialog.setCalendar(calendar);
			}
		}
	}
	
	/**
	 * A builder class for creating a CommentDialog.
	 */
	public static class Builder {
		/**
		 * One params object per builder: setters write into it, and each create() applies the same
		 * values to a new dialog.
		 */
		private final TimePickeParams P;

		/**
		 * Constructor using a context for this builder and the
		 * {@link CommentDialog} it creates.
		 */
		public Builder(Context context) {
			P = new TimePickeParams(context);
		}
		
		public Builder(Context context, Calendar calendar) {
			P = new TimePickeParams(context, calendar);
		}
	
		/**
		 * Set text and click listener of the send button
		 * @param text
		 * @param listener
		 */
		public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
			P.mPositiveButtonText = text;
			P.mPositiveButtonListener = listener;
			return this;
		}
		
		public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
			P.mNegativeButtonText = text;
			P.mNegativeButtonListener = listener;
			return this;
		}
		
		public CommentDialog create() {
			// Only the context goes to the constructor; every other value arrives through apply.
			CommentDialog dialog = new CommentDialog(P.mContext);
			P.apply(dialog);
			return dialog;
		}
		
	}

}
