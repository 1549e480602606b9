/*
 * Works in two passes: readRotation and readSize take the EXIF turn and the upright size from the
 * file header, then decode reads with a power-of-two sample size and finishes the exact scale and
 * rotation with one matrix. extractThumbNail hands its bitmap to the caller, while saveThumbNail
 * and saveBitmap write files and recycle their bitmaps. Failures come back as null or a log line;
 * no IOException leaves these methods.
 */
package com.teldalin.meipei.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.teldalin.meipei.utils.StorageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 本地图片的读取、缩放和保存：头像裁剪结果落盘、列表里的缩略图、上传前的压缩。
 * 读图时按照片的 EXIF 方向转正。
 */
public class ImageHelper {

    private static final String TAG = "ImageHelper";

    /**
     * 把位图存到 path（父目录不存在时创建）：以 .png 结尾存 PNG，否则存质量 90 的 JPEG。
     * recycle 为 true 时存完即回收该位图，之后不能再用它。
     */
    public static void saveBitmap(String path, Bitmap bitmap, boolean recycle) {
        if (TextUtils.isEmpty(path) || bitmap == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If mkdirs fails, opening the stream below fails too and is logged.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (path.toLowerCase().endsWith(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap failed: " + path, e);
        } finally {
            closeQuietly(out);
            // Done in finally, so with recycle set the bitmap is recycled even when the write
            // failed.
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 从图片文件取缩略图。crop 为 true 时等比缩放到刚好盖住 width×height 再居中裁出这一块；
     * 为 false 时等比缩放到放得进 width×height。文件不存在或读不出图时返回 null。
     */
    public static Bitmap extractThumbNail(String path, int height, int width, boolean crop) {
        if (TextUtils.isEmpty(path) || height <= 0 || width <= 0 || !new File(path).isFile()) {
            return null;
        }
        int rotation = readRotation(path);
        int[] size = readSize(path, rotation);
        if (size == null) {
            return null;
        }
        double scaleW = (double) width / size[0];
        double scaleH = (double) height / size[1];
        // Example: an upright 3000x4000 photo with width and height 200 gives scaleW 0.0667 and
        // scaleH 0.05. Crop takes 0.0667 for about 200x267 and then cuts 200x200; without crop,
        // 0.05 gives 150x200.
        double scale = crop ? Math.max(scaleW, scaleH) : Math.min(scaleW, scaleH);
        Bitmap bitmap = decode(path, rotation, scale);
        if (bitmap == null || !crop) {
            return bitmap;
        }
        // min keeps the cut inside a bitmap that rounding left a pixel short. For 200x267 the
        // centred offset is (0, 33).
        int cropW = Math.min(width, bitmap.getWidth());
        int cropH = Math.min(height, bitmap.getHeight());
        if (cropW == bitmap.getWidth() && cropH == bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropW) / 2,
                (bitmap.getHeight() - cropH) / 2, cropW, cropH);
        // createBitmap may return the source itself, which must then stay alive.
        if (cropped != bitmap) {
            bitmap.recycle();
        }
        return cropped;
    }

    /**
     * 上传前压缩：把图片转正后等比缩小到长边不超过两数中大的、短边不超过小的（横竖照片都适用，
     * 例如 853、640），小图不放大，存成质量 80 的 JPEG 放进图片目录。返回新文件的路径，
     * 读不出图或写不了文件时返回 null。
     */
    public static String saveThumbNail(Context context, String path, int width, int height) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        int rotation = readRotation(path);
        int[] size = readSize(path, rotation);
        if (size == null) {
            return null;
        }
        int longSide = Math.max(size[0], size[1]);
        int shortSide = Math.min(size[0], size[1]);
        // With 853 and 640, a 4000x3000 photo gives min(853/4000, 640/3000) = 0.213 and ends up
        // about 853x640. An 800x600 photo gives 1.07, capped at 1.0.
        double scale = Math.min(1.0, Math.min((double) Math.max(width, height) / longSide,
                (double) Math.min(width, height) / shortSide));
        Bitmap bitmap = decode(path, rotation, scale);
        if (bitmap == null) {
            return null;
        }
        OutputStream out = null;
        try {
            // A fresh name each time, so earlier thumbnails are kept. A missing image directory
            // throws IOException, and the method returns null.
            File target = File.createTempFile("thumb_", ".jpg",
                    new File(StorageHelper.getImageDir(context)));
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return target.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "saveThumbNail failed: " + path, e);
            return null;
        } finally {
            closeQuietly(out);
            bitmap.recycle();
        }
    }

    /**
     * 转正后的宽和高；读不出图时为 null。
     */
    private static int[] readSize(String path, int rotation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixels are allocated; a file that is not an image leaves
        // the out sizes non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // A 4000x3000 file marked ROTATE_90 is reported as 3000x4000.
        if (rotation == 90 || rotation == 270) {
            return new int[]{options.outHeight, options.outWidth};
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 读图、转正并按 scale 缩放（相对转正后的原尺寸）。先用 2 的幂次抽样读入，省内存。
     */
    private static Bitmap decode(String path, int rotation, double scale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Finds the largest power of two that keeps the sample at or above the target. For scale
        // 0.0667 it goes 2, 4, 8 and stops, since 0.0667 * 16 exceeds 1.
        while (scale * options.inSampleSize * 2 <= 1.0) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "decode out of memory: " + path, e);
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // Scale still needed after sampling: 0.0667 * 8 = 0.533, which takes a 500x375 sample of a
        // 4000x3000 file to about 267x200 before the turn.
        float remaining = (float) (scale * options.inSampleSize);
        // With a factor within 0.001 of 1 and no turn, the sample is returned without a copy.
        if (rotation == 0 && Math.abs(remaining - 1f) < 0.001f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(remaining, remaining);
        matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * 照片 EXIF 里记的拍摄方向，单位度（0、90、180、270）；没有时为 0。
     */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and transposed EXIF values also give 0.
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable EXIF block counts as upright instead of failing the load.
            return 0;
        }
    }

    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
