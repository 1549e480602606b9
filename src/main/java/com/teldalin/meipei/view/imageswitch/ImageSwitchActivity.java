/*
 * Picks photos for the caller. onCreate resets the selection and limit held in static fields of
 * ImageSwitchGridAdapter, seeds them from the intent extras, and puts a take-photo label in the
 * grid's first slot. loadImages queries MediaStore on a background thread and appends the paths on
 * the UI thread. Done, or a successful camera result, returns the whole static selection as
 * "filePaths"; back returns RESULT_CANCELED. Because the selection is static, it must be reset
 * before each use, as onCreate does.
 */
package com.teldalin.meipei.view.imageswitch;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.teldalin.meipei.base.BaseActivitySpecial;
import com.teldalin.meipei.utils.PhotoHelper;
import com.teldalin.meipei.utils.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选图：第一格拍照，其余为手机中的图片（最新的在前）。
 * 传入 "filePaths"（已选的图片路径）和可选的 "selectNum"（最多可选张数，默认 9），
 * 点完成或拍照后以 RESULT_OK 返回，"filePaths" 为选中的全部路径。
 */
public class ImageSwitchActivity extends BaseActivitySpecial implements View.OnClickListener {

    /**
     * 与 ImageSwitchGridAdapter 中拍照格子的请求码一致
     */
    private static final int REQUEST_TAKE_PHOTO = 256;

    private GridView mGridView;
    private ImageSwitchGridAdapter mAdapter;
    /**
     * 网格的数据：第一项是拍照格子的文字，之后是图片路径
     */
    private List<String> mImgs = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_switch);

        // The selection and the limit live in static fields, so they are cleared and set back to 9
        // first. Otherwise a previous picker's choices would carry over.
        ImageSwitchGridAdapter.mSelectedImage.clear();
        ImageSwitchGridAdapter.selectNum = 9;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<String> filePaths = bundle.getStringArrayList("filePaths");
            if (filePaths != null) {
                ImageSwitchGridAdapter.mSelectedImage.addAll(filePaths);
            }
            // A missing "selectNum" extra keeps the default of 9.
            ImageSwitchGridAdapter.selectNum = bundle.getInt("selectNum", 9);
        }

        findViewById(R.id.iv_left_view).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_view);
        tvTitle.setText(R.string.image_switch_title);
        TextView tvDone = (TextView) findViewById(R.id.tv_right_view);
        tvDone.setText(R.string.image_switch_done);
        tvDone.setOnClickListener(this);

        mGridView = (GridView) findViewById(R.id.gridview);
        mGridView.setNumColumns(3);
        // Added before the adapter is created, so the take-photo cell is at position 0 while the
        // images load.
        mImgs.add(getString(R.string.image_switch_take_photo));
        mAdapter = new ImageSwitchGridAdapter(this, mImgs, R.layout.item_image_switch_grid);
        mGridView.setAdapter(mAdapter);

        loadImages();
    }

    /**
     * 在后台线程查询媒体库中的图片，查完回到主线程刷新网格
     */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread because the query, plus a File.exists check for every
                // row, can be slow.
                final List<String> paths = queryImages();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have closed while the query ran; in that case the
                        // result is dropped instead of touching the adapter.
                        if (isFinishing()) {
                            return;
                        }
                        mImgs.addAll(paths);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private List<String> queryImages() {
        List<String> paths = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // Only JPEG and PNG rows are read, newest modification first. DATA is the only column,
            // which is why getString(0) below yields the path.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows whose path is empty or whose file is gone are skipped, so the grid
                    // never shows a missing file.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        paths.add(path);
                    }
                }
            }
        } catch (SecurityException e) {
            // 没有读取存储的权限时只显示拍照格子
        } finally {
            // Closed in finally, so the cursor is released whether the loop finished or the
            // permission was refused.
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_view:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_right_view:
                finishWithSelection();
                break;
        }
    }

    private void finishWithSelection() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // A new ArrayList copy is sent, so the result does not share the static collection.
        bundle.putStringArrayList("filePaths", new ArrayList<String>(ImageSwitchGridAdapter.mSelectedImage));
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 拍照回来：照片加入已选，随即返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, or any other request code, leaves the picker open.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            String filePath = PhotoHelper.getResultPhotoPath(this, data, StorageHelper.getImageDir(this));
            // The photo is added only if its file exists and it is not already selected, so the
            // same path never appears twice.
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()
                    && !ImageSwitchGridAdapter.mSelectedImage.contains(filePath)) {
                ImageSwitchGridAdapter.mSelectedImage.add(filePath);
            }
            // Returns right after taking a photo, even when no usable path came back, with
            // whatever was selected so far.
            finishWithSelection();
        }
    }
}
