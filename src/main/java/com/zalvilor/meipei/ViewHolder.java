package com.zalvilor.meipei;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的控件缓存：按 id 找到的控件存在行 View 的 tag 里，行被复用时不再查找
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		SparseArray<View> views = (SparseArray<View>) convertView.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			convertView.setTag(views);
		}
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return (T) view;
	}
}
