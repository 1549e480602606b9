/*
 * Fills a grid of emoji. getView builds one centered EmoticonsText per cell on first use, recycles
 * it afterwards, and always sets its text from the FaceText at that position.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.teldalin.meipei.model.FaceText;
import com.teldalin.meipei.utils.Helper;
import com.teldalin.meipei.view.EmoticonsText;

import java.util.List;

/**
 * 表情格子：每格是一个 EmoticonsText，显示一个 emoji 表情
 */
public class EmoteAdapter extends BaseAdapter {

    private Context mContext;
    private List<FaceText> mList;

    public EmoteAdapter(Context context, List<FaceText> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmoticonsText tvFace;
        // A new cell gets 24sp text and 6dp top and bottom padding. A recycled cell already has
        // both, so only its text is set again below.
        if (convertView == null) {
            tvFace = new EmoticonsText(mContext);
            tvFace.setGravity(Gravity.CENTER);
            tvFace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            int padding = Helper.convertDipToPx(mContext, 6);
            tvFace.setPadding(0, padding, 0, padding);
            // Cells of an AbsListView need this LayoutParams type: the full cell width, with the
            // height wrapping the text.
            tvFace.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            convertView = tvFace;
        } else {
            tvFace = (EmoticonsText) convertView;
        }
        tvFace.setText(mList.get(position).text);
        return convertView;
    }
}
