/*
 * Three setup hooks a fragment implements: views from its root, listeners, data.
 */
package com.brinero.framework.base;

import android.view.View;

public interface FragmentInterface {
    void initView(View rootView);
    void initListener();
    void initData();
}
