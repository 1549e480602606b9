/*
 * Stand-in for the Tencent ad SDK (an ad service): banner sizes. No network.
 */
package com.qq.e.ads.banner;

/**
 * The size of a banner ad.
 */
public enum ADSize {
    BANNER
}
