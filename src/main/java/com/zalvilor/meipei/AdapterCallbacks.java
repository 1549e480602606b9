package com.zalvilor.meipei;

import android.view.View;

/**
 * 列表行内控件的回调：parentView 为整行，childView 为被点的控件，position 为行号，item 为该行的数据
 */
public interface AdapterCallbacks {

	interface OnChildClickListener {
		void onChildClick(View parentView, View childView, Integer position, Object item);
	}

	interface OnItemLongClickListener {
		void onItemLongClick(View parentView, View childView, Integer position, Object item);
	}
}
