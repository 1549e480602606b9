/*
 * Presents a comment composer for a topic, used either for a top-level comment or a reply
 * depending on the "type" argument. It has an emoticon picker that inserts face text at the
 * cursor. onCreateView inflates the layout under the custom_dialog theme and binds the views.
 * initView builds six emoticon pages and shows or hides the photo buttons by type, and initData
 * reads the topic id and registers a listener with the shared MessagePresenter. Sending checks the
 * text and calls the presenter's top-level or reply request; either success shows a toast and
 * finishes the activity.
 */
package com.teldalin.meipei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.EmoViewPagerAdapter;
import com.teldalin.meipei.adapter.EmoteAdapter;
import com.teldalin.meipei.control.MessagePresenter;
import com.teldalin.meipei.control.MessagePresenterListener;
import com.teldalin.meipei.model.FaceText;
import com.teldalin.meipei.utils.FaceTextUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.EmoticonsEditText;
import com.brinero.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WriteCommentFragment extends BaseFragment {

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

	/**
	 * Kept from getArguments in initView so initAction, initData and commit all read the same
	 * Bundle.
	 */
	private Bundle args;
	private MessagePresenter mMessagePresenter;
	/**
	 * Set from the "tid" argument in initData. Bundle.getLong returns 0 when the key is missing.
	 */
	private long tid = 0;
	private List<FaceText> emos;
	private int type = 0; // 0代表一级评论, 1代表二级评论
	private String commentId; // 仅二级评论接口有用, 评论回复
	private long targetAuthorId = 0; // 仅二级评论接口有用, 被回复的作者id

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

			Bundle savedInstanceState) {
		// Wrapping the activity in a ContextThemeWrapper makes the inflated views resolve their
		// attributes from the custom_dialog style instead of the activity's theme.
		final Context contextThemeWrapper = new ContextThemeWrapper(
				getActivity(), R.style.custom_dialog);
		LayoutInflater localInflater = inflater
				.cloneInContext(contextThemeWrapper);
		View view = localInflater.inflate(R.layout.fragment_write_comment,
				container, false);
		// Fills the @Bind fields and the click listeners from this view; onDestroyView reverses it
		// with ButterKnife.unbind.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void initView(View view) {
		args = getArguments();
		initEmoView();
		initAction();
	}

	/**
	 * 表情视图
	 */
	private void initEmoView() {
		// Refers to the shared FaceTextUtils list; each page copies its slice with addAll, so the
		// pages never change the shared list.
		emos = FaceTextUtils.faceTexts;
		List<View> views = new ArrayList<>();
		// Builds six pages, indices 0 through 5, to match the six branches in getGridView.
		for (int i = 0; i <= 5; i++) {
			views.add(getGridView(i));
		}
		mPagerEmo.setAdapter(new EmoViewPagerAdapter(views));
	}

	/**
	 * 创建显示情绪的GridView
	 */
	private View getGridView(final int i) {
		View view = View.inflate(getActivity(), R.layout.layout_emo_gridview,
				null);
		GridView gridview = (GridView) view.findViewById(R.id.gridview);
		List<FaceText> list = new ArrayList<>();
		// Pages hold 21 emoticons each: page 0 gets items 0–20 and page 4 gets 84–104. Page 5
		// takes everything from 105 to the end, so a list of 120 gives it 15. The list needs at
		// least 105 entries or subList throws.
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped face's text is inserted at the cursor. Editable.insert changes the
				// field's text in place, and setText then reapplies it, which resets the cursor.
				// The selection is then placed after the inserted key: with the cursor at 2 and a
				// 4-character key, it ends at 6.
				FaceText name = (FaceText) gridAdapter.getItem(position);
				String key = name.text.toString();
				try {
					if (mEtContent != null && !TextUtils.isEmpty(key)) {
						int start = mEtContent.getSelectionStart();
						CharSequence content = mEtContent.getText().insert(
								start, key);
						mEtContent.setText(content);
						// 定位光标位置
						CharSequence info = mEtContent.getText();
						if (info instanceof Spannable) {
							Spannable spanText = (Spannable) info;
							Selection.setSelection(spanText, start
									+ key.length());
						}
					}
				} catch (Exception e) {
					// Any failure while inserting is only logged, so a bad tap leaves the text as
					// it was without ending the fragment.
					e.printStackTrace();
				}
			}
		});
		return view;
	}

	/**
	 * 相册，拍照
	 */
	private void initAction() {
		// Type 0 shows the take-photo and picture buttons and type 1 hides them. Any other value
		// leaves them as the layout defines.
		type = args.getInt("type");
		if (type == 0) {
			mIbtnTakePhoto.setVisibility(View.VISIBLE);
			mIbtnPic.setVisibility(View.VISIBLE);
		} else if (type == 1) {
			mIbtnTakePhoto.setVisibility(View.GONE);
			mIbtnPic.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		tid = args.getLong("tid");
		mMessagePresenter = MessagePresenter.getInstance(App.getContext());
		mMessagePresenter.addListener(mMessagePresenterListener);
	}

	@Override
	public void initListener() {

	}

	@Override
	@OnClick({ R.id.ibtn_take_photo, R.id.ibtn_emo, R.id.btn_send,
			R.id.btn_cancel, R.id.ibtn_pic })
	public void onClick(View v) {
		switch (v.getId()) {
		// Both branches hide the picture area. The emoticon panel toggles, so the two panels are
		// never shown together after this button is pressed.
		case R.id.ibtn_emo:
			// 显示或隐藏情绪布局
			if (mLayoutEmo.getVisibility() == View.VISIBLE) {
				mLinearPic.setVisibility(View.GONE);
				mLayoutEmo.setVisibility(View.GONE);
			} else {
				mLinearPic.setVisibility(View.GONE);
				mLayoutEmo.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.btn_send:
			comment();
			break;
		case R.id.btn_cancel:
			getActivity().finish();
			break;
		}
	}

	/**
	 * 评论
	 */
	private void comment() {
		// The empty check uses trimmed text, but the minimum-length check counts the raw text,
		// spaces included. "hello" (5 characters) is rejected and "hello!" (6 characters) passes.
		String content = mEtContent.getText().toString();
		if (TextUtils.isEmpty(content.trim())) {
			Helper.showMsg(getActivity(), R.string.topic_details_comment_empty);
		} else if (content.length() <= 5) {
			Helper.showMsg(getActivity(),
					R.string.topic_details_comment_little);
		} else {
			// The img_pic tag holds an attached image path. When there is none, the text is
			// committed with kind 1.
			String filePath = (String) mImgPic.getTag();
			if (TextUtils.isEmpty(filePath)) {
				commit(content, 1);
			}
		}
	}

	/**
	 * Type 0 sends a top-level comment for tid with kind passed through. Type 1 sends a reply,
	 * reading commentId and targetAuthorId from the arguments at send time. Any other type sends
	 * nothing.
	 */
	private void commit(String content, int kind) {
		if (type == 0) {
			mMessagePresenter.doGetTopicInfoPubComment(content, "", kind, tid,
					0);
		} else if (type == 1) {
			commentId = args.getString("commentId");
			targetAuthorId = args.getLong("targetAuthorId");
			mMessagePresenter.doGetTopicInfoPubTwoComment(content, tid,
					commentId, targetAuthorId);
		}

	}

	/**
	 * Either success path toasts and closes the activity. The start and fail callbacks do nothing,
	 * so a failed send leaves the composer open with its text intact.
	 */
	private MessagePresenterListener mMessagePresenterListener = new MessagePresenterListener() {

		@Override
		public void GetTopicInfoPubCommentStart() {

		}

		@Override
		public void GetTopicInfoPubCommentSuccess() {
			showToast("评论成功", 1, 1);
			getActivity().finish();
		}

		@Override
		public void GetTopicInfoPubCommentFail() {
		}

		@Override
		public void GetTopicInfoPubTwoCommentStart() {

		}

		@Override
		public void GetTopicInfoPubTwoCommentSuccess() {
			showToast("评论成功", 1, 1);
			getActivity().finish();
		}

		@Override
		public void GetTopicInfoPubTwoCommentFail() {
		}
	};

	/**
	 * The listener is removed from the shared presenter so comment callbacks stop reaching this
	 * fragment once its views are destroyed.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mMessagePresenter != null) {
			mMessagePresenter.removeListener(mMessagePresenterListener);
		}
		ButterKnife.unbind(this);
	}

}
