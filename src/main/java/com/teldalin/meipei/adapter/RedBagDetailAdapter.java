/*
 * Fills each row of a red-packet claim list with the claimer's avatar, name, amount in yuan and a
 * friendly time, and decides per row whether to show the best-claim badge. The badge rule reads
 * two static fields of RedBagDetailActivity, isRobFinish and bestPosition, so those must hold
 * their current values before the list is bound or refreshed. Header and footer views are wrapped
 * in plain subclasses of the row holder.
 */
package com.teldalin.meipei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalin.meipei.R;
import com.teldalin.meipei.activity.RedBagDetailActivity;
import com.teldalin.meipei.adapter.viewHolders.RedBagDetailListRecyclerHolder;
import com.teldalin.meipei.model.RedGagDetailList;
import com.teldalin.meipei.utils.DateFormatUtils;
import com.brinero.framework.base.BaseRecyclerViewAdapter;

import java.util.List;

public class RedBagDetailAdapter extends BaseRecyclerViewAdapter<RedBagDetailListRecyclerHolder, RedGagDetailList> {

    private Context mContext;

    public RedBagDetailAdapter(Context context, List<RedGagDetailList> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    protected RedBagDetailListRecyclerHolder onCreateRecyclerHeader(View viewHeader) {
        return new HeaderHolder(viewHeader);
    }

    @Override
    protected RedBagDetailListRecyclerHolder onCreateRecyclerFooter(View viewFooter) {
        return new FooterHolder(viewFooter);
    }

    @Override
    protected RedBagDetailListRecyclerHolder onCreateRecycleItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View item_view=layoutInflater.inflate(R.layout.item_list_red_bag_detail,parent,false);
        return new RedBagDetailListRecyclerHolder(mContext,item_view);
    }

    @Override
    protected void onBindItemViewData(RedBagDetailListRecyclerHolder holder, RedGagDetailList data, int dataPosition) {
        holder.riHead.setHeadUrl(data.getRobUser().getHead());//头像
        holder.tvName.setText(data.getRobUser().getName());//用户名
        // Double.toString gives the amount's decimal form, so 2.5 shows as 2.5元 and a whole 3
        // shows as 3.0元.
        holder.tvMoney.setText(Double.toString(data.getAmount())+"元");//金额
        // The timestamp is turned into its decimal string before DateFormatUtils.friendlyTime
        // formats it.
        holder.tvTime.setText(DateFormatUtils.friendlyTime(String.valueOf(data.getTime())));
        // Each branch sets the badge visibility, because a recycled holder would otherwise keep
        // the badge from an earlier row. With isRobFinish true and bestPosition 2, only data
        // position 2 shows it, and bestPosition -1 hides it everywhere. INVISIBLE keeps the
        // badge's space reserved.
        if(RedBagDetailActivity.isRobFinish){//判断抢完是否展示最佳标记
            if(RedBagDetailActivity.bestPosition!=-1){
                if(RedBagDetailActivity.bestPosition==dataPosition){//匹配相等展示
                    holder.llytBest.setVisibility(View.VISIBLE);
                }else {
                    holder.llytBest.setVisibility(View.INVISIBLE);
                }
            }else {
                holder.llytBest.setVisibility(View.INVISIBLE);
            }
        }else {
            holder.llytBest.setVisibility(View.INVISIBLE);
        }
    }

    class HeaderHolder extends RedBagDetailListRecyclerHolder{

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterHolder extends RedBagDetailListRecyclerHolder{

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
