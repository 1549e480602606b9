/*
 * Lays out a fan menu whose last child is a toggle button and whose other children start stacked
 * beneath it. When the button is clicked, those children slide out with a spin, and they slide
 * back on the next click. onLayout puts every child on the button's corner or bottom-centre spot
 * and wires the click listeners. onClick rotates the button, starts one staggered animator per
 * item, then flips menuState. Tapping an item enlarges it briefly and reports its index to the
 * registered listener; from corners items travel along a horizontal line, at bottom centre along
 * an arc of the radius.
 */
package com.zalvilor.meipei.view.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.util.LogUtil;

/**
 * 圆弧菜单类（中间点击菜单理想滚动动画的菜单）
 */
public class ArcMenu3 extends ViewGroup implements View.OnClickListener {

    /**
     * Stays null until the first layout assigns it; the button's click listener is also set there,
     * so clicks reaching rotateCenterButton come after it is set.
     */
    private View centerView; //菜单中间的按钮（最后一个子view）
    // 监听器：选中某个子菜单的条目
    private OnMenuItemClickListener itemClickListener;

    // 设置菜单出现在界面的方位，包含四个角和底部中间（默认底部中间）
    private int position = 4;
    /**
     * 菜单的半径（默认是 150dp）
     */
    private int radius = 0;

    /**
     * 菜单的状态（展开和闭合）
     */
    private int menuState = 0;
    // 展开状态
    private static final int STATE_OPEN = 1;
    // 关闭状态
    private static final int STATE_CLOSE = 0;

    public ArcMenu3(Context context) {
        this(context, null);
    }

    public ArcMenu3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 从布局属性中读取显示方位和半径距离
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public ArcMenu3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 默认半径 150dp
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                150, getResources().getDisplayMetrics());

        // Attributes are read by styleable index: entry 0 gives the position (default 4, bottom
        // centre) and entry 1 the radius, falling back to the 150dp value already converted to
        // pixels.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ArcMenu3, defStyle, 0);
        int pos = a.getInt(0, 4);
        System.out.println("mpsition=====" + pos);
        position = pos;
        radius = (int) a.getDimension(1,
                radius);
        // Returns the TypedArray to the system; it must not be read after this.
        a.recycle();

        LogUtil.log("devx.ArcMenu", "mPosition = " + position + ", mRadius = " + radius);

    }

    /**
     * Tap feedback for the chosen item: it starts at twice its size and shrinks back to normal
     * over 500 ms while alpha is held at fully opaque.
     */
    private AnimatorSet createSelectAnimator(View view) {
        ObjectAnimator outScaleX = ObjectAnimator.ofFloat(view, "scaleX", 2.0f, 1.0f);
        ObjectAnimator outScaleY = ObjectAnimator.ofFloat(view, "scaleY", 2.0f, 1.0f);
        ObjectAnimator outAlpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(outScaleX, outScaleY, outAlpha);
        set.setDuration(500);
        return set;
    }


    /**
     * 设置items摆放的位置
     */
    private void layoutItems() {
        // At least one child is required, because the last one is always taken as the button.
        int cCount = getChildCount();
        centerView = getChildAt(cCount - 1);
        int cWidth = centerView.getMeasuredWidth();
        int cHeight = centerView.getMeasuredHeight();
        int cl = 0;
        int ct = 0;
        switch (position) {
            case POS_LEFT_TOP:
                cl = 0;
                ct = 0;
                break;
            case POS_LEFT_BOTTOM:
                cl = 0;
                ct = getMeasuredHeight() - cHeight;
                break;
            case POS_RIGHT_TOP:
                cl = getMeasuredWidth() - cWidth;
                ct = 0;
                break;
            case POS_RIGHT_BOTTOM:

                // Bottom-right is inset from the edges by fixed fractions of the whole screen
                // rather than of this view, e.g. a 1920 px tall screen gives a bottom inset of 171
                // px.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int winHeight = dm.heightPixels;// 手机屏幕的高度 包括底部虚拟按钮的高度
                int paddingBottom = (int) (winHeight * 0.08935135135135136);

                int winWidth = dm.widthPixels;// 手机屏幕的宽度
                int paddingLeft = (int) (winWidth * 0.0632962962962963);


                cl = getMeasuredWidth() - cWidth - paddingLeft;
                ct = getMeasuredHeight() - cHeight - paddingBottom;
                break;

            case POS_CENTER_BOTTOM:

                cl = (getMeasuredWidth() - cWidth) / 2;
                ct = getMeasuredHeight() - cHeight;

                break;

        }
        centerView.layout(cl, ct, cl + cWidth, ct + cHeight);
        centerView.setClickable(true);
        centerView.setFocusable(true);
        centerView.setOnClickListener(this);


        // Every item gets the button's own rectangle, so closed items sit hidden behind it, since
        // the last child is drawn on top; opening only changes their translation from this spot.
        for (int i = 0; i < cCount - 1; i++) {
            final View child = getChildAt(i);

            child.layout(cl, ct, cl + cWidth, ct + cHeight);

            // Copied to a final local so each listener reports its own child index, from 0 up to
            // the child count minus 2.
            final int index = i;
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The feedback animation plays and the listener is told whether the menu is
                    // open or closed.
                    selectItem(index);
                    if (itemClickListener != null) {
                        itemClickListener.onMenuItemClick(v, index);
                    }
                }
            });

        }
    }

    private void selectItem(int index) {
        // Excludes the last child, the button, so only items are animated.
        int cCount = getChildCount() - 1;
        AnimatorSet animatorSet = null;
        for (int i = 0; i < cCount; i++) {
            final View view = getChildAt(i);
            // Only the tapped index scales down from double size; every other item is animated to
            // scale 1, which undoes an earlier selection.
            if (i == index) {
                animatorSet = createSelectAnimator(view);
            } else {
                animatorSet = createDeselectAnimator(view);
            }
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (menuState == STATE_CLOSE) {
                    }
                    super.onAnimationEnd(animation);
                }
            });
            animatorSet.start();
            // Leaves every item clickable after a tap, including ones a finished close animation
            // had set unclickable.
            view.setClickable(true);
            view.setFocusable(true);
        }

    }

    private AnimatorSet createDeselectAnimator(View view) {
        ObjectAnimator outScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.0f);
        ObjectAnimator outScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.0f);
        ObjectAnimator outAlpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(outScaleX, outScaleY, outAlpha);
        set.setDuration(500);
        return set;
    }

    /**
     * 使用动画播放展开或收起的动画
     */
    private void startMenuAnimation() {
        int cCount = getChildCount() - 1;// 最后一个子view是中间按钮，不参与动画
        for (int i = 0; i < cCount; i++) {
            final View childView = getChildAt(i);

            // Items are made visible in both directions; closing only returns them behind the
            // button.
            childView.setVisibility(View.VISIBLE);


            // 添加滑动距离
            childView.setClickable(true);
            childView.setFocusable(true);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int scrnWidth = dm.widthPixels;// 手机屏幕的宽度

            int offsetX = 0;


            // The screen width is divided by 15 first in int arithmetic. For example, 1080 px
            // gives 72, so with two items item 0 moves 432 px and item 1 moves 864 px; more items
            // share the same 864 px span. offsetY stays 0, so corner
            // menus slide along a straight line.
            offsetX = (i + 1) * 12 * (scrnWidth / 15) / Math.max(cCount, 2);
            int offsetY = 0;

            // item的x轴向右偏移，y轴不变
            int xflag = 1, yflag = 1;
            // item的x轴向左偏移，y轴不变
            if (position == POS_RIGHT_TOP || position == POS_RIGHT_BOTTOM) { // 右上和右下为-1
                xflag = -1;
            }
            // item的y轴向上偏移
            if (position == POS_LEFT_BOTTOM || position == POS_RIGHT_BOTTOM) {
                yflag = -1;
            }
            // item的y轴向上偏移，x轴进行正余弦变换
            if (position == POS_CENTER_BOTTOM) {
                // Bottom centre spreads items over an arc from +60° to −60° measured from straight
                // up, so x is radius·sin and height radius·cos. With 3 items and a 300 px radius,
                // the angles 60°, 0° and −60° give offsets (259,150), (0,300) and (−259,150),
                // lifted upward by yflag −1. With a single item the step divides by zero, the
                // angle becomes NaN and the int cast gives 0 for both offsets.
                offsetX = (int) (radius * Math.sin(Math.PI / 3 - 2 * Math.PI / 3
                        / (cCount - 1) * i));
                offsetY = (int) (radius * Math.cos(Math.PI / 3 - 2 * Math.PI / 3
                        / (cCount - 1) * i));
                yflag = -1;
            }

            // 菜单展开的动画
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator transXanim = null;
            ObjectAnimator transYanim = null;
            ObjectAnimator rotateDrt = null;
            // 状态是闭合，则播放展开动画
            if (menuState == STATE_CLOSE) {
                transXanim = ObjectAnimator.ofFloat(childView, "translationX",
                        xflag * 0,
                        xflag * offsetX);
                transYanim = ObjectAnimator.ofFloat(childView, "translationY",
                        yflag * 0,
                        yflag * offsetY);
                rotateDrt = ObjectAnimator.ofFloat(childView, "rotation", 0, 720);
            } else { // 状态是展开，则播放收缩动画
                transXanim = ObjectAnimator.ofFloat(childView, "translationX",
                        xflag * offsetX,
                        xflag * 0);
                transYanim = ObjectAnimator.ofFloat(childView, "translationY",
                        yflag * offsetY,
                        yflag * 0);
                rotateDrt = ObjectAnimator.ofFloat(childView, "rotation", 0, 720);
            }
            animatorSet.playTogether(
                    transXanim,
                    transYanim,
                    rotateDrt
            );
            animatorSet.setDuration(500);
            // 每个MenItem的动画间隔25ms
            animatorSet.setStartDelay(i * 25);
            // By the time this runs, menuState has already been toggled, so CLOSE here means the
            // menu was just collapsed and the hidden items stop taking clicks.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 关闭状态
                    if (menuState == STATE_CLOSE) {
                        childView.setClickable(false);
                        childView.setFocusable(false);
                    }
                    super.onAnimationEnd(animation);
                }
            });
            // 开始动画
            animatorSet.start();
        }


        // 切换菜单状态
        toggleState();
    }

    /**
     * 切换菜单展开/合并状态
     */
    private void toggleState() {
        // Must run after the animators are built, since they read the old state to choose their
        // direction, and before any of them ends.
        menuState = menuState == STATE_CLOSE ? STATE_OPEN : STATE_CLOSE;
        if (menuState == STATE_OPEN) {

        } else if (menuState == STATE_CLOSE) {

        }

    }

    /**
     * 展开或收起时，中间的menu旋转变化
     */
    private void rotateCenterButton() {
        ObjectAnimator rotateButton = null;
        // onClick calls this before the state is toggled, so OPEN here means the menu is about to
        // close (360° turn) and CLOSE means it is about to open (315° turn). Each run starts from
        // 0, so the button snaps upright first.
        if (menuState == STATE_OPEN) { // 状态是展开，图标旋转360度
            rotateButton = ObjectAnimator.ofFloat(centerView, "rotation", 0, 360);
            // 设置为时间为500ms
            rotateButton.setDuration(500);
            rotateButton.start();
        } else if (menuState == STATE_CLOSE) { // 状态是闭合，图标旋转315度
            rotateButton = ObjectAnimator.ofFloat(centerView, "rotation", 0, 315);
            // 设置为时间为500ms
            rotateButton.setDuration(500);
            rotateButton.start();
        }

    }

    @Override
    public void onClick(View v) {

        // Order matters: both calls read menuState before startMenuAnimation flips it at its end.
        rotateCenterButton();
        startMenuAnimation();

    }

    // 设置菜单条目的点击监听事件
    public void setOnMenuItemClickListener(OnMenuItemClickListener itemClickListener1) {
        // Passing null stops the item callbacks; the selection animation still plays.
        this.itemClickListener = itemClickListener1;
    }

    // 菜单条目点击监听器接口
    public interface OnMenuItemClickListener {
        /**
         * pos is the item's child index; the button is never reported.
         */
        void onMenuItemClick(View view, int pos);
    }

    /**
     * position is compared against these values; the attribute value is stored without range
     * checking.
     */
    private static final int POS_LEFT_TOP = 0;
    private static final int POS_LEFT_BOTTOM = 1;
    private static final int POS_RIGHT_TOP = 2;
    private static final int POS_RIGHT_BOTTOM = 3;
    private static final int POS_CENTER_BOTTOM = 4;

    /**
     * 布局变化时确定child的位置
     */

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Items and listeners are placed only when the bounds change, so a child added later is
        // not positioned until the size changes again.
        if (changed) {
            layoutItems();
        }
    }

    /**
     * 设置ViewGroup的child的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured against this view's own specs; the group's size then comes from
        // super, which does not look at the children.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
