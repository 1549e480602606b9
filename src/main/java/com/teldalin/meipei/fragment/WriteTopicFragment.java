/*
 * Screen for composing a post from text with emoticons, pictures, a chosen circle and tagged
 * friends, which is then published through MessagePresenter. initView and initData set up the
 * emoticon pager, the picture strip and the presenter listener. onClick routes the bound buttons,
 * and camera or gallery results come back through onActivityResult into picList, which addPic
 * redraws. Circle and friend choices are read from static lists on CircleListFragment and
 * SortAdapter in onResume and send. Publishing either calls doPubTopic directly or uploads
 * pictures one index at a time; each success starts the next upload, and the last one joins the
 * returned ids and publishes.
 */
package com.teldalin.meipei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.adapter.EmoViewPagerAdapter;
import com.teldalin.meipei.adapter.EmoteAdapter;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.FaceText;
import com.teldalin.meipei.utils.FaceTextUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.StorageHelper;
import com.teldalin.meipei.utils.cloud.PicUpLoad;
import com.teldalin.meipei.utils.cloud.PicUpLoadListener;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.teldalin.meipei.view.EmoticonsEditText;
import com.teldalin.meipei.view.ProgressHelper;
import com.teldalin.meipei.view.dialog.DialogSave;
import com.teldalin.meipei.view.imageswitch.ImageSwitchActivity;
import com.teldalin.meipei.view.sortlist.SortAdapter;
import com.brinero.framework.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 写帖子
 */
public class WriteTopicFragment extends BaseFragment {
    public static final String TAG = WriteTopicFragment.class.getSimpleName();
    /**
     * Shared instance obtained in initData. Both the upload and publish callbacks arrive through
     * its listener.
     */
    private MessagePresenter mMessagePresenter;
    /**
     * Paths shown in the strip, in upload order. The upload callback reads picList.get(index) for
     * the index it is given.
     */
    private ArrayList<String> picList; //原始图片地址
    /**
     * Paths added by the camera. A path is removed again when its tile's delete icon is tapped.
     */
    private ArrayList<String> tmpPicList = new ArrayList<>();

    @Bind(R.id.tv_right_view)
    protected TextView mTvRightView;
    @Bind(R.id.iv_left_view)
    protected ImageView mIvLeftView;
    @Bind(R.id.tv_title_view)
    protected TextView mTvTitleView;
    @Bind(R.id.edt_content)
    protected EmoticonsEditText mEdtContent;
    @Bind(R.id.tv_circle_name)
    protected TextView mTvCircleName;
    @Bind(R.id.rl_circle)
    protected RelativeLayout mRlCircle;
    @Bind(R.id.ibtn_pic)
    protected ImageButton mIbtnPic;
    @Bind(R.id.ibtn_take_photo)
    protected ImageButton mIbtnTakePhoto;
    @Bind(R.id.ibtn_emo)
    protected ImageButton mIbtnEmo;
    @Bind(R.id.ibtn_at)
    protected ImageButton mIbtnAt;
    @Bind(R.id.btn_send)
    protected Button mBtnSend;
    @Bind(R.id.btn_cancel)
    protected Button mBtnCancel;
    @Bind(R.id.tv_pic_num)
    protected TextView mTvPicNum;
    @Bind(R.id.rl_pic_num)
    protected RelativeLayout mRlPicNum;
    @Bind(R.id.tv_at_num)
    protected TextView mTvAtNum;
    @Bind(R.id.rl_at_num)
    protected RelativeLayout mRlAtNum;
    @Bind(R.id.ly_container)
    protected LinearLayout mLyContainer;
    @Bind(R.id.ly_pic)
    protected LinearLayout mLyPic; //添加的图片区域
    @Bind(R.id.pager_emo)
    protected ViewPager mPagerEmo;
    @Bind(R.id.ly_emo)
    protected LinearLayout mLyEmo;
    @Bind(R.id.linear_bottom)
    protected LinearLayout mLinearBottom;

    private String mContent = "";
    /**
     * img1 to img9 are written only by fillId.
     */
    private String img1 = "";
    private String img2 = "";
    private String img3 = "";
    private String img4 = "";
    private String img5 = "";
    private String img6 = "";
    private String img7 = "";
    private String img8 = "";
    private String img9 = "";
    private String mCircleId = "";//圈子id
    /**
     * Starts as the placeholder that send() compares against to decide that no circle has been
     * picked. onResume replaces it from the arguments or from the circle list.
     */
    private String mCircleName = "必选";//圈子
    private boolean isSend = false;
    private boolean isComeFromCircle = false;

    /**
     * Comma-joined photo ids built from mediaList after the last upload; for example, ids a, b and
     * c become "a,b,c".
     */
    private String media = "";//所有图片id
    /**
     * Photo ids in order of completion. Each upload starts only after the previous one succeeds,
     * so this order matches picList. Cleared after a publish succeeds or fails.
     */
    private List<String> mediaList = new ArrayList<>();
    /**
     * Stays -1 until initView parses App.getCityCode(); the parse throws NumberFormatException if
     * that value is not an integer.
     */
    private int cityCode = -1;
    /**
     * Passed to doPubTopic. The picture path sets it to 2 before publishing, and it stays 2
     * afterward.
     */
    private int kind = 1;
    private List<FaceText> emos;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_write_topic;
    }

    @Override
    public void initView(View view) {
        // ADJUST_RESIZE shrinks the window while the keyboard is open, so the bottom toolbar stays
        // above the keyboard.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mTvTitleView.setText(R.string.title_fragment_write_topic);
        mTvRightView.setVisibility(View.GONE);
        cityCode = Integer.parseInt(App.getCityCode());
        initEmoView();
        // picList must exist before addPic, which iterates over it. With the list empty, addPic
        // only draws the add tile and hides the count.
        picList = new ArrayList<>();
        addPic();
    }



    /**
     * Builds six pages, indices 0 to 5, matching the six ranges getGridView handles. Any other
     * index would give an empty grid.
     */
    private void initEmoView() {
        emos = FaceTextUtils.faceTexts;
        List<View> views = new ArrayList<>();
        for (int i = 0; i <= 5; i++) {
            views.add(getGridView(i));
        }
        mPagerEmo.setAdapter(new EmoViewPagerAdapter(views));
    }

    /**
     * 获取分页表情
     */
    private View getGridView(int i) {
        // Page i holds 21 faces, items 21*i through 21*i+20; for example, page 2 covers 42 to 62.
        // Page 5 takes 105 to the end, so faceTexts needs at least 105 entries or subList throws.
        View view = View.inflate(getActivity(), R.layout.layout_emo_gridview, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        List<FaceText> list = new ArrayList<>();
        if (i == 0) {
            list.addAll(emos.subList(0, 21));
        } else if (i == 1) {
            list.addAll(emos.subList(21, 42));
        } else if (i == 2) {
            list.addAll(emos.subList(42, 63));
        } else if (i == 3) {
            list.addAll(emos.subList(63, 84));
        } else if (i == 4) {
            list.addAll(emos.subList(84, 105));
        } else if (i == 5) {
            list.addAll(emos.subList(105, emos.size()));
        }
        final EmoteAdapter gridAdapter = new EmoteAdapter(getActivity(), list);
        gridview.setAdapter(gridAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                FaceText name = (FaceText) gridAdapter.getItem(position);
                String key = name.text.toString();
                try {
                    if (mEdtContent != null && !TextUtils.isEmpty(key)) {
                        // If the field has no cursor, getSelectionStart returns -1 and insert
                        // throws. The catch swallows that exception, so the tap does nothing.
                        int start = mEdtContent.getSelectionStart();
                        CharSequence content = mEdtContent.getText().insert(start, key);
                        mEdtContent.setText(content);
                        CharSequence info = mEdtContent.getText();
                        if (info instanceof Spannable) {
                            Spannable spanText = (Spannable) info;
                            Selection.setSelection(spanText, start + key.length());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * 添加图片
     */
    private void addPic() {

        mLyContainer.removeAllViews();
        for (int i = 0; i < picList.size(); i++) {
            final String filePath = picList.get(i);
            // The 150x150 thumbnail is only for display in the strip.
            Bitmap bitmap = ImageHelper.extractThumbNail(filePath, 150, 150, true);
            final View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.include_write_topic_pic, null);
            ImageView imgPic = (ImageView) view.findViewById(R.id.img_pic);
            imgPic.setImageBitmap(bitmap);
            ImageView imgDel = (ImageView) view.findViewById(R.id.img_del);
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by path rather than by index, so the listener stays correct after
                    // other tiles are removed. If paths are duplicated, only the first match is
                    // removed.
                    picList.remove(filePath);
                    mLyContainer.removeView(view);
                    tmpPicList.remove(filePath);
                    // Emptying the list hides both the strip and the count badge. The count text
                    // is still updated, to 0.
                    if (picList.size() == 0) {
                        mLyPic.setVisibility(View.GONE);
                        mRlPicNum.setVisibility(View.GONE);
                    }
                    mTvPicNum.setText(picList.size() + "");
                }
            });
            mLyContainer.addView(view);
        }
        if (picList.size() != 0) {
            mRlPicNum.setVisibility(View.VISIBLE);
            mTvPicNum.setText(picList.size() + "");
        } else {
            mRlPicNum.setVisibility(View.GONE);
        }

        // The add tile always comes last. Its delete icon is INVISIBLE, which keeps its layout
        // space.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_write_topic_pic,
                null);
        ImageView imgPic = (ImageView) view.findViewById(R.id.img_pic);
        imgPic.setImageResource(R.mipmap.icon_write_add_default_pic);
        imgPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("filePaths", picList);
                intent.setClass(getActivity(),
                        ImageSwitchActivity.class);
                intent.putExtras(bundle);
                // 257 is the request code that onActivityResult handles as a gallery result. The
                // current paths go along under "filePaths", the same key the result is read from.
                startActivityForResult(intent, 257);
            }
        });
        ImageView imgDel = (ImageView) view.findViewById(R.id.img_del);
        imgDel.setVisibility(View.INVISIBLE);
        mLyContainer.addView(view);
    }

    @Override
    public void initData() {
        // Empties the static circle selections from an earlier screen, so onResume does not pick
        // up an old circle.
        CircleListFragment.SELECTCircleId.removeAll(CircleListFragment.SELECTCircleId);
        CircleListFragment.SELECTCircleName.removeAll(CircleListFragment.SELECTCircleName);
        mMessagePresenter = MessagePresenter.getInstance(App.getContext());
        // The listener is removed again in onDestroyView.
        mMessagePresenter.addListener(mMessagePresenterListener);

    }


    @Override
    public void initListener() {

    }

    /**
     * One handler serves all eight bound click views. The switch on the view id picks the action,
     * and unknown ids fall through to default.
     */
    @OnClick({R.id.iv_left_view, R.id.ibtn_take_photo, R.id.ibtn_pic, R.id.ibtn_emo,
            R.id.rl_circle, R.id.btn_send,
            R.id.ibtn_at, R.id.btn_cancel})
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ibtn_take_photo: //拍照
                // Camera adds are refused once picList has nine entries. 256 is the request code
                // that onActivityResult treats as a camera result, and the file name is the
                // current time in milliseconds plus ".jpg".
                if (picList.size() >= 9) {
                    Helper.showMsg(getActivity(), R.string.write_topic_pic_upper_limit);
                } else {
                    mLyEmo.setVisibility(View.GONE);
                    PhotoHelper.takePhoto(this, StorageHelper.getImageDir(getActivity()),
                            System.currentTimeMillis() + ".jpg", 256);
                }

                break;
            /**
             * 添加图片
             */
            case R.id.ibtn_pic:
                // With no pictures yet, the button opens the picker directly. Otherwise it toggles
                // the strip, hiding the keyboard and the emoticon panel when it shows the strip.
                if (picList.size() == 0) {
                    Intent intent = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putStringArrayList("filePaths", picList);
                    intent.setClass(getActivity(),
                            ImageSwitchActivity.class);
                    intent.putExtras(bundle1);
                    startActivityForResult(intent, 257);
                } else {
                    if (mLyPic.getVisibility() == View.GONE) {
                        Helper.forceHideKeyboard(getActivity(), mEdtContent);
                        mLyPic.setVisibility(View.VISIBLE);
                        mLyEmo.setVisibility(View.GONE);
                    } else {
                        mLyPic.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.ibtn_emo://情绪表情
                // Toggles the emoticon panel. Both branches hide the picture strip, so opening the
                // emoticons here closes the pictures.
                if (mLyEmo.getVisibility() == View.VISIBLE) {
                    mLyPic.setVisibility(View.GONE);
                    mLyEmo.setVisibility(View.GONE);
                } else {
                    mLyPic.setVisibility(View.GONE);
                    mLyEmo.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.rl_circle: //选择圈子
                DisplayFragmentWithBackBtnActivity.showSimpleBack(
                        getActivity(), DisplayFragmentWithBackBtnEnum.CIRCLE_LIST);
                break;
            case R.id.ibtn_at://@朋友
                // Flag 1 goes to the friends list screen. The selected friends are read back from
                // SortAdapter.SELECTFRIENDS in onResume and in send.
                bundle.putInt("flag", 1);
                DisplayFragmentWithBackBtnActivity.showSimpleBack(
                        getActivity(), DisplayFragmentWithBackBtnEnum.FRIENDS_LIST, bundle);
                break;
            case R.id.btn_send://发送
                send();
                break;
            // The back arrow and the cancel button both go through showDialog, the same path as a
            // back press.
            case R.id.iv_left_view:
                showDialog();
                break;
            case R.id.btn_cancel://取消
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 发帖子
     */
    private void send() {
        mContent = mEdtContent.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            Helper.showMsg(getActivity(), R.string.write_topic_error_content_null);
        } else if (mContent.length() < 5) {
            Helper.showMsg(getActivity(), R.string.write_topic_error_content_less);
        } else if (mContent.length() >= 5 & mCircleName.equals("必选")) {
            isSend = true;
            if (picList.size() == 0) {
            }
            showToast("请选择圈子", 1, 1);
        } else {
            isSend = false;
            // The last entry in the static circle list wins, as in onResume. When that list is
            // empty, mCircleId keeps its earlier value, and Long.parseLong below throws if that
            // value is not numeric.
            if(!CircleListFragment.SELECTCircleId.isEmpty()){
                mCircleId = CircleListFragment.SELECTCircleId.get(CircleListFragment.SELECTCircleId.size() - 1);
            }
            // Without pictures, the post is published with an empty media string. With pictures,
            // the upload chain starts at index 0, and publishing happens in the callback for the
            // last upload.
            if (picList.size() == 0) {
                mMessagePresenter.doPubTopic(mContent, "", cityCode, Long.parseLong(mCircleId),
                        SortAdapter.SELECTFRIENDS, kind);
            } else {
                int i = 0;
                cloudUpLoadPic(i);
            }
        }
    }

    /**
     * 批量上传图片
     */
    private void cloudUpLoadPic(int i) {
        // Asks the presenter to upload picture i. The listener's getCloudServerStringSuccess
        // receives a signature string and an index and continues the chain from there.
        mMessagePresenter.doUploadPic(i);
    }

    /**
     * Upload calls are posted to the main looper, so each step of the chain starts on the main
     * thread whichever thread delivered the signature.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());// 处理上传图片

    private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

        @Override
        public void getCloudServerStringStart() {
        }

        @Override
        public void getCloudServerStringSuccess(String signStr, final int index) {
            //因为图片需压缩，先保存压缩后的图片地址
            final String serverString,
                    file = ImageHelper.saveThumbNail(getActivity(), picList.get(index), 853, 640);
            serverString = signStr;
            // The progress dialog is touched only on the UI thread, and it is shown again for each
            // picture.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressHelper.getInstance().show(getActivity(), "正在上传第" + (index + 1) + "张照片...", false);
                }
            });
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PicUpLoad.picUpLoad(file, serverString, new PicUpLoadListener() {

                        @Override
                        public void onSuccess(String filePath, String photoId) {
                            // Appending the id and then starting index+1 keeps mediaList in
                            // picList order. With 3 pictures, the successes at 0 and 1 start
                            // uploads 1 and 2, and the success at 2 leads to publishing.
                            mediaList.add(photoId);
                            int position = index + 1;
                            if (position < picList.size()) {
                                cloudUpLoadPic(position);
                            } else {
                                // Publishing after the last upload happens only while isSend is
                                // false. send() sets it to true in the branch where no circle has
                                // been chosen, and back to false once a send goes ahead.
                                if (!isSend) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ProgressHelper.getInstance().cancel();
                                        }
                                    });

                                    // Joins the ids with commas and no trailing comma; for
                                    // example, [p1, p2] gives "p1,p2".
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int i = 0; i < mediaList.size(); i++) {
                                        if (i != 0) {
                                            stringBuilder.append(",");
                                        }
                                        stringBuilder.append(mediaList.get(i));
                                    }
                                    // The picture path sends kind 2. The no-picture path sends the
                                    // current kind, which is 1 unless an earlier picture publish
                                    // already set it to 2.
                                    kind = 2;
                                    media = stringBuilder.toString();
                                    mMessagePresenter.doPubTopic(mContent, media,
                                            cityCode, Long.parseLong(mCircleId),
                                            SortAdapter.SELECTFRIENDS, kind);
                                }
                            }
                        }

                    });
                }
            });
        }

        @Override
        public void getCloudServerStringFail() {

        }

        @Override
        public void PubTopicStart() {

        }

        @Override
        public void PubTopicSuccess() {
            Helper.showMsg(getActivity(), R.string.write_topic_success);
            getActivity().finish();

            Bundle bundle = new Bundle();
            bundle.putLong("circleId", Long.parseLong(mCircleId));
            bundle.putString("circleName", mCircleName);
            bundle.putBoolean("isComeFromWrite", true);
            DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.CIRCLE_TOPIC_LIST, bundle);
            mediaList.clear();
        }

        @Override
        public void PubTopicFail() {
            mediaList.clear();
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMessagePresenter != null) {
            mMessagePresenter.removeListener(mMessagePresenterListener);
        }
        SortAdapter.SELECTFRIENDS.clear();
        CircleListFragment.SELECTCircleName.clear();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();


        if (SortAdapter.SELECTFRIENDS == null || SortAdapter.SELECTFRIENDS.size() == 0) {
            mRlAtNum.setVisibility(View.GONE);
        } else {
            mTvAtNum.setText(SortAdapter.SELECTFRIENDS.size() + "");
            mRlAtNum.setVisibility(View.VISIBLE);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            isComeFromCircle = bundle.getBoolean("isComeFromCircle", false);
            mCircleId = String.valueOf(bundle.getLong("circleId"));
            mCircleName = bundle.getString("circleName");
            mTvCircleName.setText(mCircleName);
        }

        if (!CircleListFragment.SELECTCircleName.isEmpty()) {
            mCircleId = CircleListFragment.SELECTCircleId.get(CircleListFragment.SELECTCircleId.size() - 1);
            mCircleName = CircleListFragment.SELECTCircleName.get(CircleListFragment.SELECTCircleName.size() - 1);
            mTvCircleName.setText(mCircleName);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 256:
                    Log.d("qxian","拍照回来了>>>>>"+requestCode);
                    // The camera photo is resized before it is listed, and the resized path also
                    // goes into tmpPicList.
                    String filePath = PhotoHelper.getResultPhotoPath(getActivity(), data,
                            StorageHelper.getImageDir(getActivity()));
                    filePath = ImageHelper.saveThumbNail(getActivity(), filePath, 853, 640);
                    if (filePath != null && !filePath.equals("") && new File(filePath).exists()) {
                        Log.d("qxian","filePath>>>>>"+filePath);
                        picList.add(filePath);
                        mLyPic.setVisibility(View.VISIBLE);
                        addPic();
                        tmpPicList.add(filePath);

                    }
                    break;
                case 257://从相册选

                    Bundle data1 = data.getExtras();
                    ArrayList<String> filePaths =
                            data1.getStringArrayList("filePaths");
                    // The gallery's returned list replaces picList entirely, so paths not in it
                    // are dropped. Entries that are null, empty or point to no existing file are
                    // skipped.
                    picList.clear();
                    mLyContainer.removeAllViews();
                    for (String filePaths1 : filePaths) {
                        if (filePaths1 != null && !filePaths1.equals("")
                                && new File(filePaths1).exists()) {
                            picList.add( filePaths1);
                            addPic();
                            Log.d("qxian","相册>>>>>"+filePaths1);
                        }
                    }

                    // For each existing path kept in tmpPicList, addPic redraws the strip from
                    // picList. It does not add those paths to picList.
                    if (!tmpPicList.isEmpty()) {
                        for (String tlist1 : tmpPicList) {
                            if (tlist1 != null && !tlist1.equals("")
                                    && new File(tlist1).exists()) {
                                addPic();
                            }
                        }
                    }

                    if (!picList.isEmpty()) {
                        mLyPic.setVisibility(View.VISIBLE);
                    }

                break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        showDialog();
        return true;
    }

    /**
     * Finishes at once when the trimmed text is empty; otherwise it asks for confirmation. The
     * keep-editing button does nothing, and the discard button finishes the activity. Pictures
     * alone do not trigger the prompt.
     */
    private void showDialog() {
        Helper.forceHideKeyboard(getActivity(), mEdtContent);
        if (mEdtContent.getText().toString().trim().equals("")) {
            getActivity().finish();
        } else {
            DialogSave.getInstance().show(getActivity(), "是否放弃输入的内容?", "继续编辑", "确认放弃",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认放弃
                            getActivity().finish();
                        }
                    });
        }
    }
    /**
     * Maps a zero-based index to img1 through img9, so index 0 sets img1. It also appends the id
     * plus a comma to media. Indices outside 0 to 8 set no field but still append.
     */
    private void fillId(int index, String imgId) {
        switch (index + 1) {
            case 1:
                img1 = imgId;
                break;
            case 2:
                img2 = imgId;
                break;
            case 3:
                img3 = imgId;
                break;
            case 4:
                img4 = imgId;
                break;
            case 5:
                img5 = imgId;
                break;
            case 6:
                img6 = imgId;
                break;
            case 7:
                img7 = imgId;
                break;
            case 8:
                img8 = imgId;
                break;
            case 9:
                img9 = imgId;
                break;
        }
        media = media + imgId + ",";
    }
}
