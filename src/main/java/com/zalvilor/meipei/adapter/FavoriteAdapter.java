/*
 * Binds TopicListEntity items into item_favorate rows, filling in the author's name, avatar, time,
 * title and content, up to nine thumbnails and the publish address. Each of the nine ThemePic
 * slots is checked in the same way: a slot with a non-empty small-picture path is sized and loaded
 * through loadImage and given an ImageClickListener carrying its zero-based index, otherwise its
 * view is hidden. Rows reuse convertView, but the child views are looked up again on every bind.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.util.TextViewHelper;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.model.TopicListEntity;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ScreenHelper;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.List;

/**
 * Function: the list of posts
 * 
 */
public class FavoriteAdapter extends BaseListAdapter<TopicListEntity> {

	/**
	 * The list and mContext used below are fields inherited from BaseListAdapter.
	 */
	public FavoriteAdapter(Activity context, List<TopicListEntity> list) {
		super(context, list);
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflating with a null parent ignores the layout_ attributes on the item layout's
			// root view.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_favorate, null);
		}
		RoundImage imgHead = (RoundImage) convertView.findViewById(R.id.img_head);
		TextView txvName = (TextView) convertView.findViewById(R.id.txv_name);
		TextView txvTime = (TextView) convertView.findViewById(R.id.txv_time);
		TextView txvContent = (TextView) convertView.findViewById(R.id.txv_content);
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

		// The position must be within the list's bounds, or get throws.
		final TopicListEntity topicListEntity = list.get(position);

		// For a null entry, a recycled row is returned unchanged and still shows its previous
		// item's content.
		if(topicListEntity!=null) {
			// getUser() must be non-null here, since the name, avatar and icon are all read from
			// it.
			txvName.setText(topicListEntity.getUser().getName());
			txvTime.setText(topicListEntity.getUpdDateTime());
			imgHead.setUrlAndIconUrl(topicListEntity.getUser().getSmallPicture(),topicListEntity.getUser().getIconPicture());
			TextViewHelper.setTopicContent(txvContent, topicListEntity.getName(), topicListEntity.getContent(), null);
			// Hiding with GONE is required because rows are recycled: without it, a thumbnail from
			// an earlier item would stay visible. loadImage sets VISIBLE again when the slot has a
			// picture.
			if (topicListEntity.getThemePic1() != null&&topicListEntity.getThemePic1().getSmallPicture() != null&&!topicListEntity.getThemePic1().getSmallPicture().equals("")) {
				// The thumbnail URL is the getImage prefix followed by the small-picture path, so
				// the path becomes the query value.
				loadImage(img1, Configs.getImage+topicListEntity.getThemePic1().getSmallPicture());
				// Index 0 tells the listener which picture of the topic was tapped; slot N passes
				// N−1 throughout.
				img1.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 0));
			} else {
				img1.setVisibility(View.GONE);
			}
			if (topicListEntity.getThemePic2() != null&&topicListEntity.getThemePic2().getSmallPicture() != null&&!topicListEntity.getThemePic2().getSmallPicture().equals("")) {
				loadImage(img2, Configs.getImage+topicListEntity.getThemePic2().getSmallPicture());
				img2.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 1));
			} else {
				img2.setVisibility(View.GONE);
			}
			if (topicListEntity.getThemePic3() != null&&topicListEntity.getThemePic3().getSmallPicture() != null&&!topicListEntity.getThemePic3().getSmallPicture().equals("")) {
				loadImage(img3, Configs.getImage+topicListEntity.getThemePic3().getSmallPicture());
				img3.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 2));
			} else {
				img3.setVisibility(View.GONE);
			}
			if (topicListEntity.getThemePic4() != null&&topicListEntity.getThemePic4().getSmallPicture() != null&&!topicListEntity.getThemePic4().getSmallPicture().equals("")) {
				loadImage(img4, Configs.getImage+topicListEntity.getThemePic4().getSmallPicture());
				img4.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 3));
			} else {
				img4.setVisibility(View.GONE);
			}
			// Fifth slot, index 4; the checks match the other slots exactly.
			if (topicListEntity.getThemePic5() != null&&topicListEntity.getThemePic5().getSmallPicture() != null&&!topicListEntity.getThemePic5().getSmallPicture().equals("")) {
				loadImage(img5, Configs.getImage+topicListEntity.getThemePic5().getSmallPicture());
				img5.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 4));
			} else {
				img5.setVisibility(View.GONE);
			}
			if (topicListEntity.getThemePic6() != null&&topicListEntity.getThemePic6().getSmallPicture() != null&&!topicListEntity.getThemePic6().getSmallPicture().equals("")) {
				loadImage(img6, Configs.getImage+topicListEntity.getThemePic6().getSmallPicture());
				img6.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 5));
			} else {
				img6.setVisibility(View.GONE);
			}
			if (topicListEntity.getThemePic7() != null&&topicListEntity.getThemePic7().getSmallPicture() != null&&!topicListEntity.getThemePic7().getSmallPicture().equals("")) {
				loadImage(img7, Configs.getImage+topicListEntity.getThemePic7().getSmallPicture());
				img7.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 6));
			} else {
				img7.setVisibility(View.GONE);
			}
			if (topicListEntity.getThemePic8() != null&&topicListEntity.getThemePic8().getSmallPicture() != null&&!topicListEntity.getThemePic8().getSmallPicture().equals("")) {
				loadImage(img8, Configs.getImage+topicListEntity.getThemePic8().getSmallPicture());
				img8.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 7));
			} else {
				img8.setVisibility(View.GONE);
			}
			if (topicListEntity.getThemePic9() != null&&topicListEntity.getThemePic9().getSmallPicture() != null&&!topicListEntity.getThemePic9().getSmallPicture().equals("")) {
				loadImage(img9, Configs.getImage+topicListEntity.getThemePic9().getSmallPicture());
				img9.setOnClickListener(new ImageClickListener(mContext, topicListEntity, 8));
			} else {
				// A hidden slot keeps any click listener set by an earlier binding, but a GONE
				// view receives no taps.
				img9.setVisibility(View.GONE);
			}

			// An address that is empty, or that ends with the literal text "nullnull", is shown as
			// unknown.
			if (TextUtils.isEmpty(topicListEntity.getPublishAddress())||topicListEntity.getPublishAddress().endsWith("nullnull")) {
				txvAddress.setText("位置未知 ");
			} else {
				txvAddress.setText(""+topicListEntity.getPublishAddress());
			}

		}
		return convertView;
	}
	/**
	 * Makes the view visible and gives it a square size so four thumbnails fit across the screen
	 * with their margins. For example, on a 1080 px wide screen at density 3, margin is 6 px and
	 * marginleft is 60 px, so size = (1080 − 120 − 48) / 4 = 228 px.
	 */
	private void loadImage(ImageView imageview, String url) {
		imageview.setVisibility(View.VISIBLE);
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		int margin = Helper.convertDipToPx(mContext, 2);
		int marginleft = Helper.convertDipToPx(mContext, 20);
		// The eight margins are the left and right 2dp margins of four thumbnails; the two
		// marginleft terms reserve 20dp on each side of the row.
		int size = (ScreenHelper.getScreenWidthPix(mContext) - marginleft * 2 - margin * 8) / 4;
		// These are LinearLayout params, so each thumbnail's parent in item_favorate has to be a
		// LinearLayout for them to apply.
		LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(size, size);
		parmas.setMargins(margin, margin, margin, margin);
		imageview.setLayoutParams(parmas);
		// Loads asynchronously into the view, using the shared cache and the no_pig placeholder
		// options.
		Configs.imageLoader.displayImage(url, imageview, Configs.imageOptions);
	}
}
