/*
 * Runs the second step of club creation, where the user names the club and uploads its icon.
 * Tapping either head view starts the picker with request code 0x100. That result is cropped to
 * 200x200, the crop result (code 65535) is saved as a JPEG and uploaded, and a successful upload
 * stores the picture ids and shows a thumbnail. Submitting checks the name, requires an uploaded
 * icon, asks for confirmation, then posts the name, icon URL and notice; a 200 reply closes the
 * screen.
 */
package com.zalvilor.meipei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.zalvilor.meipei.model.SysPicture;
import com.zalvilor.meipei.util.ImagePicker;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.StorageHelper;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.zalvilor.meipei.util.LogUtil;
import com.zalvilor.meipei.util.PhoneValidator;
import com.teldalin.meipei.utils.ToastUtil;
import com.zalvilor.meipei.view.LoadingDialog;
import com.zalvilor.meipei.view.dialog.confirm.ConfirmDialogBuilder;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.io.File;
import com.teldalin.meipei.utils.Helper;

@ContentView(R.layout.activity_create_club2)
public class CreateClubActivity2 extends BaseActivity {

	@ViewInject(R.id.tv_title_view) TextView titleView;
	@ViewInject(R.id.iv_right_view) ImageView rightIcon;
	@ViewInject(R.id.iv_club_head)ImageView headImage;
	@ViewInject(R.id.riHead)RoundImage headView;
	@ViewInject(R.id.et_club_name)EditText nameInput;
	@ViewInject(R.id.et_club_notice)EditText noticeInput;

    private String notice;
    /**
     * Empty until an upload succeeds. submitForm uses picSysId as the check that an icon exists,
     * while createClub sends picBigUrl.
     */
    private String picSysId = "";
    private String picBigUrl = "";
	
    /**
     * Filled by submitForm and read later by createClub once the confirm dialog is accepted.
     */
    private String clubName = "";
    
    /**
	 * 上传图片的接口
	 * @param path
	 */
    private void uploadHead(final String path) {

        String api = ApiConfig.BASE_URL + "/api/modules/picture/upload";

        xHttpClient client = new xHttpClient("", "");
        client.upload(api, path, new xResopnse(){

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(context, "上传失败");
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(context, "正在上传头像...", false);
			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				// Unlike the plain responses elsewhere, the upload reply is parsed with a
				// SysPicture payload and its numeric code compared to 200.
				ObjectResponse<SysPicture> bs = ResponseParser.toObjectResponse(t.result, SysPicture.class);
                if (bs != null) {
                    if (bs.getCode() == 200) {
                        ToastUtil.showToast(context, "头像上传成功");               
                        headImage.setVisibility(View.GONE);
                        // The 150x150 thumbnail is decoded from the local file just uploaded, not
                        // downloaded from the server, and it replaces the placeholder image.
                        Bitmap bitmap = ImageHelper.extractThumbNail(path, 150, 150, true);
                        headView.setImageBitmap(bitmap);
                        picSysId = bs.getData().getSysId();
                        picBigUrl = bs.getData().getBigPicture();
                    } else {
                        ToastUtil.showToast(context, bs.getMessage());
                    }
                } else {
                	ToastUtil.showToast(context, "上传失败");
                }
                // The dialog is dismissed once at the end, after every branch of the success
                // handling.
                LoadingDialog.getInstance().dismiss();
			}
			
		});			
	}

    public void onReady(){

    }

    private void initTitle(){
    		titleView.setText("创建社团");
    		rightIcon.setImageDrawable(getResources().getDrawable(R.drawable.btn_question2));

   }
 
    //社团名称
    private void submitForm() {       
        // Checks run in order and the first failure toasts and returns: empty, longer than 4,
        // failing PhoneValidator.isLegal, then no uploaded icon. length() counts UTF-16 units, so
        // four Chinese characters pass and five fail; "  ab  " trims to "ab".
        clubName = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(clubName)) {
            ToastUtil.showToast(this.getApplicationContext(), "社团名称不能为空");
            return;
        }
		if (clubName.length() > 4) {
		    ToastUtil.showToast(this.getApplicationContext(), "社团名称不能超过4个字");
		    return;
		}
		if (!PhoneValidator.isLegal(clubName)) {
		    ToastUtil.showToast(this.getApplicationContext(), "社团名称不符合规范");
		    return;
		    }
		if (TextUtils.isEmpty(picSysId)) {
		    ToastUtil.showToast(this.getApplicationContext(), "请上传社团图标");
		    return;
		    }
		// The notice is read only after every check passes. It may be empty and is still sent as
		// "affiche".
		notice = noticeInput.getText().toString().trim();
		showConfirmDialog();
    }
        
    private void showConfirmDialog() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(context);
        builder.setOnConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before the request starts, which then shows its own loading
                // dialog.
                dialog.dismiss();
                createClub();
            }
        }).create().show();
    }
    
    private void createClub() {      
        xHttpClient client = new xHttpClient("", "");

        String api = ApiConfig.BASE_URL + "/app/modules/community/createCommunity";

        client.setParam("name", clubName);//社团名称

        // The icon URL is added only when non-empty; name and notice are always sent.
        if (!TextUtils.isEmpty(picBigUrl))
            client.setParam("pic", picBigUrl);//社团图标链接

        client.setParam("affiche", notice); //社团宣言

        client.post(api, new xResopnse(){

			@Override
			public void onFailure(HttpException error, String msg) {
				LoadingDialog.getInstance().dismiss();
		    	Helper.showMsg(CreateClubActivity2.this, R.string.get_failure);
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(context, "加载中...", false);
			}

			@Override
			public void onSuccess(ResponseInfo<String> t) {
				LoadingDialog.getInstance().dismiss();
				
                BaseResponse br = ResponseParser.toBaseResponse(t.result);
                if (br != null) {
                    // Code 200 closes the screen. The server message is toasted whether or not
                    // creation succeeded.
                    if(br.getCode() == 200) {
                        finish();
                    }
                    ToastUtil.showToast(CreateClubActivity2.this, br.getMessage());
                } else {
                	Helper.showMsg(CreateClubActivity2.this, R.string.get_failure);
                }
			}		
		});
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled; super is still called for every result.
		if (resultCode == RESULT_OK) { //成功
			switch (requestCode) {
			case 0x100:
				LogUtil.debug("class", "=========0x100");
				// Resolves the picked photo's path against the app's image directory and starts a
				// 200x200 crop, whose result comes back as request 65535.
				String filePath = PhotoHelper.getResultPhotoPath(this, data, StorageHelper.getImageDir(this));
				ImagePicker.cropImage(this, filePath, 200, 200);
				break;
			case 65535:
				LogUtil.debug("class", "=========CROP_REQUEST_CODE");
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						// The cropped image arrives as a Bitmap in the "data" extra. Each nested
						// check skips the upload quietly when something is missing.
						Bitmap bitmap = bundle.getParcelable("data");
						if (bitmap != null) {
							// The file name carries the current time in milliseconds, so each crop
							// is saved to a new file in the avatar directory before upload.
							String filePath2 = StorageHelper.getAvatorDir(this) + File.separator + "Avator_" + System.currentTimeMillis() + ".jpg";
					        ImageHelper.saveBitmap(filePath2, bitmap, true);
					        uploadHead(filePath2);
						}
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
    
    //点击事件
	@OnClick({R.id.tv_create_club, R.id.iv_club_head, R.id.iv_left_view, R.id.iv_right_view, R.id.tv_club_norm, R.id.riHead})
	public void onClick(View v){
		Intent intent = new Intent();
        Bundle bundle = new Bundle();
		switch (v.getId()) {	
		// Both the round head image and the placeholder open the same picker with request code
		// 0x100.
		case R.id.riHead:
			ImagePicker.pick(this, 0x100);
			break;
		case R.id.iv_club_head:
			ImagePicker.pick(this, 0x100);
			break;
		case R.id.tv_create_club:

			submitForm();
			break;
		case R.id.iv_left_view: 
    		finish();
			break;
		case R.id.iv_right_view:
    		intent.setClass(getApplicationContext(), AboutClubActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);	
			break;
		case R.id.tv_club_norm: 
			//跳转到加入规范界面
		    Helper.starAct(context, SpeechNormsActivity.class);										    	
		    break;	
			
		default:
			break;
		}
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);    
	    initTitle();
        onReady();
    }
}
