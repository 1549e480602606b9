/*
 * Lets a user pick, crop and upload a club icon, enter a name and a notice, and create the club
 * through the shared MessagePresenter. Picking starts in onClick with request code 256.
 * onActivityResult then crops the image, saves it under the avatar directory and asks the
 * presenter for an upload, and once the presenter reports a cloud server string the listener calls
 * cloudUpLoadPic. picFile holds the local path until that upload succeeds and the server file id
 * afterwards, and mPicUploaded tells the two apart. Creating runs updateClubInfo, then a
 * confirmation dialog, then createClub; success finishes the activity and opens the club details
 * screen.
 */
package com.teldalin.meipei.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.StorageHelper;
import com.teldalin.meipei.utils.ValidateHelper;
import com.teldalin.meipei.utils.cloud.PicUpLoad;
import com.teldalin.meipei.utils.cloud.PicUpLoadListener;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.teldalin.meipei.view.dialog.DialogTalk;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseFragment;

import java.io.File;

/**
 * Desc:  创建社团界面
 */
public class ClubCreateInfoFragment extends BaseFragment {
    @Bind(R.id.riHead)
    protected RoundImage mRiHead;
    @Bind(R.id.et_club_name)
    protected EditText mEtClubName;
    @Bind(R.id.tv_club_norm)
    protected TextView mTvClubNorm;
    @Bind(R.id.et_club_notice)
    protected EditText mEtClubNotice;
    @Bind(R.id.tv_create_club)
    protected TextView mTvCreateClub;

    /**
     * 图片文件
     */
    private String picFile = "";
    /**
     * 图片是否已上传成功
     */
    private boolean mPicUploaded = false;
    /**
     * Set only by updateClubInfo after validation and read by createClub, so the dialog sends the
     * values as they were when the create button was tapped, even if the fields are edited while
     * it is open.
     */
    private String mClubName = "", mClubNotice = "";

    /**
     * Singleton obtained in initData; this fragment registers mMessagePresenterListener there and
     * removes it again in onDestroyView.
     */
    private MessagePresenter mMessagePresenter;


    //handler
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_create_info;
    }

    @Override
    public void initView(View view) {
        mRiHead.setImageResource(R.mipmap.btn_regist_image);
    }

    @Override
    public void initData() {
        //获取控制器
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.riHead,R.id.tv_club_norm,R.id.tv_create_club})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.riHead://选择头像
                // 256 is the request code that onActivityResult matches to continue with cropping.
                PhotoHelper.selectPicture(this, 256);
                break;
            case R.id.tv_club_norm://社团规范
                break;
            case R.id.tv_create_club://创建社团
                updateClubInfo();
                break;
        }
    }


    /**
     * 修改俱乐部信息
     */
    private void updateClubInfo() {
        // Checks run in order and stop at the first failure with its own message: empty name, more
        // than four characters, characters refused by ValidateHelper, then no icon chosen. The
        // length counts UTF-16 chars after trimming, so a five-letter name is refused and a
        // four-character one passes.
        mClubName = mEtClubName.getText().toString().trim();
        if (TextUtils.isEmpty(mClubName)) {//俱乐部名称不能为空
            Helper.showMsg(getActivity(), R.string.club_create_club_name_null);
            return;
        }
        if (mClubName.length() > 4) {//俱乐部名称长度不能大于4个字
            Helper.showMsg(getActivity(), R.string.club_create_club_name_length);
            return;
        }
        if (!ValidateHelper.isChineseEnglishString(mClubName)) {//俱乐部只能由数字、字母及汉字组成
            Helper.showMsg(getActivity(), R.string.club_create_club_name_error);
            return;
        }
        // picFile is non-empty as soon as a cropped image is saved, even before its upload
        // finishes; createClub checks mPicUploaded separately and shows this same message if the
        // upload has not completed.
        if (TextUtils.isEmpty(picFile)) {//俱乐部图标不能为空
            Helper.showMsg(getActivity(), R.string.club_create_club_icon_no);
            return;
        }
        mClubNotice = mEtClubNotice.getText().toString().trim();//加群公告


        //提示信息
        showDialogTalk();
    }

    /**
     * 提示信息
     */
    private void showDialogTalk() {
        // createClub runs only from the dialog's positive button, which dismisses the dialog
        // first.
        DialogTalk dialog = new DialogTalk.Builder(getActivity())
                .setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        createClub();
                    }
                })
                .create();
        dialog.show();
    }


    /**
     * 创建社团
     */
    private void createClub() {
        // Sends picFile only once the upload has succeeded and it holds the server file id.
        if (!mPicUploaded) {
            Helper.showMsg(getActivity(), R.string.club_create_club_icon_no);
            return;
        }
        // picFile here is the server file id written by the upload success callback, not the local
        // path.
        mMessagePresenter.doClubCreate(mClubName, picFile, mClubNotice);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener stops the shared presenter from calling back into this fragment
        // once its views are gone; it happens before ButterKnife.unbind nulls the bound fields.
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("qxian", "---------------onActivityResult>>>>");
        getActivity();
        // Results other than RESULT_OK, such as a cancelled pick, are ignored and leave picFile
        // and mPicUploaded unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Turns the picked image into a local path and starts a 200 by 200 crop; the crop
                // result comes back to this method under another request code.
                case 256:
                    Log.d("qxian", "---------------IMAGE_TAKE_PHOTO>>>>256");

                    //获取拍摄后的本机相片路径
                    String filePath = PhotoHelper.getResultPhotoPath(getActivity(), data, StorageHelper.getImageDir(getActivity()));
                    //对图像进行裁剪
                    PhotoHelper.startCorpImage(this, filePath, 200, 200);
                    break;
                case 65535:
                    Log.d("qxian", "---------------PhotoHelper.CROP_REQUEST_CODE>>>>65535");

                    // The cropped image arrives as a Bitmap in the result extras under "data"; a
                    // missing intent, extras or bitmap ends here without changing the current
                    // icon.
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras == null) return;
                        Bitmap cropBm = (Bitmap) extras.getParcelable("data");
                        if (cropBm != null) {
                            // The current time in the name gives each saved crop a new file.
                            String file = StorageHelper.getAvatorDir(getActivity()) + File.separator + "Avator_" + System.currentTimeMillis() + ".jpg";
                            ImageHelper.saveBitmap(file, cropBm, true);
                            picFile = file;
                            // Reset so that a new local path is never sent as if it were an
                            // uploaded file id; it turns true again only when this picture's
                            // upload succeeds.
                            mPicUploaded = false;
                            //调用图片上传接口
                            mMessagePresenter.doUploadPic();
                        }
                    }
                    break;
            }
        }
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void getCloudServerStringStart() {
        }

        @Override
        public void getCloudServerStringSuccess(String cloudServerString) {
            // Starts the actual file upload with the server string the presenter obtained.
            cloudUpLoadPic(cloudServerString);
        }

        @Override
        public void getCloudServerStringFail() {
        }

        @Override
        public void DoClubCreateStart() {
        }

        @Override
        public void DoClubCreateSuccess() {
            // After creation the activity finishes and CLUB_MY_DETAILS is opened with clubId 0 and
            // flag "myClub".
            showToast(R.string.club_create_success, 1, 1);
            getActivity().finish();
            Bundle bundle = new Bundle();
            bundle.putLong("clubId",0);
            bundle.putString("flag","myClub");
            //跳转我加入的社团界面
            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CLUB_MY_DETAILS ,bundle);
        }

        @Override
        public void DoClubCreateFail() {
        }
    };

    private void cloudUpLoadPic(final String cloudServerString) {
        // Both the upload start and its success handling are posted to the main looper, so
        // picFile, mPicUploaded and mRiHead are touched only on the UI thread, whatever thread the
        // presenter or PicUpLoad calls back on.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                PicUpLoad.picUpLoad(picFile, cloudServerString, new PicUpLoadListener() {
                    @Override
                    public void onSuccess(final String filePath, final String fileId) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // picFile switches from the local path to the server file id here,
                                // and createClub sends that id.
                                picFile = fileId;
                                mPicUploaded = true;
                                // The id is stored before this check, so a result arriving after
                                // the view is destroyed still counts as uploaded; only the toast
                                // and the thumbnail are skipped once unbind has nulled mRiHead.
                                if (getActivity() == null || mRiHead == null) return;
                                Helper.showMsg(getActivity(), "头像上传成功");
                                // Shows the uploaded local file as a 150 by 150 thumbnail in the
                                // head image.
                                Bitmap bitmap = ImageHelper.extractThumbNail(filePath, 150, 150, true);
                                mRiHead.setImageBitmap(bitmap);
                            }
                        });
                    }
                });
            }
        });
    }

}
