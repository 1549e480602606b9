/*
 * Phone-and-password login screen. login checks the input, registers the push client id, then
 * posts the phone and CipherUtil-encoded password. On a 200 reply the User is stored in
 * UserManager and the screen routes to profile completion, suggested users or the main screen. For
 * returning users loadFriendList runs afterwards and saves the friend count into a per-user
 * preference file.
 */
package com.zalvilor.meipei.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.activity.SuggestedUsersActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.zalvilor.meipei.http.JsonUtil;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.FriendResponse;
import com.zalvilor.meipei.model.User;
import com.zalvilor.meipei.util.CipherUtil;
import com.zalvilor.meipei.util.PhoneValidator;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.util.PreferenceStore;
import com.zalvilor.meipei.view.LoadingDialog;

import java.io.Serializable;
import java.util.List;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {
    @ViewInject(R.id.tv_forget_password_view)private TextView forgetPasswordView;
    @ViewInject(R.id.edtTxt_account)private EditText accountView;
    @ViewInject(R.id.edtTxt_password)private EditText passwordView;

    /**
     * Replaces the paint's flags with just the underline flag so the forgot-password link is drawn
     * underlined.
     */
    public void underlineForgetPassword(){
        forgetPasswordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Checks run in the order empty account, account format, empty password; the first failure
     * shows a toast and returns before any push or network work.
     */
    public void login(){
        final String account=accountView.getText().toString();
        if(TextUtils.isEmpty(account)) {
            ToastUtil.showToast(LoginActivity.this, "请输入手机号码");
            return;
        }
        // An account containing "50112" anywhere skips the phone format check; any other account
        // must pass PhoneValidator.isPhoneNumber.
        if(!account.contains("50112")&&!PhoneValidator.isPhoneNumber(account)) {
            ToastUtil.showToast(LoginActivity.this, "请输入正确的手机号码");
            return;
        }
        final String password = passwordView.getText().toString();
        if(TextUtils.isEmpty(password)) {
            ToastUtil.showToast(LoginActivity.this, "请输入密码");
            return;
        }

        //更新clientid
        PushManager.getInstance().initialize(LoginActivity.this);
        // The push SDK is started before its client id is read; the id is then kept on App through
        // both setClientId and saveClientId.
        PushManager.getInstance().turnOnPush(LoginActivity.this);

        String clientid= PushManager.getInstance().getClientid(context);
        LogUtil.debug("lhs", "cid===login====" + clientid);

        App.instance.setClientId(clientid);  //设置clientid
        App.instance.saveClientId(clientid);


        xHttpClient httpClient = new xHttpClient("", "");
        String url = ApiConfig.BASE_URL + "/api/modules/user/login";
        httpClient.setParam("phone", account);
        // Only the encoded form is sent, and getBytes uses the platform default charset. The plain
        // password stays in the final local for the User and the registration bundle.
        httpClient.setParam("password", CipherUtil.encode(password.getBytes()));
        // deviceType and SystemVersion are always sent as empty strings.
        httpClient.setParam("deviceType","");
        httpClient.setParam("SystemVersion","");
        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {
                // The dialog opened here is dismissed on failure, at the top of onSuccess, and
                // again when loadFriendList's reply arrives.
                LoadingDialog.getInstance().show(LoginActivity.this, "登录中，请稍候...", true);
            }
            @Override
            public void onFailure(HttpException e, String s) {
                LoadingDialog.getInstance().dismiss();
                Helper.showMsg(LoginActivity.this, R.string.get_failure);
            }
            @Override
            public void onSuccess(ResponseInfo<String> payload) {
                // The dialog is closed first; then any body containing "<html lang=" is treated as
                // a timeout, logged and never parsed.
                LoadingDialog.getInstance().dismiss();
                // 返回 HTML 页面时视为连接超时
                if(payload.result.indexOf("<html lang=") != -1){
                    ToastUtil.showToast(LoginActivity.this, "连接超时,请稍后重试");
                    Log.d("lhs", "" + (String) payload.result);
                    return;
                }
                ObjectResponse response = ResponseParser.toObjectResponse(payload.result, User.class);
                if (response != null) {
                    if (response.getCode() == 200) {
                        // The User is marked logged in and given the typed phone and plain
                        // password before UserManager.setUser, since loadFriendList later reads
                        // UserManager.getUser().
                        User user=(User) response.getData();
                        user.setLogin(true);
                        user.setPhone(account);
                        user.setPassword(password);
                        UserManager.setUser(user);

                        Helper.forceHideKeyboard(LoginActivity.this, accountView);
                        Helper.forceHideKeyboard(LoginActivity.this, passwordView);

                        // user.getUserId()为id，  user.getName()为昵称，两字符串相等则为第一次登陆
                        if(((User) response.getData()).getUserId().equals(((User) response.getData()).getName())){
                            // First-login branch: the User, plain password and phone go to
                            // RegistInfoActivity, and neither the push re-registration nor the
                            // friend list request runs.
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("User", (Serializable) response.getData());
                            bundle.putString("pwd", password);
                            bundle.putString("phone", account);
                            Helper.starAct(context, RegistInfoActivity.class,bundle);
                            finish();
                        }else{
                            // Repeats the push start and client id save done before the request.
                            PushManager.getInstance().initialize(LoginActivity.this);
                            PushManager.getInstance().turnOnPush(LoginActivity.this);
                            String clientid = PushManager.getInstance().getClientid(context);
                            LogUtil.debug("lhs", "cid===login====" + clientid);
                            App.instance.setClientId(clientid); //设置clientid
                            App.instance.saveClientId(clientid);
                            // The friend list request is asynchronous and can complete after this
                            // activity finishes; its callback uses App.instance, UserManager and
                            // the LoadingDialog singleton, not this screen's views.
                            loadFriendList();
                            finish();
                            // isFirstFlag picks SuggestedUsersActivity, with an isFirst extra of 0
                            // and an empty bundle; otherwise MainActivity opens.
                            if(user.isFirstFlag()){
                                finish();
                                Intent intentFirst = new Intent();
                                intentFirst.putExtra("isFirst", 0);
                                intentFirst.setClass(LoginActivity.this, SuggestedUsersActivity.class);
                                Bundle bundle1 = new Bundle();
                                intentFirst.putExtras(bundle1);
                                startActivity(intentFirst);
                            }else {
                                finish();
                                Helper.starAct(context, MainActivity.class);
                            }

                        }

                    } else if (response.getCode() == 500) {
                        // Code 500 shows the server's message; any other non-200 code gives no
                        // feedback.
                        ToastUtil.showToast(LoginActivity.this, response.getMessage());
                    }
                } else {
                    // A null response means the body could not be parsed.
                    ToastUtil.showToast(LoginActivity.this,"登录失败,请稍后重试");
                }
            }
        });
    }


    /**
     * Posts userSysId and, on a usable reply, records the friend count; a failure does nothing and
     * leaves the preferences unchanged.
     */
    public void loadFriendList(){
        String url= ApiConfig.BASE_URL+"/app/modules/loginMsg/friendList";
        xHttpClient client=new xHttpClient();
        client.setParam("userSysId", UserManager.getUser().getUserId());

        client.post(url,new xResopnse(){

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                FriendResponse friendResponse=JsonUtil.parseObject(response.result,FriendResponse.class);
                // FriendResponse carries its code as a String, so it is compared with "200"; a
                // reply whose message is "暂无好友" writes nothing.
                if(friendResponse!=null&&friendResponse.getCode().equals("200")
                        &&!"暂无好友".equals(friendResponse.getMessage())){
                    List userList=friendResponse.getData().getUserList();
                    // The preference file is named after getSysId, not the getUserId sent in the
                    // request: for sysId "42" it is "user_friend_42". The count is stored as text,
                    // so three users give "3", alongside isFirstLogin "true".
                    PreferenceStore userPreference = new PreferenceStore(App.instance,"user_friend_"+UserManager.getUser().getSysId(),Context.MODE_APPEND);
                    userPreference.putString("friend_num",""+userList.size());
                    userPreference.putString("isFirstLogin","true");
                }
                // Runs for every success reply, even when nothing was saved.
                LoadingDialog.getInstance().dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        underlineForgetPassword();
        // Focus and the keyboard go to the account field so the phone number can be typed at once.
        accountView.requestFocus();
        Helper.forceShowKeyboard(this,accountView);
    }

    /**
     * Three targets: the forgot-password link opens a back-button fragment host on
     * FORGET_PASSWOED, the login button runs login, and the register link starts RegistActivity.
     */
    @OnClick({R.id.tv_forget_password_view, R.id.btn_login, R.id.tv_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password_view:
                DisplayFragmentWithBackBtnActivity.showSimpleBack(this, DisplayFragmentWithBackBtnEnum.FORGET_PASSWOED);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_regist:
                Intent intent = new Intent();
                intent.setClass(this,RegistActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes explicitly, then the event is still passed to super and its result
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
