/*
 * Vertical A to Z plus "#" index that draws the letters evenly down its height and maps touches to
 * them. dispatchTouchEvent turns the touch Y into a letter index. Only when that index changes and
 * is in range does it notify the listener, show the letter in the optional TextView and record it
 * in choose; onDraw then highlights the chosen letter. Lifting or cancelling the touch clears the
 * choice, the tint and the popup.
 */
package com.teldalin.meipei.view.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的 A-Z 索引条：手指按住或滑过某个字母时通知监听者，并在中间的提示框中显示该字母。
 */
public class SideBar extends View {

    /**
     * 27 entries; their order sets both the top-to-bottom drawing and the index computed from a
     * touch.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * 当前按住的字母下标，-1 表示没有
     */
    private int choose = -1;
    /**
     * Reused for every letter and reset each time, so the chosen letter's bold style does not
     * carry over to the next letter.
     */
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 触摸时用来放大显示当前字母的控件，平时隐藏
     */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        if (height <= 0) {
            return;
        }
        // 每个字母占相同的高度
        float singleHeight = height / (float) LETTERS.length;
        // Text is at most 12 sp and shrinks to 80% of a row when the view is short, so the letters
        // don't overlap.
        float textSize = Math.min(singleHeight * 0.8f,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        for (int i = 0; i < LETTERS.length; i++) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                paint.setColor(Color.parseColor("#666666"));
            }
            // Centres each letter horizontally by its own measured width.
            float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Places the baseline half a text size below the row centre. For example, 20 px rows
            // with 16 px text put the first baseline 18 px below the top padding.
            float yPos = getPaddingTop() + singleHeight * i + (singleHeight + textSize) / 2f;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final int oldChoose = choose;
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // 按下位置对应的字母下标
        final int c = height > 0 ? (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length) : -1;

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                // Reset to -1 so the next press notifies even if it lands on the same letter as
                // before.
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // Down and move events both land here, so the bar stays tinted while the finger is
                // on it.
                setBackgroundColor(Color.parseColor("#22000000"));
                // Only a change of letter notifies, so moving within one row does not repeat the
                // callback.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps the whole gesture coming to this view, including
        // moves outside the bar.
        return true;
    }
}
