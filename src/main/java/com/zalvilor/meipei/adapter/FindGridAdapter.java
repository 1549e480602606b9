/*
 * Grid adapter that pairs a drawable resource id with a label at the same index and inflates
 * find_item cells for them. It uses a view holder stored in the cell's tag, so recycled cells skip
 * findViewById.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;

public class FindGridAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private String[] txts;
    private int[] imgs;

    /**
     * The images come first and the labels second; txts must be at least as long as imgs, because
     * the count comes from imgs.
     */
    public FindGridAdapter(Context context,int imgs[],String[]txst) {
        mInflater = LayoutInflater.from(context);
        this.txts=txst;
        this.imgs=imgs;
    }

    @Override
    public int getCount() {
        return imgs.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer.
        return imgs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoldeGroup holde=null;
        // A holder is created only when a cell is inflated, and later binds read it back from the
        // tag.
        if (convertView == null) {
            holde=new ViewHoldeGroup();
            convertView = mInflater.inflate(R.layout.find_item, null);
            holde.title=(TextView) convertView.findViewById(R.id.tv_found_view);
            holde.image=(ImageView)convertView.findViewById(R.id.iv_found_view);
            convertView.setTag(holde);
        } else {
            holde = (ViewHoldeGroup) convertView.getTag();
        }
        holde.title.setText(txts[position]);
        holde.image.setImageResource(imgs[position]);

        return convertView;
    }
    private class ViewHoldeGroup {
        TextView title;
        ImageView image;

    }

}
