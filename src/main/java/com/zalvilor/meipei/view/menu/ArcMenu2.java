/*
 * A corner or bottom menu: the last child is the center button, and every other child is an item
 * stacked exactly on top of it. Tapping the center rotates it and toggles a state flag between
 * collapsed (0) and expanded (1). Items slide sideways, or fan out along an arc when placed at the
 * bottom center, and spin as they go. Tapping an item plays a scale animation and calls the
 * registered listener with that item's index.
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
 * 自定义ArcMenu
 * 
 */
public class ArcMenu2 extends ViewGroup implements View.OnClickListener {
	private static final String TAG = "quw.ArcMenu";

	/**
	 * ItemClick
	 */
	private MenuItemClickListener listener;

	/**
	 * 半径
	 */
	private int radius = 0;
	/**
	 * Values of the first styled attribute; only the right, bottom and center cases are checked in
	 * layout, so left-top keeps the center view at 0,0.
	 */
	private static final int POS_LEFT_TOP = 0;
	private static final int POS_LEFT_BOTTOM = 1;
	private static final int POS_RIGHT_TOP = 2;
	private static final int POS_RIGHT_BOTTOM = 3;
	private static final int POS_BOTTOM_CENTER = 4;

	private int position = POS_BOTTOM_CENTER;

	/**
	 * 菜单状态：0 收起，1 展开
	 */
	private int state = 0;

	/**
	 * 中心view
	 */
	private View centerView;

	public ArcMenu2(Context context) {
		this(context, null, 0);
	}

	public ArcMenu2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcMenu2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Default radius of 150 dp in pixels, used when the second styled attribute is not set.
		radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());

		TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcMenu2, defStyle, 0);
		position = array.getInt(0, POS_BOTTOM_CENTER);
		System.out.println("mpsition====="+position);
		radius = (int) array.getDimension(1, radius);
		array.recycle();

		LogUtil.log(TAG, "mPosition = " + position + ", mRadius = " + radius);
	}
	private AnimatorSet createShowAnimator(View view) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 2f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 2f, 1f);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(scaleX, scaleY, alpha);
		set.setDuration(500);

		return set;
	}

	private AnimatorSet createHideAnimator(View view) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1f);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(scaleX, scaleY, alpha);
		set.setDuration(500);

		return set;
	}

	private void layoutItems() {
		int count = getChildCount();
		// The last child must be the center button; this needs at least one child.
		centerView = getChildAt(count - 1);
		int cl = 0;
		int ct = 0;
		int cWidth = centerView.getMeasuredWidth();
		int cHeight = centerView.getMeasuredHeight();

		if (position == POS_RIGHT_TOP) {
			cl = getMeasuredWidth() - cWidth;
		} else {
			cl = 0;
		}

		if (position == POS_LEFT_BOTTOM) {
			ct = getMeasuredHeight() - cHeight;
		} else {
			ct = 0;
		}

		// Right-bottom puts the button in the corner, and bottom-center puts it centered on the
		// bottom edge; both replace the values chosen above.
		if (position == POS_RIGHT_BOTTOM) {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int left = (int) (0.01035135135135136 * dm.heightPixels);
			int down = (int) (0.010296296296296295 * dm.widthPixels);
			cl = getMeasuredWidth() - cWidth;
			ct = getMeasuredHeight() - cHeight;
		}
		if (position == POS_BOTTOM_CENTER) {
			cl = (getMeasuredWidth() - cWidth) / 2;
			ct = getMeasuredHeight() - cHeight;
		}
		centerView.layout(cl, ct, cl + cWidth, ct + cHeight);
		centerView.setClickable(true);
		centerView.setFocusable(true);
		centerView.setOnClickListener(this);

		for (int i = 0; i < count - 1; i++) {
			View item = getChildAt(i);
			// Items start collapsed underneath the button; only translation moves them out later.
			item.layout(cl, ct, cl + cWidth, ct + cHeight);

			final int index = i;
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemSelected(index);
					if (listener != null) {
						listener.onItemClick(v, index);
					}
				}
			});
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are positioned and given click listeners only when this view's bounds change.
		if (changed) {
			layoutItems();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each child is measured against this view's own specs; super then sets this view's
			// size.
			measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void onItemSelected(int position) {
		int count = getChildCount() - 1;
		for (int i = 0; i < count; i++) {
			View item = getChildAt(i);
			AnimatorSet animator;
			// The chosen item scales from 2 down to 1 over 500 ms, and the other items get the
			// hide animator.
			if (i == position) {
				animator = createShowAnimator(item);
			} else {
				animator = createHideAnimator(item);
			}

			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					if (state == 0) {

					}
					super.onAnimationEnd(animation);
				}
			});

			animator.start();
			item.setClickable(true);
			item.setFocusable(true);
		}
	}

	/**
	 * 展开或收起菜单项
	 */
	private void animateItems() {
		// Item count, leaving out the center button, which is the last child.
		int count = getChildCount() - 1;

		for (int i = 0; i < count; i++) {
			final View item = getChildAt(i);
			item.setVisibility(View.VISIBLE);
			item.setClickable(true);
			item.setFocusable(true);
			// Side slide distance: with 3 items and a screen 1080 px wide, the step is 1080/16 =
			// 67 px, giving 134, 268 and 402 px for i = 0, 1, 2.
			int distance = (count - 1) * (i + 1) * (getResources().getDisplayMetrics().widthPixels / 16);
			boolean right = false;
			if (position == POS_RIGHT_TOP || position == POS_RIGHT_BOTTOM) {
				right = true;
			}
			if (right) {
				distance *= -1;
			}
			int dip = 0;
			// Fan layout: the angle falls by (2π/3)/(count-1) for each item. With three items the
			// middle one (i=1) ends up at an angle of about 0, so it moves 0 sideways and the full
			// radius upward.
			if (position == POS_BOTTOM_CENTER) {
				distance = (int) (radius * Math
						.sin(1.0471975511965979 - (2 * Math.PI / 3) / (count - 1) * i));

				dip = (int) (radius * Math.cos(1.0471975511965979 - (2 * Math.PI / 3) / (count - 1) * i));
			}
			ObjectAnimator trax;
			ObjectAnimator tray;
			AnimatorSet animator = new AnimatorSet();
			// State 0 slides items out from the button, and state 1 brings them back.
			if (state == 0) {
				trax = ObjectAnimator.ofFloat(item, "translationX", 0, distance);
				tray = ObjectAnimator.ofFloat(item, "translationY", 0, -dip);
			} else {
				trax = ObjectAnimator.ofFloat(item, "translationX", distance, 0);
				tray = ObjectAnimator.ofFloat(item, "translationY", -dip, 0);
			}
			ObjectAnimator rota = ObjectAnimator.ofFloat(item, "rotation", 0.0f, 720f);

			animator.playTogether(trax, tray, rota);
			animator.setDuration(200);
			// Each item starts 25 ms after the previous one, so they leave one after another.
			animator.setStartDelay(i * 25);
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// toggleState has already run by the time the animation ends, so state 0 here
					// means the menu just collapsed, and hidden items stop taking taps.
					if (state == 0) {
						item.setClickable(false);
						item.setFocusable(false);
					}
					super.onAnimationEnd(animation);
				}
			});
			animator.start();
		}
		toggleState();
	}
	
	/**
	 * 切换操作状态
	 */
	private void toggleState() {
		state = state == 0 ? 1 : 0;
		if (state == 1) {

		} else if (state == 0) {

		}
	}
	private void rotateCenter() {
		// Reads the state from before toggling: a full turn when closing, 315 degrees when
		// opening.
		if (state == 1) {
			ObjectAnimator center = ObjectAnimator.ofFloat(centerView, "rotation", 0.0f, 360f);
			center.setDuration(500);
			center.start();
		} else if (state == 0) {
			ObjectAnimator center = ObjectAnimator.ofFloat(centerView, "rotation", 0.0f, 315f);
			center.setDuration(500);
			center.start();
		}
	}

	@Override
	public void onClick(View v) {
		// Must run before animateItems, which flips the state.
		rotateCenter();
		animateItems();
	}

	public interface MenuItemClickListener {
		void onItemClick(View view, int pos);
	}

	public void setOnMenuItemClickListener(MenuItemClickListener listener) {
		this.listener = listener;
	}
}
