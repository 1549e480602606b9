/*
 * Stand-in for the Tencent ad SDK (an ad service): a native express ad loader that never loads an
 * ad; loadAD reports onNoAD. No network.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Loads native express ads for the given app and position ids.
 */
public class NativeExpressAD {

    private final NativeExpressADListener mListener;

    /**
     * Only the listener is kept; the SDK uses the context, size and ids to ask its service for
     * ads.
     */
    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        mListener = listener;
    }

    /** Reports, on the main thread, that there is no ad. */
    public void loadAD(int count) {
        // The count is ignored and nothing is requested.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onNoAD(new AdError(AdError.NO_AD, "no ad"));
            }
        });
    }

    /**
     * Told what becomes of the requested ads.
     */
    public interface NativeExpressADListener {

        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> adList);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);
    }
}
