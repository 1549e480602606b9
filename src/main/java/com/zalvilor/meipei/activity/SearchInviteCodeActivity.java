/*
 * Collects invite-code search filters (gender, an age range and a province and city) and opens
 * SearchInviteCodeResultsActivity with them as extras. Gender and age come from picker dialogs
 * whose listeners set both the on-screen label and the value field. The location comes back from
 * CitiesActivity through onActivityResult. Each value stays an empty string until it is chosen,
 * and the search button sends whatever the fields hold at that moment.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.CitiesActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;
import com.teldalin.meipei.view.dialog.DialogAge;
import com.teldalin.meipei.view.dialog.DialogGender;

@ContentView(R.layout.activity_search_invite_code)
public class SearchInviteCodeActivity extends BaseActivity {

	@ViewInject(R.id.iv_right_view)
	private ImageView rightIcon;
	@ViewInject(R.id.tv_title_view)
	private TextView titleView;

	@ViewInject(R.id.tv_gender)
	private TextView genderView;
	@ViewInject(R.id.tv_age)
	private TextView ageView;
	@ViewInject(R.id.tv_addr)
	private TextView addrView;
	@ViewInject(R.id.rlytName)
	private String gender = "";
	private String ageEnd = "";
	private String ageBegin = "";
	private String city = "";
	private String province = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		titleView.setText("\u9080\u8bf7\u7801");
		rightIcon.setVisibility(View.INVISIBLE);
	}

	@OnClick({ R.id.iv_left_view, R.id.layout_sex, R.id.layout_age,
			R.id.layout_city, R.id.btn_search })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search: // 搜索
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("gender", gender);
			bundle.putString("ageBegin", ageBegin);
			bundle.putString("ageEnd", ageEnd);
			// Three single-character suffixes are stripped from the city before the address
			// pattern is built. The city field itself is overwritten, so a second press of search
			// strips a name that is already stripped.
			city = city.replaceAll("\u5e02", "");
			city = city.replaceAll("\u533a", "");
			city = city.replaceAll("\u53bf", "");
			// The address is sent as a percent-delimited pattern only when a province is set. For
			// example, province P and city C give "%P%C%"; with no province, an empty string is
			// sent.
			bundle.putString("tempAddr", TextUtils.isEmpty(province)?"":"%" + province + "%" + city + "%");
			intent.putExtras(bundle);
			intent.setClass(getApplicationContext(),SearchInviteCodeResultsActivity.class);
			startActivity(intent);

			break;
		case R.id.iv_left_view:
			finish();
			break;

		case R.id.layout_sex: // 性别
			showGenderPicker();
			break;
		case R.id.layout_age: // 年龄
			showAgePicker();
			break;
		case R.id.layout_city:// 城市
			Intent it = new Intent();
			it.setClass(this, CitiesActivity.class);
			Bundle bu = new Bundle();
			// CitiesActivity is passed an empty city as its starting value and is started with
			// request code 0.
			bu.putString("city", "");
			it.putExtras(bu);
			startActivityForResult(it, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * The first listener maps to "M" and the second to "F"; until one of them is tapped, gender
	 * stays empty.
	 */
	private void showGenderPicker() {
		DialogGender.getInstance().show(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				genderView.setText("\u7537");
				gender = "M";
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				genderView.setText("\u5973");
				gender = "F";
			}
		});
	}

	/**
	 * Six listeners, in dialog order, each set the label and both bounds, and an unused bound is
	 * sent as an empty string. For example, the last option gives ageBegin "35" and ageEnd "", and
	 * the first option clears both.
	 */
	private void showAgePicker() {
		DialogAge.getInstance().show(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ageView.setText("\u4e0d\u9650");
				ageBegin = "";
				ageEnd = "";
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ageView.setText("18\u5c81\u4ee5\u4e0b");
				ageBegin = "";
				ageEnd = "18";
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ageView.setText("18-22\u5c81");
				ageBegin = "18";
				ageEnd = "22";
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ageView.setText("23-26\u5c81");
				ageBegin = "23";
				ageEnd = "26";
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ageView.setText("27-35\u5c81");
				ageBegin = "27";
				ageEnd = "35";
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ageView.setText("35\u5c81\u4ee5\u4e0a");
				ageBegin = "35";
				ageEnd = "";
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, so any RESULT_OK reply is treated as a city pick. The
		// province is read from the "provice" key, and the label shows "province-city".
		switch (resultCode) {
		case RESULT_OK: // 城市
			Bundle res = data.getExtras();
			province = res.getString("provice");
			city = res.getString("city");
			String add = province + "-" + city;
			addrView.setText(add);
			break;
		default:
			break;
		}
	}
}
