package com.teldalin.meipei.view.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter that supplies item Views instead of strings, reusing cachedView where it can.
 * Observers registered here get data-change events, and getEmptyItem supplies the filler views at
 * the wheel's edges.
 */
public interface WheelViewAdapter {
	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * @param observer
	 *            the object that gets notified when the data set changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerDataSetObserver}.
	 * 
	 * @param observer
	 *            the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

	/**
	 * Get a View that displays the data at the specified position in the data
	 * set. You can either create a View manually or inflate it from an XML
	 * layout file.
	 * 
	 * @param index
	 *            The index of the item whose view we want.
	 * @param cachedView
	 *            A view that can be reused to show the specified item.
	 * @param parent
	 *            The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * How many items are in the data set represented by this Adapter.
	 * 
	 * @return Count of items.
	 */
	int getItemsCount();

	/**
	 * Get a View that occupies the space at the edges of the wheel.
	 * 
	 * @param convertView
	 *            Convert View to reuse
	 * @param parent
	 *            The parent view that this view will eventually be attached to
	 * @return the empty item view
	 */
	View getEmptyItem(View convertView, ViewGroup parent);
}
