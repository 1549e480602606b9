/*
 * Stand-in for the Tencent ad SDK (an ad service): the size of a native express ad. No network.
 */
package com.qq.e.ads.nativ;

/**
 * Width and height (dp) asked of a native express ad.
 */
public class ADSize {

    /** The stand-in loads no ad, so the size is not kept. */
    public ADSize(int width, int height) {
    }
}
