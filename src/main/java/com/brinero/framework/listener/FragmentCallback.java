/*
 * Contract a hosting activity fulfils for its fragments; MainActivity implements it and ignores
 * the reselect and pager calls.
 */
package com.brinero.framework.listener;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

/**
 * What a hosting activity offers its fragments: the toolbar texts, the unread badge, tab
 * reselection and the view pager of a tabbed screen.
 */
public interface FragmentCallback {
    void showUnreadFalg(int unreadCount);

    /**
     * A null argument leaves that part of the toolbar unchanged.
     */
    void setTitle(String strName, String strSubName, String rightBtnName);

    void onTabReselect(int currentIndex);

    void setViewPager(FragmentManager mFragmentManager, ViewPager mViewPager);
}
