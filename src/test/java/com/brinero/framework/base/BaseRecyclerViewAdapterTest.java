/*
 * Tests how BaseRecyclerViewAdapter maps adapter positions to header, data and footer rows, and
 * how notifyDataSetChanged appends to or replaces its list. A small subclass supplies the view
 * holders and logs every data bind. That log shows which positions reach onBindItemViewData and
 * with what index.
 */
package com.brinero.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rows of every list screen: headers, then data, then footers. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewAdapterTest {

    static class Adapter extends BaseRecyclerViewAdapter<BaseRecyclerViewHolder<String>, String> {
        final List<String> bound = new ArrayList<>();

        Adapter(List<String> data) {
            super(RuntimeEnvironment.getApplication(), data);
        }

        @Override
        protected BaseRecyclerViewHolder<String> onCreateRecycleItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new BaseRecyclerViewHolder<>(new TextView(getContext()));
        }

        @Override
        protected void onBindItemViewData(BaseRecyclerViewHolder<String> holder, String s, int position) {
            // Records "index:item", for example "1:b", so the assertion shows both the index
            // passed and the item bound.
            bound.add(position + ":" + s);
        }

        @Override
        protected BaseRecyclerViewHolder<String> onCreateRecyclerHeader(View headerView) {
            return new BaseRecyclerViewHolder<>(headerView);
        }

        @Override
        protected BaseRecyclerViewHolder<String> onCreateRecyclerFooter(View footerView) {
            return new BaseRecyclerViewHolder<>(footerView);
        }
    }

    @Test
    public void headersDataAndFootersKeepTheirPlaces() {
        // One header, three items and one footer give five positions: 0 is the header, 1 to 3 are
        // the data and 4 is the footer.
        Adapter adapter = new Adapter(Arrays.asList("a", "b", "c"));
        View header = new View(RuntimeEnvironment.getApplication());
        View footer = new View(RuntimeEnvironment.getApplication());
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(5, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(400000, adapter.getItemViewType(4));
        // Asking for the header's or the footer's view type must return a holder around the very
        // view that was added, not a newly built one.
        assertSame(header, adapter.onCreateViewHolder(parent, 0).itemView);
        assertSame(footer, adapter.onCreateViewHolder(parent, 400000).itemView);

        for (int i = 0; i < 5; i++) {
            // Every position is bound through its own view type. The data at positions 1 to 3 must
            // arrive as indexes 0 to 2, so position 2 is logged as "1:b".
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)), i);
        }
        // the header and the footer bind no data; the rows get the data index
        assertEquals(Arrays.asList("0:a", "1:b", "2:c"), adapter.bound);
    }

    @Test
    public void newDataIsAppendedOrReplacesTheList() {
        Adapter adapter = new Adapter(Arrays.asList("a"));
        adapter.notifyDataSetChanged(true, "b", "c");
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getListData());
        adapter.notifyDataSetChanged(false, "d");
        assertEquals(Arrays.asList("d"), adapter.getListData());
        // Appending a null list leaves "d" in place; with no headers or footers the count stays at
        // 1.
        adapter.notifyDataSetChanged(true, (List<String>) null);
        assertEquals(1, adapter.getItemCount());
    }
}
