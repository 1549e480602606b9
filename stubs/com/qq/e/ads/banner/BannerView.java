/*
 * Stand-in for the Tencent ad SDK (an ad service): a banner that never loads an ad. It is an empty
 * FrameLayout and loadAD reports onNoAD. No network.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * An ad banner for the given app and position ids; it stays empty.
 */
public class BannerView extends FrameLayout {

    private AbstractBannerADListener mListener;

    /**
     * The size and ids are ignored here; the SDK's banner uses them to request its ads from the ad
     * service.
     */
    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    /** Seconds between banner refreshes; there is nothing to refresh. */
    public void setRefresh(int seconds) {
    }

    /** Stops the banner; it holds nothing. */
    public void destroy() {
    }

    public void setADListener(AbstractBannerADListener listener) {
        mListener = listener;
    }

    /** Reports, on the main thread, that there is no ad. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
                }
            }
        });
    }
}
