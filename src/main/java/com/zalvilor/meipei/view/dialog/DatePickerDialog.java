/*
 * Singleton date picker that records the picked day as a yyyyMMdd string. On confirm, it passes
 * that string to a callback only if the day lies before the moment the dialog was opened. The date
 * field is shared by the change listener and the confirm handler: it starts as today and is
 * replaced on each change.
 */
package com.zalvilor.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.util.Helper;
import com.zalvilor.meipei.util.ScreenHelper;
import com.zalvilor.meipei.view.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*
 * 日期选择提示框
 */
public class DatePickerDialog {

	private static DatePickerDialog sInstance = null;
	private CustomDialog mDialog = null;

	public static DatePickerDialog getInstance() {
		if (sInstance == null) {
			synchronized (DatePickerDialog.class) {
				if (sInstance == null) {
					sInstance = new DatePickerDialog();
				}
			}
		}
		return sInstance;
	}

	private DatePickerDialog() {
	}

	private String date = "";
	private Context mContext;

	public void show(Context context, final DateCallBack dateCallBack,
			final View.OnClickListener cancel, final View.OnClickListener sure) {
		cancel();

		mContext = context;
		mDialog = new CustomDialog(context, R.layout.dialog_datepicker,
				ScreenHelper.getScreenWidthPix(context) * 4 / 5,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();

		final DatePicker datePicker = (DatePicker) mDialog
				.findViewById(R.id.datepicker);
		// 获得日历对象
		final Calendar calendar = Calendar.getInstance();

		// 将datePicker 设置为当前的年、月、日
		int year = calendar.get(Calendar.YEAR); // 获取日历中的年
		int monthOfYear = calendar.get(Calendar.MONTH);// 获取日历中的月份，返回的是0-11的值
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH); // 获取日历中的日
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Seeds date with today, so confirming without touching the picker still yields a value.
		date = sdf.format(calendar.getTime());

		datePicker.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
							int OfMonth, int dayOfMonth) {
						// A fresh calendar still carries the current time of day, but only year,
						// month and day survive the yyyyMMdd format.
						Calendar calendar = Calendar.getInstance();
						calendar.set(Calendar.YEAR, year);
						calendar.set(Calendar.MONTH, OfMonth);
						calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						date = sdf.format(calendar.getTime());
					}
				});

		
		TextView txvCancel = (TextView) mDialog.findViewById(R.id.txv_cancel);
		txvCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				cancel.onClick(v);
			}
		});
		
		TextView txvSure = (TextView) mDialog.findViewById(R.id.txv_sure);
		txvSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog closes and the sure listener runs before the date is checked, so the
				// listener fires even when the date is rejected.
				mDialog.dismiss();
				sure.onClick(v);

				// The calendar was captured when show ran, so the limit is that moment, not the
				// click time. The parsed selection is midnight of the chosen day: today gives
				// midnight today, which is earlier, so it is accepted; tomorrow is later, so the
				// message shows instead.
				Date curData = calendar.getTime();
				Date selectData = null;
				try {
					selectData = sdf.parse(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				datePicker.clearFocus();
				if (curData.after(selectData)) {
					dateCallBack.onDate(date);
				} else {
					Helper.showMsg(mContext, "不能大于当前时间");
				}
				
			}
		});
		}

	public interface DateCallBack {
		public void onDate(String date);
	}

	/**
	 * 关闭提示框
	 */
	public void cancel() {
		// Guards repeated calls and calls made before any dialog was created.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
