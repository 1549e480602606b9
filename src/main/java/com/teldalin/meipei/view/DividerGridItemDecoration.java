/*
 * getItemOffsets reserves divider room to the right of and below each item, except in the last
 * column and last row. onDraw paints the theme divider into that room for every visible child.
 * Rows and columns come from adapter position and span count, treating every item as one span
 * wide. Without a divider drawable the decoration reserves nothing and draws nothing.
 */
package com.teldalin.meipei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格分割线：在每一格的右侧和下方画主题的 listDivider，最后一列不画右边、最后一行不画下边。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

	private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

	private Drawable mDivider;

	public DividerGridItemDecoration(Context context) {
		final TypedArray a = context.obtainStyledAttributes(ATTRS);
		mDivider = a.getDrawable(0);
		a.recycle();
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null) {
			return;
		}
		drawHorizontal(c, parent);
		drawVertical(c, parent);
	}

	/**
	 * 每一格下方的横线
	 */
	private void drawHorizontal(Canvas c, RecyclerView parent) {
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int left = child.getLeft() - params.leftMargin;
			// Widened by one divider width so the horizontal line also covers the corner where it
			// meets the vertical line on its right.
			final int right = child.getRight() + params.rightMargin + getDividerWidth();
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + getDividerHeight();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

	/**
	 * 每一格右侧的竖线
	 */
	private void drawVertical(Canvas c, RecyclerView parent) {
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int top = child.getTop() - params.topMargin;
			final int bottom = child.getBottom() + params.bottomMargin;
			final int left = child.getRight() + params.rightMargin;
			final int right = left + getDividerWidth();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

	private int getDividerWidth() {
		// Drawables without an intrinsic size report -1, which is clamped to 0 so no negative
		// offset is made.
		return Math.max(mDivider.getIntrinsicWidth(), 0);
	}

	private int getDividerHeight() {
		return Math.max(mDivider.getIntrinsicHeight(), 0);
	}

	private int getSpanCount(RecyclerView parent) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			return ((GridLayoutManager) layoutManager).getSpanCount();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
		}
		// Any other layout manager is treated as a single column.
		return 1;
	}

	private boolean isLastColumn(int pos, int spanCount) {
		// Example with 3 spans: positions 2, 5 and 8 are last in their row; with 1 span every item
		// is.
		return (pos + 1) % spanCount == 0;
	}

	private boolean isLastRow(int pos, int spanCount, int childCount) {
		// Example with 3 spans: 7 items leave 1 in the last row, so only position 6 is in it. 6
		// items leave 0, which is read as a full row, so positions 3 to 5 are in it.
		int lastRowCount = childCount % spanCount;
		if (lastRowCount == 0) {
			lastRowCount = spanCount;
		}
		return pos >= childCount - lastRowCount;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null) {
			outRect.set(0, 0, 0, 0);
			return;
		}
		final int itemPosition = parent.getChildAdapterPosition(view);
		final int spanCount = getSpanCount(parent);
		// Uses the adapter's total count, not the visible child count, since the last row depends
		// on every item.
		final int childCount = state.getItemCount();
		final int right = isLastColumn(itemPosition, spanCount) ? 0 : getDividerWidth();
		final int bottom = isLastRow(itemPosition, spanCount, childCount) ? 0 : getDividerHeight();
		outRect.set(0, 0, right, bottom);
	}
}
