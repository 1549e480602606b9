/*
 * Stand-in for the Tencent ad SDK (an ad service): the listener of a banner. No network.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

/**
 * Told whether a banner ad came (the stand-in always says none did).
 */
public abstract class AbstractBannerADListener {

    public abstract void onNoAD(AdError error);

    public abstract void onADReceiv();
}
