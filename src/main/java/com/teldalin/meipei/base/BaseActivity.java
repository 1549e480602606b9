/*
 * Base for the app's screens. onCreate runs a fixed series of hooks that subclasses override:
 * optional layout, view binding, toolbar setup, then initView, initData and initListener. The
 * toolbar gets either a default layout with a right button or a subclass-supplied square layout,
 * chosen by isSquareTab and getActionBarCustomView, and the helper methods fill whichever title
 * and button views that layout has. Buttons set up by the helpers send clicks to this activity's
 * onClick. Each resume and pause is reported to the analytics agent under the subclass's simple
 * name.
 */
package com.teldalin.meipei.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldalin.meipei.R;
import com.brinero.framework.base.ViewInterface;
import com.brinero.framework.viewpager.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements ViewInterface, View.OnClickListener {

    protected Toolbar mToolbar;

    protected TextView mTvTitle;
    protected TextView mTvSubTitle;
    protected TextView mTvRightSubmit;
    protected TextView mTvSquareSubmit;
    protected ImageView mTvLeftMenu;

    protected LayoutInflater mInflater;

    protected PagerSlidingTabStrip mTabStrip;

    /**
     * True by default, so a subclass must set it false before onCreate reaches initToolBar, for
     * example in a field initializer, to get the default toolbar.
     */
    protected boolean isSquareTab = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        onBeforeSetContentLayout();
        // -1 means this base class applies no layout; the getter is called twice, so it has to
        // return the same value both times.
        if(getContentViewLayoutId(savedInstanceState) != -1) {
            setContentView(getContentViewLayoutId(savedInstanceState));
        }

        // Binding runs after setContentView so annotated views can be found, and mInflater is set
        // before the toolbar setup, which inflates through it.
        ButterKnife.bind(this);

        mInflater = getLayoutInflater();

        if(hasActionBar()) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            initToolBar(mToolbar);
            setToolBarValue();

        }
        // Runs last, after the toolbar views exist, so initView and the later hooks can use the
        // title and button helpers.
        init(savedInstanceState);
    }

    protected void onBeforeSetContentLayout() {
    }

    /**
     * A subclass that overrides this skips the three hooks unless it calls super.
     */
    protected void init(Bundle savedInstanceState) {
        initView();
        initData();
        initListener();
    }

    protected int getContentViewLayoutId(Bundle savedInstanceState) {
        return -1;
    }

    protected boolean hasActionBar() {
        return true;
    }

    protected boolean hasBackButton() {
		return false;
	}

    protected void setToolBarValue() {
    }

    protected int getActionBarCustomView() {
        return 0;
    }

    protected View inflateView(int resId) {
        // Inflating with no parent drops the XML root's layout params; the toolbar code passes its
        // own params to addView instead.
        return mInflater.inflate(resId, null);
    }

    @Override
    public void onClick(View v) {

    }

    protected void initToolBar(Toolbar toolbar) {
        if(toolbar != null) {
            if (hasActionBar()) {
                int layoutResId = getActionBarCustomView();
                // There are four cases: non-square with 0 gets the default layout, and square with
                // a layout gets that layout. Square with 0 and non-square with a layout add
                // nothing. With both defaults (isSquareTab true, layout 0), no custom view is
                // added.
                if (layoutResId == 0 && !isSquareTab) {

                    int toolbarCustomViewRes;


                    toolbarCustomViewRes = R.layout.toolbar_custom_with_right_btn;
                    setDefaultToolbarView(toolbar, toolbarCustomViewRes);

                } else if (isSquareTab && layoutResId != 0) {
                    // Subclasses on the square toolbar return a layout from
                    // getActionBarCustomView; 0 adds no custom view.
                    initSquareToolbarView(toolbar, layoutResId);
                }
            } else {
                // Only reached if this is called while hasActionBar is false; it just clears the
                // toolbar's padding.
                toolbar.setPadding(0, 0, 0, 0);
            }
            setSupportActionBar(toolbar);
            // The built-in title is hidden because titles go into the custom layout's TextView.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void initSquareToolbarView(Toolbar toolbar, int layoutResId){
        if(toolbar != null) {
            View contentView = inflateView(layoutResId);
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            toolbar.addView(contentView, params);

            // If the layout lacks one of these ids, that field is null, and the helpers below then
            // do nothing for it.
            mTabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.pager_tabstrip);
            mTvLeftMenu = (ImageView) contentView.findViewById(R.id.tv_left_menu);
            mTvSquareSubmit = (TextView) contentView.findViewById(R.id.tv_square_sure);
            mTvTitle = (TextView) contentView.findViewById(R.id.toolbar_title);

            // Also picks up tv_sure and toolbar_sub_title if the square layout has them;
            // toolbar_title is looked up again with the same result.
            initDefaultToolbarView(contentView);
        }
    }


    private void setDefaultToolbarView(Toolbar toolbar, int layoutResId){

        View contentView = inflateView(layoutResId);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;


            // The fields are assigned before the view is attached, which works because the lookups
            // search the inflated view itself.
            initDefaultToolbarView(contentView);



        toolbar.addView(contentView, params);

        if (hasBackButton()) {
            // Uses mToolbar rather than the toolbar argument, so mToolbar must already be set, as
            // onCreate does before calling initToolBar.
            mToolbar.setNavigationIcon(R.mipmap.toolbar_back_icon_normal);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        mToolbar.setPadding(0, 0, 0, 0);
    }


    private void initDefaultToolbarView(View contentView) {
        mTvRightSubmit = (TextView) contentView.findViewById(R.id.tv_sure);
        mTvTitle = (TextView) contentView.findViewById(R.id.toolbar_title);
        mTvSubTitle = (TextView) contentView.findViewById(R.id.toolbar_sub_title);

    }

    public void setToolBarTitle(String title) {
        // A null or empty title falls back to the app name; nothing changes on screen if there is
        // no toolbar or no title view.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        if (hasActionBar() && mToolbar != null) {
            if (mTvTitle != null) {
                mTvTitle.setText(title);
            }
        }
    }

    public void setToolBarTitle(String title, String rightBtnStr) {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        if (hasActionBar() && mToolbar != null) {
            if (mTvTitle != null) {
                mTvTitle.setText(title);
            }
        }
        // Runs even when the title view is missing, so the right button can still be set.
        setToolBarRightBtnText(rightBtnStr);
    }

    public void setToolBarRightBtnText(String title) {
        if (hasActionBar() && mToolbar != null) {
            if (mTvRightSubmit != null) {
                setViewVisibility(mTvRightSubmit, View.VISIBLE);
                // Clicks reach this activity's onClick, which is empty here; subclasses override
                // it and check which view was clicked.
                mTvRightSubmit.setOnClickListener(this);
                mTvRightSubmit.setText(title);
            }
        }
    }
    public void setToolBarRightBtnResource(int btnResource) {
        if (hasActionBar() && mToolbar != null) {
            if (mTvRightSubmit != null) {
                setViewVisibility(mTvRightSubmit, View.VISIBLE);
                mTvRightSubmit.setOnClickListener(this);

                // Sizes are raw pixels: a 50 by 50 box, right-aligned and vertically centred, with
                // a 20-pixel right margin. The drawable becomes the background, and any existing
                // text stays.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(50, 50);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                layoutParams.setMargins(0, 0, 20, 0);
                mTvRightSubmit.setLayoutParams(layoutParams);

                mTvRightSubmit.setBackgroundResource(btnResource);
            }
        }
    }

    public void setToolBarSquareRightBtnText(String str){
        if (hasActionBar() && mToolbar != null) {
            if (mTvSquareSubmit != null) {
                setViewVisibility(mTvSquareSubmit, View.VISIBLE);
                // Like the right button, clicks on the square-layout button go to this activity's
                // onClick.
                mTvSquareSubmit.setOnClickListener(this);
                mTvSquareSubmit.setText(str);
            }
        }
    }


    public void setToolBarLeftBtnImageRes(int resId){
        if (hasActionBar() && mToolbar != null) {
            if (mTvLeftMenu != null) {
                setViewVisibility(mTvLeftMenu, View.VISIBLE);
                mTvLeftMenu.setOnClickListener(this);

                mTvLeftMenu.setImageResource(resId);
            }
        }
    }

    public void setViewVisibility(View v, int flag) {
        // Ignoring null lets callers pass views that the current toolbar layout may lack.
        if(v != null) {
            v.setVisibility(flag);
        }
    }

    public void setSubTitle(String title) {
        // An empty title leaves the subtitle's visibility as it was instead of hiding it.
        if (!TextUtils.isEmpty(title) && hasActionBar() && mToolbar != null) {
            if (mTvSubTitle != null) {
                setViewVisibility(mTvSubTitle, View.VISIBLE);
                mTvSubTitle.setText(title);
            }
        }
    }

    @Override
    public final void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
    }

    public void setSupportActionBar(@Nullable Toolbar toolbar, boolean showHomeAsUp) {
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow acts like back, and super is still called afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is recorded before the session pause, the reverse of the order in onResume,
        // with the same class name as the page key.
        MobclickAgent.onPageEnd(getClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * 友盟统计
         */
        MobclickAgent.onPageStart(getClassName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public String getClassName(){
        String currentClassName = this.getClass().getSimpleName();
        // Logs on every call, which happens at each resume and pause.
        Log.d("ljs", "className = " + currentClassName);
        return currentClassName;
    }

}
