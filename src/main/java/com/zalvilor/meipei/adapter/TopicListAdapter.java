/*
 * Binds topic posts to rows showing the author's picture and name, the post time, content with
 * clickable topic spans, up to nine pictures, counters for comments, praise and mind, and the
 * publish address. bindView reuses the convertView. For each of the nine picture slots it either
 * loads and sizes the picture through loadImage or hides the slot. Tapping a topic span opens
 * SearchTopicActivity with the topic name. Tapping a picture hands the entry and that picture's
 * index to ImageClickListener.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.util.TextViewHelper;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.activity.SearchTopicActivity;
import com.zalvilor.meipei.model.TopicListEntity;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ScreenHelper;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.List;

public class TopicListAdapter extends BaseListAdapter<TopicListEntity> {

	public TopicListAdapter(Activity context, List<TopicListEntity> list) {
		super(context, list);

	}

	/**
	 * Makes the slot visible, sizes it as a square so four fit across the screen, and starts
	 * loading the picture with the shared image options. The side is (screen width - 2 * 20dp - 8
	 * * 2dp) / 4: twice the 20dp margin, plus a 2dp margin on each side of four pictures. On a
	 * 1080px-wide screen where 2dp is 6px and 20dp is 60px, that gives (1080 - 120 - 48) / 4 =
	 * 228px.
	 */
	private void loadImage(ImageView imageview, String url) {
		// Visibility is set first because a reused row may have hidden this slot for an earlier
		// entry.
		imageview.setVisibility(View.VISIBLE);
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		int margin = Helper.convertDipToPx(mContext, 2.0F);

		int marginleft = Helper.convertDipToPx(mContext, 20.0F);
		int size =(ScreenHelper.getScreenWidthPix(mContext)-marginleft*2-margin*8)/4;
		// These are LinearLayout parameters, so the slot's parent is expected to be a
		// LinearLayout.
		LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(size,
				size);
		parmas.setMargins(margin, margin, margin, margin);

		imageview.setLayoutParams(parmas);
		Configs.imageLoader.displayImage(url, imageview,
				Configs.imageOptions);
	}

	/**
	 * position is final because the topic-span listener looks up the entry by position when it is
	 * clicked.
	 */
	@Override
	public View bindView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.topic_item, null);
		}

		RoundImage imgHead = (RoundImage) convertView
				.findViewById(R.id.img_head);
		TextView txvName = (TextView) convertView.findViewById(R.id.txv_name);
		TextView txvTime = (TextView) convertView.findViewById(R.id.txv_time);
		TextView txvContent = (TextView) convertView
				.findViewById(R.id.txv_content);
		LinearLayout linearTopic = (LinearLayout) convertView.findViewById(R.id.linear_topic);
		LinearLayout linearPic = (LinearLayout) convertView.findViewById(R.id.linear_pic);
		RelativeLayout rlShare = (RelativeLayout) convertView.findViewById(R.id.rl_share);
		RelativeLayout rlRegard = (RelativeLayout) convertView.findViewById(R.id.rl_regard);
		RelativeLayout rlLike = (RelativeLayout) convertView.findViewById(R.id.rl_like);
		RelativeLayout rlComment = (RelativeLayout) convertView.findViewById(R.id.rl_comment);
		TextView txvCommentCount = (TextView) convertView.findViewById(R.id.txv_comment_count);
		TextView txvPraise = (TextView) convertView.findViewById(R.id.txv_praise);
		TextView txvMine = (TextView) convertView.findViewById(R.id.txv_mine);
		TextView txvAddress = (TextView) convertView.findViewById(R.id.txv_address);
		ImageView img1 = (ImageView) convertView.findViewById(R.id.img1);
		ImageView img2 = (ImageView) convertView.findViewById(R.id.img2);
		ImageView img3 = (ImageView) convertView.findViewById(R.id.img3);
		ImageView img4 = (ImageView) convertView.findViewById(R.id.img4);
		ImageView img5 = (ImageView) convertView.findViewById(R.id.img5);
		ImageView img6 = (ImageView) convertView.findViewById(R.id.img6);
		ImageView img7 = (ImageView) convertView.findViewById(R.id.img7);
		ImageView img8 = (ImageView) convertView.findViewById(R.id.img8);
		ImageView img9 = (ImageView) convertView.findViewById(R.id.img9);

		// The entity is read once here and supplies every field bound below.
		TopicListEntity topicListEntity = list.get(position);

		txvName.setText(topicListEntity.getUser().getName());
		txvTime.setText(topicListEntity.getUpdDateTime());

		imgHead.setUrlAndIconUrl(topicListEntity.getUser().getSmallPicture(),topicListEntity.getUser().getIconPicture());

		// The span listener reads list.get(position) at click time rather than the entity bound
		// here. It therefore uses whatever entry sits at that position when the click happens.
		TextViewHelper.setTopicContent(txvContent, null, topicListEntity.getContent(),
				new TextViewHelper.SpanClick() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putString("topicName", list.get(position).getName());
						intent.putExtras(bundle);
						intent.setClass(mContext,SearchTopicActivity.class);
						mContext.startActivity(intent);
					}
		});
		// A slot is shown only when its picture object exists and has a non-empty small-picture
		// path; otherwise it is set to GONE. The nine slots follow this same pattern. Each shown
		// slot gets a listener with its zero-based index, from 0 for the first picture to 8 for
		// the ninth.
		if (topicListEntity.getThemePic1() != null
				&& topicListEntity.getThemePic1().getSmallPicture() != null
				&& !topicListEntity.getThemePic1().getSmallPicture().equals("")) {
			// The URL is the server's picture download path with the small-picture path appended
			// as the query value.
			loadImage(
					img1,
					"http://www.appserver.example/"
							+ "api/modules/picture/downloadPath?path="
							+ topicListEntity.getThemePic1().getSmallPicture()
							);
			img1.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 0));
		} else {
			img1.setVisibility(View.GONE);
		}
		if (topicListEntity.getThemePic2() != null
				&& topicListEntity.getThemePic2().getSmallPicture() != null
				&& !topicListEntity.getThemePic2().getSmallPicture().equals("")) {
			loadImage(
					img2,
					"http://www.appserver.example/"
							+ "api/modules/picture/downloadPath?path="
							+ topicListEntity.getThemePic2()
									.getSmallPicture());
			img2.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 1));
		} else {
			img2.setVisibility(View.GONE);
		}
		if (topicListEntity.getThemePic3() != null
				&& topicListEntity.getThemePic3().getSmallPicture() != null
				&& !topicListEntity.getThemePic3().getSmallPicture().equals("")) {
			loadImage(
					img3,
					"http://www.appserver.example/"
							+ "api/modules/picture/downloadPath?path="
							+ topicListEntity.getThemePic3()
									.getSmallPicture());
			img3.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 2));
		} else {
			img3.setVisibility(View.GONE);
		}
		if (topicListEntity.getThemePic4() != null
				&& topicListEntity.getThemePic4().getSmallPicture() != null
				&& !topicListEntity.getThemePic4().getSmallPicture().equals("")) {
			loadImage(
					img4,
					"http://www.appserver.example/"
							+ "api/modules/picture/downloadPath?path="
							+ topicListEntity.getThemePic4()
									.getSmallPicture());
			img4.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 3));
		} else {
			img4.setVisibility(View.GONE);
		}
		if (topicListEntity.getThemePic5() != null
				&& topicListEntity.getThemePic5().getSmallPicture() != null
				&& !topicListEntity.getThemePic5().getSmallPicture().equals("")) {
			loadImage(
					img5,
					"http://www.appserver.example/"
							+ "api/modules/picture/downloadPath?path="
							+ topicListEntity.getThemePic5()
									.getSmallPicture());
			img5.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 4));
		} else {
			img5.setVisibility(View.GONE);
		}
		if (topicListEntity.getThemePic6() != null
				&& topicListEntity.getThemePic6().getSmallPicture() != null
				&& !topicListEntity.getThemePic6().getSmallPicture().equals("")) {
			loadImage(
					img6,
					"http://www.appserver.example/"
							+ "api/modules/picture/downloadPath?path="
							+ topicListEntity.getThemePic6()
									.getSmallPicture());
			img6.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 5));
		} else {
			img6.setVisibility(View.GONE);
		}
		if (topicListEntity.getThemePic7() != null
				&& topicListEntity.getThemePic7().getSmallPicture() != null
				&& !topicListEntity.getThemePic7().getSmallPicture().equals("")) {
			loadImage(
					img7,
					"http://www.appserver.example/"
							+ "api/modules/picture/downloadPath?path="
							+ topicListEntity.getThemePic7()
									.getSmallPicture());
			img7.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 6));
		} else {
			img7.setVisibility(View.GONE);
		}
		if (topicListEntity.getThemePic8() != null
				&& topicListEntity.getThemePic8().getSmallPicture() != null
				&& !topicListEntity.getThemePic8().getSmallPicture().equals("")) {
			loadImage(
					img8,
					"http://www.appserver.example/"
							+ "api/modules/picture/downloadPath?path="
							+ topicListEntity.getThemePic8()
									.getSmallPicture());
			img8.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 7));
		} else {
			img8.setVisibility(View.GONE);
		}
		if (topicListEntity.getThemePic9() != null
				&& topicListEntity.getThemePic9().getSmallPicture() != null
				&& !topicListEntity.getThemePic9().getSmallPicture().equals("")) {
			loadImage(
					img9,
					"http://www.appserver.example/"
							+ "api/modules/picture/downloadPath?path="
							+ topicListEntity.getThemePic9()
									.getSmallPicture());
			img9.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 8));
		} else {
			img9.setVisibility(View.GONE);
		}

		// A comment count of exactly "0" shows the label 评论. Any other string, such as "12", is
		// shown as given.
		if (topicListEntity.getCommentNum().equals("0")) {
			txvCommentCount.setText("评论");
		} else {
			txvCommentCount.setText(topicListEntity.getCommentNum() + "");
		}
		// Praise follows the same rule, with 赞 in place of "0".
		if (topicListEntity.getPraise().equals("0")) {
			txvPraise.setText("赞");
		} else {
			txvPraise.setText(topicListEntity.getPraise() + "");
		}
		// The mind count shows 心意 for "0" and the raw value otherwise.
		if (topicListEntity.getMind().equals("0")) {
			txvMine.setText("心意");
		} else {
			txvMine.setText(topicListEntity.getMind());
		}
		// An empty address, or one ending in "nullnull", shows the 位置未知 placeholder. Otherwise the
		// address is shown as given.
		if (!TextUtils.isEmpty(topicListEntity.getPublishAddress())
				&& !topicListEntity.getPublishAddress().endsWith("nullnull")) {
			txvAddress.setText(topicListEntity.getPublishAddress()
					+ "");
		} else {
			txvAddress.setText("位置未知 ");
		}

		return convertView;
	}

}
