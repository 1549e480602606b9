/*
 * Compound avatar control that inflates a layout holding a rounded image, a crown badge, a V
 * badge, a divider line and a club-name label, with the extras hidden at the start. Most setters
 * load images through App.imageLoader from App.getImageUrl() + "/" + path + App.getSmallImage(),
 * and they show or hide the extras based on a UserCommon or on separate strings. The two-argument
 * setters call a head setter and then a crown setter. Both constructors run initView, which must
 * finish before any setter is used, because every setter relies on the fields it fills.
 */
package com.teldalin.meipei.view.roundimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.model.UserCommon;

/**
 * 圆角头像控件
 */
public class RoundImage extends LinearLayout {
    private static final String TAG = RoundImage.class.getSimpleName();

    /**
     * Kept so initView can inflate the layout.
     */
    private Context mContext;
    private RoundedImageView roundImage;
    private ImageView imgCrown;
    private ImageView imgVip;
    private View viewLine;
    private TextView tvClubName;

    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public RoundImage(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Finds and casts each child of layout_roundview, so the layout must contain these ids with
     * matching view types; the extras start GONE so nothing shows until a setter turns it on.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_roundview,
                this);
        roundImage = (RoundedImageView) findViewById(R.id.round_image);
        // Non-oval, center-cropped and clamped on both axes, so the bitmap fills the view without
        // tiling.
        roundImage.setOval(false);
        roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        roundImage.setTileModeX(Shader.TileMode.CLAMP);
        roundImage.setTileModeY(Shader.TileMode.CLAMP);

        imgCrown = (ImageView) findViewById(R.id.img_crown);
        imgCrown.setVisibility(View.GONE);

        imgVip = (ImageView) findViewById(R.id.img_vip);
        imgVip.setVisibility(View.GONE);

        viewLine = findViewById(R.id.view_line);
        viewLine.setVisibility(View.GONE);

        tvClubName = (TextView) findViewById(R.id.tv_club_name);
        tvClubName.setVisibility(View.GONE);
    }

    /**
     * These setters forward to the inner rounded image and not to the LinearLayout, so callers can
     * treat the whole control as the image.
     */
    public void setImageBitmap(Bitmap bm) {
        roundImage.setImageBitmap(bm);
    }

    public void setImageResource(int resId) {
        roundImage.setImageResource(resId);
    }

    /**
     * Overrides the container's setter, so the colour lands on the rounded image and not on the
     * LinearLayout behind it.
     */
    public void setBackgroundColor(int color) {
        roundImage.setBackgroundColor(color);
    }

    public void setBackgroundDrawable(Drawable background) {
        roundImage.setBackgroundDrawable(background);
    }

    public RoundedImageView getRoundImage() {
        return roundImage;
    }

    /**
     * Fetching the crown view also makes it visible, so calling this has a side effect even when
     * the caller only reads it.
     */
    public ImageView getImgLevel() {
        imgCrown.setVisibility(View.VISIBLE);
        return imgCrown;
    }


    /**
     * Like getImgLevel, this shows the badge as a side effect.
     */
    public ImageView getImgVip() {
        imgVip.setVisibility(View.VISIBLE);
        return imgVip;
    }

    /**
     * 设置图片
     */
    public void setHeadUrl(String imageUrl) {
        // Both branches request the same composed address, so an empty path still starts a load.
        if (!TextUtils.isEmpty(imageUrl)) {
            App.imageLoader.displayImage(App.getImageUrl() + "/"
                            + imageUrl + App.getSmallImage(),
                    roundImage, App.imageOptionsHead);
        } else {
            App.imageLoader.displayImage(App.getImageUrl() + "/"
                    + imageUrl + App.getSmallImage(),
                    roundImage, App.imageOptionsHead);
        }
    }

    /**
     * 增加设置俱乐部名称显示
     */
    public void setHeadUrl(UserCommon userCommon) {
        // The head image loads only when a head path is present; otherwise the image already on
        // the view stays.
        if (!TextUtils.isEmpty(userCommon.getHead())) {
            App.imageLoader.displayImage(App.getImageUrl() + "/"
                            + userCommon.getHead() + App.getSmallImage(),
                    roundImage, App.imageOptionsHead);

        }
        // The club label and the crown are set in both branches, so reusing this view for another
        // user clears badges left by the previous one.
        if (!TextUtils.isEmpty(userCommon.getClubName())) {
            setClubNameString(userCommon.getClubName());
        } else {
            tvClubName.setVisibility(View.GONE);
        }
        if (userCommon.isCrown()) {
            imgCrown.setVisibility(View.VISIBLE);
        } else {
            imgCrown.setVisibility(View.GONE);
        }
        int i = (int) userCommon.getAttributes();
    }

    /**
     * 设置头像和皇冠，不显示俱乐部名称
     */
    public void setHeadUrlNoClub(UserCommon userCommon) {
        // Same as setHeadUrl(UserCommon) except that the club label keeps whatever visibility it
        // already had.
        if (!TextUtils.isEmpty(userCommon.getHead())) {
            App.imageLoader.displayImage(App.getImageUrl() + "/"
                            + userCommon.getHead() + App.getSmallImage(),
                    roundImage, App.imageOptionsHead);
        }
        if (userCommon.isCrown()) {
            imgCrown.setVisibility(View.VISIBLE);
        } else {
            imgCrown.setVisibility(View.GONE);
        }
        int i = (int) userCommon.getAttributes();
    }

    /**
     * 设置图片
     */
    public void setGoodCommentHeadUrl(String imageUrl) {
        // Loads the address exactly as given, with no base prefix or small-image suffix, and
        // ignores empty input.
        if (!TextUtils.isEmpty(imageUrl)) {
            App.imageLoader.displayImage(imageUrl, roundImage, App.imageOptionsHead);
        }
    }

    /**
     * 设置图片
     */
    public void setUrlLine(String imageUrl) {
        // The divider is shown only when a path is present and is never hidden here, so it stays
        // visible after a later empty call.
        if (!TextUtils.isEmpty(imageUrl)) {
            viewLine.setVisibility(View.VISIBLE);
            App.imageLoader.displayImage(App.getImageUrl() + "/"
                            + imageUrl + App.getSmallImage(),
                    roundImage, App.imageOptionsHead);
        }
    }

    /**
     * 增加设置俱乐部名称显示
     */
    public void setHeadUrlHasLine(UserCommon userCommon) {
        if (!TextUtils.isEmpty(userCommon.getHead())) {
            App.imageLoader.displayImage(App.getImageUrl() + "/"
                            + userCommon.getHead() + App.getSmallImage(),
                    roundImage, App.imageOptionsHead);

        }
        if (!TextUtils.isEmpty(userCommon.getClubName())) {
            setClubNameString(userCommon.getClubName());
        } else {
            tvClubName.setVisibility(View.GONE);
        }
        if (userCommon.isCrown()) {
            imgCrown.setVisibility(View.VISIBLE);
        } else {
            imgCrown.setVisibility(View.GONE);
        }
        // Unlike setHeadUrl(UserCommon), this shows the divider every time.
        viewLine.setVisibility(View.VISIBLE);
        int i = (int) userCommon.getAttributes();
    }

    /**
     * 设置头冠
     */
    public void setCrownUrl(String crownUrl) {
        // 先设为不可见
        imgCrown.setVisibility(View.INVISIBLE);
        // An empty crownUrl leaves the crown INVISIBLE rather than GONE, so it keeps its layout
        // space.
        if (!TextUtils.isEmpty(crownUrl)) {
            imgCrown.setVisibility(View.VISIBLE);
            App.imageLoader.displayImage(App.getImageUrl() + "/"
                    + crownUrl + App.getSmallImage(), imgCrown, App.imageOptionsHead);
        }
    }

    /**
     * 设置头冠
     */
    public void setCrownUrlSize(String crownUrl) {
        // 先设为不可见
        imgCrown.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(crownUrl)) {
            imgCrown.setVisibility(View.VISIBLE);
            // Sets a fixed 20 by 20 pixel crown, pinned top-right with 20-pixel top and right
            // margins, all in raw pixels; these are RelativeLayout params, so the rule only takes
            // effect if the crown's parent is a RelativeLayout.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(20, 20);
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            param.setMargins(0, 20, 20, 0);
            imgCrown.setLayoutParams(param);
            App.imageLoader.displayImage(App.getImageUrl() + "/"
                            + crownUrl + App.getSmallImage(),
                    imgCrown, App.imageOptionsHead);
        }
    }

    /**
     * 设置带V字标记
     */
    public void setVipString(String code) {
        // Only the codes "2" and "4" show a badge, yellow and blue respectively, and any other
        // code hides it; a null code throws here because isEmpty is called on it directly.
        if (!code.isEmpty()) {
            if (code.equals("2")) {
                imgVip.setImageResource(R.mipmap.icon_head_vip_yellow);
                imgVip.setVisibility(VISIBLE);
            } else if (code.equals("4")) {
                imgVip.setImageResource(R.mipmap.icon_head_vip_blue);
                imgVip.setVisibility(VISIBLE);
            } else {
                imgVip.setVisibility(GONE);
            }
        } else {
            imgVip.setVisibility(GONE);
        }
    }

    /**
     * 设置带V字标记
     */
    public void setVipUrl(String vipUrl) {
        // 先设为不可见
        imgVip.setVisibility(INVISIBLE);
        // Empty input leaves the badge INVISIBLE, not GONE, so its space is kept.
        if (!TextUtils.isEmpty(vipUrl)) {
            imgVip.setVisibility(VISIBLE);
            App.imageLoader.displayImage(App.getImageUrl() +
                            "/" + vipUrl + App.getSmallImage(),
                    imgVip, App.imageOptionsHead);
        }
    }

    /**
     * 设置所属俱乐部名称
     */
    public void setClubNameString(String clubNameString) {
        // Null and empty input both hide the label; the text is written only when the label is
        // shown.
        if (clubNameString != null && !TextUtils.isEmpty(clubNameString)
                && !clubNameString.isEmpty()) {
            tvClubName.setVisibility(View.VISIBLE);
            tvClubName.setText(clubNameString);
        } else {
            tvClubName.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图片和皇冠
     */
    public void setHeadUrl(String imageUrl, String crownUrl) {
        // Head first, then crown; setCrownUrl resets the crown before loading, so an empty
        // crownUrl clears an earlier crown.
        setHeadUrl(imageUrl);
        setCrownUrl(crownUrl);
    }

    /**
     * 设置图片和皇冠
     */
    public void setHeadUrlCrownUrlSize(String imageUrl, String crownUrl) {
        // Same pairing, but the crown also takes the fixed 20-pixel placement from
        // setCrownUrlSize.
        setHeadUrl(imageUrl);
        setCrownUrlSize(crownUrl);
    }

    public void setHeadUrlLine(String imageUrl, String crownUrl) {
        // Goes through setUrlLine, so the divider appears whenever imageUrl is non-empty.
        setUrlLine(imageUrl);
        setCrownUrl(crownUrl);
    }

    /**
     * 设置图片
     */
    public void setById(String id) {
        // Unlike the other setters, this joins id directly to App.getImageUrl(), with no "/" and
        // no small-image suffix.
        if (!TextUtils.isEmpty(id)) {
            App.imageLoader.displayImage(App.getImageUrl() + id,
                    roundImage, App.imageOptionsHead);
        }
    }


}
