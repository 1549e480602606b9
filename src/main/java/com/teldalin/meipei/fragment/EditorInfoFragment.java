/*
 * Lets the user edit the signed-in account's avatar, name, birthday and signature. initView fills
 * the fields from the default account stored in Preferences, and initData registers a listener on
 * the shared MessagePresenter, which onDestroyView removes again. Changing the avatar runs through
 * several steps: pick a picture (request 256), crop it (65535), save the bitmap, then call
 * doUploadPic. The presenter answers in getCloudServerStringSuccess, and cloudUpLoadPic then
 * uploads the file and stores the returned file id in mHead. Saving checks the input and then
 * calls doEditInfo, and a success message closes the activity. The back key and the left icon
 * compare the current values with the account and then either close the screen or ask whether to
 * save.
 */
package com.teldalin.meipei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.StorageHelper;
import com.teldalin.meipei.utils.ValidateHelper;
import com.teldalin.meipei.utils.cloud.PicUpLoad;
import com.teldalin.meipei.utils.cloud.PicUpLoadListener;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.teldalin.meipei.view.ProgressHelper;
import com.teldalin.meipei.view.dialog.DatePickerDialog;
import com.teldalin.meipei.view.dialog.DialogSave;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseFragment;

import java.io.File;

public class EditorInfoFragment extends BaseFragment {

    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView mIvLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;
    @Bind(R.id.ri_head)
    protected RoundImage mRiHead;
    @Bind(R.id.rl_head)
    protected RelativeLayout mRlHead;
    @Bind(R.id.et_name)
    protected EditText mEtName;
    @Bind(R.id.rl_name)
    protected RelativeLayout mRlName;
    @Bind(R.id.tv_birthday)
    protected TextView mTvBirthday;
    @Bind(R.id.rl_birthday)
    protected RelativeLayout mRlBirthday;
    @Bind(R.id.et_sign)
    protected EditText mEtSign;
    @Bind(R.id.rl_sign)
    protected RelativeLayout mRlSign;
    @Bind(R.id.btn_save)
    protected Button mBtnSave;

    /**
     * Account snapshot loaded in initView; showDialog compares the name, signature and icon on
     * screen against it to decide whether anything changed.
     */
    private Account mAccount;
    /**
     * Avatar id sent by doEditInfo: it starts as the account's icon and is replaced by the
     * uploaded fileId after a successful upload.
     */
    private String mHead = "default";
    private String mName = "";
    /**
     * Birthday in "yyyy-MM-dd" form; it is set in initView and again when saving, and showDialog
     * uses it as the unchanged value.
     */
    private String mBirthday = "";
    private String mSign = "";
    private MessagePresenter mMessagePresenter;
    /**
     * Path of the most recently saved crop; doUploadPic takes no path, so this must be set before
     * that call for cloudUpLoadPic to read it later.
     */
    private String picFile;
    /**
     * Main-looper handler, so the upload always starts on the main thread whatever thread the
     * presenter calls back on.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_editor_info;
    }

    @Override
    public void initView(View view) {
        mTvTitleView.setText(R.string.title_fragment_editor_info);
        mTvRightView.setVisibility(View.GONE);

        mAccount = Preferences.getPreferences(getActivity()).getDefaultAccount();
        mHead = mAccount.getIcon();
        mRiHead.setHeadUrl(mHead);

        mName = mAccount.getName();
        mEtName.setText(mName);

        // The account birthday must be at least eight characters long: substring(0,4), (4,6) and
        // (6,8) turn "19900512" into "1990-05-12", and a shorter string throws
        // StringIndexOutOfBoundsException.
        mBirthday = mAccount.getBirthday().substring(0, 4) + "-" + mAccount.getBirthday().substring(4, 6) + "-" + mAccount.getBirthday().substring(6, 8);
        mTvBirthday.setText(mBirthday);

        mSign = mAccount.getSignature();
        mEtSign.setText(mSign);
    }

    @Override
    public void initData() {
        // The presenter is an app-wide instance, so this listener must be removed in onDestroyView
        // or it keeps calling into a dead fragment.
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        mMessagePresenter.addListener(mMessagePresenterListener);
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.rl_head, R.id.rl_name, R.id.rl_birthday, R.id.rl_sign, R.id.btn_save, R.id.iv_left_view})
    public void onClick(View view) {
        // rl_name and rl_sign are listed in @OnClick but have no case here, so their clicks fall
        // through with no action.
        switch (view.getId()) {
            case R.id.rl_head:
                // 256 is the request code that onActivityResult checks before starting the crop.
                PhotoHelper.selectPicture(this, 256);
                break;
            case R.id.rl_birthday:
                selectBirthDay();
                break;
            case R.id.btn_save:
                updateUserInfo();
                break;
            case R.id.iv_left_view:
                showDialog();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener before unbinding stops the presenter from calling callbacks after
        // ButterKnife has set the view fields to null.
        mMessagePresenter.removeListener(mMessagePresenterListener);
        ButterKnife.unbind(this);
    }

    // 选择生日
    private void selectBirthDay() {
        DatePickerDialog.getInstance().show(getActivity(), new DatePickerDialog.DateCallBack() {
            @Override
            public void onDate(String birthDay) {
                // The picker returns eight digits, which are reformatted the same way as in
                // initView; only the text view changes, and mBirthday is read back from it on
                // save.
                birthDay = birthDay.substring(0, 4) + "-" + birthDay.substring(4, 6) + "-" + birthDay.substring(6, 8);
                mTvBirthday.setText(birthDay);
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

    // 更新用户信息
    private void updateUserInfo() {
        //比较名字
        mName = mEtName.getText().toString().trim();
        // The checks run in order and the first failure shows its message and returns, so
        // doEditInfo is called only when the name, birthday and signature all pass.
        if (TextUtils.isEmpty(mName)) {
            showToast(R.string.editor_info_error_name, 1, Toast.LENGTH_LONG);
            return;
        } else if (mName.equals("小秘书")) {
            showToast(R.string.editor_info_error_name2, 1, Toast.LENGTH_LONG);
            return;
        } else if (ValidateHelper.isIllegalChar(mName)) {
            Helper.showMsg(getActivity(), R.string.regist_info_name_wrongful);
            return;
        } else if (mName.length() > 30) {
            Helper.showMsg(getActivity(), R.string.regist_info_name_wrongful2);
            return;
        }

        //比较生日
        mBirthday = mTvBirthday.getText().toString().trim();
        // The birthday text is only checked for being empty here; its format comes from initView
        // or the picker.
        if (TextUtils.isEmpty(mBirthday)) {
            showToast(R.string.editor_info_error_no_birthday, 1, Toast.LENGTH_LONG);
            return;
        }

        //比较签名
        mSign = mEtSign.getText().toString().trim();
        // An empty signature is allowed; only a trimmed length above 50 is rejected.
        if (mSign.length() > 50) {
            showToast(R.string.editor_info_error_sign_limited, 1, Toast.LENGTH_LONG);
            return;
        }

        // The dashes are removed and the result parsed, so "1990-05-12" becomes the int 19900512;
        // text that is not all digits would throw NumberFormatException.
        mMessagePresenter.doEditInfo(mHead, mName, Integer.parseInt(mBirthday.replace("-", "")), mSign);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("qxian", "---------------onActivityResult>>>>");
        final Activity activity = getActivity();
        // Cancelled or failed results fall through and change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 256:
                    Log.d("qxian", "---------------IMAGE_TAKE_PHOTO>>>>256");
                    // The chosen photo's path is resolved and a 200x200 crop is started, whose
                    // result comes back under request code 65535.
                    final String filePath = PhotoHelper.getResultPhotoPath(activity, data, StorageHelper.getImageDir(activity));
                    PhotoHelper.startCorpImage(this, filePath, 200, 200);
                    break;
                case 65535:
                    Log.d("qxian", "---------------PhotoHelper.CROP_REQUEST_CODE>>>>65535");
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            // The cropped image arrives as a Bitmap in the "data" extra; a missing
                            // intent, extras or bitmap leaves the avatar unchanged.
                            Bitmap cropBm = (Bitmap) extras.getParcelable("data");
                            if (cropBm != null) {
                                // The millisecond timestamp in the name gives each crop its own
                                // file in the avatar directory.
                                final String file = StorageHelper.getAvatorDir(getActivity()) + File.separator + "Avator_" + System.currentTimeMillis() + ".jpg";
                                ImageHelper.saveBitmap(file, cropBm, true);

                                //上传至云端
                                this.picFile = file;
                                // doUploadPic leads to getCloudServerStringSuccess, whose server
                                // string cloudUpLoadPic uses together with picFile.
                                mMessagePresenter.doUploadPic();
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        showDialog();

        // Returning true consumes the back press; showDialog then either finishes the activity or
        // asks the user first.
        return true;
    }

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {
        @Override
        public void getCloudServerStringStart() {
        }

        @Override
        public void getCloudServerStringSuccess(final String serverString) {
            cloudUpLoadPic(serverString);
        }

        @Override
        public void getCloudServerStringFail() {
        }

        @Override
        public void editInfoStart() {
            // Presenter callbacks are posted to the UI thread before they touch the progress
            // dialog.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "", true);
                }
            });
        }

        @Override
        public void editInfoSuccess() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });

            // After the toast the hosting activity is finished, which closes the editor.
            showToast("保存成功", 1, Toast.LENGTH_LONG);

            getActivity().finish();
        }

        @Override
        public void editInfoFail() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().cancel();
                }
            });
        }
    };

    private void cloudUpLoadPic(final String serverString) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only onSuccess is handled, so a failed upload shows nothing and mHead keeps its
                // previous value.
                PicUpLoad.picUpLoad(picFile, serverString, new PicUpLoadListener() {
                    @Override
                    public void onSuccess(final String filePath, final String fileId) {
                        // getActivity() returns null when the fragment was detached during the
                        // upload; the result is then dropped.
                        final Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Helper.showMsg(activity, "头像上传成功");
                                Bitmap bitmap = ImageHelper.extractThumbNail(filePath, 150, 150, true);
                                // mRiHead is null once the view has been unbound, so the thumbnail
                                // is set only while the view exists.
                                if (mRiHead != null) {
                                    mRiHead.setImageBitmap(bitmap);
                                }
                                // Storing the fileId makes the next doEditInfo send the new avatar
                                // and makes showDialog treat the icon as changed.
                                mHead = fileId;
                            }
                        });
                    }
                });
            }
        });
    }

    private void showDialog() {
        // The icon check uses mHead, which changes only after an upload succeeds, and the birthday
        // check uses mBirthday rather than the account value.
        if (mAccount.getIcon().equals(mHead)
                && mAccount.getName().equals(mEtName.getText().toString().trim())
                && mBirthday.equals(mTvBirthday.getText().toString().trim())
                && mAccount.getSignature().equals(mEtSign.getText().toString().trim())) {

            getActivity().finish();
        } else {
            // "Save" runs updateUserInfo, which returns early on invalid input and leaves the
            // screen open; "don't save" closes the activity.
            DialogSave.getInstance().show(getActivity(), "是否要保存个人资料?", "保存", "不保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateUserInfo();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }
}
