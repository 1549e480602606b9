/*
 * Binds each grid cell to either a camera tile or an image path, and lets the user toggle images
 * in and out of a selection list that every instance of this adapter shares. convert first resets
 * the cell to its placeholder and unselected look, then branches on whether the item equals the
 * take-photo string. selectNum caps the selection, and the camera tile will not start the camera
 * once that cap is reached.
 */
package com.teldalin.meipei.view.imageswitch;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.StorageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView的Adapter
 */
public class ImageSwitchGridAdapter extends CommonAdapter<String> {
    /**
     * 用来存已选中的图片地址
     */
    public static ArrayList<String> mSelectedImage = new ArrayList<String>();
    /**
     * Maximum size of mSelectedImage, checked by both click handlers; with 9, a tenth tap only
     * shows a message.
     */
    public static int selectNum = 9;

    public ImageSwitchGridAdapter(Context context, List<String> mDatas,
            int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(final ViewHolder helper, final String item) {
        // 设置no_pic
        helper.setImageResource(R.id.id_item_image, R.mipmap.icon_pictures_no);
        // 设置no_selected
        helper.setImageResource(R.id.id_item_select, R.mipmap.icon_picture_unselected);

        // Captured as final so each click listener updates the same cell it was attached to.
        final ImageView mImageView = helper.getView(R.id.id_item_image);
        final ImageView mSelect = helper.getView(R.id.id_item_select);
        // Clearing the filter undoes any dimming left on a reused cell; selected items get it back
        // further down.
        mImageView.setColorFilter(null);

        /**
         * 开启相机
         */
        if (item.equals(mContext.getString(R.string.image_switch_take_photo))) {
            // The camera tile is recognised by matching the string resource, so the data list must
            // hold that exact text for the tile to appear.
            helper.setImageResource(R.id.id_item_image, R.mipmap.icon_picture_take_photo);
            mSelect.setVisibility(View.INVISIBLE);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedImage.size() >= selectNum) {
                        Helper.showMsg(mContext, mContext.getString(R.string.image_switch_photo_limit) + selectNum
                                + mContext.getString(R.string.image_switch_photo_limit_end));
                    } else {
                        // The file name is the current time in milliseconds plus ".jpg", so
                        // separate captures get separate names; 256 is passed as the request code.
                        PhotoHelper.takePhoto(mContext, StorageHelper.getImageDir(mContext),
                                System.currentTimeMillis() + ".jpg",
                                256);
                    }
                }
            });
        } else {
            mSelect.setVisibility(View.VISIBLE);
            // 设置图片
            helper.setImageByUrl(R.id.id_item_image, item);

            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 已经选择过该图片
                    if (mSelectedImage.contains(item)) {
                        // add runs only when contains is false, so the list holds each path at
                        // most once and a single remove clears it.
                        mSelectedImage.remove(item);
                        mSelect.setImageResource(R.mipmap.icon_picture_unselected);
                        mImageView.setColorFilter(null);
                    } else // 未选择该图片
                    {
                        if (mSelectedImage.size() >= selectNum) {
                            Helper.showMsg(mContext, "上传的图片不能多于" + selectNum + "张");
                        } else {
                            mSelectedImage.add(item);
                            mSelect.setImageResource(R.mipmap.icon_pictures_selected);
                            mImageView.setColorFilter(Color.parseColor("#77000000"));
                        }
                    }
                }
            });

            /**
             * 已经选择过的图片，显示出选择过的效果
             */
            if (mSelectedImage.contains(item)) {
                // The selected state lives in the static list rather than in the view, so the
                // selected look is rebuilt on every bind.
                mSelect.setImageResource(R.mipmap.icon_pictures_selected);
                mImageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }
        // Cells are square, a third of App.self.getWidth() minus 8 pixels; a width of 1080 gives
        // 352 by 352.
        mImageView.setLayoutParams(new RelativeLayout.LayoutParams(App.self.getWidth() / 3 - 8, App.self.getWidth() / 3 - 8));
    }
}
