/*
 * Base RecyclerView adapter that places header views before the data list and footer views after
 * it, mapping adapter positions to data indices. Header and footer rows get a view type of their
 * position times 100000, which getItemViewType records so onCreateViewHolder can tell them apart
 * and find the view again. Other rows take their type from getRecycleViewType. Subclasses create
 * and bind data rows and can wrap header and footer views in holders.
 */
package com.brinero.framework.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinero.framework.base.BaseRecyclerViewHolder.OnClickListener;
import com.brinero.framework.base.BaseRecyclerViewHolder.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewHolder<T>, T> extends RecyclerView.Adapter<VH> {

    private Context mContext;
    protected OnClickListener<T, VH> onClickListener;
    protected OnItemClickListener<T, VH> onItemClickListener;

    private LayoutInflater mLayoutInflater;
    private ArrayList<View> mHeaderViews = new ArrayList<>();
    private ArrayList<View> mFooterViews = new ArrayList<>();
    private ArrayList<Integer> mHeaderViewTypes = new ArrayList<>();
    private ArrayList<Integer> mFooterViewTypes = new ArrayList<>();

    /**
     * Final and filled here, so getDataCount's null check never triggers; getListData hands out
     * this live list.
     */
    protected final List<T> mListData = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> data) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        if (data != null) {
            mListData.addAll(data);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Example with two headers, three data items and one footer: positions 0 and 1 give types
        // 0 and 100000, position 5 gives 500000, and positions 2 to 4 ask getRecycleViewType for
        // indices 0 to 2. Types are appended on every call, so the lists can hold repeats.
        if (mHeaderViews.size() > 0 && position < mHeaderViews.size()) {
            mHeaderViewTypes.add(position * 100000);
            return (position * 100000);
        } else if (mFooterViews.size() > 0 && position > getDataCount() - 1 + mHeaderViews.size()) {
            mFooterViewTypes.add(position * 100000);
            return (position * 100000);
        } else {
            if (mHeaderViews.size() > 0)
                return getRecycleViewType(position - mHeaderViews.size());
            else
                return getRecycleViewType(position);
        }
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh;
        // A data type that equals a recorded header or footer type takes the header or footer
        // branch, so data types from getRecycleViewType have to differ from those values.
        if (mHeaderViewTypes.contains(viewType)) {
            int index = (viewType / 100000);
            vh = onCreateRecyclerHeader(mHeaderViews.get(index));
        } else if (mFooterViewTypes.contains(viewType)) {
            // Undoes the encoding: in the example above, 500000 / 100000 = 5, minus three data
            // items and two headers, gives footer index 0.
            int index = ((viewType / 100000) - getDataCount() - mHeaderViews.size());
            vh = onCreateRecyclerFooter(mFooterViews.get(index));
        } else {
            vh = onCreateRecycleItemView(mLayoutInflater, parent, viewType);
        }
        return vh;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // footer rows carry no data
        if (mFooterViews.size() <= 0 || position <= (getDataCount() - 1 + mHeaderViews.size())) {
            // A header row yields a negative index, so headers get neither data nor an item
            // listener. The holder receives the adapter position, while onBindItemViewData
            // receives the data index.
            int position2 = calcDataPosition(position);
            if (position2 >= 0) {
                T data = mListData.get(position2);
                holder.setOnItemClickListener(onItemClickListener, data, position);
                onBindItemViewData(holder, data, position2);
            }
        }
    }

    private int calcDataPosition(int position) {
        boolean hasHead = mHeaderViews.size() > 0 ? true : false;
        if (hasHead) {
            position -= mHeaderViews.size();
        }
        // Returns -1 past the end of the data, which the caller skips just like a header.
        if (position > (mListData.size() - 1))
            return -1;
        return position;
    }

    @Override
    public int getItemCount() {
        int datasize;
        // Each branch adds only the non-zero counts, so the result is always data plus headers
        // plus footers.
        if (mHeaderViews.size() > 0 && mFooterViews.size() > 0) {
            datasize = getDataCount() + mHeaderViews.size() + mFooterViews.size();
        } else if (mHeaderViews.size() > 0)
            datasize = getDataCount() + mHeaderViews.size();
        else if (mFooterViews.size() > 0)
            datasize = getDataCount() + mFooterViews.size();
        else datasize = getDataCount();
        return datasize;
    }

    public void notifyDataSetChanged(boolean keepOld, T... newData) {
        notifyDataSetChanged(keepOld, Arrays.asList(newData));
    }

    /**
     * With keepOld false the data is replaced, with true newData is appended; a null list only
     * triggers a redraw of the whole list.
     */
    public void notifyDataSetChanged(boolean keepOld, List<T> newData) {
        if (!keepOld) {
            mListData.clear();
        }
        if (newData != null) {
            mListData.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void clearRecyclerData() {
        mListData.clear();
    }

    protected abstract VH onCreateRecycleItemView(LayoutInflater mLayoutInflater, ViewGroup parent, int viewType);

    protected abstract void onBindItemViewData(VH holder, T t, int position);

    /**
     * Returns null unless overridden, so a subclass that adds header views overrides this to give
     * them a holder.
     */
    protected VH onCreateRecyclerHeader(View headerView) {
        return null;
    }

    protected VH onCreateRecyclerFooter(View footerView) {
        return null;
    }

    protected int getChatItemViewType(int position, T data) {
        return -1;
    }

    protected Context getContext() {
        return mContext;
    }

    public List<T> getListData() {
        return mListData;
    }

    public int getDataCount() {
        return mListData != null ? mListData.size() : 0;
    }


    public OnItemClickListener<T, VH> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T, VH> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnClickListener<T, VH> getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener<T, VH> onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Default single data view type; overrides receive the data index with headers already
     * subtracted.
     */
    public int getRecycleViewType(int position) {
        return 1;
    }
}
