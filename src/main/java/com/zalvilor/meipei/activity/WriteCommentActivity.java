/*
 * Screen for writing a comment on a topic, or a reply to an existing comment, with optional
 * emoticons and one picture. onCreate builds the views and the emoticon pager, then reads the
 * topic and the optional comment from the launching intent. Submitting checks login and text, then
 * either posts the comment directly or first uploads the picture and posts the comment with the
 * returned picture id. A successful post returns the topic with its comment count raised by one,
 * plus the replied comment, as the activity result. The picture is chosen from the album or the
 * camera, and its saved path travels in picImage's tag.
 */
package com.zalvilor.meipei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.ApiConfig;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.UserManager;
import com.teldalin.meipei.adapter.EmoViewPagerAdapter;
import com.teldalin.meipei.adapter.EmoteAdapter;
import com.zalvilor.meipei.http.BaseResponse;
import com.zalvilor.meipei.http.ObjectResponse;
import com.zalvilor.meipei.http.ResponseParser;
import com.zalvilor.meipei.http.xHttpClient;
import com.zalvilor.meipei.http.xResopnse;
import com.teldalin.meipei.model.FaceText;
import com.zalvilor.meipei.model.GoodDetailComment;
import com.zalvilor.meipei.model.SysPicture;
import com.zalvilor.meipei.model.TopicListEntity;
import com.zalvilor.meipei.model.User;
import com.teldalin.meipei.view.imageswitch.ImageSwitchActivity;
import com.teldalin.meipei.utils.StorageHelper;
import com.teldalin.meipei.utils.FaceTextUtils;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.view.EmoticonsEditText;
import com.zalvilor.meipei.view.LoadingDialog;
import com.teldalin.meipei.view.dialog.DialogSave;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every button click itself through onClick, switching on the view id.
 */
public class WriteCommentActivity extends BaseActivity implements View.OnClickListener {

    private Button submitButton;
    private Button cancelButton;
    private EmoticonsEditText contentEdit;
    private ImageButton albumButton;
    private ImageButton cameraButton;
    private ImageButton emoticonButton;
    private LinearLayout emptyLayout;
    private LinearLayout picLayout;
    private ImageView picImage;
    private ViewPager emoPager;
    private LinearLayout emoLayout;

    private TopicListEntity topic;
    private GoodDetailComment.DataEntity.CommentListEntity comment;
    private ImageView deletePicButton;
    /**
     * Shared between the album launch, which clears it and sends it out, and the album result,
     * which replaces it with the returned list.
     */
    private ArrayList<String> filePaths = new ArrayList<>();

    /**
     * Filled from FaceTextUtils.faceTexts in setupEmoPager before any page is built, so
     * createEmoPage can slice it.
     */
    List<FaceText> faceTexts;;

    /**
     * Builds one emoticon page for pager index 0 to 5; a tap inserts the emoticon's text at the
     * cursor of contentEdit.
     */
    private View createEmoPage(int position) {
        final View view = View.inflate(this, R.layout.layout_emo_gridview, null);
        GridView gridView1 = (GridView) view.findViewById(R.id.gridview);
        List<FaceText> list1 = new ArrayList<>();
        // Pages hold 21 emoticons each: page 0 takes items 0..20, page 1 takes 21..41, and so on;
        // an index above 5 leaves the grid empty.
        if (position == 0) {
            list1.addAll(faceTexts.subList(0, 21));
        } else if (position == 1) {
            list1.addAll(faceTexts.subList(21, 42));
        } else if (position == 2) {
            list1.addAll(faceTexts.subList(42, 63));
        } else if (position == 3) {
            list1.addAll(faceTexts.subList(63, 84));
        } else if (position == 4) {
            list1.addAll(faceTexts.subList(84, 105));
        } else if (position == 5) {
            // The last page takes everything from 105 to the end, so it may hold fewer or more
            // than 21 items.
            list1.addAll(faceTexts.subList(105, faceTexts.size()));
        }

        final EmoteAdapter adapter1 = new EmoteAdapter(this, list1);
        gridView1.setAdapter(adapter1);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View itemView,
                                    int itemPosition, long itemId) {
                // The emoticon is inserted as its text form; EmoticonsEditText is expected to
                // render it.
                String str = ((FaceText) adapter1.getItem(itemPosition)).text.toString();
                try {
                    if (contentEdit != null && !TextUtils.isEmpty(str)) {
                        // The cursor is read before inserting so it can be moved past the new text
                        // afterwards.
                        int selectionStart = contentEdit.getSelectionStart();
                        Editable text = contentEdit.getText().insert(
                                selectionStart, str);
                        // Resetting the text moves the cursor, hence the explicit selection below.
                        contentEdit.setText(text);
                        CharSequence info = contentEdit.getText();
                        if (info instanceof Spannable) {
                            Spannable spanText = (Spannable) info;
                            // Puts the cursor right after the inserted text, e.g. cursor at 4 plus
                            // a 3-character emoticon gives 7.
                            Selection.setSelection(spanText, selectionStart
                                    + str.length());
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        return view;
    }

    /**
     * 发表评论
     *
     * @param picPath
     */
    private void postComment(String content, String picPath) {
        // Sends the comment; picPath is either "" or the picture id returned by uploadPicture.
        String url = ApiConfig.BASE_URL + "/app/modules/loginTopic/topicComment";

        User user = UserManager.getUser();
        xHttpClient client = new xHttpClient("", "");
        client.setParam("userId", user.getUserId());
        client.setParam("topicSysid", topic.getSysId());
        // The author id sent is the current user's id, the same value as userId.
        client.setParam("authorUserSysid", user.getUserId());
        // A non-null comment means this is a reply, so the replied comment's id, content and
        // author name go along with the new text.
        if (comment != null) {
            client.setParam("extTopicSysid", comment.getSysId());
            client.setParam("extTopicContent", comment.getExtContent());
            client.setParam("extContent", content);
            client.setParam("authorUserName", comment.getUser().getName());
        } else {
            client.setParam("extContent", content);
            client.setParam("authorUserName", "");
        }
        client.setParam("picPath", picPath);

        // onStart locks the submit button and shows the loading dialog; every outcome dismisses
        // the dialog and unlocks the button again.
        client.post(url, new xResopnse() {

            @Override
            public void onFailure(HttpException error, String message) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToast(WriteCommentActivity.this, "评论失败");
                submitButton.setClickable(true);
            }

            @Override
            public void onStart() {
                // Blocks repeated taps while the request runs.
                submitButton.setClickable(false);
                LoadingDialog.getInstance().show(WriteCommentActivity.this, "正在提交评论，请稍候...", false);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                BaseResponse response = ResponseParser.toBaseResponse(responseInfo.result);
                if (response != null) {
                    // Only code 200 counts as success; any other code shows the server message and
                    // keeps the screen open for another try.
                    if (response.getCode() == 200) {
                        ToastUtil.showToast(WriteCommentActivity.this, response.getMessage());
                        // The result must be set before finish so the caller receives the updated
                        // topic.
                        putResult();
                        Helper.forceHideKeyboard(getApplicationContext(), contentEdit);
                        finish();
                    } else {
                        ToastUtil.showToast(WriteCommentActivity.this, "" + response.getMessage());
                    }
                } else {
                    ToastUtil.showToast(WriteCommentActivity.this, "评论失败");
                }

                // Runs on every success branch, including the one that already called finish.
                LoadingDialog.getInstance().dismiss();
                submitButton.setClickable(true);
            }

        }

        );

    }

    private void initViews() {
        submitButton = (Button) findViewById(R.id.button6);
        submitButton.setOnClickListener(this);

        cancelButton = (Button) findViewById(R.id.button7);
        cancelButton.setOnClickListener(this);

        contentEdit = (EmoticonsEditText) findViewById(R.id.et_content);
        // Opens the keyboard on the text box as soon as the screen appears.
        Helper.forceShowKeyboard(this, contentEdit);

        albumButton = (ImageButton) findViewById(R.id.button2);
        albumButton.setOnClickListener(this);

        cameraButton = (ImageButton) findViewById(R.id.button3);
        cameraButton.setOnClickListener(this);

        emoticonButton = (ImageButton) findViewById(R.id.button4);
        emoticonButton.setOnClickListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.linear_empty);
        emptyLayout.setOnClickListener(this);

        picLayout = (LinearLayout) findViewById(R.id.linear_pic);
        picImage = (ImageView) findViewById(R.id.img_pic);

        emoPager = (ViewPager) findViewById(R.id.pager_emo);
        emoLayout = (LinearLayout) findViewById(R.id.layout_emo);
        // Needs emoPager assigned just above, since the pager adapter is set on it.
        setupEmoPager();

        deletePicButton = (ImageView) findViewById(R.id.img_del);
        deletePicButton.setOnClickListener(this);
    }

    /**
     * 上传图片
     *
     * @param content
     * @param path
     */
    private void uploadPicture(final String content, String path) {
        // First step of a comment with a picture; on success it chains into postComment with the
        // uploaded picture's id.
        xHttpClient client = new xHttpClient("", "");
        client.upload(ApiConfig.BASE_URL + "/api/modules/picture/upload", path, new xResopnse() {

            @Override
            public void onStart() {
                // Shows the same message as postComment so the two requests look like one
                // submission.
                LoadingDialog.getInstance().show(WriteCommentActivity.this, "正在提交评论，请稍候...", false);
            }

            @Override
            public void onFailure(HttpException error, String message) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.showToast(WriteCommentActivity.this, "评论失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ObjectResponse response = ResponseParser.toObjectResponse(responseInfo.result, SysPicture.class);
                if (response != null) {
                    if (response.getCode() == 200) {
                        SysPicture picture = (SysPicture) response.getData();
                        // The dialog is not dismissed here; postComment's callbacks dismiss it
                        // when the second request ends.
                        postComment(content, picture.getSysId());
                    } else {
                        ToastUtil.showToast(WriteCommentActivity.this, response.getMessage());
                        LoadingDialog.getInstance().dismiss();
                    }
                } else {
                    ToastUtil.showToast(WriteCommentActivity.this, "评论失败");
                    LoadingDialog.getInstance().dismiss();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });
    }

    /**
     * Expects extras "topic" and optionally "comment"; postComment and putResult read topic, so it
     * must be present before submitting.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                topic = (TopicListEntity) bundle.getSerializable("topic");
                comment = (GoodDetailComment.DataEntity.CommentListEntity) bundle.getSerializable("comment");
            }
        }
    }

    /**
     * Builds all six emoticon pages up front and hands them to the pager adapter.
     */
    private void setupEmoPager() {
        faceTexts = FaceTextUtils.faceTexts;
        List<View> list = new ArrayList<>();
        View view;
        // Indexes 0 to 5 match the six slices in createEmoPage.
        for (int i = 0; i <= 5; i++) {
            view = createEmoPage(i);
            list.add(view);
        }

        EmoViewPagerAdapter emoPagerAdapter = new EmoViewPagerAdapter(list);
        emoPager.setAdapter(emoPagerAdapter);
    }

    /**
     * Sends the user to login if needed, rejects blank text, and otherwise picks the direct or the
     * upload path.
     */
    private void submitComment() {
        if (!App.instance.isLogin()) {
            App.instance.toLogin(this);
            return;
        }

        String content = contentEdit.getText().toString();

        // Text made only of whitespace counts as empty, but untrimmed text is what gets sent.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToast(this, "请输入评论内容");
        } else {
            // The tag holds the saved picture path set in onActivityResult, or "" after the
            // picture is deleted; null or empty means no picture.
            String picPath = (String) picImage.getTag();
            if (TextUtils.isEmpty(picPath)) {
                postComment(content, "");
            } else {
                uploadPicture(content, picPath);
            }
        }
    }

    /**
     * Builds the result for the caller: the topic with its count raised, and for a reply the
     * comment marked with the replier's name.
     */
    private void putResult() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();

        //评论数量加1
        int commentNum = Integer.parseInt(topic.getCommentNum());
        // The count is stored as a string, e.g. "5" becomes "6".
        topic.setCommentNum(String.valueOf(commentNum + 1));
        bundle.putSerializable("topic", topic);

        // Only replies carry the comment back; attr1 is set to "comment" and attr2 to the current
        // user's name.
        if (comment != null) {
            comment.setAttr1("comment");
            comment.setAttr2(UserManager.getUser().getName());
            bundle.putSerializable("comment", comment);
        }

        data.putExtras(bundle);
        setResult(RESULT_OK, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is taken, so a held key does not open the prompt repeatedly;
        // returning true stops the default close.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private void confirmExit() {
        String text = contentEdit.getText().toString();

        // Closes at once when nothing but whitespace was typed; otherwise asks before discarding.
        if (text.trim().equals("")) {
            finish();
        } else {
            // The first button only closes the dialog and keeps editing; the second finishes the
            // activity.
            DialogSave.getInstance().show(context, "是否放弃输入的内容?", "继续编辑", "确认放弃", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result, matching the request code passed to takePhoto.
                case 256:
                    String path = PhotoHelper.getResultPhotoPath(this, data, StorageHelper.getImageDir(this));
                    Bitmap bitmap = ImageHelper.extractThumbNail(path, 150, 150, true);
                    // A 150x150 thumbnail is shown, while a 640x853 copy is saved and its path
                    // becomes the upload path.
                    String newPath = ImageHelper.saveThumbNail(this, path, 640, 853);
                    if (bitmap != null) {
                        picLayout.setVisibility(View.VISIBLE);
                        picImage.setImageBitmap(bitmap);
                        picImage.setTag(newPath);
                    }
                    break;
                // Album result, matching the request code used when opening ImageSwitchActivity;
                // only the first chosen path is used.
                case 257:
                    filePaths = data.getExtras().getStringArrayList("filePaths");
                    if (filePaths.size() != 0) {
                        Bitmap bitmapFromAlbum = ImageHelper.extractThumbNail(filePaths.get(0), 150, 150, true);
                        String picPath = ImageHelper.saveThumbNail(this, filePaths.get(0), 640, 853);
                        if (bitmapFromAlbum != null) {
                            picLayout.setVisibility(View.VISIBLE);
                            picImage.setImageBitmap(bitmapFromAlbum);
                            picImage.setTag(picPath);
                        }
                        break;
                    }
                    // An empty selection returns here and skips super.onActivityResult.
                    return;
                default:
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button6:
                submitComment();
                break;

            case R.id.button7:
                finish();
                break;

            case R.id.linear_empty:
                confirmExit();
                break;

            case R.id.button2:
                emoLayout.setVisibility(View.GONE);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // Clears earlier picks so the picker starts with nothing selected.
                filePaths.clear();

                bundle.putStringArrayList("filePaths", filePaths);
                // Limits the picker to a single picture.
                bundle.putInt("selectNum", 1);
                intent.setClass(context, ImageSwitchActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 257);
                break;

            case R.id.button3:
                emoLayout.setVisibility(View.GONE);
                // Names the photo with the current time in milliseconds so each shot gets its own
                // file.
                PhotoHelper.takePhoto(this, StorageHelper.getImageDir(this),
                        String.valueOf(System.currentTimeMillis()) + ".jpg", 256
                );
                break;

            case R.id.button4:
                // The emoticon button toggles the panel, and both branches hide the picture
                // preview.
                if (emoLayout.getVisibility() == View.VISIBLE) {
                    picLayout.setVisibility(View.GONE);
                    emoLayout.setVisibility(View.GONE);
                } else {
                    picLayout.setVisibility(View.GONE);
                    emoLayout.setVisibility(View.VISIBLE);
                }

                break;

            // Clearing the tag to "" makes submitComment send the comment without a picture.
            case R.id.img_del:
                picImage.setImageBitmap(null);
                picImage.setTag("");
                picLayout.setVisibility(View.GONE);
                break;

            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment);

        // Makes the window fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initViews();
        // Runs after initViews, so the views exist before any data is read.
        readIntent();
    }

}
