package com.zalvilor.meipei;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类：子类在 bindView 里填一行；list 就是调用方传入的列表本身。
 * setOnChildClickListener / setOnItemLongClickListener 按控件 id 给每一行的子控件挂上回调。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements AdapterCallbacks {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected List<T> list;

	private final SparseArray<OnChildClickListener> childClickListeners = new SparseArray<OnChildClickListener>();
	private final SparseArray<OnItemLongClickListener> longClickListeners = new SparseArray<OnItemLongClickListener>();

	public BaseListAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public abstract View bindView(int position, View convertView, ViewGroup parent);

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		View row = bindView(position, convertView, parent);
		RowListener listener = new RowListener(row, position);
		for (int i = 0; i < childClickListeners.size(); i++) {
			View child = row.findViewById(childClickListeners.keyAt(i));
			if (child != null) child.setOnClickListener(listener);
		}
		for (int i = 0; i < longClickListeners.size(); i++) {
			View child = row.findViewById(longClickListeners.keyAt(i));
			if (child != null) child.setOnLongClickListener(listener);
		}
		return row;
	}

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

	/** 换成 items 的内容并刷新 */
	public void updateData(List<T> items) {
		list.clear();
		addAll(items);
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public void setOnChildClickListener(int viewId, OnChildClickListener listener) {
		childClickListeners.put(viewId, listener);
	}

	public void setOnItemLongClickListener(int viewId, OnItemLongClickListener listener) {
		longClickListeners.put(viewId, listener);
	}

	/** 一行里子控件的点击与长按：按控件 id 找到登记的回调 */
	private class RowListener implements View.OnClickListener, View.OnLongClickListener {
		private final View row;
		private final int position;

		RowListener(View row, int position) {
			this.row = row;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			childClickListeners.get(v.getId()).onChildClick(row, v, position, getItem(position));
		}

		@Override
		public boolean onLongClick(View v) {
			longClickListeners.get(v.getId()).onItemLongClick(row, v, position, getItem(position));
			return true;
		}
	}
}
