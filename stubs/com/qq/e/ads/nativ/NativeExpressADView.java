/*
 * Stand-in for the Tencent ad SDK (an ad service): the view of a loaded native ad. The stand-in
 * loads none, so none is ever made. No network.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A loaded native express ad, shown by adding it to a container.
 */
public class NativeExpressADView extends FrameLayout {

    NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Empty here; the SDK's render draws the ad and reports onRenderSuccess or onRenderFail.
     */
    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
