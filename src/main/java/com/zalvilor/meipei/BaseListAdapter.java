package com.zalvilor.meipei;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类：子类只写 bindView；setOnChildClickListener / setOnItemLongClickListener
 * 给每行中某个 id 的控件挂上点击、长按，回调带回行号与该行数据
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Activity mContext;
	protected List<T> list;
	protected LayoutInflater mInflater;
	private final SparseArray<AdapterCallbacks.OnChildClickListener> childClickListeners = new SparseArray<AdapterCallbacks.OnChildClickListener>();
	private final SparseArray<AdapterCallbacks.OnItemLongClickListener> longClickListeners = new SparseArray<AdapterCallbacks.OnItemLongClickListener>();

	public BaseListAdapter(Activity context, List<T> list) {
		this.mContext = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	public abstract View bindView(int position, View convertView, ViewGroup parent);

	public List<T> getList() {
		return list;
	}

	public void addAll(List<T> items) {
		list.addAll(items);
		notifyDataSetChanged();
	}

	public void setOnChildClickListener(int viewId, AdapterCallbacks.OnChildClickListener listener) {
		childClickListeners.put(viewId, listener);
		notifyDataSetChanged();
	}

	public void setOnItemLongClickListener(int viewId, AdapterCallbacks.OnItemLongClickListener listener) {
		longClickListeners.put(viewId, listener);
		notifyDataSetChanged();
	}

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
		for (int i = 0; i < childClickListeners.size(); i++) {
			View child = row.findViewById(childClickListeners.keyAt(i));
			if (child != null) {
				child.setOnClickListener(new RowListener(row, position, childClickListeners.valueAt(i), null));
			}
		}
		for (int i = 0; i < longClickListeners.size(); i++) {
			View child = row.findViewById(longClickListeners.keyAt(i));
			if (child != null) {
				child.setOnLongClickListener(new RowListener(row, position, null, longClickListeners.valueAt(i)));
			}
		}
		return row;
	}

	/**
	 * 行内控件的点击、长按转给登记的回调，带上整行、行号与该行数据
	 */
	private class RowListener implements View.OnClickListener, View.OnLongClickListener {
		private final View row;
		private final int position;
		private final AdapterCallbacks.OnChildClickListener clickListener;
		private final AdapterCallbacks.OnItemLongClickListener longClickListener;

		RowListener(View row, int position, AdapterCallbacks.OnChildClickListener clickListener,
				AdapterCallbacks.OnItemLongClickListener longClickListener) {
			this.row = row;
			this.position = position;
			this.clickListener = clickListener;
			this.longClickListener = longClickListener;
		}

		@Override
		public void onClick(View v) {
			clickListener.onChildClick(row, v, position, list.get(position));
		}

		@Override
		public boolean onLongClick(View v) {
			longClickListener.onItemLongClick(row, v, position, list.get(position));
			return true;
		}
	}
}
