/*
 * Builds a standalone rounded avatar view with the same crop and clamp settings as RoundImage,
 * plus a corner radius and border width read from dimension resources, sized and ready to add to a
 * LinearLayout.
 */
package com.teldalin.meipei.view.roundimageview;

import android.app.Activity;
import android.graphics.Shader;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;

public class RoundImageHelper {


    /**
     * 创建Round images
     */
    public static RoundedImageView createImage(Activity activity) {

        RoundedImageView roundImage = new RoundedImageView(activity);
        roundImage.setCornerRadius(activity.getResources().getDimension(R.dimen.corner_radius));
        roundImage.setOval(false);
        roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        roundImage.setTileModeX(Shader.TileMode.CLAMP);
        roundImage.setTileModeY(Shader.TileMode.CLAMP);
        roundImage.setBorderWidth(activity.getResources().getDimension(R.dimen.border_width));
        // The size is 30 dp converted to pixels for this activity, while the 2-pixel margins are
        // raw pixels; these are LinearLayout params, so the parent must be a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Helper.convertDipToPx(activity, 30),
                Helper.convertDipToPx(activity, 30));
        params.setMargins(2, 2, 2, 2);
        roundImage.setLayoutParams(params);
        return roundImage;
    }

}
