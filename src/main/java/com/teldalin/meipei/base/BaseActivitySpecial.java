/*
 * Gives FragmentActivity screens a window without a title and Umeng page and session reporting.
 * onCreate drops the title before the subclass sets its content. onResume and onPause bracket each
 * visit with a page start and a page end under the class's simple name.
 */
package com.teldalin.meipei.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

/**
 * Base for screens that draw their own title bar (or none: splash, dialog-like screens). There is
 * no toolbar and no window title; subclasses set their content and bind their views in onCreate.
 * Page visits are reported to Umeng as in BaseActivity.
 */
public class BaseActivitySpecial extends FragmentActivity {

    /**
     * This screen, for callbacks and inner classes that need the activity.
     */
    protected Activity act = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Subclasses call super.onCreate before setContentView, so the request above takes effect.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The simple class name is the page name, so two screens whose classes share a simple name
        // are counted as one page.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
