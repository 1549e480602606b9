/*
 * Collects the second registration step (password, nickname, gender, birthday and an optional
 * avatar) for the phone number passed in the arguments, registers through the shared
 * MessagePresenter, and logs in on success. initData reads phone, time and sign from the arguments
 * and subscribes the listener, and onClick dispatches to the pickers, the avatar flow or register.
 * The avatar path is pick image, then crop, then save to picFile, then doUploadPic; its
 * getCloudServerStringSuccess callback uploads the file and stores the returned id in mHead, which
 * register later sends as the icon. The listener must be removed in onDestroyView because the
 * presenter instance is shared.
 */
package com.teldalin.meipei.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.MainActivity;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.Identity;
import com.teldalin.meipei.utils.Base64Utils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.StorageHelper;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.utils.ValidateHelper;
import com.teldalin.meipei.utils.cloud.PicUpLoad;
import com.teldalin.meipei.utils.cloud.PicUpLoadListener;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.teldalin.meipei.view.ProgressHelper;
import com.teldalin.meipei.view.dialog.DatePickerDialog;
import com.teldalin.meipei.view.dialog.DialogGender;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.utils.XLog;

import java.io.File;

public class RegistInfoFragment extends BaseFragment {
    @Bind(R.id.iv_left)
    protected ImageView mIvLeft;
    @Bind(R.id.riHead)
    protected RoundImage mRiHead;
    @Bind(R.id.et_passwrod)
    protected EditText mEtPasswrod;
    @Bind(R.id.et_name)
    protected EditText mEtName;
    @Bind(R.id.et_gender)
    protected EditText mEtGender;
    @Bind(R.id.et_birth)
    protected EditText mEtBirth;
    @Bind(R.id.btn_confirm)
    protected Button mBtnConfirm;

    private Identity identity;
    private String picFile;
    /**
     * "default" acts as a marker: register replaces it with a gender-based URL unless a finished
     * upload has already replaced it with a file id.
     */
    private String mHead = "default"; // Identity头像
    private String mPwd = ""; // Identity密码
    private String mName = ""; //identity 昵称
    /**
     * -1 means no gender has been chosen; register refuses to continue until the dialog sets 1
     * (man) or 0 (woman).
     */
    private int mGender = -1; // Identity性别
    /**
     * Passed to both doRegister and doLogin and never changed here.
     */
    private int mEquipment = 1; // Identity设备
    private int mLatitude = -1;  // 纬度
    private int mLongitude = -1; // 经度
    private int mCityCode = -1;  // 所在城市编码
    /**
     * Birthday as a yyyyMMdd integer, for example "1990-05-12" becomes 19900512.
     */
    private int mBirth;
    private Long mPhone;
    /**
     * Seconds value from the previous step, narrowed from long to int in initData.
     */
    private int mTime;
    private String mSign;
    /**
     * Bound to the main looper, so cloudUpLoadPic always starts PicUpLoad on the UI thread,
     * whatever thread the presenter calls back on.
     */
    private Handler mMainHandler = new Handler(
            Looper.getMainLooper());
    private MessagePresenter mMessagePresenter;
    private MessagePresenterListener mMessagePresenterListener =
            new MessagePresenterListener() {
                @Override
                public void registStart() {
                    // Presenter callbacks are not assumed to run on the UI thread, so all
                    // progress-dialog work is posted through runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressHelper.getInstance().show(
                                    getActivity(), R.string.regist_info_start, false);
                        }
                    });
                }

                @Override
                public void registSuccess() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressHelper.getInstance().cancel();
                        }
                    });
                    Helper.showMsg(getActivity(),R.string.regist_info_success);
                    // 注册成功后登录
                    mMessagePresenter.doLogin(identity, mEquipment, 0);
                    //finish
                    getActivity().finish();
                    // Login uses the identity that was just registered, with the same equipment
                    // value; the current activity is finished and MainActivity is opened in its
                    // place.
                    Helper.starAct(getActivity(), MainActivity.class);

                }

                @Override
                public void registFail() {
                    XLog.debugLog("dbg", ">>> doTestFail");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressHelper.getInstance().cancel();
                            Helper.showMsg(getActivity(), "注册失败");
                        }
                    });
                }

                @Override
                public void getCloudServerStringStart() {

                }

                @Override
                public void getCloudServerStringSuccess(String data) {
                    // The string returned for the doUploadPic request is passed to PicUpLoad
                    // together with the saved crop; this is the only place the avatar upload
                    // starts.
                    cloudUpLoadPic(data);
                }

                @Override
                public void getCloudServerStringFail() {

                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_regist_info;
    }

    @Override
    public void initView(View view) {
        // Each hint is built with 12 as the size argument, matching the 12dp span used for the
        // gender hint below.
        mEtPasswrod.setHint(Helper.getRequestHint("请输入您的密码", 12));
        mEtName.setHint(Helper.getRequestHint("昵称", 12));
        mEtBirth.setHint(Helper.getRequestHint("请选填生日", 12));

        String text = "请选择性别（必填,注册后无法修改）";
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        // The span runs from index 5 to the end, so the first five characters keep the field's own
        // size and the bracketed note is drawn at 12dp (the true argument means dip units).
        ss.setSpan(ass, 5, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mEtGender.setHint(new SpannedString(ss));
        // Placeholder image, shown until an avatar upload succeeds.
        mRiHead.setImageResource(R.mipmap.btn_regist_image);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        identity = new Identity();
        // The arguments must be present and must contain a numeric phone; Long.parseLong throws on
        // a null or non-digit string.
        identity.setPhone(bundle.getString("phone"));
        mPhone=Long.parseLong(bundle.getString("phone"));
        mTime=(int)bundle.getLong("time");
        mSign=bundle.getString("sign");
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // From here until onDestroyView, the listener receives every event from the shared
        // presenter.
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {

    }

    @OnClick({ R.id.riHead, R.id.btn_confirm, R.id.iv_left, R.id.et_gender, R.id.et_birth })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.riHead:
                // The gallery needs READ_EXTERNAL_STORAGE, so the picker opens only after the
                // permission is granted; a denial just shows a toast.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(),
                        new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE },
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                // 0x100 is the request code that onActivityResult matches to
                                // continue into cropping.
                                PhotoHelper.selectPicture(RegistInfoFragment.this, 0x100);
                            }

                            @Override
                            public void onDenied(String permission) {
                                ToastUtil.showToast(getActivity(),"需要访问相册的权限");
                            }
                        });


                break;
            case R.id.btn_confirm:
                register();
                break;
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.et_gender:
                selectGender();
                break;
            case R.id.et_birth:
                selectBirthDay();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard for each edit field so it does not stay open after the fragment
        // stops.
        Helper.forceHideKeyboard(getActivity(), mEtPasswrod);
        Helper.forceHideKeyboard(getActivity(), mEtName);
        Helper.forceHideKeyboard(getActivity(), mEtGender);
        Helper.forceHideKeyboard(getActivity(), mEtBirth);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMessagePresenter.removeListener(mMessagePresenterListener);
        // Runs the view binder's unbind, which clears the bound view fields.
        ButterKnife.unbind(this);
    }

    private void selectGender() {
        DialogGender.getInstance().show(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The man button stores 1 and the woman button stores 0; these are the codes
                // register sends and uses to pick the default avatar.
                mEtGender.setText(R.string.regist_info_man);
                mGender = 1;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtGender.setText(R.string.regist_info_woman);
                mGender = 0;
            }
        });
    }

    private void selectBirthDay() {
        DatePickerDialog.getInstance().show(getActivity(), new DatePickerDialog.DateCallBack() {
            @Override
            public void onDate(String paramString) {
                // The picker returns an eight-digit yyyyMMdd string, and dashes are inserted for
                // display, for example "19900512" becomes "1990-05-12"; register strips them
                // again. substring throws if the string is shorter than eight characters.
                paramString = paramString.substring(0, 4) + "-"
                        + paramString.substring(4, 6) + "-"
                        + paramString.substring(6, 8);
                mEtBirth.setText(paramString);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void register() {
        // Checks run in order, and the first failure shows a message and returns without sending
        // anything. The password must be 6 to 18 characters inclusive: 5 is rejected and 18 is
        // accepted.
        mPwd = mEtPasswrod.getText().toString();
        if (TextUtils.isEmpty(mPwd)) {
            Helper.showMsg(getActivity(),R.string.regist_info_prompt_pwd);
            return;
        }
        if(mPwd.length() <6||mPwd.length() >18){
            Helper.showMsg(getActivity(),R.string.regist_info_pwd_wrongful);
            return;
        }
        // The name is trimmed before it is checked, so a name of only spaces counts as empty.
        mName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            Helper.showMsg(getActivity(),R.string.regist_info_prompt_input_name);
            return;
        }
        if (ValidateHelper.isIllegalChar(mName)) {
            Helper.showMsg(getActivity(),R.string.regist_info_name_wrongful);
            return;
        }

        // This exact nickname is rejected with the same message used for illegal characters.
        if(mName.equals("小秘书")){
            Helper.showMsg(getActivity(),R.string.regist_info_name_wrongful);
            return;
        }

        // Names longer than 30 characters get their own message; 30 is still accepted.
        if(mName.length()>30){
            Helper.showMsg(getActivity(),R.string.regist_info_name_wrongful2);
            return;
        }

        if (mGender == -1) {
            Helper.showMsg(getActivity(),R.string.regist_info_prompt_gender);
            return;
        }
        // Dashes are removed before parsing, so "1990-05-12" becomes 19900512. An empty birthday
        // stops registration here.
        String birth = mEtBirth.getText().toString().replace("-", "");
        if (TextUtils.isEmpty(birth)) {
            Helper.showMsg(getActivity(),R.string.regist_info_prompt_birth);
            return;
        } else {
            mBirth = Integer.parseInt(birth);
        }
        // The password is sent as Base64 of its bytes in the platform default charset, not as
        // plain text.
        identity.setPWD(Base64Utils.encode(mPwd.getBytes()));
        identity.setName(mName);
        identity.setGender(String.valueOf(mGender));
        identity.setBirthday(String.valueOf(mBirth));
        // mGender is already 0 or 1 at this point, because -1 returned earlier, so the default
        // branch is never taken and a default avatar is always chosen when no upload replaced the
        // marker.
        if (mHead.equals("default")) { // 没有上传头像时用默认头像
            switch (mGender) {
                case 0:
                    mHead = App.getWomanHeadUrl();
                    break;
                case 1:
                    mHead = App.getManHeadUrl();
                    break;
                default:
                    break;
            }
        }
        identity.setIcon(mHead);

        identity.setLatitude(App.getLatitude());
        identity.setLongitude(App.getLongitude());
        // A city code of "-1" is sent as "0"; any other code gets a "10" prefix, for example "571"
        // becomes "10571".
        if(App.getCityCode().equals("-1")){
            identity.setCityCode("0");
        }else{
            identity.setCityCode("10"+App.getCityCode());
        }
        // The outcome arrives through registStart, then registSuccess or registFail, on the
        // listener passed here.
        mMessagePresenter.doRegister(identity,mSign,mTime,mEquipment,mMessagePresenterListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        // Only successful results are handled; a cancelled pick or crop leaves everything
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x100:  // 从相册选择图片后跳到此处
                    // Resolves the chosen image to a file path, then starts a 200 by 200 crop
                    // whose result comes back with request code 0xffff.
                    String soucePath = PhotoHelper.getResultPhotoPath(activity, data,
                            StorageHelper.getImageDir(activity));
                    PhotoHelper.startCorpImage(this, soucePath, 200, 200);
                    break;
                case 0xffff: // 裁剪结果
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The cropped bitmap arrives in the "data" extra. Each crop is saved
                            // under a new timestamped name, such as Avator_ followed by the
                            // millisecond time and .jpg.
                            Bitmap photo = extras.getParcelable("data");
                            if (photo != null) {
                                String path = StorageHelper.getAvatorDir(activity) + File.separator +
                                        ("Avator_" + System.currentTimeMillis() + ".jpg");
                                ImageHelper.saveBitmap(path, photo, true);
                                picFile=path;
                                // picFile must be set before doUploadPic, because the
                                // server-string callback reads it when it starts the upload.
                                mMessagePresenter.doUploadPic();
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void cloudUpLoadPic(final String data){
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                PicUpLoad.picUpLoad(picFile, data, new PicUpLoadListener() {
                    @Override
                    public void onSuccess(final String filePath, final String fileId) {
                        final Activity activity = getActivity();
                        // The fragment may already be detached when the upload completes; in that
                        // case the result is dropped and mHead keeps its previous value.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Helper.showMsg(activity, "头像上传成功");
                                // A 150 by 150 thumbnail of the uploaded file is shown. The null
                                // check covers the view having been unbound in the meantime.
                                Bitmap bitmap = ImageHelper.extractThumbNail(filePath, 150, 150, true);
                                if (mRiHead != null) {
                                    mRiHead.setImageBitmap(bitmap);
                                }
                                // The file id replaces the "default" marker, so a later register
                                // sends the uploaded avatar instead of a gender default.
                                mHead=fileId;
                            }
                        });
                    }
                });
            }
        });

    }
}
