/*
 * Renders each UserDynamicList order as an invitation-code row in the shared square_item layout.
 * It shows the first user's name, avatar and update time, loads the picture when an id is present,
 * hides the second-user block and sets a fixed caption with part of it coloured.
 */
package com.zalvilor.meipei.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalvilor.meipei.BaseListAdapter;
import com.zalvilor.meipei.Configs;
import com.zalvilor.meipei.model.UserDynamicList;
import com.zalvilor.meipei.view.roundimageview.RoundImage;

import java.util.List;

public class InviteCodeListAdapter extends BaseListAdapter<UserDynamicList> {

    public InviteCodeListAdapter(Activity context, List<UserDynamicList> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        final UserDynamicList.OrderEntity data = list.get(position).getOrder();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.square_item, null);
        }
        RoundImage image1 = (RoundImage) convertView.findViewById(R.id.iv_head1);
        TextView name1 = (TextView) convertView.findViewById(R.id.tv_name1);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView tip1 = (TextView) convertView.findViewById(R.id.tv_tip1);
        ImageView regard = (ImageView) convertView.findViewById(R.id.iv_regard);
        ImageView link = (ImageView) convertView.findViewById(R.id.iv_link);
        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl2);


        // These views are reset on every bind because a reused row may carry state from another
        // item.
        link.setVisibility(View.GONE);
        name1.setText(data.getUserSysId().getName());
        image1.setUrlAndIconUrl(data.getUserSysId().getSmallPicture(), data.getUserSysId().getIconPicture());
        time.setText(data.getUpdateTime());
        // Without a picture id the regard image is left as it was, which on a reused row is the
        // previous item's picture.
        if (!TextUtils.isEmpty(data.getPicSysId())) {
            ImageLoader.getInstance().displayImage("http://www.appserver.example/api/modules/picture/downloadSmallPic/" + data.getPicSysId(), regard, Configs.imageOptionIcon);
        }

        relativeLayout.setVisibility(View.GONE);
        String str4 = "发出一个  邀请码  点击领取";
        SpannableStringBuilder style4 = new SpannableStringBuilder(str4);
        // Positions 4 and 5 of the caption are spaces, so the range 6 to 9 (end exclusive) colours
        // the three characters 邀请码 with the green resource.
        style4.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green)), 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip1.setText(style4);

        return convertView;
    }

}
