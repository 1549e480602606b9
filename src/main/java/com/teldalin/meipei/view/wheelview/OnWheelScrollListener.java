package com.teldalin.meipei.view.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when a wheel scrolling has
 * just started.
 * <p>
 * The onScrollingFinished() method is called when wheel scrolling has ended. please
 * notice that it will NOT be invoked if scrolling is finished by just one
 * touch, or programmatically via
 * {@link WheelView#setCurrentItem(int)} or
 * {@link WheelView#setCurrentItem(int, boolean)}
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
