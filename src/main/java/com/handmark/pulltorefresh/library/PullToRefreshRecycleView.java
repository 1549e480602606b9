/*
 * Adapts the pull-to-refresh base to a RecyclerView. The base class consults isReadyForPullStart
 * and isReadyForPullEnd to decide whether a drag pulls out the header or the footer. This class
 * answers from the attached child views, their adapter positions and their decorated edges.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh wrapper around a RecyclerView: pulling down at the top of the list or up at its
 * end starts a refresh, like PullToRefreshListView does for a ListView. The caller sets the
 * RecyclerView's layout manager and adapter through getRefreshableView().
 */
public class PullToRefreshRecycleView extends PullToRefreshBase<RecyclerView> {

	public PullToRefreshRecycleView(Context context) {
		super(context);
	}

	public PullToRefreshRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshRecycleView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshRecycleView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		// Fixed as vertical so pulls are measured along the y axis.
		return Orientation.VERTICAL;
	}

	@Override
	protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
		RecyclerView recyclerView = new RecyclerView(context, attrs);
		// The attributes (and the id) of the XML element belong to this wrapper, not to the list.
		recyclerView.setId(View.NO_ID);
		return recyclerView;
	}

	/**
	 * Ready when the list is empty, or its first item is shown with its top edge (decoration
	 * included) at or below the top padding.
	 */
	@Override
	protected boolean isReadyForPullStart() {
		final RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
		// An empty list, or one not yet laid out, counts as ready, so it can still be pulled in
		// either direction.
		if (null == adapter || adapter.getItemCount() == 0 || mRefreshableView.getChildCount() == 0) {
			return true;
		}
		final View firstChild = mRefreshableView.getChildAt(0);
		// Child 0 is the first attached view. Any other adapter position means the list is
		// scrolled past its top, and that includes NO_POSITION (-1) for a view that is still
		// attached but being removed.
		if (mRefreshableView.getChildAdapterPosition(firstChild) != 0) {
			return false;
		}
		// Example: with 16px top padding, a first item whose decorated top is 16 is ready; at 10
		// it is partly scrolled off and not ready.
		return getDecoratedTop(firstChild) >= mRefreshableView.getPaddingTop();
	}

	/**
	 * Ready when the list is empty, or its last item is shown with its bottom edge (decoration
	 * included) at or above the bottom padding.
	 */
	@Override
	protected boolean isReadyForPullEnd() {
		final RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
		if (null == adapter || adapter.getItemCount() == 0 || mRefreshableView.getChildCount() == 0) {
			return true;
		}
		final View lastChild = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
		// Example: with 20 items, the last attached child must be adapter position 19.
		if (mRefreshableView.getChildAdapterPosition(lastChild) != adapter.getItemCount() - 1) {
			return false;
		}
		// Compared with the list's inner bottom edge; with height 1000 and bottom padding 0, the
		// decorated bottom must be at most 1000.
		return getDecoratedBottom(lastChild) <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
	}

	private int getDecoratedTop(View child) {
		final RecyclerView.LayoutManager layoutManager = mRefreshableView.getLayoutManager();
		// With a layout manager, decorations such as dividers count toward the edge; without one,
		// the raw view edge is used.
		return null != layoutManager ? layoutManager.getDecoratedTop(child) : child.getTop();
	}

	private int getDecoratedBottom(View child) {
		final RecyclerView.LayoutManager layoutManager = mRefreshableView.getLayoutManager();
		return null != layoutManager ? layoutManager.getDecoratedBottom(child) : child.getBottom();
	}
}
