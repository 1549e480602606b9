/*
 * Wraps a non-oval, centre-cropped RoundedImageView with optional overlays: a level icon, a VIP
 * badge, a divider line and a club name, inflated from layout_roundview into this LinearLayout.
 * Both constructors run initViews, which hides every overlay, so each one appears only when a
 * setter or getter supplies it. Image setters hand strings to the shared ApiConfig.imageLoader,
 * using imageOptions for the main picture and iconOptions for the small icons. The paired methods
 * simply combine one main-image setter with one icon setter.
 */
package com.zalvilor.meipei.view.roundimageview;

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

import com.teldalin.meipei.R;
import com.teldalin.meipei.view.roundimageview.RoundedImageView;
import com.zalvilor.meipei.ApiConfig;

public class RoundImage extends LinearLayout {

    private RoundedImageView roundImage;
    private ImageView levelImage;
    private ImageView vipImage;
    private View dividerLine;
    private static final String TAG = RoundImage.class.getSimpleName();
    private TextView clubNameView;

    /**
     * Used to inflate the layout; both constructors set it before initViews runs.
     */
    private Context context;

    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }
    public RoundImage(Context context) {
        super(context);
        this.context = context;
        initViews();
    }
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.layout_roundview, this);
        roundImage = (RoundedImageView) findViewById(R.id.round_image);
        // Clamped tiling on both axes stretches edge pixels instead of repeating the image.
        roundImage.setOval(false);
        roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        roundImage.setTileModeX(Shader.TileMode.CLAMP);
        roundImage.setTileModeY(Shader.TileMode.CLAMP);
        levelImage = (ImageView) findViewById(R.id.img_level);
        // Every overlay starts GONE and takes no space until a setter or getter reveals it.
        levelImage.setVisibility(View.GONE);
        vipImage = (ImageView) findViewById(R.id.img_vip);
        vipImage.setVisibility(View.GONE);
        dividerLine = (View) findViewById(R.id.view_line);
        dividerLine.setVisibility(View.GONE);

        clubNameView = (TextView) findViewById(R.id.tv_club_name);
        clubNameView.setVisibility(View.GONE);
    }

    public void setUrlAndIconUrl(String url, String level) {
        setUrl(url);
        setIconUrl(level);
    }

    public void setUrlAndIconUrl2(String url, String level) {
        setUrl(url);
        setIconUrl2(level);
    }

    public void setUrl2AndIconUrl(String url, String level) {
        setUrl2(url);
        setIconUrl(level);
    }

    /**
     * Fetching the view also makes it visible, so callers that configure it need not show it
     * themselves.
     */
    public ImageView getImgLevel() {
        levelImage.setVisibility(View.VISIBLE);
        return levelImage;
    }

    public ImageView getImgVip() {
        vipImage.setVisibility(View.VISIBLE);
        return vipImage;
    }

    public RoundedImageView getRoundImage() {
        return roundImage;
    }

    /**
     * Background calls go to the inner image once it exists; only a background set while the
     * base constructor runs is taken by this layout itself.
     */
    @Override
    public void setBackgroundColor(int color) {
        roundImage.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundDrawable(Drawable bg) {
        if (roundImage == null) {
            super.setBackgroundDrawable(bg);
            return;
        }
        roundImage.setBackgroundDrawable(bg);
    }

    /**
     * The id is passed to the loader as the image address itself; an empty or null id leaves the
     * current image.
     */
    public void setById(String id) {
        if (!TextUtils.isEmpty(id)) {
            ApiConfig.imageLoader.displayImage("" + id,
                    roundImage, ApiConfig.imageOptions);
        }
    }

    public void setClubNameString(String clubNameString) {
        // clubNameString must not be null, since equals is called on it; empty hides the label and
        // frees its space, anything else shows it.
        clubNameView.setVisibility(View.INVISIBLE);
        if(!clubNameString.equals("")){
            clubNameView.setVisibility(View.VISIBLE);
            clubNameView.setText(clubNameString);
        }else{
            clubNameView.setVisibility(View.GONE);
        }
    }

    public void setIconUrl(String url) {
        // An empty or null url leaves the icon INVISIBLE, keeping its space, unlike the GONE set
        // in initViews.
        levelImage.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(url)) {
            levelImage.setVisibility(View.VISIBLE);
            ApiConfig.imageLoader.displayImage("" + url,
                    levelImage, ApiConfig.iconOptions);
        }
    }

    public void setIconUrl2(String url) {
        levelImage.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(url)) {
            levelImage.setVisibility(View.VISIBLE);
            // The size and margins here are raw pixels, not dp; the rules pin the icon to the
            // right edge, 20 px in from the top and the right.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    20, 20);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0, 20, 20, 0);
            levelImage.setLayoutParams(layoutParams);
            ApiConfig.imageLoader.displayImage("" + url,
                    levelImage, ApiConfig.iconOptions);
        }
    }

    public void setImageBitmap(Bitmap bm) {
        roundImage.setImageBitmap(bm);
    }

    public void setImageResource(int resId) {
        roundImage.setImageResource(resId);
    }

    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Both branches make the same call, so even an empty or null url reaches the loader,
            // and "" + null yields the text "null".
            ApiConfig.imageLoader.displayImage("" + url,
                    roundImage, ApiConfig.imageOptions);
        } else {
            ApiConfig.imageLoader.displayImage("" + url,
                    roundImage, ApiConfig.imageOptions);
        }
    }

    public void setUrl2(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The divider is shown only here, and no method hides it again.
            dividerLine.setVisibility(View.VISIBLE);
            ApiConfig.imageLoader.displayImage("" + url,
                    roundImage, ApiConfig.imageOptions);
        }
    }

    // 设置非会员不显示
    public void setVipString(String vipStr) {
        // vipStr must not be null. Only the codes "2" and "4" show a badge, yellow and blue
        // respectively; any other value, or empty, removes it.
        if (!vipStr.isEmpty()) {
            if (vipStr.equals("2")) {
                vipImage.setImageResource(R.drawable.icon_vip_yellow);
                vipImage.setVisibility(View.VISIBLE);
            } else if (vipStr.equals("4")) {
                vipImage.setImageResource(R.drawable.icon_vip_blue);
                vipImage.setVisibility(View.VISIBLE);
            } else {
                vipImage.setVisibility(View.GONE);
            }
        } else {
            vipImage.setVisibility(View.GONE);
        }
    }

    public void setVipUrl(String url) {
        // As in setIconUrl, an empty url leaves the badge INVISIBLE rather than GONE.
        vipImage.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(url)) {
            vipImage.setVisibility(View.VISIBLE);
            ApiConfig.imageLoader.displayImage("" + url,
                    vipImage, ApiConfig.iconOptions);
        }
    }

}
