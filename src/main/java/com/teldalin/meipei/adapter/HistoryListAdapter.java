/*
 * Shows search terms as rows of the platform's simple_list_item_1 layout. A row is inflated only
 * when no recycled one is passed in, and its text1 is set again on every bind.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索历史列表：每行一个搜索词。显示传入的同一个列表，改动后调用 notifyDataSetChanged
 */
public class HistoryListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mData;

    public HistoryListAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when terms are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToParent false gives the row its layout params
            // without adding it; the list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(android.R.id.text1);
        tvName.setText(mData.get(position));
        return convertView;
    }
}
