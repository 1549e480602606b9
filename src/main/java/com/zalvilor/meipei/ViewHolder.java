package com.zalvilor.meipei;

import android.util.SparseArray;
import android.view.View;

/**
 * 行内控件的查找缓存：按 id 找到的控件记在行的 tag 里，复用的行不再 findViewById
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View row, int id) {
		SparseArray<View> views = (SparseArray<View>) row.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			row.setTag(views);
		}
		View child = views.get(id);
		if (child == null) {
			child = row.findViewById(id);
			views.put(id, child);
		}
		return (T) child;
	}
}
