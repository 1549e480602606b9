/*
 * A ListView with a header that grows as the user drags down from the top and a footer that asks
 * for more rows. Releasing the header past a threshold fires a callback, and the footer fires the
 * load callback on a tap or on release at the list's end. onTouchEvent resizes the header through
 * setHeaderHeight and picks startRefresh or startLoadMore. The refreshing and loading flags block
 * repeat callbacks until the host calls stopRefresh or stopLoadMore. After init(), a finished pull
 * calls onLoadMore instead of onRefresh, and stopLoadMore then closes the header as well.
 */
package com.zalvilor.meipei.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teldalin.meipei.R;

/**
 * 可下拉刷新、上拉（或点底部）加载更多的列表。init() 之后下拉改为加载更早的记录（onLoadMore），
 * 用于聊天记录。
 */
public class XListView extends ListView {
	/** 下拉阻尼 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 松手即刷新的高度（dp） */
	private static final int READY_HEIGHT_DP = 60;

	private View headerContent;
	private TextView headerHint;
	private View headerProgress;
	private View footerContent;
	private TextView footerHint;
	private View footerProgress;
	private View footerView;
	private boolean footerAdded;

	private XListViewListener listener;
	private boolean refreshEnabled = true;
	private boolean loadEnabled;
	private boolean refreshing;
	private boolean loading;
	private boolean pullLoadsMore;
	private int readyHeight;
	/**
	 * Raw screen Y of the previous touch, or -1 while no gesture is under way, so a MOVE that
	 * arrives without a DOWN moves nothing.
	 */
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setVisibility(View.GONE);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footerView = footer;
		// Threshold in pixels: on a screen of density 2.0 the header must be pulled open to 120
		// px.
		readyHeight = (int) (READY_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部放在所有 footer 的最后，只加一次
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	/** 聊天记录用：下拉加载更早的记录，调用 onLoadMore */
	public void init() {
		pullLoadsMore = true;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnabled = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
		if (pullLoadsMore && refreshing) {
			stopRefresh();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int height = headerContent.getLayoutParams().height;
			if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || dy > 0)) {
				// The finger's travel is damped by OFFSET_RADIO, so a 90 px drag opens the header
				// by 50 px. An upward drag shrinks the header only while it is open, and
				// setHeaderHeight stops it at 0.
				setHeaderHeight((int) (height + dy / OFFSET_RADIO));
				headerHint.setText(height >= readyHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!refreshing && getFirstVisiblePosition() == 0) {
				// Releasing with the header at least readyHeight tall starts a refresh that holds
				// the header at readyHeight. A shorter pull snaps it shut.
				if (refreshEnabled && headerContent.getLayoutParams().height >= readyHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			// Releasing with the final row in view also asks for more; once setAdapter has run,
			// that row is the footer. startLoadMore ignores the request while a load runs or
			// loading is off.
			if (loadEnabled && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			break;
		default:
			break;
		}
		// The list always receives the event as well, so normal scrolling goes on during a pull.
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		refreshing = true;
		setHeaderHeight(readyHeight);
		headerProgress.setVisibility(View.VISIBLE);
		headerHint.setText(R.string.progress_loading);
		if (listener != null) {
			// In init() mode the pull asks for older records; refreshing stays true until
			// stopLoadMore calls stopRefresh.
			if (pullLoadsMore) {
				listener.onLoadMore();
			} else {
				listener.onRefresh();
			}
		}
	}

	private void startLoadMore() {
		// Stops a second callback when a footer tap and a release at the end both arrive before
		// stopLoadMore.
		if (loading || !loadEnabled) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.progress_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		// The header's layout params are changed in place, and requestLayout makes the list
		// measure it again; negative heights become 0.
		headerContent.getLayoutParams().height = Math.max(0, height);
		headerContent.requestLayout();
	}

	/** 下拉刷新与加载更多的回调 */
	public interface XListViewListener {
		void onRefresh();

		void onLoadMore();
	}

}
