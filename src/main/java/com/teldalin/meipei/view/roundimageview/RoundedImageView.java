/*
 * Draws an ImageView's content clipped to a rounded rectangle or an oval, with an optional stroke
 * border. onDraw turns the drawable into a bitmap through getBitmap, builds a shader matrix that
 * reproduces where ImageView's scaleType matrix would put the image, and fills the clip shape with
 * a BitmapShader. Radius, border width, border color and oval come from XML; all but the color
 * also have setters that invalidate. With no drawable, no content area or no bitmap, it falls back
 * to ImageView's normal drawing.
 */
package com.teldalin.meipei.view.roundimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teldalin.meipei.R;

/**
 * 圆角（或圆形）图片：按 ImageView 的 scaleType 放好图片后，只画圆角矩形（或椭圆）里面的部分，
 * 可加一圈边框。XML 属性：riv_corner_radius、riv_border_width、riv_border_color、riv_oval。
 */
public class RoundedImageView extends ImageView {

    private float mCornerRadius = 0f;
    private float mBorderWidth = 0f;
    private int mBorderColor = Color.WHITE;
    private boolean mOval = false;
    /**
     * CLAMP repeats the bitmap's edge pixels wherever the filled shape reaches past the bitmap.
     */
    private Shader.TileMode mTileModeX = Shader.TileMode.CLAMP;
    private Shader.TileMode mTileModeY = Shader.TileMode.CLAMP;

    /**
     * Anti-aliased paints keep the curved edges of the clip and the border smooth.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * This is where the image ends up in view coordinates, and it is also the shape that gets
     * filled.
     */
    private final RectF mDrawRect = new RectF();
    private final RectF mBorderRect = new RectF();

    /**
     * 上次画的 Drawable 及由它得到的位图，Drawable 换了才重新生成
     */
    private Drawable mCachedDrawable;
    private Bitmap mCachedBitmap;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
        // Negative values are clamped to 0, the same way the setters do.
        mCornerRadius = Math.max(0f, a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0f));
        mBorderWidth = Math.max(0f, a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0f));
        mBorderColor = a.getColor(R.styleable.RoundedImageView_riv_border_color, Color.WHITE);
        mOval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        // Recycled right after reading, since the TypedArray is not used later.
        a.recycle();
    }

    public void setCornerRadius(float radius) {
        mCornerRadius = Math.max(0f, radius);
        invalidate();
    }

    public void setBorderWidth(float width) {
        mBorderWidth = Math.max(0f, width);
        invalidate();
    }

    public void setOval(boolean oval) {
        mOval = oval;
        invalidate();
    }

    public void setTileModeX(Shader.TileMode tileModeX) {
        mTileModeX = tileModeX;
        invalidate();
    }

    public void setTileModeY(Shader.TileMode tileModeY) {
        mTileModeY = tileModeY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // A zero or negative content size, for example padding larger than the view, would give no
        // usable scale, so normal drawing is used instead.
        if (drawable == null || contentWidth <= 0 || contentHeight <= 0) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = getBitmap(drawable);
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }

        // 图片在控件中的位置：先把位图缩放到 Drawable 的大小，再套用 ImageView 按 scaleType 算好的矩阵
        int dWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : bitmap.getWidth();
        int dHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : bitmap.getHeight();
        mShaderMatrix.reset();
        if (getScaleType() == ScaleType.FIT_XY || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0) {
            // FIT_XY 与没有固有大小的 Drawable 都铺满内容区
            mShaderMatrix.setScale(contentWidth / (float) bitmap.getWidth(), contentHeight / (float) bitmap.getHeight());
            mDrawRect.set(0, 0, contentWidth, contentHeight);
        } else {
            // Maps bitmap pixels onto the drawable's intrinsic size first, because the image
            // matrix works in drawable units. For example, a 400 px bitmap behind a 200 px
            // intrinsic width scales by 0.5.
            mShaderMatrix.setScale(dWidth / (float) bitmap.getWidth(), dHeight / (float) bitmap.getHeight());
            mShaderMatrix.postConcat(getImageMatrix());
            mDrawRect.set(0, 0, dWidth, dHeight);
            // mapRect moves the drawable's bounds through the same image matrix, so the filled
            // shape matches the image's placement.
            getImageMatrix().mapRect(mDrawRect);
            // 超出内容区的部分（如 CENTER_CROP）不画
            if (!mDrawRect.intersect(0, 0, contentWidth, contentHeight)) {
                // No part of the image lies in the content area, so nothing is drawn, not even the
                // default.
                return;
            }
        }
        // The image matrix works inside the padding, so both the shader and the shape are shifted
        // by the left and top padding.
        mShaderMatrix.postTranslate(getPaddingLeft(), getPaddingTop());
        mDrawRect.offset(getPaddingLeft(), getPaddingTop());

        // A new shader on each draw picks up the current tile modes and matrix.
        BitmapShader shader = new BitmapShader(bitmap, mTileModeX, mTileModeY);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        // Copies the view's color filter onto the paint, so a filter set on the ImageView still
        // applies.
        mBitmapPaint.setColorFilter(getColorFilter());
        if (mOval) {
            canvas.drawOval(mDrawRect, mBitmapPaint);
        } else {
            canvas.drawRoundRect(mDrawRect, mCornerRadius, mCornerRadius, mBitmapPaint);
        }

        if (mBorderWidth > 0) {
            // 边框画在图片边缘以内
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
            float half = mBorderWidth / 2f;
            // Inset by half the stroke because a stroke is centred on its path. For example, a 4
            // px border on a 100 px wide rect runs from 2 to 98, so its outer edge meets the image
            // edge.
            mBorderRect.set(mDrawRect.left + half, mDrawRect.top + half,
                    mDrawRect.right - half, mDrawRect.bottom - half);
            if (mOval) {
                canvas.drawOval(mBorderRect, mBorderPaint);
            } else {
                // The radius shrinks by the same inset so the border follows the image's corner; a
                // 10 px corner with a 4 px border gives 8.
                float radius = Math.max(0f, mCornerRadius - half);
                canvas.drawRoundRect(mBorderRect, radius, radius, mBorderPaint);
            }
        }
    }

    /**
     * BitmapDrawable 直接取其位图；其他 Drawable 画到一张同样大小的位图上
     */
    private Bitmap getBitmap(Drawable drawable) {
        // Compared by identity: a new Drawable object rebuilds the bitmap, while the same Drawable
        // object reuses the cached one.
        if (drawable == mCachedDrawable && mCachedBitmap != null) {
            return mCachedBitmap;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Without an intrinsic size, the view's full size is used.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            if (width <= 0 || height <= 0) {
                return null;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds are saved and restored, so drawing into the bitmap leaves the drawable's
            // own bounds unchanged.
            Rect oldBounds = drawable.copyBounds();
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            drawable.setBounds(oldBounds);
        }
        // Checked after both branches because a BitmapDrawable may hold no usable bitmap. A failed
        // result is not cached.
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        mCachedDrawable = drawable;
        mCachedBitmap = bitmap;
        return bitmap;
    }
}
