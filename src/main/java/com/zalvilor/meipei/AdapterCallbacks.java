package com.zalvilor.meipei;

import android.view.View;

/**
 * 列表行里子控件的点击与长按回调：parentView 为整行，childView 为被点的控件，position 为行号，values 为该行数据
 */
public interface AdapterCallbacks {

	interface OnChildClickListener {
		void onChildClick(View parentView, View childView, Integer position, Object values);
	}

	interface OnItemLongClickListener {
		void onItemLongClick(View parentView, View childView, Integer position, Object values);
	}
}
