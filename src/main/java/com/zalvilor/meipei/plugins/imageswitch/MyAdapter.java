/*
 * Binds each cell of an image picker grid: one special entry string becomes a camera button, and
 * every other item is loaded into the cell through setImageByUrl with a tap-to-toggle selection
 * mark. Selections live in the static mSelectedImage list, shared by all instances and capped at
 * selectNum, and convert both changes and reads it, so a rebound cell shows the state it had
 * before. The camera button checks the same cap before calling PhotoHelper.takePhoto.
 */
package com.zalvilor.meipei.plugins.imageswitch;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.App;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.StorageHelper;
import com.teldalin.meipei.view.imageswitch.CommonAdapter;
import com.teldalin.meipei.view.imageswitch.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends CommonAdapter<String> {

	/**
	 * Static, so the selection outlives any one adapter and is shared by all of them; entries are
	 * the item strings, so two equal items share one selected state.
	 */
	public static ArrayList<String> mSelectedImage = new ArrayList<String>();

	/**
	 * Upper bound on selected images; both click handlers refuse once size reaches it, so with the
	 * default 9 a tenth pick shows a message instead of being added.
	 */
	public static int selectNum = 9;

	public MyAdapter(Context context, List<String> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	public void convert(ViewHolder helper, final String item) {
		final ImageView mImageView = helper.getView(R.id.id_item_image);
		final ImageView mSelect = helper.getView(R.id.id_item_select);
		// Reset to the placeholder, the unselected mark and no filter first, so a cell bound
		// earlier to another item does not keep that item's image or selection look.
		helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
		helper.setImageResource(R.id.id_item_select,
				R.drawable.picture_unselected);
		mImageView.setColorFilter(null);
		// The camera entry is matched by exact string equality; it shows the camera icon and hides
		// the selection mark.
		if (item.equals("拍照功能")) {

			helper.setImageResource(R.id.id_item_image, R.drawable.take_photo);
			mSelect.setVisibility(View.INVISIBLE);
			mImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mSelectedImage.size() >= selectNum) {
						Helper.showMsg(mContext, "上传的图片不能多于" + selectNum + "张");
						return;
					}
					// The photo file is named from System.currentTimeMillis plus .jpg inside the
					// storage image directory, and request code 256 is passed along.
					PhotoHelper
							.takePhoto(
									mContext,
									StorageHelper.getImageDir(mContext),
									System.currentTimeMillis() + ".jpg",
									256);
				}
			});

		} else {

			mSelect.setVisibility(View.VISIBLE);

			helper.setImageByUrl(R.id.id_item_image, item);

			mImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 已经选择过该图片
					if (mSelectedImage.contains(item)) {
						// Deselecting removes by string equality, then clears both the mark and
						// the dimming.
						mSelectedImage.remove(item);
						mSelect.setImageResource(R.drawable.picture_unselected);
						mImageView.setColorFilter(null);
					} else {

						// 未选择该图片
						if (mSelectedImage.size() >= selectNum) {
							Helper.showMsg(mContext, "上传的图片不能多于" + selectNum
									+ "张");
							return;
						}
						mSelectedImage.add(item);
						mSelect.setImageResource(R.drawable.pictures_selected);
						// Alpha 0x77 is 119 of 255, so about 47 percent black is laid over the
						// image as the selected look.
						mImageView
								.setColorFilter(Color.parseColor("#77000000"));
					}

				}
			});

			// Restores the selected look on rebinding, since the reset above cleared it.
			if (mSelectedImage.contains(item)) {
				mSelect.setImageResource(R.drawable.pictures_selected);
				mImageView.setColorFilter(Color.parseColor("#77000000"));
			}
		}
		
		// Square cell a third of App.instance.getWidth() minus 8. For example, 1080 gives 352.
		mImageView
				.setLayoutParams(new RelativeLayout.LayoutParams(
						App.instance.getWidth() / 3 - 8,
						App.instance.getWidth() / 3 - 8));
	}
}
