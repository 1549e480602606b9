/*
 * Named integer constants for header, footer and content view types.
 */
package com.brinero.framework.base;

public final class RecycleViewType {

    public static final int VIEW_TYPE_HEADER = -9;
    public static final int VIEW_TYPE_FOOTER = -7;
    public static final int VIEW_TYPE_CONTENT = -8;
}
