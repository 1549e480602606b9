/*
 * Callback types that BaseListAdapter invokes for clicks and long clicks on views inside a list
 * row.
 */
package com.zalvilor.meipei;

import android.view.View;

/**
 * 列表行内控件的回调：parent 为整行，view 为被点的控件，position 为行号，values 为该行数据
 */
public interface AdapterCallbacks {

	interface OnChildClickListener {
		void onChildClick(View parent, View view, Integer position, Object values);
	}

	interface OnItemLongClickListener {
		void onItemLongClick(View parent, View view, Integer position, Object values);
	}
}
