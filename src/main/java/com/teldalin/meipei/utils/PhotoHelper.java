package com.teldalin.meipei.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.teldalin.meipei.utils.image.ImageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 取照片：从相册选、用相机拍、再按给定大小裁剪。都是发 Intent 给系统里的相册、相机、裁剪程序，
 * 结果回到调用方的 onActivityResult：选图和拍照用调用方给的请求码，之后用 getResultPhotoPath
 * 取得本地文件路径；裁剪用 CROP_REQUEST_CODE，裁好的位图在结果 Intent 的 "data" 里。
 * 设备上没有裁剪程序时就地裁剪，同样以 CROP_REQUEST_CODE 交给调用方的 onActivityResult。
 * 文件交给别的程序时，若清单里声明了 authority 为“包名.fileprovider”的 FileProvider 就用它的
 * content:// 地址，否则用 file:// 地址。
 */
public class PhotoHelper {

    private static final String TAG = "PhotoHelper";

    /** 裁剪结果的请求码。 */
    public static final int CROP_REQUEST_CODE = 0xffff;

    /** 最近一次拍照时让相机写入的文件。 */
    private static String sPhotoPath;

    /**
     * 打开相册选一张图片，结果以 requestCode 回到 fragment.onActivityResult。
     */
    public static void selectPicture(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        PackageManager pm = fragment.getActivity().getPackageManager();
        // When nothing answers ACTION_PICK for images, GET_CONTENT with CATEGORY_OPENABLE asks
        // only for content that can be opened as a stream, which copyToDir needs.
        if (intent.resolveActivity(pm) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no gallery", e);
            ToastUtil.showToast(fragment.getActivity(), "找不到可用的相册");
        }
    }

    /**
     * 打开相机拍照，照片存为 dir/fileName，结果以 requestCode 回到 fragment.onActivityResult。
     */
    public static void takePhoto(Fragment fragment, String dir, String fileName, int requestCode) {
        Intent intent = cameraIntent(fragment.getActivity(), dir, fileName);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no camera", e);
            ToastUtil.showToast(fragment.getActivity(), "找不到可用的相机");
        }
    }

    /**
     * 同上，由界面（Activity）发起时结果回到该 Activity 的 onActivityResult。
     */
    public static void takePhoto(Context context, String dir, String fileName, int requestCode) {
        Intent intent = cameraIntent(context, dir, fileName);
        try {
            // Only an Activity can receive the result. From any other context the camera is
            // started in a new task and the result is lost, though sPhotoPath is still set.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no camera", e);
            ToastUtil.showToast(context, "找不到可用的相机");
        }
    }

    /**
     * 选图或拍照回来后，取照片的本地路径。相册给的 content:// 图片复制到 dir 下再返回副本路径；
     * 拍照（结果里没有地址）返回拍照时的文件。取不到时返回 null。
     */
    public static String getResultPhotoPath(Context context, Intent data, String dir) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            // With no Uri, the file given to the camera is used if it exists. sPhotoPath is never
            // cleared, so any later result without a Uri returns that file again while it still
            // exists.
            if (sPhotoPath != null && new File(sPhotoPath).isFile()) {
                return sPhotoPath;
            }
            // 有的相机不写文件，只在 "data" 里回一张小图。
            Bitmap thumb = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (thumb != null) {
                String path = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                ImageHelper.saveBitmap(path, thumb, false);
                return path;
            }
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A Uri on this app's own provider can only point at a file handed out by toUri, so it is
        // taken to be the camera file rather than opened and copied.
        if (sPhotoPath != null && (context.getPackageName() + ".fileprovider").equals(uri.getAuthority())) {
            return sPhotoPath;
        }
        // Any other content Uri, such as a gallery pick, is copied, so callers always get a plain
        // file path.
        return copyToDir(context, uri, dir);
    }

    /**
     * 把 path 的图片裁成 width×height（按此比例选框），结果以 CROP_REQUEST_CODE 回到
     * fragment.onActivityResult，位图在 Intent 的 "data" 里。
     */
    public static void startCorpImage(Fragment fragment, String path, int width, int height) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            Log.e(TAG, "nothing to crop: " + path);
            return;
        }
        Context context = fragment.getActivity();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(toUri(context, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // aspectX/Y set the frame ratio and outputX/Y set the bitmap size; for example, 200 and
        // 200 give a square 200×200 bitmap.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Falls back to the local crop both when no app handles the crop action and when starting
        // it throws.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            try {
                // CROP_REQUEST_CODE is 0xffff, the largest code within the lower 16 bits that the
                // support Fragment accepts, so callers must keep it out of their own request
                // codes.
                fragment.startActivityForResult(intent, CROP_REQUEST_CODE);
                return;
            } catch (RuntimeException e) {
                Log.e(TAG, "crop activity failed, cropping here", e);
            }
        }
        Bitmap cropped = ImageHelper.extractThumbNail(path, height, width, true);
        // When the image cannot be read, the caller gets no onActivityResult call at all.
        if (cropped == null) {
            Log.e(TAG, "cannot read image: " + path);
            return;
        }
        Intent result = new Intent();
        result.putExtra("data", cropped);
        // Called directly and synchronously with RESULT_OK, so the caller handles both crop paths
        // in the same code.
        fragment.onActivityResult(CROP_REQUEST_CODE, Activity.RESULT_OK, result);
    }

    private static Intent cameraIntent(Context context, String dir, String fileName) {
        File file = new File(dir, fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Recorded before the camera starts so that getResultPhotoPath can find the file when the
        // result comes back.
        sPhotoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 交给别的程序用的文件地址：有本应用的 FileProvider 时为 content://，否则为 file://。
     */
    private static Uri toUri(Context context, File file) {
        String authority = context.getPackageName() + ".fileprovider";
        if (context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA) != null) {
            try {
                return FileProvider.getUriForFile(context, authority, file);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "file outside the provider's paths: " + file, e);
            }
        }
        return Uri.fromFile(file);
    }

    private static String copyToDir(Context context, Uri uri, String dir) {
        String type = context.getContentResolver().getType(uri);
        // Only image/png keeps its own extension; every other or unknown type, null included, is
        // saved as .jpg.
        String ext = "image/png".equals(type) ? ".png" : ".jpg";
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + ext);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot copy " + uri, e);
            // Removes a partly written copy, so a failed copy leaves no file behind.
            target.delete();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
