/*
 * Generic list adapter over a mutable list: getView has bindView build the row, then attaches
 * click and long-click handlers to every child view id registered through the setters. Handlers
 * are keyed by view id, so registering the same id again replaces the earlier callback. Rows
 * already on screen pick up a new registration only when they are bound again. The mutation
 * helpers change the list and then call notifyDataSetChanged.
 */
package com.zalvilor.meipei;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：子类在 bindView 里绑定一行；setOnChildClickListener 登记的行内控件在每次绑定后接上点击
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected List<T> list;

	private final SparseArray<AdapterCallbacks.OnChildClickListener> childClickListeners = new SparseArray<AdapterCallbacks.OnChildClickListener>();
	private final SparseArray<AdapterCallbacks.OnItemLongClickListener> longClickListeners = new SparseArray<AdapterCallbacks.OnItemLongClickListener>();

	public BaseListAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		// A null list becomes an empty one; otherwise the caller's list is kept and shared, so
		// changes made through either side affect the same rows.
		this.list = list == null ? new ArrayList<T>() : list;
	}

	public abstract View bindView(int position, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = bindView(position, convertView, parent);
		for (int i = 0; i < childClickListeners.size(); i++) {
			// findViewById returns null when the row layout lacks this id, and such rows simply
			// get no handler.
			View child = view.findViewById(childClickListeners.keyAt(i));
			if (child != null) {
				// Each bind creates a new listener that captures this row's view and position,
				// replacing the one left from the row's previous use.
				child.setOnClickListener(new ChildListener(view, position, childClickListeners.valueAt(i), null));
			}
		}
		for (int i = 0; i < longClickListeners.size(); i++) {
			View child = view.findViewById(longClickListeners.keyAt(i));
			if (child != null) {
				child.setOnLongClickListener(new ChildListener(view, position, null, longClickListeners.valueAt(i)));
			}
		}
		return view;
	}

	/** 该适配器持有的数据（与构造时传入的是同一个列表） */
	public List<T> getList() {
		return list;
	}

	/** 追加到末尾并刷新 */
	public void addAll(List<T> items) {
		if (items != null) {
			list.addAll(items);
		}
		notifyDataSetChanged();
	}

	/** 换成 items 并刷新 */
	public void updateData(List<T> items) {
		list.clear();
		addAll(items);
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	/** 追加一项到末尾并刷新 */
	public void addMessage(T item) {
		list.add(item);
		notifyDataSetChanged();
	}

	/** 去掉 position 处的一项并刷新 */
	public void removeItem(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	public void setOnChildClickListener(int viewId, AdapterCallbacks.OnChildClickListener listener) {
		childClickListeners.put(viewId, listener);
	}

	public void setOnItemLongClickListener(int viewId, AdapterCallbacks.OnItemLongClickListener listener) {
		longClickListeners.put(viewId, listener);
	}

	/**
	 * One class serves both kinds of handler; only the callback that matches how the instance was
	 * attached is non-null.
	 */
	private class ChildListener implements View.OnClickListener, View.OnLongClickListener {
		private final View parentView;
		private final int position;
		private final AdapterCallbacks.OnChildClickListener click;
		private final AdapterCallbacks.OnItemLongClickListener longClick;

		ChildListener(View parentView, int position, AdapterCallbacks.OnChildClickListener click,
				AdapterCallbacks.OnItemLongClickListener longClick) {
			this.parentView = parentView;
			this.position = position;
			this.click = click;
			this.longClick = longClick;
		}

		@Override
		public void onClick(View v) {
			// The item is looked up at click time, using the position captured when the row was
			// bound.
			click.onChildClick(parentView, v, position, getItem(position));
		}

		@Override
		public boolean onLongClick(View v) {
			longClick.onItemLongClick(parentView, v, position, getItem(position));
			// Returning true consumes the long press, so no ordinary click follows it.
			return true;
		}
	}
}
