/*
 * Drives a two-level expandable list in which each group is one lottery activity and its children
 * are that activity's entries from getLotterylist. Every count and lookup reads straight from the
 * list passed to the constructor, so changes to it appear once the list view is refreshed.
 * getGroupView styles a header from the activity type and winning number. getChildView styles each
 * entry from its activation flag and state, and makes the name open that user's profile. Group and
 * child rows reuse recycled views through separate holders kept in the view tag.
 */
package com.zalvilor.meipei.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.meipei.R;
import com.zalvilor.meipei.activity.BuddyGuyActivity;
import com.zalvilor.meipei.model.MyLottery.DataEntity.ActivitylistEntity;
import com.zalvilor.meipei.model.MyLottery.DataEntity.ActivitylistEntity.LotterylistEntity;
import com.teldalin.meipei.utils.Helper;

import java.util.List;
import com.teldalin.meipei.utils.Helper;

/**
 * Desc：我的抽奖号适配器
 */
public class MineLuckNumExpListAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    private List<ActivitylistEntity> mData;
    /**
     * Kept for the toast and the activity start launched from child click listeners.
     */
    private Context mContext;


    public MineLuckNumExpListAdapter(Context context, List<ActivitylistEntity> data) {
        this.mData = data;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.get(groupPosition).getLotterylist().size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getLotterylist().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only childPosition is returned, so child ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolde holde;
        if (convertView == null) {
            holde = new ViewHolde();

            // Inflated against parent without attaching it, so the child layout's own layout
            // params apply.
            convertView = mInflater.inflate(R.layout.item_luck_draw_child, parent, false);

            holde.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            holde.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holde.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            holde.tvIsLottery = (TextView) convertView.findViewById(R.id.tvIsLottery);
            holde.ivLottery = (ImageView) convertView.findViewById(R.id.ivLottery);
            holde.llytImage = (LinearLayout) convertView.findViewById(R.id.llytImage);
            convertView.setTag(holde);
        } else {
            holde = (ViewHolde) convertView.getTag();
        }
        // Every text is set again on each bind, because the holder may still carry values from
        // another entry.
        final LotterylistEntity data = mData.get(groupPosition).getLotterylist().get(childPosition);
        // getIsActivation is expected to be non-null, since equals is called on it. In this branch
        // the icon is the activation drawable, aligned left. The label is the draw-date text only
        // for state "3". Tapping the icon shows a hint toast.
        if (data.getIsActivation().equals("1")) {
            holde.tvIsLottery.setText("3".equals(data.getState()) ? "开奖日期：" : "已开奖：");
            holde.ivLottery.setImageResource(R.drawable.is_activation);
            holde.llytImage.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            holde.ivLottery.setVisibility(View.VISIBLE);
            holde.ivLottery.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Helper.showMsg(mContext, "未激活表示对方还未登录美佩，赶紧通知好友来激活抽奖号吧！");
                }
            });
        } else {
            // State "1" shows the lottery icon, "2" shows the drawn label without an icon, and "3"
            // shows the draw-date label. Any other state shows the drawn label and leaves ivLottery
            // as the recycled row had it.
            holde.llytImage.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            // state must be non-null here, because a String switch calls hashCode on it.
            switch (data.getState()) {
                case "1":
                    holde.tvIsLottery.setText("已开奖：");
                    holde.ivLottery.setImageResource(R.drawable.lottery);
                    holde.ivLottery.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holde.tvIsLottery.setText("已开奖：");
                    holde.ivLottery.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    holde.tvIsLottery.setText("开奖日期：");
                    holde.ivLottery.setVisibility(View.INVISIBLE);
                    break;
                default:
                    holde.tvIsLottery.setText("已开奖：");
                    break;
            }
        }
        holde.tvName.setText("【" + data.getName() + "】");
        // numberTimes and lotteryCode are joined with no separator: "2" and "A7" give "抽奖号：2A7".
        holde.tvNumber.setText("抽奖号：" + data.getNumberTimes() + data.getLotteryCode());
        holde.tvDate.setText(data.getLotteryDate());
        // data is final, so the listener opens the profile of the entry bound on this call.
        // BuddyGuyActivity gets that entry's userId under the sysId key.
        holde.tvName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("sysId", data.getUserId());
                Helper.starAct(mContext, BuddyGuyActivity.class, bundle);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final ViewHoldeGroup holde;
        if (convertView == null) {
            holde = new ViewHoldeGroup();

            // Inflated with a null parent, unlike the child rows.
            convertView = mInflater.inflate(R.layout.item_luck_draw_parent, null);

            holde.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
            holde.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            holde.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
            holde.tvIsLottery = (TextView) convertView.findViewById(R.id.tvIsLottery);
            holde.ivLottery = (ImageView) convertView.findViewById(R.id.ivLottery);
            holde.llytContent = (LinearLayout) convertView.findViewById(R.id.llytContent);

            convertView.setTag(holde);
        } else {
            holde = (ViewHoldeGroup) convertView.getTag();
        }
        ActivitylistEntity data = mData.get(groupPosition);
        // There are three header styles. Type "1" shows the drawn label, background 1 and the
        // icon. Any other non-empty type shows the draw-date label and background 4, and hides the
        // icon. An empty or null type shows the drawn label and background 2, and hides the icon.
        if (!TextUtils.isEmpty(data.getType())) {
            if (data.getType().equals("1")) {
                holde.tvIsLottery.setText("已开奖：");
                holde.llytContent.setBackgroundResource(R.drawable.bg_lottery_1);
                holde.ivLottery.setVisibility(View.VISIBLE);
            } else {
                holde.tvIsLottery.setText("开奖日期：");
                holde.llytContent.setBackgroundResource(R.drawable.bg_lottery_4);
                holde.ivLottery.setVisibility(View.INVISIBLE);
            }
        } else {
            holde.tvIsLottery.setText("已开奖：");
            holde.llytContent.setBackgroundResource(R.drawable.bg_lottery_2);
            holde.ivLottery.setVisibility(View.INVISIBLE);
        }
        // The count is turned into text and suffixed, so 3 shows as "3张".
        holde.tvNum.setText(Integer.toString(data.getNumber()) + "张");
        // With a winning number, the text joins numberTimes and that number; otherwise the row
        // shows the not-drawn text.
        if (!TextUtils.isEmpty(data.getWinningNumber())) {
            holde.tvNumber.setText("开奖号：" + data.getNumberTimes() + data.getWinningNumber());
        } else {
            holde.tvNumber.setText("未开奖");
        }
        holde.tvDate.setText(data.getLotteryDate());
        return convertView;
    }

    /**
     * Holder for group header views, kept separate from the child holder because the two layouts
     * differ.
     */
    private class ViewHoldeGroup {
        LinearLayout llytContent;
        TextView tvNumber;
        TextView tvDate;
        TextView tvNum;
        TextView tvIsLottery;
        ImageView ivLottery;
    }

    private class ViewHolde {
        TextView tvNumber;
        TextView tvName;
        TextView tvDate;
        TextView tvIsLottery;
        ImageView ivLottery;
        LinearLayout llytImage;
    }
}
