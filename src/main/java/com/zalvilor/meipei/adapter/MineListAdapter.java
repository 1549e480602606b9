/*
 * Fills a list with fixed rows, each pairing a label from txts with a drawable resource id from
 * imgs at the same index. The two arrays are parallel, and the row count comes from txts alone.
 * Rows reuse recycled views through a holder kept in the view tag.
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

public class MineListAdapter extends BaseAdapter {
    private String[] txts;
    private int[] imgs;

    private LayoutInflater mInflater;

    public MineListAdapter(Context context, String[] txts, int[] imgs) {
        this.txts = txts;
        this.imgs = imgs;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // imgs must be at least this long, because getView reads it with the same position.
        return txts.length;
    }

    @Override
    public Object getItem(int position) {
        return txts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHoldeGroup holde;

        // A row is inflated and given a holder only when there is no recycled view; otherwise the
        // holder stored in the tag at inflation is reused.
        if (convertView == null) {
            holde = new ViewHoldeGroup();

            convertView = mInflater.inflate(R.layout.mine_item, null);
            holde.title = (TextView) convertView.findViewById(R.id.tv_msg_tips_view);
            holde.image = (ImageView) convertView.findViewById(R.id.iv_msg_head_view);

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
