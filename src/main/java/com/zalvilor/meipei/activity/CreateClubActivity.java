/*
 * Runs the first step of club creation: it shows the fee notice, checks locally that the user
 * holds at least 10000 points, then asks the server whether the user may create a club. A response
 * code of 1007 closes this screen and opens CreateClubActivity2, and any other code shows the
 * server's message. The help icon opens AboutClubActivity.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.teldalin.meipei.utils.Helper;

@ContentView(R.layout.activity_create_club)
public class CreateClubActivity extends BaseActivity{
	
	@ViewInject(R.id.tv_title_view) TextView titleView;
	@ViewInject(R.id.iv_right_view) ImageView rightIcon;
	@ViewInject(R.id.tv_present)TextView presentText;

    boolean clubFlag = false;

	private void setupViews(){
		titleView.setText("创建社团");
		rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.btn_question2));
	    // The font tags colour the notice grey and the 10000-point fee teal. Html.fromHtml renders
	    // the tags and turns the &nbsp; entities into the leading indent.
	    String html = "<font color='#999999'>&nbsp;&nbsp;&nbsp;&nbsp;创建社团就可以召集小伙伴一起玩转男闺蜜咯！创建需缴纳"
	    				+ "</font><font color='#01bcb8'>10000</font><font color='#999999'>"
	    				+ "积分的社团建设费哦！社团名称先到先得，手慢就没有咯！</font>";
	    presentText.setText(Html.fromHtml(html));
	}
	
	// 检测是否加入社团
	private void checkJoinStatus(){
				
		// The request sends no parameters; the client is built with two empty strings.
		String api = ApiConfig.BASE_URL + "/app/modules/community/isJoin";
				
		xHttpClient client = new xHttpClient("", "");
		client.post(api, new xResopnse(){
			
			@Override
			public void onFailure(HttpException error, String msg){
				LoadingDialog.getInstance().dismiss();
				Helper.showMsg(CreateClubActivity.this, R.string.get_failure);
			}
			
			@Override
			public void onStart(){
				// A non-cancelable loading dialog is shown when the request starts and dismissed
				// in both the failure and success callbacks.
				LoadingDialog.getInstance().show(context, "加载中...", false);
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> t){
				LoadingDialog.getInstance().dismiss();
				
				BaseResponse bs = ResponseParser.toBaseResponse(t.result);
				if (bs != null) {
                    // Code 1007 is taken as the go-ahead. finish() only schedules closing, so the
                    // following startActivity still opens the second step, and this screen is gone
                    // from the back stack.
                    if (bs.getCode() == 1007) {
                    	finish();	
                        Intent intent = new Intent();
    			        Bundle bundle = new Bundle();
                		intent.setClass(getApplicationContext(), CreateClubActivity2.class);
    					intent.putExtras(bundle);
    					startActivity(intent);
                    } else {
                    	ToastUtil.showToast(CreateClubActivity.this, bs.getMessage());
                    }
                } else {
                	Helper.showMsg(CreateClubActivity.this, R.string.get_failure);
                }
			}
		});	
	}
			
	//点击事件
	@OnClick({R.id.tv_create_club, R.id.iv_left_view, R.id.iv_right_view})
	public void onClick(View v){
		// The intent and bundle are built on every click but used only by the help icon branch.
		Intent intent = new Intent();
        Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.tv_create_club: 
			// The points come from the locally held user object. 9999 shows the toast and returns
			// before any request, while 10000 goes on to the server check.
			long integral = UserManager.getUser().getIntegral();
            if (integral < 10000) {
                ToastUtil.showToast(context, "您的积分不足10000分");
                return;
            }
            checkJoinStatus();
            break;
		case R.id.iv_left_view: 
    		finish();
			break;	
		case R.id.iv_right_view:
			
    		intent.setClass(getApplicationContext(), AboutClubActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);	
			break;		
		default:
			break;
		}		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        setupViews();
    }	
}
