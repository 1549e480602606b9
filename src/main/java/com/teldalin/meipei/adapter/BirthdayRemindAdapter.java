/*
 * Turns a list of FriendsBean records into birthday-reminder rows by overriding the base adapter's
 * hooks for header, footer and data row holders. Each data row shows an avatar, a nickname and a
 * birthday rewritten from an eight-digit number into a month-and-day label.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.adapter.viewHolders.BirthdayRemindRecyclerHolder;
import com.teldalin.meipei.model.FriendsBean;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 生日提醒适配器
 */
public class BirthdayRemindAdapter extends BaseRecyclerViewAdapter<BirthdayRemindRecyclerHolder, FriendsBean> {

    private Context mContext;        //当前上下文

    /**
     * The context goes to the base class and is also kept here so it can be handed to each new row
     * holder.
     */
    public BirthdayRemindAdapter(Context context, List<FriendsBean> datas) {
        super(context, datas);
        mContext     = context;
    }

    @Override
    protected BirthdayRemindRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected BirthdayRemindRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected BirthdayRemindRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View root = layoutInflater.inflate(R.layout.item_list_birthday_remind, parent, false);
        return new BirthdayRemindRecyclerHolder(mContext,root);

    }


    @Override
    protected void onBindItemViewData(BirthdayRemindRecyclerHolder holder, FriendsBean data, int dataPosition) {
        holder.riHead.setHeadUrl(data.getHead());
        holder.tvName.setText(data.getNickName());
        String birthday = String.valueOf(data.getBirdthday());
        // Values shorter than eight digits are shown empty.
        if (birthday.length() >= 8) {
            // Drops the first four characters, so 19900315 becomes "0315". The next line takes
            // characters 0-1 as the month and 2-3 as the day, giving "03月15日". Any digits past the
            // eighth are ignored.
            birthday = birthday.substring(4);
            birthday = birthday.substring(0,2)+"月"+birthday.substring(2,4)+"日";
        } else {
            birthday = "";
        }
        holder.tvBirthday.setText(birthday);
    }

    /**
     * Header and footer holders subclass the row holder type so one generic holder type covers
     * every view kind; they bind no data.
     */
    class HeaderHolder extends BirthdayRemindRecyclerHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends BirthdayRemindRecyclerHolder{
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
