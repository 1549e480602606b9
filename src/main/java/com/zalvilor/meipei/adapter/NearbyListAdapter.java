/*
 * Shows a list of users, one row per UserListEntity in the list given to the constructor. Each row
 * has an avatar, a trimmed name, an age worked out from the birthday, a gender icon and an
 * optional note. Rows reuse recycled views through a holder kept in the view tag.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.model.FindFriendList.DataEntity.UserListEntity;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Desc：附近好友
 */

public class NearbyListAdapter extends BaseAdapter {
    private List<UserListEntity> mData;

    private LayoutInflater mInflater;

    public NearbyListAdapter(Context context, List<UserListEntity> data) {
        mData = data;
        mInflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoldeGroup holde;
        UserListEntity data = mData.get(position);
        if (convertView == null) {
            holde = new ViewHoldeGroup();

            convertView = mInflater.inflate(R.layout.item_nearbyfriend, null);
            holde.image = (RoundImage) convertView.findViewById(R.id.iv_head);
            holde.name = (TextView) convertView.findViewById(R.id.tv_name);
            holde.distance = (TextView) convertView.findViewById(R.id.tv_distance);
            holde.sex = (ImageView) convertView.findViewById(R.id.iv_sex);
            holde.demo = (TextView) convertView.findViewById(R.id.tv_demo);

            convertView.setTag(holde);
        } else {
            holde = (ViewHoldeGroup) convertView.getTag();
        }
        holde.image.setUrlAndIconUrl(data.getImage(), data.getIconPicture());
        holde.image.setById(data.getImage());
        // getName must be non-null, since trim is called on it.
        holde.name.setText(data.getName().trim());
        // The birthday is expected as yyyy-MM-dd. Text that fails to parse is logged and leaves
        // birthday null, which blanks the age.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date birthday = null;
        try {
            birthday = sdf.parse(data.getBirthday());
        } catch (ParseException e) {

            e.printStackTrace();
        }
        if (birthday != null) {
            Date nowtime = new Date(System.currentTimeMillis());
            // Age is the number of elapsed whole days divided by 365, truncated, so 10,000 days
            // gives 27; leap days are ignored. One day in milliseconds, 86,400,000, fits in an
            // int.
            int age = (int) ((nowtime.getTime() - birthday.getTime()) / (1000 * 60 * 60 * 24) / 365);
            // The age text goes into the view held as distance.
            holde.distance.setText(age + "岁");
        } else {
            holde.distance.setText("");
        }
        // "F" picks the woman icon; any other value picks the man icon.
        if (data.getGrender().equals("F")) {
            holde.sex.setImageResource(R.drawable.woman);
        } else {
            holde.sex.setImageResource(R.drawable.man);
        }
        if (TextUtils.isEmpty(data.getDemo())) {
            // INVISIBLE rather than GONE keeps the row layout unchanged when there is no note.
            holde.demo.setVisibility(View.INVISIBLE);
        } else {
            holde.demo.setVisibility(View.VISIBLE);
            holde.demo.setText(data.getDemo());
        }
        return convertView;
    }

    private class ViewHoldeGroup {
        TextView name;
        RoundImage image;
        TextView distance;
        ImageView sex;
        TextView demo;
    }
}
