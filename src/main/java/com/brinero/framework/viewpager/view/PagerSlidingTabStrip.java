/*
 * Keeps a horizontal row of text tabs in step with a ViewPager. setViewPager registers a
 * page-change listener and builds the tabs through notifyDataSetChanged, which reads the pager, so
 * setViewPager must come first. During a scroll, the listener stores the current page and
 * fraction, scrolls the strip and redraws; onPageSelected recolours the tabs. onDraw reads the
 * stored page and fraction to place the indicator, so these two fields are the state shared by the
 * listener, the rebuild and drawing.
 */
package com.brinero.framework.viewpager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager: one text tab per page title of the pager's adapter, a line under
 * the selected tab that follows the pager while it scrolls, and a tap on a tab selects its page.
 * Drawn in white for the coloured toolbar it sits in.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int SELECTED_TEXT_COLOR = Color.WHITE;
    /**
     * White with partial alpha, dimmer than the selected colour, for tabs that are not selected.
     */
    private static final int TEXT_COLOR = 0xB3FFFFFF;
    private static final int INDICATOR_COLOR = Color.WHITE;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    /**
     * Horizontal padding on each side of a tab, in pixels; scrollToChild also keeps this margin to
     * the left of the current tab.
     */
    private final int mTabPadding;

    private ViewPager mPager;
    /**
     * The page the indicator starts from; mCurrentPositionOffset is the fraction, 0 to 1, moved
     * toward the next page. The listener and notifyDataSetChanged write them, and onDraw reads
     * them.
     */
    private int mCurrentPosition;
    private float mCurrentPositionOffset;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // positionOffset runs from 0 to 1 as the pager moves from position toward position +
            // 1; halfway from page 1 to page 2 gives position 1, offset 0.5.
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            // Redraws the indicator even when scrollTo leaves the scroll position unchanged.
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // The colours switch as soon as a page is selected, before the scroll settles.
            updateTabStyles(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the position is re-read from the pager and the fraction reset
            // to 0, so the indicator ends exactly under the current tab whatever offset the last
            // scroll callback left.
            if (state == ViewPager.SCROLL_STATE_IDLE && mPager != null) {
                mCurrentPosition = mPager.getCurrentItem();
                mCurrentPositionOffset = 0f;
                scrollToChild(mCurrentPosition, 0f);
                invalidate();
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the tab row stretch to the strip's width when the tabs are narrower, so the
        // container's centre gravity can centre them.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        // applyDimension gives floats that are truncated; at density 1.5 this is 3px for the line
        // and 18px of padding.
        mIndicatorHeight = dp(2);
        mTabPadding = dp(12);
        mIndicatorPaint.setColor(INDICATOR_COLOR);
        mIndicatorPaint.setStyle(Paint.Style.FILL);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setGravity(Gravity.CENTER);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Shows the pages of pager, which must already have its adapter.
     */
    public void setViewPager(ViewPager pager) {
        // Throws before any state changes, so a failed call leaves the previous pager attached.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (mPager != null) {
            // The old pager's listener is removed, so a strip moved to a new pager stops following
            // the old one.
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter's page titles; call it after the adapter changes.
     */
    public void notifyDataSetChanged() {
        // Old tabs are dropped first, so repeated calls do not duplicate them; a null page title
        // shows as an empty tab.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentPositionOffset = 0f;
        updateTabStyles(mCurrentPosition);
        // Deferred to a later turn of the UI thread so the new tabs can be laid out first; before
        // that, their getLeft is still 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(mCurrentPosition, 0f);
                invalidate();
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed per tab when it is built, and the pager's listener then moves
                // the indicator.
                mPager.setCurrentItem(position);
            }
        });
        // WRAP_CONTENT makes each tab as wide as its title plus padding, so tabs differ in width
        // and the indicator's width follows them.
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // The cast holds because addTab is the only place that adds children to the container.
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }

    /**
     * Keeps the current tab in sight, one tab's padding in from the left edge.
     */
    private void scrollToChild(int position, float offset) {
        // Out-of-range positions are ignored, for example a pager item reported before the tabs
        // exist.
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        View child = mTabsContainer.getChildAt(position);
        // Example: a tab at left 300px and width 200px, offset 0.5 and padding 18px give 300 + 100
        // - 18 = 382.
        int scrollX = child.getLeft() + (int) (offset * child.getWidth()) - mTabPadding;
        // Clamped at 0 so the first tab asks for no negative scroll; HorizontalScrollView.scrollTo
        // also clamps the right end.
        scrollTo(Math.max(scrollX, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        // Nothing is drawn in the layout editor, when there are no tabs, or when a stored position
        // points past the last tab after a rebuild with fewer pages.
        if (isInEditMode() || count == 0 || mCurrentPosition >= count) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // While the pager scrolls the line slides from the current tab towards the next one.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Linear interpolation: with the current tab at 0 to 200, the next at 200 to 350 and
            // offset 0.4, left = 0 + 0.4 × 200 = 80 and right = 200 + 0.4 × 150 = 260.
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // Tab edges are content coordinates, and they match because the canvas is already offset
        // by the scroll position; the bar fills the bottom mIndicatorHeight pixels.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
