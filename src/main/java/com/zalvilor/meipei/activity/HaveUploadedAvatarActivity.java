/*
 * Shown when the user already has an avatar: on open it requests the signed-in user's own detail
 * and keeps the avatar, birthday, name and demo strings in fields. The send button forwards those
 * four values to EditorActivity and closes this screen. It does nothing until the detail request
 * has filled the name. The "use other" button instead hands off to App's task publishing flow and
 * closes.
 */
package com.zalvilor.meipei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teldalin.meipei.R;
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
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.UserDetail;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;

/**
 * 已存在头像
 */
@ContentView(R.layout.dialog_have_uploaded_avatar)
public class HaveUploadedAvatarActivity extends BaseActivity {
    @ViewInject(R.id.tvSend)
    private TextView sendView;


    /**
     * Filled only by loadUserDetail's success callback; smallPicture starts as "" while the other
     * three stay null until then.
     */
    private String smallPicture="";
    private String birthday;
    private String userName;
    private String demo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: sendView is null until ViewUtils.inject fills it, so
        // registering the listener below would throw otherwise.
        ViewUtils.inject(this);
        loadUserDetail();
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userName doubles as a "detail loaded" flag: a tap is ignored until a 200
                // response with data arrives, and also if the server returns an empty name.
                if(!TextUtils.isEmpty(userName)) {
                    Bundle bundle=new Bundle();
                    bundle.putString("head",smallPicture);
                    bundle.putString("name",userName);
                    bundle.putString("birthday",birthday);
                    bundle.putString("demo",demo);
                    Helper.starAct(context, EditorActivity.class,bundle);
                    // Finishing removes this screen from the back stack, so leaving the editor
                    // does not return here.
                    finish();
                }
            }
        });
    }

    UserDetail userDetail=new UserDetail();
    private void loadUserDetail(){
        xHttpClient httpClient=new xHttpClient("","");
        String url= ApiConfig.BASE_URL+"/api/modules/user/userDetail";
        // Both ids are the current user's, so the request fetches the signed-in user's own detail
        // rather than a friend's.
        httpClient.setParam("userSysid", UserManager.getUser().getUserId());
        httpClient.setParam("friendUserSysid",UserManager.getUser().getUserId());

        httpClient.post(url, new xResopnse() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> payload) {
                LoadingDialog.getInstance().dismiss();
                // A null result means the body could not be parsed and shows get_failure. Code 200
                // with data copies the four fields, 500 shows the server message, and any other
                // code is silently ignored.
                ObjectResponse response= ResponseParser.toObjectResponse(payload.result,UserDetail.class);
                if(response!=null){
                    if(response.getCode()==200){
                        if( response.getData()!=null){
                            UserDetail detail=(UserDetail) response.getData();
                            smallPicture=detail.getSmallPicture();
                            birthday=detail.getBirthday();
                            userName=detail.getName();
                            demo=detail.getDemo();
                        }
                    }else if(response.getCode()==500){
                        ToastUtil.showToast(context,response.getMessage());
                    }
                }else{
                    Helper.showMsg(context,R.string.get_failure);
                }
            }
        });

    }

    /**
     * "Use other" drops the existing avatar path: it opens publishing a task and closes this
     * screen.
     */
    @OnClick(R.id.bteUseOther)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bteUseOther:
                App.instance.toPublishTask(context);
                finish();
                break;
        }

    }
}
