/*
 * Lets the user write a comment on a good, or a reply when a comment is passed in, with emoticons
 * and at most one picture from the album or the camera. onCreate wires up the views and reads the
 * good id and optional replied comment from the extras; the submit button leads to sendComment.
 * sendComment either posts the text directly or first uploads the picture and then posts it with
 * the returned picture id. The preview ImageView's tag carries the compressed picture path from
 * onActivityResult to sendComment. The shared LoadingDialog is shown when each request starts and
 * dismissed by the callbacks that end the flow.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldalin.meipei.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.zalvilor.meipei.App;
import com.zalvilor.meipei.BaseActivity;
import com.zalvilor.meipei.ApiConfig;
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
import com.zalvilor.meipei.model.User;
import com.teldalin.meipei.view.imageswitch.ImageSwitchActivity;
import com.teldalin.meipei.utils.StorageHelper;
import com.teldalin.meipei.utils.FaceTextUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ToastUtil;
import com.teldalin.meipei.utils.image.ImageHelper;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.view.EmoticonsEditText;
import com.zalvilor.meipei.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodCommentActivity extends BaseActivity implements
		OnClickListener {

	private EmoticonsEditText contentEditText;
	private ImageButton albumButton;
	private ImageButton cameraButton;
	private ImageButton emoticonButton;
	private Button submitButton;
	private Button cancelButton;
	private LinearLayout emptyLayout;
	private LinearLayout picLayout;
	private ImageView picImageView;
	private ImageView deleteImageView;
	private LinearLayout emoLayout;
	private ViewPager emoPager;

	/**
	 * Filled from FaceTextUtils.faceTexts in setupEmoPager; the first 21 entries fill the first
	 * emoticon page and the rest fill the second.
	 */
	private List<FaceText> faceTexts;
	private String goodSysId;
	/**
	 * Null for a plain comment; when present, submitComment sends the reply fields built from this
	 * comment's id, content and author name.
	 */
	private GoodDetailComment.DataEntity.CommentListEntity comment;
	/**
	 * Emptied before being handed to the album picker, then replaced by the list the picker
	 * returns; only its first path is used.
	 */
	private ArrayList<String> filePaths = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_comment);
		Window window = getWindow();
		// Stretches the window to full width and height after the layout is set.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		initViews();
		readIntentExtras();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_del:
				picImageView.setImageBitmap(null);
				// An empty tag makes sendComment treat the comment as having no picture, so
				// clearing it here drops the picture from the submission.
				picImageView.setTag("");
				picLayout.setVisibility(View.GONE);
				break;
			case R.id.button6:
				sendComment();
				break;
			case R.id.button7:
				finish();
				break;
			case R.id.button2:
				//相册
				emoLayout.setVisibility(View.GONE);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				filePaths.clear();
				// The list sent to the picker is always empty and selectNum is 1; the result comes
				// back in onActivityResult under request code 257.
				bundle.putStringArrayList("filePaths", filePaths);
				bundle.putInt("selectNum", 1);
				intent.setClass(this.context, ImageSwitchActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 257);
				break;
			case R.id.button3:
				//相机
				emoLayout.setVisibility(View.GONE);
				// The photo file is named after the current time in milliseconds, and the result
				// is handled under request code 256.
				PhotoHelper.takePhoto(this, StorageHelper.getImageDir(this), System.currentTimeMillis()+".jpg", 256);
				break;
			case R.id.button4:
				//表情图标
				if (emoLayout.getVisibility()!=View.VISIBLE) {
					picLayout.setVisibility(View.GONE);
					emoLayout.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.linear_empty:
				finish();
				break;
			default:
				break;
		}
	}
	private void setupEmoPager() {
		faceTexts = FaceTextUtils.faceTexts;

		List<View> views = new ArrayList<>();
		// Exactly two pages are built, matching the two ranges that createEmoPage handles.
		for (int i = 0; i < 2; i++){
			views.add(createEmoPage(i));
		}
		EmoViewPagerAdapter adapter = new EmoViewPagerAdapter(views);
		emoPager.setAdapter(adapter);
	}

	private View createEmoPage(int index) {
		View view = View.inflate(this, R.layout.layout_emo_gridview, null);
		GridView gv_filter = (GridView) view.findViewById(R.id.gridview);
		List<FaceText> lists = new ArrayList<>();
		if (index==0){
			// Page 0 needs at least 21 face texts; with 40 entries, page 0 gets indexes 0 to 20
			// and page 1 gets the remaining 19.
			lists.addAll(faceTexts.subList(0, 21));
		}else if (index==1){
			lists.addAll(faceTexts.subList(21, faceTexts.size()));
		}
		final EmoteAdapter adapter = new EmoteAdapter(this, lists);
		gv_filter.setAdapter(adapter);

		gv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				String str = ((FaceText) adapter.getItem(position)).text.toString();
				try {
					if (contentEditText != null && !TextUtils.isEmpty(str)) {
						// The emoticon text goes in at the cursor. For example, with the cursor at
						// 5 and a 4-character text, the cursor ends up at 9.
						int start = contentEditText.getSelectionStart();
						Editable editable = contentEditText.getText().insert(start,
								str);
						contentEditText.setText(editable);
						// 将光标设置到新增完表情的右侧
						Editable ea = contentEditText.getText();
						if (ea instanceof Spannable) {
							Spannable spanText = (Spannable) ea;
							Selection.setSelection(spanText, start
									+ str.length());
						}
					}
				} catch (Exception e) {
				}

			}
		});
		return view;
	}

	private void initViews() {
		submitButton = (Button) findViewById(R.id.button6);
		submitButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.button7);
		cancelButton.setOnClickListener(this);
		contentEditText = (EmoticonsEditText) findViewById(R.id.et_content);
		// The keyboard is opened as soon as the screen appears, so the user can start typing at
		// once.
		Helper.forceShowKeyboard(GoodCommentActivity.this, contentEditText);

		albumButton = (ImageButton) findViewById(R.id.button2);
		albumButton.setOnClickListener(this);
		cameraButton = (ImageButton) findViewById(R.id.button3);
		cameraButton.setOnClickListener(this);
		emoticonButton = (ImageButton) findViewById(R.id.button4);
		emoticonButton.setOnClickListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.linear_empty);
		emptyLayout.setOnClickListener(this);
		picLayout = (LinearLayout) findViewById(R.id.linear_pic);
		picImageView = (ImageView) findViewById(R.id.img_pic);

		// emoPager must be looked up before setupEmoPager runs below, because that method sets the
		// adapter on it.
		emoPager = (ViewPager) findViewById(R.id.pager_emo);
		emoLayout = (LinearLayout) findViewById(R.id.layout_emo);

		setupEmoPager();

		deleteImageView = (ImageView) findViewById(R.id.img_del);
		deleteImageView.setOnClickListener(this);

	}

	/**
	 * If the extras are missing, goodSysId and comment stay null, and the submission is sent as a
	 * plain comment.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				goodSysId = bundle.getString("goodSysId");
				comment = (GoodDetailComment.DataEntity.CommentListEntity) bundle.getSerializable("comment");
			}
		}
	}

	private void sendComment() {
		if (!App.instance.isLogin()) {
			App.instance.toLogin(this);
		}
		String content = contentEditText.getText().toString();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showToast(GoodCommentActivity.this, "请输入评论内容");
		} else {
			// The tag is null until a picture is picked and empty after the picture is deleted;
			// TextUtils.isEmpty is true for both, so both go the text-only path.
			String picPath = (String) picImageView.getTag();
			if (TextUtils.isEmpty(picPath)) {
				// An empty picture id is sent when there is no picture.
				submitComment(content, "");
			} else {
				uploadPicAndComment(content, picPath);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, and the preview stays as it was.
		if (resultCode == RESULT_OK) {
			String picPath = "";
			Bitmap bitmap = null;
			switch (requestCode) {
				case 256:
					picPath = PhotoHelper.getResultPhotoPath(this, data, StorageHelper
							.getImageDir(this));
					// A 150x150 thumbnail is decoded for the preview, while a separate copy scaled
					// to 640x853 is saved. That copy's path goes into the tag, so the compressed
					// file is uploaded rather than the original.
					bitmap = ImageHelper.extractThumbNail(picPath,
							150, 150, true);
					String compressPicPath = ImageHelper.saveThumbNail(GoodCommentActivity.this, picPath, 640,
							853);
					// The preview and its tag are set only if the thumbnail could be decoded;
					// otherwise the picture is not attached.
					if (bitmap != null) {
						picLayout.setVisibility(View.VISIBLE);
						picImageView.setImageBitmap(bitmap);
						picImageView.setTag(compressPicPath);
					}
					break;
				case 257:
					Bundle bundle = data.getExtras();
					filePaths = bundle.getStringArrayList("filePaths");
					// An empty selection returns here, so super.onActivityResult is not reached
					// for it.
					if (filePaths.size() == 0){
						return;
					}
					bitmap = ImageHelper.extractThumbNail(filePaths.get(0),
							150, 150, true);
					compressPicPath = ImageHelper.saveThumbNail(GoodCommentActivity.this, filePaths.get(0), 640,
							853);
					if (bitmap != null) {
						picLayout.setVisibility(View.VISIBLE);
						picImageView.setImageBitmap(bitmap);
						picImageView.setTag(compressPicPath);
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows the loading dialog when the upload starts. On a 200 response it leaves the dialog open
	 * and hands the new picture id to submitComment, whose own callbacks dismiss the dialog. Every
	 * other outcome dismisses the dialog and shows a toast.
	 */
	private void uploadPicAndComment(final String content, String picPath) {
		xHttpClient httpClient = new xHttpClient("", "");
		String uploadUrl = ApiConfig.BASE_URL
				+ "/api/modules/picture/upload";
		httpClient.upload(uploadUrl, picPath, new xResopnse() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ObjectResponse response = ResponseParser
						.toObjectResponse(responseInfo.result, SysPicture.class);
				if (response != null) {
					if (response.getCode() == 200) {
						SysPicture sysPicture = (SysPicture) response.getData();
						submitComment(content, sysPicture.getSysId());
					} else {
						ToastUtil.showToast(GoodCommentActivity.this, response.getMessage());
						LoadingDialog.getInstance().dismiss();
					}
				} else {
					ToastUtil.showToast(GoodCommentActivity.this, "评论失败");
					LoadingDialog.getInstance().dismiss();
				}
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(GoodCommentActivity.this,
						"正在提交评论，请稍候...", false);
			}

			@Override
			public void onLoading(long total, long current,
								  boolean isUploading) {
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(GoodCommentActivity.this, "评论失败");
			}

		});

	}

	/**
	 * Posts the comment as the logged-in user, who is sent as both userSysId and authorUserId.
	 * With a replied comment, the reply fields carry that comment's id, content and author name.
	 * Without one, only the new text is sent, with an empty author name.
	 */
	private void submitComment(final String content, String picSysId) {
		String url = ApiConfig.BASE_URL
				+ "/app/modules/loginGood/goodComment";
		User user = UserManager.getUser();
		xHttpClient httpClient = new xHttpClient("", "");
		httpClient.setParam("userSysId", user.getUserId());
		httpClient.setParam("goodSysId", goodSysId);
		httpClient.setParam("authorUserId", user.getUserId());
		if (comment != null) {
			httpClient.setParam("extGoodSysId", comment.getSysId());
			httpClient.setParam("extGoodContent", comment.getExtContent());
			httpClient.setParam("extContent", content);
			httpClient.setParam("authorUserName", comment.getUser().getName());
		} else {
			httpClient.setParam("extContent", content);
			httpClient.setParam("authorUserName", "");
		}
		httpClient.setParam("picSysId", picSysId);

		httpClient.post(url, new xResopnse() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				BaseResponse response = ResponseParser
						.toBaseResponse(responseInfo.result);
				// Only code 200 hides the keyboard and closes the screen. Other responses show a
				// toast and keep the text so the user can try again.
				if (response != null) {
					if (response.getCode() == 200) {
						ToastUtil.showToast(GoodCommentActivity.this, response.getMessage());
						Helper.forceHideKeyboard(getApplicationContext(), contentEditText);
						finish();
					} else {
						ToastUtil.showToast(GoodCommentActivity.this, response.getMessage()+"");
					}
				} else {
					ToastUtil.showToast(GoodCommentActivity.this, "评论失败");
				}
				// Reached in every success-callback branch, so the dialog shown in onStart, or
				// left open by the upload, is always closed.
				LoadingDialog.getInstance().dismiss();
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LoadingDialog.getInstance().dismiss();
				ToastUtil.showToast(GoodCommentActivity.this, "评论失败");
			}

			@Override
			public void onStart() {
				LoadingDialog.getInstance().show(GoodCommentActivity.this,
						"正在提交评论，请稍候...", false);

			}

		});

	}
}
