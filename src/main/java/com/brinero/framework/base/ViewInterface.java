/*
 * Three setup hooks a view component implements: its views, listeners and data.
 */
package com.brinero.framework.base;

public interface ViewInterface {
    void initView();
    void initListener();
    void initData();
}
