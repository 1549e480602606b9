/*
 * A looping image banner: init turns each data item into an image URL and a dot, inflates a
 * ViewPager whose adapter reports a huge page count, and starts a background timer. Each timer
 * tick bumps currentIndex and sends a message through the handler, and the handler moves the pager
 * to that page. Page positions are virtual and are mapped back to an image with modulo the image
 * count. Attaching to a window restarts the timer, detaching stops it, and tapping an image opens
 * a screen chosen by the item's type.
 */
package com.teldalin.meipei.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldalin.meipei.App;
import com.teldalin.meipei.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldalin.meipei.activity.DisplayFragmentWithBackBtnActivity;
import com.teldalin.meipei.model.DisplayFragmentWithBackBtnEnum;
import com.teldalin.meipei.model.MpIndexData;
import com.teldalin.meipei.utils.image.ImageConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends FrameLayout {

	private Context context;

	private List<View> dotViews; // 底部小点图片
	private ImageLoader imageLoader; // 图片装载对象
	private ViewPager viewPager;
	private ArrayList<String> imageUrls; // 每条索引的图片地址
	private List<MpIndexData> indexData;
	/**
	 * Holds the pager's virtual position, not an image index; code that needs an image or data
	 * item takes it modulo imageUrls.size().
	 */
	private int currentIndex = 0; // 当前图片的索引号
	private ScheduledExecutorService scheduler;
	/**
	 * Timer ticks run on the scheduler thread, so they only send a message here, and the pager is
	 * moved on the thread whose looper this handler uses.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			viewPager.setCurrentItem(currentIndex);
		}
	};

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
		this.context = context;
	}

	private void initData(Context context) {
		imageLoader = ImageLoader.getInstance();

		indexData = new ArrayList<MpIndexData>();
		dotViews = new ArrayList<View>();
		imageUrls = new ArrayList<String>();
	}

	/**
	 * 开启轮播任务
	 */
	private void startAutoScroll() {
		// Each call makes a new executor; init shuts down the previous one first so two timers
		// never advance the same index.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 每隔4秒钟切换一张图片
		scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 4, TimeUnit.SECONDS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only when init has already built a pager and no running timer is left, for
		// example after an earlier detach shut it down.
		if (viewPager != null && (scheduler == null || scheduler.isShutdown())) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scheduler != null) {
			// shutdownNow stops future ticks, and removing the queued messages keeps an
			// already-sent tick from moving a detached pager.
			scheduler.shutdownNow();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	private void setupViews(Context context) {
		// An empty list leaves the view without inflated content and viewPager stays null, which
		// also blocks the restart in onAttachedToWindow.
		if (imageUrls == null || imageUrls.size() == 0) {
			return;
		}
		// init removes all child views first, so every call inflates a fresh layout instead of
		// stacking a second copy.
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		dotLayout.removeAllViews();
		// 热点个数与图片特殊相等
		for (int i = 0; i < imageUrls.size(); i++) {
			ImageView view = new ImageView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 4;
			layoutParams.rightMargin = 4;
			dotLayout.addView(view, layoutParams);
			dotViews.add(view);
		}

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setFocusable(true);
		viewPager.setAdapter(new ImagePagerAdapter());
		// The listener is registered before the jump below, so the selection change made by
		// setCurrentItem reaches it and marks the first dot.
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// Starting mid-range leaves room to swipe both ways: with 3 images, Integer.MAX_VALUE / 2
		// = 1073741823, and 1073741823 % 3 = 0, so the first image shows.
		viewPager.setCurrentItem(Integer.MAX_VALUE / 2);
		currentIndex = Integer.MAX_VALUE / 2;
	}

	/**
	 * 设置商品图片
	 * 
	 * @param dataList 要加载到ViewPager的数据列表
	 */
	public void init(List<MpIndexData> dataList) {
		// Null or empty data keeps whatever the banner showed before.
		if (dataList == null || dataList.size() == 0) {
			return;
		}
		// A later call replaces the earlier pictures, dots and auto-scroll task.
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
		removeAllViews();
		imageUrls.clear();
		dotViews.clear();
		indexData = dataList;
		for (MpIndexData mpg : indexData) {
			// Each URL is the App.getImageUrl() prefix, a slash, and the item's picture path, in
			// the same order as indexData.
			imageUrls.add(App.getImageUrl() + "/" + mpg.getPicUrl());
		}
		setupViews(context);
		startAutoScroll();
	}

	/**
	 * ViewPager的Adapter
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A single image gets one real page, so it cannot be swiped; otherwise the count is
			// effectively endless and positions wrap through the images.
			return imageUrls.size() == 1 ? 1 : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void startUpdate(View view) {

		}

		@Override
		public Object instantiateItem(View container, final int pos) {
			// Virtual position to image: with 3 images, position 1073741824 maps to index 1.
			int faceImageUrlPosition = pos % imageUrls.size();
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.displayImage("" + imageUrls.get(faceImageUrlPosition), imageView, ImageConfigs.imageOptionsAd);
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the index of the page being shown, kept by onPageSelected, rather than
					// pos.
					MpIndexData md = indexData.get(currentIndex % imageUrls.size());
					final Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The poster's content is its target: a goods id for type 1, a page address for
					// type 2.
					switch (String.valueOf(md.getType())) {
					case "1":// 商品详情
						intent.setClass(context, DisplayFragmentWithBackBtnActivity.class);
						intent.putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE,
								DisplayFragmentWithBackBtnEnum.GOODS_DETAIL.getValue());
						// The goods screen reads these two keys from the bundle attached below;
						// type 5 sends an empty bundle.
						bundle.putInt("goodDetailType", 1);
						bundle.putString("goodSysId", md.getContext());
						break;
					case "2":// url直接为跳转页面
						// Type 2 without an address does nothing rather than sending an empty view
						// intent.
						if (TextUtils.isEmpty(md.getContext())) {
							return;
						}
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(md.getContext()));
						break;
					case "5":// 排行--分类：打开排行页面
						intent.setClass(context, DisplayFragmentWithBackBtnActivity.class);
						intent.putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_PAGE,
								DisplayFragmentWithBackBtnEnum.RANKING_LIST.getValue());
						break;
					default:
						return;
					}
					// Added for every handled type, including the type 2 view intent.
					intent.putExtra(DisplayFragmentWithBackBtnActivity.BUNDLE_KEY_ARGS, bundle);
					context.startActivity(intent);
				}
			});
			((ViewPager) container).addView(imageView);
			return imageView;
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager saves no adapter state and pages are rebuilt from
			// imageUrls.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public void finishUpdate(View container) {

		}

		/**
		 * Removes the page view so the pager only holds the pages near the current one.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}

	/**
	 * ViewPager的监听器
	 * 当ViewPager中页面的状态发生改变时调用
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Set true once the pager starts settling and cleared when a new drag begins.
		 */
		boolean isDragging = false;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case 1:// 手势滑动，开始滑动
				isDragging = false;
				break;
			case 2:// 界面切换中:下一个未滚动到位，上一张还继续在动
				isDragging = true;
				break;
			// The wrap below only happens at the very ends of the range: at the last page it jumps
			// to 0, at page 0 to the last page.
			case 0:// 界面切换结束：上一个滚动结束，下一张也不动了。
				if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isDragging) {
					viewPager.setCurrentItem(0);
				} else if (viewPager.getCurrentItem() == 0 && !isDragging) {
					viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
				}
				break;
			}
		}

		@Override
		public void onPageSelected(int pos) {
			// Keeps the timer in step with manual swipes, since the next tick increments from this
			// value.
			currentIndex = pos;
			// Only the dot at pos % dotViews.size() gets the "on" drawable; every other dot is
			// reset.
			int newPos = pos % dotViews.size();
			for (int i = 0; i < dotViews.size(); i++) {
				if (i == newPos) {
					dotViews.get(newPos).setBackgroundResource(R.drawable.banenr_list_on);
				} else {
					dotViews.get(i).setBackgroundResource(R.drawable.banenr_list);
				}
			}
		}
	}

	private class AutoScrollTask implements Runnable {
		@Override
		public void run() {
			// Locks on the pager while changing currentIndex; the handler then reads the new value
			// when it runs.
			synchronized (viewPager) {
				currentIndex++;
				handler.obtainMessage().sendToTarget();
			}
		}
	}
}
