/*
 * Holds shared Universal Image Loader settings as static fields, plus one helper that sizes an
 * ImageView as a square grid cell and loads a small version of an image into it. All four option
 * sets cache in memory and on disk, and show the same placeholder while loading, for an empty URI
 * and on failure. Only imageOptions also sets a bitmap config. config makes imageOptions the
 * default, and loadImage applies config before each display.
 */
package com.teldalin.meipei.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.utils.ScreenHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageConfigs
{
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory but
     * dropping alpha.
     */
    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .showImageOnLoading(R.mipmap.icon_head_no_pig)
            .showImageForEmptyUri(R.mipmap.icon_head_no_pig)
            .showImageOnFail(R.mipmap.icon_head_no_pig)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    public static DisplayImageOptions imageOptionsHead = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .showImageOnLoading(R.mipmap.icon_head_no_pig)
            .showImageForEmptyUri(R.mipmap.icon_head_no_pig)
            .showImageOnFail(R.mipmap.icon_head_no_pig)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();

    public static DisplayImageOptions imageOptionIcon = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .showImageOnLoading(R.mipmap.icon_head_no_pig)
            .showImageForEmptyUri(R.mipmap.icon_head_no_pig)
            .showImageOnFail(R.mipmap.icon_head_no_pig)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();
    public static DisplayImageOptions imageOptionsAd = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .showImageOnLoading(R.mipmap.icon_head_no_pig)
            .showImageForEmptyUri(R.mipmap.icon_head_no_pig)
            .showImageOnFail(R.mipmap.icon_head_no_pig)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();

    /**
     * Built from App.self when the class first loads, so the application object must exist by
     * then. Two threads at priority 3 (NORM_PRIORITY - 2) serve the newest request first. The
     * memory LRU holds 6 MB (6,291,456 bytes), and the disk cache holds up to 50 MB or 100 files,
     * named by MD5.
     */
    public static ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(App.self)
            .threadPriority(Thread.NORM_PRIORITY - 2)
            .threadPoolSize(2)
            .denyCacheImageMultipleSizesInMemory()
            .discCacheFileNameGenerator(new Md5FileNameGenerator())
            .tasksProcessingOrder(QueueProcessingType.LIFO)
            .memoryCache(new LruMemoryCache(6 * 1024 * 1024))
            .memoryCacheSize(6 * 1024 * 1024)
            .memoryCacheSizePercentage(13)
            .discCacheSize(50 * 1024 * 1024)
            .discCacheFileCount(100)
            .defaultDisplayImageOptions(imageOptions)
            .build();


    /**
     * Sizes the view for four square cells per row. It takes the screen width, subtracts a 20 dp
     * margin on each side and a 2 dp margin on both sides of four cells, and divides by 4 with
     * integer division. Example: width 1080 px, marginleft 60 px and margin 6 px give (1080 - 120
     * - 48) / 4 = 228 px. The params are LinearLayout ones, so the view belongs in a LinearLayout.
     */
    public static void loadImage(ImageView imageview, String url, Context mContext) {
        imageview.setVisibility(View.VISIBLE);
        imageview.setScaleType(ImageView.ScaleType.CENTER);
        int margin = Helper.convertDipToPx(mContext, 2);
        int marginleft = Helper.convertDipToPx(mContext, 20);
        int size = (ScreenHelper.getScreenWidthPix(mContext) - marginleft * 2 - margin * 4 * 2) / 4;
        LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(size, size);
        parmas.setMargins(margin, margin, margin, margin);
        imageview.setLayoutParams(parmas);
        // init runs on every call with the same config. The URL is the base, a slash, the given
        // name, then App.getSmallImage().
        App.imageLoader.init(config);
        App.imageLoader.displayImage(App.getImageUrl() + "/" + url + App.getSmallImage(), imageview, imageOptions);
    }
}
