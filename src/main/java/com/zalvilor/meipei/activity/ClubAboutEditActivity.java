/*
 * Edits a club notice and submits it. initView fills the text box from the "about" extra, or shows
 * a hint when that is empty. The right title button trims the text and posts it, and a 200 reply
 * shows the server message and closes the screen. Any other reply shows its message and leaves the
 * screen open for another try.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.UserDetail;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.teldalin.meipei.utils.Helper;

@ContentView(R.layout.activity_clubabout_edit)
public class ClubAboutEditActivity extends BaseActivity {


	@ViewInject(R.id.tv_title_view)
	private TextView titleView;
	@ViewInject(R.id.tv_right_view)
	private TextView rightView;
	@ViewInject(R.id.et_club_about_edit)
	private EditText contentEdit;
	
	
	/**
	 * Becomes null if extras exist without an "about" key; initView's null check covers that.
	 */
	private String about = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		initView();
	}
	
	public void initView(){
		rightView.setText("\u5b8c\u6210");
		titleView.setText("\u7f16\u8f91\u516c\u544a");
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			about = extras.getString("about");
		}else{
			about = "";
		}
		
		// Null or empty text leaves the box blank with a hint instead of placing text in it.
		if(about == null || about.equals("")){
			contentEdit.setHint("\u672a\u7f16\u8f91");
		}else{
			contentEdit.setText(about);
		}
	}

	
	@OnClick({R.id.iv_left_view, R.id.tv_right_view})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left_view:
			// The keyboard is hidden before closing so it does not stay on screen over the
			// previous activity.
			Helper.forceHideKeyboard(activity, contentEdit);
			finish();
			break;
		case R.id.tv_right_view://编辑完成
			// Trimmed, so text of only spaces is sent as an empty string.
			about = contentEdit.getText().toString().trim();
			submitAbout();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Posts only the content parameter and parses the reply as an ObjectResponse of UserDetail. A
	 * network failure or an unparsable reply shows the get_failure string.
	 */
	private void submitAbout(){
		xHttpClient client = new xHttpClient("","");
		String url = ApiConfig.BASE_URL +"/app/modules/community/doUpdateSign";
		client.setParam("content", about);
		client.post(url, new xResopnse(){

			@Override
			public void onStart() {
				
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				// Closes any loading dialog still showing; this request never opens one itself.
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(getApplicationContext(), R.string.get_failure);		
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LoadingDialog.getInstance().dismiss();
				ObjectResponse back = ResponseParser.toObjectResponse(response.result, UserDetail.class);
				if(back != null){
					if(back.getCode()==200){
						ToastUtil.showToast(getApplicationContext(), back.getMessage());
						// The keyboard is hidden after finish is called; finish does not stop this
						// method, so the call still runs.
						finish();
						Helper.forceHideKeyboard(activity, contentEdit);
					}else{
						ToastUtil.showToast(getApplicationContext(), back.getMessage());
					}
				}else{
					Helper.showMsg(getApplicationContext(), R.string.get_failure);
				}
			}
		});
	}
	
}
