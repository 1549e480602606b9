/*
 * Lets the user switch message alert options. An isMsg intent flag decides whether the sound
 * section or the vibration section is shown, with a matching title. The voice switch is saved in a
 * PreferenceStore opened on the setting file, while the vibration switch is saved through
 * AppPrefs, so the two settings live in different stores. onCreate must inject the views before
 * initViews or initSwitches touch a field, and must open the store before initSwitches reads it.
 * Tapping either detail row opens a 12-hour time picker.
 */
package com.zalvilor.meipei.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.AppPrefs;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.util.PreferenceStore;

import java.util.Calendar;

@ContentView(R.layout.activity_msgsettings)
public class MsgSettingsActivity extends BaseActivity {
	
	@ViewInject(R.id.btpmsgset1)  private ToggleButton mToggleButton1;
	@ViewInject(R.id.btpmsgset2)  private ToggleButton mToggleButton2;   //播放提示音
	@ViewInject(R.id.btpmsgset3)  private ToggleButton mToggleButton3;   //启用震动提醒
	
	@ViewInject(R.id.linear2)  private LinearLayout detailLayout;     //接收消息提示条目的详细设置
	@ViewInject(R.id.linear3)  private LinearLayout detailLayout2;
	@ViewInject(R.id.linear5)  private LinearLayout soundLayout;     //声音类型
	@ViewInject(R.id.linear6)  private LinearLayout vibrateLayout;  //震动提醒
	
	@ViewInject(R.id.tv_right_view)   private TextView   nextTextView;
	@ViewInject(R.id.tv_title_view)   private TextView   title;		//标题

	private Vibrator  vibrator =null;
	private Calendar calendar = null;
	/**
	 * Created in onCreate before initSwitches, which reads and writes the voice flag through it.
	 */
	private PreferenceStore settingStore;

	/**
	 * The listeners are attached before the setChecked calls. When a stored value differs from the
	 * button's current state, the listener fires and writes the same value back. The first switch
	 * gets no starting state here, so the two detail rows change visibility only when the user
	 * toggles it.
	 */
	private void initSwitches(){
		mToggleButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					detailLayout.setVisibility(View.VISIBLE);
					detailLayout2.setVisibility(View.VISIBLE);
				}else {
					detailLayout.setVisibility(View.GONE);
					detailLayout2.setVisibility(View.GONE);
				}
			}
		});
		
	    mToggleButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					settingStore.putBoolean("voice", true);
				}else{
					settingStore.putBoolean("voice", false);
				}
			}
		});
	    mToggleButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	    	
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					AppPrefs.getInstance().putBoolean("vibrator", true);
				}else {
					AppPrefs.getInstance().putBoolean("vibrator", false);
				}
			}
		});
	    mToggleButton2.setChecked(settingStore.getBoolean("voice"));
	    // Vibration counts as on when no value has been stored.
	    mToggleButton3.setChecked(AppPrefs.getInstance().getBoolean("vibrator", true));
	}
	
	public void initViews(){
		nextTextView.setVisibility(View.INVISIBLE);
		Intent intent = getIntent();
		if(intent != null){
			// A missing isMsg extra counts as true, so a plain launch shows the sound section.
			if(intent.getBooleanExtra("isMsg", true)){
				title.setText("后台提示音设置");
				soundLayout.setVisibility(View.VISIBLE);
				vibrateLayout.setVisibility(View.GONE);
			}else{
				title.setText("消息震动提醒");
				soundLayout.setVisibility(View.GONE);
				vibrateLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	@OnClick({R.id.iv_left_view,R.id.linear2,R.id.linear3})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.iv_left_view:
				finish();
				break;
			case R.id.linear2:
				// Both rows open dialog id 1, the time picker. showDialog builds it through
				// onCreateDialog only on first use and reuses it afterwards, so its starting hour
				// and minute come from the first time it was shown.
				showDialog(1);
				break;
			case R.id.linear3:
				showDialog(1);
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settingStore = new PreferenceStore(App.instance, "setting", Context.MODE_APPEND);
		vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
		ViewUtils.inject(this);
		initViews();
		initSwitches();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
			case 0:
				//获取当前时间
   			 	calendar = Calendar.getInstance();
   			 	dialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener(){
					//点击确定后调用
					public void onDateSet(DatePicker datePicker, int year, int month,
							int dayOfMonth) {
					}
				},calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
				break;
			case 1:
				//获取当前时间
				calendar = Calendar.getInstance();
				/**
				 * 第一个参数是上下文，
				 * 第二个监听点击
				 * 第三个当前时间的小时数
				 * 第四个当前时间的分钟数
				 * 第五个是否是二十四小时显示
				 */
				dialog = new TimePickerDialog(this,new TimePickerDialog.OnTimeSetListener(){
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
					}
				},calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
				break;
		default :
			break;
		}
		return dialog;
	}
}
