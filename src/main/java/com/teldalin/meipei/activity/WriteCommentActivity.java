/*
 * Hosts a comment editor that sends text either through a shared message presenter or directly
 * through the HTTP protocol client, chosen by an integer "type" in the launching intent's extras.
 * onCreate binds the views, then initViews reads the extras, builds a six-page emoticon keyboard
 * and hides the photo buttons for replies. initDatas then loads the default account, thread id and
 * goods id and registers a listener with the presenter. On send, the code checks for non-blank
 * text and calls commit, which chooses one of four request paths. Presenter replies come back
 * through the listener, while direct protocol calls close the screen from their own callback.
 */
package com.teldalin.meipei.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.lielang.http.callback.OkCallback;

import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.Account;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.EmoViewPagerAdapter;
import com.teldalin.meipei.adapter.EmoteAdapter;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.http.Protocol;
import com.teldalin.meipei.http.parser.JSONObjectParser;
import com.teldalin.meipei.model.FaceText;
import com.teldalin.meipei.preferences.Preferences;
import com.teldalin.meipei.utils.FaceTextUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.EmoticonsEditText;
import com.teldalin.meipei.view.ProgressHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 发评论客户界面
 * 
 */
public class WriteCommentActivity extends BaseActivitySpecial implements
		View.OnClickListener {
	@Bind(R.id.et_content)
	protected EmoticonsEditText mEtContent;
	@Bind(R.id.ibtn_emo)
	protected ImageButton mIbtnEmo;
	@Bind(R.id.btn_send)
	protected Button mBtnSend;
	@Bind(R.id.btn_cancel)
	protected Button mBtnCancel;
	@Bind(R.id.pager_emo)
	protected ViewPager mPagerEmo;
	@Bind(R.id.layout_emo)
	protected LinearLayout mLayoutEmo;
	@Bind(R.id.ibtn_take_photo)
	protected ImageButton mIbtnTakePhoto;
	@Bind(R.id.ibtn_pic)
	protected ImageButton mIbtnPic;
	@Bind(R.id.rl)
	protected RelativeLayout rl;
	@Bind(R.id.img_pic)
	protected ImageView mImgPic;
	@Bind(R.id.img_del)
	protected ImageView mImgDel;
	@Bind(R.id.linear_pic)
	protected LinearLayout mLinearPic;
	@Bind(R.id.contentView)
	protected LinearLayout contentView;
	@Bind(R.id.linear_empty)
	protected LinearLayout linearEmpty;

	private List<FaceText> emos;
	private Account mAccount;
	private Bundle args;
	private MessagePresenter mMessagePresenter;
	private long tid = 0;
	/**
	 * type picks both the visible buttons and the request path in commit: 0 and 1 go through the
	 * presenter with tid, while 2 and 3 go through Protocol with goodSysId.
	 */
	private int type = 0;// 0 默认 直接评论 1 评论子节点 2服务商评论 3服务商评论的回复
	private String goodSysId = "";
	/**
	 * Read from the extras only inside commit, for types 1 and 3; for other types it stays null.
	 */
	private String commentId;
	/**
	 * Read only for type 1; a missing extra leaves it at 0.
	 */
	private long targetAuthorId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_write_comment);
		// -1 is MATCH_PARENT, so the window fills the screen in both directions.
		getWindow().setLayout(-1, -1);
		ButterKnife.bind(this);
		initViews();
		// The order matters: initViews assigns args, and initDatas then reads tid and goodSysId
		// from it.
		initDatas();
	}

	private void initViews() {
		// The launching intent must carry extras. With none, args is null and initAction fails on
		// its first read.
		args = getIntent().getExtras();
		initEmoView();
		initAction();
	}

	/**
	 * 表情键盘
	 */
	private void initEmoView() {
		emos = FaceTextUtils.faceTexts;
		List<View> views = new ArrayList<View>();
		// Builds six pages, indexes 0 to 5, and each page shows its own slice of the shared face
		// list.
		for (int i = 0; i <= 5; ++i) {
			views.add(getGridView(i));
		}
		mPagerEmo.setAdapter(new EmoViewPagerAdapter(views));
	}

	private View getGridView(final int i) {
		View view = View.inflate(act, R.layout.layout_emo_gridview, null);
		GridView gridview = (GridView) view.findViewById(R.id.gridview);
		List<FaceText> list = new ArrayList<FaceText>();
		// Pages 0 to 4 take 21 faces each (0–20, 21–41, … 84–104), and page 5 takes everything
		// from 105 onward. The list must therefore hold at least 105 entries, or subList throws.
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
		final EmoteAdapter gridAdapter = new EmoteAdapter(act, list);
		gridview.setAdapter(gridAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FaceText name = (FaceText) gridAdapter.getItem(position);
				String key = name.text.toString();
				try {
					if (mEtContent != null && !TextUtils.isEmpty(key)) {
						// Inserts the key at the cursor and moves the cursor past it. For example,
						// with the cursor at 3 and a four-character key, the key goes in at 3 and
						// the cursor lands at 7.
						int start = mEtContent.getSelectionStart();
						CharSequence content = mEtContent.getText().insert(
								start, key);
						mEtContent.setText(content);
						// 定位光标位置
						CharSequence info = mEtContent.getText();
						// setText replaces the content, so the selection has to be set again
						// afterwards. The instanceof check guards the cast in case the text is not
						// spannable.
						if (info instanceof Spannable) {
							Spannable spanText = (Spannable) info;
							Selection.setSelection(spanText,
									start + key.length());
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
	 * 初始化
	 */
	private void initAction() {
		// A missing "type" key reads as 0, the direct-comment case. That case is the only one that
		// keeps the photo and picture buttons visible.
		type = args.getInt("type");
		if (type == 0) {// 直接评论
		} else if (type == 1) {// 子节点评论
			mIbtnTakePhoto.setVisibility(View.GONE);
			mIbtnPic.setVisibility(View.GONE);
		} else if (type == 2) {// 服务商评论
			mIbtnTakePhoto.setVisibility(View.GONE);
			mIbtnPic.setVisibility(View.GONE);
		} else if (type == 3) {
			mIbtnTakePhoto.setVisibility(View.GONE);
			mIbtnPic.setVisibility(View.GONE);
		}
	}

	private void initDatas() {
		mAccount = Preferences.getPreferences(WriteCommentActivity.this)
				.getDefaultAccount();
		// tid is read for every type, but only the presenter paths (types 0 and 1) send it.
		tid = args.getLong("tid");// 主题ID
		mMessagePresenter = MessagePresenter.getInstance(App.getContext());
		// The presenter is a shared instance obtained with the application context, so this
		// listener stays attached until onDestroy removes it.
		mMessagePresenter.addListener(mMessagePresenterListener);
		goodSysId = args.getString("goodSysId");
	}

	/**
	 * Each callback moves the progress-dialog work onto the UI thread. Start shows the dialog.
	 * Success hides it, shows a message and closes the screen. Failure only hides it, so the typed
	 * text remains for another try.
	 */
	private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

		@Override
		public void GetTopicInfoPubCommentStart() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ProgressHelper.getInstance().show(
							WriteCommentActivity.this, "", true);
				}
			});
		}

		@Override
		public void GetTopicInfoPubCommentSuccess() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ProgressHelper.getInstance().cancel();
				}
			});
			Helper.showMsg(act, "评论成功");
			act.finish();
		}

		@Override
		public void GetTopicInfoPubCommentFail() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ProgressHelper.getInstance().cancel();
				}
			});

		}

		@Override
		public void GetTopicInfoPubTwoCommentStart() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ProgressHelper.getInstance().show(
							WriteCommentActivity.this, "", true);
				}
			});
		}

		@Override
		public void GetTopicInfoPubTwoCommentSuccess() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ProgressHelper.getInstance().cancel();
				}
			});
			Helper.showMsg(act, "评论成功");
			act.finish();
		}

		@Override
		public void GetTopicInfoPubTwoCommentFail() {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ProgressHelper.getInstance().cancel();
				}
			});
		}
	};

	@OnClick({ R.id.btn_cancel, R.id.btn_send, R.id.ibtn_emo,
			R.id.ibtn_take_photo, R.id.ibtn_pic })
	@Override
	public void onClick(View v) {
		// The keyboard is hidden on every bound click. The photo and picture ids have no case
		// below, so for them hiding the keyboard is all that happens.
		Helper.forceHideKeyboard(this, mEtContent);
		switch (v.getId()) {
		case R.id.btn_cancel:
			act.finish();
			break;
		case R.id.btn_send:
			comment();
			break;
		case R.id.ibtn_emo:
			// Opening the emoticon panel always hides the picture strip, and a second tap hides
			// both.
			if (mLayoutEmo.getVisibility() == View.VISIBLE) {
				mLinearPic.setVisibility(View.GONE);
				mLayoutEmo.setVisibility(View.GONE);
			} else {
				mLinearPic.setVisibility(View.GONE);
				mLayoutEmo.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	private void comment() {
		String content = mEtContent.getText().toString();
		// Text that is only whitespace counts as empty, but the untrimmed text is what gets sent.
		if (TextUtils.isEmpty(content.trim())) {
			Helper.showMsg(act, R.string.topic_details_comment_empty);
		} else {
			// The request goes ahead only when mImgPic carries no path tag, and it always passes 1
			// as type1, which only the type 0 request uses.
			String filePath = (String) mImgPic.getTag();
			if (TextUtils.isEmpty(filePath)) {
				commit(content, 1);
			}
		}
	}

	/**
	 * The request path comes from the activity's type field, not from type1.
	 */
	private void commit(String content, int type1) {
		if (type == 0) {// 直接评论
			mMessagePresenter.doGetTopicInfoPubComment(content, "", type1, tid,
					0);
		} else if (type == 1) {// 子节点评论
			// The parent comment id and its author are read from the extras at send time.
			commentId = args.getString("commentId");
			targetAuthorId = args.getLong("targetAuthorId");
			mMessagePresenter.doGetTopicInfoPubTwoComment(content, tid,
					commentId, targetAuthorId);
		} else if (type == 2) {// 服务商评论
			// The type token tells the JSON parser to expect a plain string body.
			Type parseType = new TypeToken<String>() {
			}.getType();
			// The avatar URL joins the image base URL and the account's icon name, so a default
			// account must exist before this line runs.
			Protocol.getInstance().pubComment(content, goodSysId,
					String.valueOf(App.getUid()), mAccount.getName(),
					App.getImageUrl() + "/" + mAccount.getIcon(),
					new OkCallback<String>(new JSONObjectParser<String>(
							parseType)) {

						@Override
						public void onSuccess(int httpResponseCode,
								String response) {
						}

						@Override
						public void onFailure(Throwable e, int code,
								String errMessage) {
							// Only code 200 shows the message and closes the screen; any other
							// failure leaves the editor open with no message.
							if (code == 200) {
								Helper.showMsg(WriteCommentActivity.this,
										"评论成功");
								finish();
							}
						}
					});
		} else if (type == 3) {// 服务商评论的回复
			// A reply needs the parent comment id from the extras as well as the goods id.
			commentId = args.getString("commentId");
			Type parseType = new TypeToken<String>() {
			}.getType();
			// Answered like type 2: code 200 without data, which reaches onFailure.
			Protocol.getInstance().pubTwoComment(content, goodSysId, commentId,
					String.valueOf(App.getUid()), mAccount.getName(),
					App.getImageUrl() + "/" + mAccount.getIcon(),
					new OkCallback<String>(new JSONObjectParser<String>(
							parseType)) {

						@Override
						public void onSuccess(int httpResponseCode,
								String response) {
						}

						@Override
						public void onFailure(Throwable e, int code,
								String errMessage) {
							// Same rule as for type 2: only code 200 shows the message and closes
							// the screen.
							if (code == 200) {
								Helper.showMsg(WriteCommentActivity.this,
										"评论成功");
								finish();
							}
						}
					});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the listener stops the shared presenter from calling back into this destroyed
		// activity. The null check covers a destroy that happens before initDatas ran.
		if (mMessagePresenter != null)
			mMessagePresenter.removeListener(mMessagePresenterListener);
		ButterKnife.unbind(this);
	}
}
