/*
 * Hosts one fragment, picked by an integer page value in the launching intent, under a toolbar
 * with a back button. The static show helpers put the enum's value, and sometimes an args bundle,
 * into the intent. onBeforeSetContentLayout turns that value back into the enum. initData then
 * sets the toolbar title, subtitle and right button from the enum, creates the enum's fragment
 * class by reflection and commits it under a tag built from the class and the page. onClick uses
 * the same tag to find the fragment and pass on right-button taps, and a weak reference lets
 * onBackPressed offer back to the fragment first.
 */
package com.teldalin.meipei.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.teldalin.meipei.R;
import com.teldalin.meipei.base.BaseActivity;
import com.teldalin.meipei.fragment.PersonHomePageFragment;
import com.teldalin.meipei.fragment.SampleRecycleViewFragment;
import com.teldalin.meipei.fragment.TopicDetailsFragment;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.brinero.framework.base.BaseFragment;
import com.brinero.framework.listener.FragmentCallback;

import java.lang.ref.WeakReference;

public class DisplayFragmentWithBackBtnActivity extends BaseActivity implements FragmentCallback
{
	/**
	 * Resolved from pageValue before the content view is set; initData and onClick both rely on it
	 * being non-null.
	 */
	private DisplayFragmentWithBackBtnEnum page;
	/**
	 * Raw value read from BUNDLE_KEY_PAGE; an intent without that extra reads as 0.
	 */
	private int                            pageValue;
	public static final String BUNDLE_KEY_PAGE        = "BUNDLE_KEY_PAGE";
	public static final String BUNDLE_KEY_ARGS        = "BUNDLE_KEY_ARGS";
	public static final int    RETURN_CODE_FROM_MAIL_DETIAL = 0;

	/**
	 * Held weakly so the activity does not keep the fragment alive; onBackPressed treats a cleared
	 * reference the same as having no fragment.
	 */
	private WeakReference<Fragment> mFragment;
	private String                 mShareId;
	private int                    rightSubmitBtnText;
	private static final String    TAG     = "FLAG_TAG";
	/**
	 * The launching intent, kept so initData can read the args bundle after layout setup.
	 */
	private Intent                 data;

	/**
	 * Launching from a fragment sends the result to that fragment's onActivityResult with
	 * requestCode; a null args leaves the hosted fragment without arguments.
	 */
	public static void showSimpleBackForResult(Fragment context, final int requestCode, final DisplayFragmentWithBackBtnEnum page, final Bundle args)
	{
		final Intent intent = new Intent(context.getActivity(), DisplayFragmentWithBackBtnActivity.class);
		intent.putExtra(BUNDLE_KEY_PAGE, page.getValue());
		intent.putExtra(BUNDLE_KEY_ARGS, args);
		context.startActivityForResult(intent, requestCode);
	}

	public static void showSimpleBackForResult(final Activity context, final int requestCode, final DisplayFragmentWithBackBtnEnum page, final Bundle args)
	{
		final Intent intent = new Intent(context, DisplayFragmentWithBackBtnActivity.class);
		intent.putExtra(BUNDLE_KEY_PAGE, page.getValue());
		intent.putExtra(BUNDLE_KEY_ARGS, args);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as the four-argument overload but with no args extra, so the hosted fragment gets no
	 * arguments bundle.
	 */
	public static void showSimpleBackForResult(Activity context, int requestCode, DisplayFragmentWithBackBtnEnum page)
	{
		final Intent intent = new Intent(context, DisplayFragmentWithBackBtnActivity.class);
		intent.putExtra(BUNDLE_KEY_PAGE, page.getValue());
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Starts with no result expected; page must be non-null because its value is read at once.
	 */
	public static void showSimpleBack(Context context, DisplayFragmentWithBackBtnEnum page)
	{
		final Intent intent = new Intent(context, DisplayFragmentWithBackBtnActivity.class);
		intent.putExtra(BUNDLE_KEY_PAGE, page.getValue());
		context.startActivity(intent);
	}

	public static void showSimpleBack(Context context, DisplayFragmentWithBackBtnEnum page, Bundle args)
	{
		final Intent intent = new Intent(context, DisplayFragmentWithBackBtnActivity.class);
		intent.putExtra(BUNDLE_KEY_ARGS, args);
		intent.putExtra(BUNDLE_KEY_PAGE, page.getValue());
		context.startActivity(intent);
	}

	@Override
	protected void onBeforeSetContentLayout()
	{
		isSquareTab = false;
		data = getIntent();
		if (data == null)
		{
			throw new RuntimeException("you must provide a page info to display");
		}
		// With the default of 0, an intent lacking the page extra is looked up as value 0 and
		// fails below if no enum constant has that value.
		pageValue = data.getIntExtra(BUNDLE_KEY_PAGE, 0);
		page = DisplayFragmentWithBackBtnEnum.getPageByValue(pageValue);
		if (page == null)
		{
			throw new IllegalArgumentException("can not find page by value:" + pageValue);
		}
		rightSubmitBtnText = page.getRightSubmitBtnText();
	}

	@Override
	protected boolean hasBackButton()
	{
		return true;
	}

	@Override
	protected int getContentViewLayoutId(Bundle savedInstanceState)
	{
		return R.layout.activity_display_fragment_with_back_btn;
	}

	@Override
	public void onBackPressed()
	{
		// There is no fragment yet or it has been collected, so normal back handling applies.
		if (null == mFragment || null == mFragment.get())
		{
			super.onBackPressed();
			return;
		}

		if (mFragment.get() instanceof BaseFragment)
		{
			BaseFragment bf = (BaseFragment) mFragment.get();
			// A true return means the fragment handled back itself, so the activity stays open.
			if (bf.onBackPressed())
			{
				return;
			}
		}

		super.onBackPressed();
	}

	@Override
	public void initView()
	{
	}

	@Override
	public void initData()
	{
		// Any failure below is rethrown as IllegalArgumentException naming the page value,
		// including a failing reflective newInstance or a class that is not a Fragment.
		try
		{
			// title
			if (page.getTitle() != -1)
			{
				setToolBarTitle(getString(page.getTitle()));
			}
			else
			{
				// A title of -1 marks a page with no title, so the whole toolbar is hidden rather
				// than left blank.
				setViewVisibility(mToolbar, View.GONE);
			}

			// top right title
			final Fragment fragment = (Fragment) page.getClz().newInstance();
			// A value of -1 means no right button. DEMO, PERSON_HOMEPAGE and TOPIC_DETAILS show
			// the top_more icon instead of the enum's text, and these are the three pages onClick
			// handles.
			if (page.getRightSubmitBtnText() != -1)
			{
				if (page.name().equals("DEMO"))
				{
					setToolBarRightBtnResource(R.mipmap.top_more);
				}
				else if (page.name().equals("PERSON_HOMEPAGE"))
				{
					setToolBarRightBtnResource(R.mipmap.top_more);
				}
				else if (page.name().equals("TOPIC_DETAILS"))
				{
					setToolBarRightBtnResource(R.mipmap.top_more);
				}
				else
				{
					setToolBarRightBtnText(getString(page.getRightSubmitBtnText()));
				}
			}

			if (page.getSecTitle() != -1)
			{
				setSubTitle(getString(page.getSecTitle()));
			}

			// Arguments are set before the commit so the fragment has them when it is created.
			final Bundle args = data.getBundleExtra(BUNDLE_KEY_ARGS);

			if (null != args)
			{
				fragment.setArguments(args);
			}
			final FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			// The tag is the class string followed by the enum's toString; onClick rebuilds the
			// same string for findFragmentByTag, so the two must stay in step.
			trans.replace(R.id.container, fragment, page.getClz().toString() + page);
			trans.commit();
			// commit runs asynchronously, so findFragmentByTag may not see the fragment until the
			// transaction executes, while the weak reference is usable at once.
			mFragment = new WeakReference<>(fragment);
		}catch (final Exception e){
			e.printStackTrace();
			throw new IllegalArgumentException("generate fragment error. by value:" + pageValue);
		}
	}

	@Override
	public void initListener()
	{
	}


	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// For each of the three pages, the fragment is fetched by the tag used in initData and
		// cast to that page's fragment type; taps on other pages are ignored.
		if (viewId == R.id.tv_sure)
		{
			if(page == DisplayFragmentWithBackBtnEnum.DEMO){
				SampleRecycleViewFragment sampleFragment = (SampleRecycleViewFragment) getSupportFragmentManager().findFragmentByTag(page.getClz().toString() + DisplayFragmentWithBackBtnEnum.DEMO);
				sampleFragment.clickToRefresh();
			}
			// 个人主页的右上角点击
			if (page == DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE){
				PersonHomePageFragment personHomePageFragment = (PersonHomePageFragment)getSupportFragmentManager().findFragmentByTag( page.getClz().toString()+DisplayFragmentWithBackBtnEnum.PERSON_HOMEPAGE);
				personHomePageFragment.titleRightPopup.show(v);
			}
			if(page == DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS){
				TopicDetailsFragment topicDetailsFragment =  (TopicDetailsFragment)getSupportFragmentManager().findFragmentByTag( page.getClz().toString()+DisplayFragmentWithBackBtnEnum.TOPIC_DETAILS);
				topicDetailsFragment.titleRightPopup.show(v);
			}
		}
	}



	@Override
	public void showUnreadFalg(int unreadCount)
	{

	}

	@Override
	public void setTitle(String strName, String strSubName, String rightBtnName)
	{
		// Each part is applied only when non-null, so a caller can pass null to leave that part of
		// the toolbar unchanged.
		if (strName != null)
		{
			setToolBarTitle(strName);
		}
		if (strSubName != null)
		{
			setSubTitle(strSubName);
		}
		if (rightBtnName != null)
		{
			setToolBarRightBtnText(rightBtnName);
		}
	}

	@Override
	public void onTabReselect(int currentIndex)
	{
	}

	@Override
	public void setViewPager(FragmentManager mFragmentManager, ViewPager mViewPager)
	{

	}


}
