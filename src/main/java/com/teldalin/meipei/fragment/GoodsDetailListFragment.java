/*
 * Shows one of three detail panels for a good, picked by the "type" argument. Type 1 loads the
 * picContent image, type 2 renders the goodParam HTML in a WebView, and type 3 lists paged
 * comments with their replies from the server. The view is set up once and cached in
 * mFragmentView. For type 3, currPage selects the page that getGoodComment requests. Its callback
 * nests each reply under its parent comment and adds one numbered row per comment to
 * linearComment, clearing first for page 0.
 */
package com.teldalin.meipei.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.lielang.http.callback.OkCallback;

import com.google.gson.reflect.TypeToken;
import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.activity.WriteCommentActivity;
import com.teldalin.meipei.http.Protocol;
import com.teldalin.meipei.http.parser.JsonParser;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.GoodComment;
import com.teldalin.meipei.model.GoodCommentBean;
import com.teldalin.meipei.model.GoodCommentListBean;
import com.teldalin.meipei.model.GoodTwoComment;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.EmoticonsText;
import com.teldalin.meipei.view.roundimageview.RoundImage;
import com.brinero.framework.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodsDetailListFragment extends BaseFragment {
	protected WebView webView;
	protected ImageView imageView;
	protected TextView textView;
	protected TextView loadMore;
	/**
	 * Zero-based page sent to findComment. loadMoreDatas raises it, a failed later page steps it
	 * back, and refreshData and onResume reset it to 0.
	 */
	private long currPage = 0;

	private int type;
	private String goodSysId;
	private String picContent;
	private String goodParam;
	protected View mFragmentView;
	protected LinearLayout linearComment;
	/**
	 * Floor number given to the next comment row. It keeps counting across loaded pages and is
	 * reset to 1 in onResume and when page 0 arrives.
	 */
	private int position = 1;// 楼层

	public static GoodsDetailListFragment newInstance(int type, String goodSysId, String picContent, String goodParam) {
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("goodSysId", goodSysId);
		args.putString("picContent", picContent);
		args.putString("goodParam", goodParam);
		GoodsDetailListFragment fragment = new GoodsDetailListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mFragmentView == null) {
			mFragmentView = inflater.inflate(R.layout.fragment_goods_detail_list, container, false);
			webView = (WebView) mFragmentView.findViewById(R.id.webView);
			imageView = (ImageView) mFragmentView.findViewById(R.id.imageView);
			textView = (TextView) mFragmentView.findViewById(R.id.textView);
			linearComment = (LinearLayout) mFragmentView.findViewById(R.id.linearComment);
			loadMore = (TextView) mFragmentView.findViewById(R.id.tv_load_more);
			Bundle bundle = getArguments();
			if (bundle != null) {
				goodSysId = bundle.getString("goodSysId");
				type = bundle.getInt("type");
				picContent = bundle.getString("picContent");
				goodParam = bundle.getString("goodParam");
				switch (type) {

				case 1:
					loadMore.setVisibility(View.GONE);
					webView.setVisibility(View.GONE);
					imageView.setVisibility(View.VISIBLE);
					App.imageLoader.displayImage(picContent, imageView, App.imageOptionsHead);
					break;
				case 2:
					loadMore.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
					imageView.setVisibility(View.GONE);
					// Every &quot; entity is swapped for &apos; before Html.fromHtml decodes
					// entities; toString() keeps only the decoded text, which loadData then
					// renders as an HTML page.
					goodParam = goodParam.replaceAll("&quot;", "&apos;");
					webView.getSettings().setDefaultTextEncodingName("UTF-8");
					webView.loadData(Html.fromHtml(goodParam).toString(), "text/html; charset=UTF-8", null);
					break;
				case 3:
					imageView.setVisibility(View.GONE);
					webView.setVisibility(View.GONE);
					loadMore.setVisibility(View.VISIBLE);
					getGoodComment();
					break;
				}
			}
		}
		// A cached view can still belong to an earlier container, and adding a view that has a
		// parent throws, so it is detached first.
		ViewGroup parent = (ViewGroup) mFragmentView.getParent();
		if (parent != null) {
			parent.removeView(mFragmentView);
		}
		
		return mFragmentView;
	}

	@Override
	public void initView(View view) {

		
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		// Each tap appends the next page below the rows already shown.
		loadMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMoreDatas();
			}
		});

	}

	/**
	 * The page is raised before the request so the callback sees currPage above 0 and appends;
	 * onFailure undoes the step.
	 */
	private void loadMoreDatas() {
		currPage = currPage + 1;
		getGoodComment();
	}

	/**
	 * Back to page 0, which makes the callback clear the rows and restart floors at 1.
	 */
	private void refreshData() {
		currPage = 0;
		getGoodComment();
	}


	/**
	 * Requests the comments of goodSysId for page currPage and parses the body into one
	 * GoodCommentListBean holding top-level comments and a separate reply list.
	 */
	private void getGoodComment() {
		Type parseArrayType = new TypeToken<GoodCommentListBean>() {
		}.getType();
		Protocol.getInstance().findComment(goodSysId, String.valueOf(currPage),
				new OkCallback<GoodCommentListBean>(new JsonParser<GoodCommentListBean>(parseArrayType, null)) {

					@Override
					public void onSuccess(int httpResponseCode, GoodCommentListBean goodsBeen) {
						// The response can arrive after the fragment has left its activity; no
						// rows are built then.
						if (getActivity() == null) {
							return;
						}
						// Keyed by commentId so replies can find their parent by cid. A repeated
						// id replaces the earlier wrapper but keeps the earlier place in the
						// order.
						HashMap<String, GoodCommentBean> maps = new LinkedHashMap<>();
						List<GoodCommentBean> goodCommentBeans = new ArrayList<GoodCommentBean>();
						for (GoodComment comment : goodsBeen.getComment()) {
							GoodCommentBean b = new GoodCommentBean();
							b.setGoodComment(comment);
							maps.put(comment.getCommentId(), b);
						}
						// The reply list may be absent; each reply present is added to the wrapper
						// whose key equals its cid.
						if (goodsBeen.getTwo_comment() != null) {
							for (GoodTwoComment twocomment : goodsBeen.getTwo_comment()) {
								GoodCommentBean b = maps.get(twocomment.getCid());
								b.addTargetBean(twocomment);
							}
						}
						// Floors follow the map's iteration order. LinkedHashMap keeps the order in
						// which the comments arrived.
						for(GoodCommentBean key : maps.values()) {
							goodCommentBeans.add(key);
						}
						// Page 0 replaces the rows: onCreateView and onResume both ask for it.
						if (currPage == 0) {
							linearComment.removeAllViews();
							position = 1;
						}
						// Floors continue across pages: page 0 with 3 comments gives 1F to 3F and
						// leaves position at 4, so a next page with 2 comments shows 4F and 5F.
						for (GoodCommentBean comment : goodCommentBeans) {
							View view = createProductView(comment, position);
							linearComment.addView(view);
							position++;
						}

					}

					@Override
					public void onFailure(Throwable e, int code, String errMessage) {
						// Only a load-more step is undone, so the next tap asks for the same page
						// again; a failed page 0 stays at 0.
						if (currPage > 0) {
							currPage--;
						}
					}
				});

	}

	@Override
	@OnClick({})
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Builds one comment row from the wrapper, with the floor label and click handlers for the
	 * reply icon and the avatar.
	 */
	private View createProductView(final GoodCommentBean goodsBeen, int position) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_topic_details, null);
		view.findViewById(R.id.View).setVisibility(View.VISIBLE);
		RoundImage head = (RoundImage) view.findViewById(R.id.iv_head);
		TextView name = (TextView) view.findViewById(R.id.tv_name);
		EmoticonsText content = (EmoticonsText) view.findViewById(R.id.tv_content);
		TextView time = (TextView) view.findViewById(R.id.tv_time);
		TextView num = (TextView) view.findViewById(R.id.tv_num);
		ImageView comments = (ImageView) view.findViewById(R.id.iv_comments);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl3);
		head.setGoodCommentHeadUrl(goodsBeen.getGoodComment().getUserPic());
		name.setText(goodsBeen.getGoodComment().getUserName());
		content.setText(goodsBeen.getGoodComment().getComment());
		// Appending "000" multiplies the timestamp by 1000 in string form, so "1500000000" becomes
		// "1500000000000" before friendlyTime formats it.
		time.setText(DateFormatUtils.friendlyTime(goodsBeen.getGoodComment().getCreateTime() + "000"));
		num.setText(String.valueOf(position) + "F");
		// 回复：每条回复一行，“回复人 回复 评论人：内容”
		List<GoodTwoComment> replies = goodsBeen.getGoodTwoComments();
		// A null reply list hides the block; an empty list leaves it visible with an empty text
		// line.
		view.findViewById(R.id.rl_reply).setVisibility(replies == null ? View.GONE : View.VISIBLE);
		if (replies != null) {
			StringBuilder lines = new StringBuilder();
			for (GoodTwoComment reply : replies) {
				// A newline goes before each reply except the first, so three replies give three
				// lines and no trailing break.
				if (lines.length() > 0) {
					lines.append('\n');
				}
				lines.append(reply.getUserName()).append(' ').append(getString(R.string.lbl_tv_reply_1)).append(' ')
						.append(goodsBeen.getGoodComment().getUserName()).append('：').append(reply.getComment());
			}
			TextView replyText = new TextView(getActivity());
			replyText.setText(lines);
			((LinearLayout) view.findViewById(R.id.llyt_comment_two)).addView(replyText);
		}
		comments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Replying needs a login; a logged-out tap only shows the login dialog.
				if (!App.self.checkLogin()) {
					App.self.showLoginDialog(getActivity());
				} else {
					// A tap on one's own comment does nothing; the check compares the comment's
					// userId string with App.getUid() turned into a string.
					if (goodsBeen.getGoodComment().getUserId().equals(String.valueOf(App.getUid()))) {
						
					} else {
						// 回复别人的评论
						Bundle args = new Bundle();
						args.putInt("type", 3);
						args.putString("goodSysId", goodSysId);
						args.putString("commentId", goodsBeen.getGoodComment().getCommentId());
						Helper.starAct(getActivity(), WriteCommentActivity.class, args);
					}
				}
				
				

			}
		});
		head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				// The userId string must parse as a long; a non-numeric value makes Long.parseLong
				// throw NumberFormatException on tap.
				args.putLong("otherUid", Long.parseLong(goodsBeen.getGoodComment().getUserId()));
				DisplayFragmentWithBackBtnActivity.showSimpleBack(getActivity(), DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE, args);
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the comments panel reloads here. Page and floor counters reset and the rows are
		// cleared at once, so the list is rebuilt from page 0 on every resume.
		if (type == 3) {
			currPage = 0;
			position = 1;
			linearComment.removeAllViews();
			getGoodComment();
		}
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The binder for this class has empty bind and unbind bodies, so no fields are cleared
		// here.
		ButterKnife.unbind(this);
	}
}
