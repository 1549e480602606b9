/*
 * Singleton that shows one date picker dialog at a time and turns the chosen day into a yyyyMMdd
 * string. show() closes any earlier dialog and opens the picker on the current month and day in
 * year 1998. The field date follows the picker. The confirm button passes date to the DateCallBack
 * only when it is earlier than the moment show() ran.
 */
package com.teldalin.meipei.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ScreenHelper;
import com.teldalin.meipei.view.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择
 * 
 */
public class DatePickerDialog
{

	private CustomDialog mDialog = null;
	private Context mContext;
	private static DatePickerDialog sInstance = null;

	private DatePickerDialog()
	{

	}

	public static DatePickerDialog getInstance()
	{
		if (sInstance == null)
		{
			synchronized (DatePickerDialog.class)
			{
				if (sInstance == null)
				{
					sInstance = new DatePickerDialog();
				}
			}
		}
		return sInstance;
	}

	public interface DateCallBack
	{
		void onDate(String date);
	}

	public void show(Context context, final DateCallBack dateCallBack,final View.OnClickListener cancel,
			final View.OnClickListener sure)
	{
		// Closes a dialog left from an earlier call, since mDialog is replaced below.
		cancel();
		mContext = context;
		mDialog = new CustomDialog(context, R.layout.dialog_datepicker,
				ScreenHelper.getScreenWidthPix(context) * 4 / 5,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		final DatePicker datePicker = (DatePicker) mDialog
				.findViewById(R.id.datepicker);
		final Calendar calendar = Calendar.getInstance();
		int year = 1998;
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// Example: opening on 15 March formats the start as "19980315".
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// date starts as the date the picker opens on and changes only when the picker reports a change.
		Calendar start = (Calendar) calendar.clone();
		start.set(Calendar.YEAR, year);
		date = sdf.format(start.getTime());
		datePicker.init(year, monthOfYear, dayOfMonth,
				new DatePicker.OnDateChangedListener()
				{
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth)
					{
						// Built from the current time with only year, month and day replaced; the
						// format keeps just the date part.
						Calendar cal = Calendar.getInstance();
						cal.set(Calendar.YEAR, year);
						cal.set(Calendar.MONTH, monthOfYear);
						cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						date = sdf.format(cal.getTime());
					}
				});
		TextView txvCancel = (TextView) mDialog.findViewById(R.id.txv_cancel);
		txvCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				cancel.onClick(v);
			}
		});
		TextView txvSure = (TextView) mDialog.findViewById(R.id.txv_sure);
		txvSure.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				// sure runs before the date check, so it is called even when the date is then
				// rejected.
				sure.onClick(v);
				Date curData = calendar.getTime();
				Date selectData = null;
				try
				{
					selectData = sdf.parse(date);
				} catch (ParseException e)
				{
					e.printStackTrace();
				}
				datePicker.clearFocus();
				// date parses to midnight of the chosen day, so picking today is accepted because
				// midnight precedes the current time, while any later day shows the message
				// instead.
				if (curData.after(selectData))
				{
					dateCallBack.onDate(date);
				} else
				{
					Helper.showMsg(mContext, "不能大于当前时间");
				}
			}
		});
	}

	/**
	 * Last selected day as yyyyMMdd, shared by the listeners of the latest show() call.
	 */
	private String date = "";
 
	public void cancel()
	{
		if (mDialog != null && mDialog.isShowing())
		{
			mDialog.dismiss();
		}
	}
}
